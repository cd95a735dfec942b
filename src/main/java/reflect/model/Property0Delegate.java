package reflect.model;

import producer.Producer;

/**
 * get and getDelegate take no receiver, and the getter is a Producer.
 */
public interface Property0Delegate extends PropertyInfo, Producer {
    Object get();

    Object getDelegate();

    Getter0 getGetter();

    public interface Getter0 extends PropertyInfo.PropertyGetter, Producer {
    }
}
