/*
 * Type with a lower bound and a raw flag, both read by TypeUtils.
 */
package meta.model;

public interface FlexibleType extends TypeDescriptor {
    TypeDescriptor getLowerBound();

    boolean isRawType();
}
