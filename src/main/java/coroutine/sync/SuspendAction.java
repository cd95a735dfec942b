package coroutine.sync;

import kotlin.jvm.functions.Function0;

public interface SuspendAction {
    /**
     * Takes an argument and a Function0 and returns a result.
     */
    Object invoke(Object arg1, Function0 arg2);
}
