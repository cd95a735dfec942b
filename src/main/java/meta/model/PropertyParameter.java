/*
 * Annotated parameter with a name, a type and a vararg flag.
 */
package meta.model;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface PropertyParameter extends Annotated {
    Name getName();

    TypeDescriptor getType();

    boolean isVararg();
}
