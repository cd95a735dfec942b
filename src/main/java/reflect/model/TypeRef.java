package reflect.model;

import java.util.List;

/**
 * Arguments and classifier describe the referenced type; nullability is reported separately.
 */
public interface TypeRef extends ReflectElement {
    List getArguments();

    Classifier getClassifier();

    boolean isMarkedNullable();
}
