/*
 * Receiver-less property whose setter is a one-argument function.
 */
package reflect.model;

import kotlin.jvm.functions.Function1;

public interface Property1 extends Property0Delegate, Property0 {
    Setter1 getSetter();

    public interface Setter1 extends Property0.Setter0, Function1 {
    }
}
