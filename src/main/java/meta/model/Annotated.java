package meta.model;

import java.util.Collection;

import names.QualifiedName;

public interface Annotated extends ModelElement {
    /**
     * Looks up an annotation by its fully qualified name.
     */
    ConstructorDescriptor findAnnotation(QualifiedName fqName);

    Collection getAnnotations();

    boolean isDeprecated();
}
