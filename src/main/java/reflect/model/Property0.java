/*
 * Property view whose setter links back to its owning property.
 */
package reflect.model;

public interface Property0 extends PropertyInfo {
    Setter0 getSetter();

    public interface Setter0 extends PropertyInfo.HasOwnerProperty, FunctionInfo {
    }
}
