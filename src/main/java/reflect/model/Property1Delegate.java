/*
 * Property read from one receiver and usable as a Function1, with per-receiver delegate access and
 * a getter.
 */
package reflect.model;

import kotlin.jvm.functions.Function1;

public interface Property1Delegate extends PropertyInfo, Function1 {
    Object get(Object receiver);

    Object getDelegate(Object receiver);

    Getter1 getGetter();

    public interface Getter1 extends PropertyInfo.PropertyGetter, Function1 {
    }
}
