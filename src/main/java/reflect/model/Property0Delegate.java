/*
 * Receiver-less property readable through get or as a Function0, with its delegate and getter.
 */
package reflect.model;

import kotlin.jvm.functions.Function0;

public interface Property0Delegate extends PropertyInfo, Function0 {
    Object get();

    Object getDelegate();

    Getter0 getGetter();

    public interface Getter0 extends PropertyInfo.PropertyGetter, Function0 {
    }
}
