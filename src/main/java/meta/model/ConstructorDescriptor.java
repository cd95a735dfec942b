/*
 * Describes a constructor by its argument collection, its containing class and id, and inline and
 * primary flags.
 */
package meta.model;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface ConstructorDescriptor extends ModelElement {
    Collection getArguments();

    ClassDescriptor getContainingClass();

    ClassId getConstructorId();

    boolean isInline();

    boolean isPrimary();
}
