/*
 * Property read from two receivers through invokeOn or as a Function2, with a matching getter.
 */
package reflect.model;

import kotlin.jvm.functions.Function2;

public interface Property2 extends PropertyInfo, Function2 {
    Getter2 getGetter();

    Object invokeOn(Object receiver1, Object receiver2);

    public interface Getter2 extends PropertyInfo.PropertyGetter, Function2 {
    }
}
