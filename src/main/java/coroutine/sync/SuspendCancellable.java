package coroutine.sync;

import producer.Producer;

public interface SuspendCancellable extends Producer {
    /**
     * A Producer that can also report whether it has been cancelled.
     */
    boolean isCancelled();
}
