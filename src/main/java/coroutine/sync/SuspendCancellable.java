package coroutine.sync;

import kotlin.jvm.functions.Function0;

public interface SuspendCancellable extends Function0 {
    /**
     * A Function0 that can also report whether it has been cancelled.
     */
    boolean isCancelled();
}
