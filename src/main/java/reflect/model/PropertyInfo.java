/*
 * Base property view with a getter and const and lateinit flags; its accessors link back to their
 * owner.
 */
package reflect.model;

public interface PropertyInfo extends Callable2 {
    PropertyGetter getGetter();

    boolean isConst();

    boolean isLateinit();

    public interface HasOwnerProperty {
        PropertyInfo getOwnerProperty();
    }

    public interface PropertyGetter extends HasOwnerProperty, FunctionInfo {
    }
}
