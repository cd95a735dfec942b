/*
 * Reflection view of a class giving its constructors, supertypes, nested classes, simple and
 * qualified names, and data, abstract, companion and fun flags, along with any object instance and
 * an isInstance check on values.
 */
package reflect.model;

import java.util.Collection;
import java.util.List;
import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KDeclarationContainer;

public interface ReflectClass extends KDeclarationContainer, KAnnotatedElement, KClassifier {
    Collection getConstructors();

    List getSupertypes();

    @Override
    int hashCode();

    boolean isData();

    boolean isAbstract();

    List getNestedClasses();

    boolean isCompanion();

    boolean isFun();

    String getSimpleName();

    Object getObjectInstance();

    boolean isInstance(Object value);

    String getQualifiedName();
}
