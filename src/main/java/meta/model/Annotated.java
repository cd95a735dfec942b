/*
 * Model element carrying annotations, lookup of one annotation by qualified name, and a
 * deprecation flag.
 */
package meta.model;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface Annotated extends ModelElement {
    ConstructorDescriptor findAnnotation(FqName fqName);

    Collection getAnnotations();

    boolean isDeprecated();
}
