/*
 * Callable descriptor for a parameter with a type and a default-value flag.
 */
package meta.model;

public interface ValueParameter extends CallableDescriptor {
    boolean hasDefault();

    TypeDescriptor getType();
}
