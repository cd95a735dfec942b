package coroutine.sync;

import producer.Producer;

public interface SuspendAction {
    /**
     * Takes an argument and a Producer and returns a result.
     */
    Object invoke(Object arg1, Producer arg2);
}
