/*
 * Annotated type use with its classifier, type arguments and nullable marker.
 */
package reflect.model;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import java.util.List;

public interface TypeRef extends KAnnotatedElement {
    List getArguments();

    KClassifier getClassifier();

    boolean isMarkedNullable();
}
