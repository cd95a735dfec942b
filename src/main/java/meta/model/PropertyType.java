/*
 * Callable property descriptor with its type and const and lateinit flags.
 */
package meta.model;

public interface PropertyType extends CallableDescriptor {
    boolean isConst();

    boolean isLateinit();

    TypeDescriptor getType();
}
