package meta.model;

import names.ClassId;
import names.Name;

/**
 * Identifies a class by a package name plus a class name relative to that package.
 */
public interface ClassIdHolder extends ArgumentValue {
    Name getPackageFqName();

    ClassId getRelativeClassName();
}
