/*
 * Settable property that takes a receiver; its setter is a two-argument function, and set takes
 * the receiver first, then the value.
 */
package reflect.model;

import kotlin.jvm.functions.Function2;

public interface MutableProperty0 extends Property1Delegate, Property0 {
    MutableSetter0 getSetter();

    void set(Object receiver, Object value);

    public interface MutableSetter0 extends Property0.Setter0, Function2 {
    }
}
