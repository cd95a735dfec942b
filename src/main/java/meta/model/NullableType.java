/*
 * Type descriptor that wraps one inner type, read back with getInnerType.
 */
package meta.model;

public interface NullableType extends TypeDescriptor {
    TypeDescriptor getInnerType();
}
