/*
 * Argument value giving a package part typed as Name and a relative class part typed as ClassId.
 */
package meta.model;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassIdHolder extends ArgumentValue {
    Name getPackageFqName();

    ClassId getRelativeClassName();
}
