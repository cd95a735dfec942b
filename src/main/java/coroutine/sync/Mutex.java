package coroutine.sync;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.storage.CancellableSimpleLock;
import kotlin.reflect.jvm.internal.impl.storage.DefaultSimpleLock;

public interface Mutex {
    public static final MutexFactory FACTORY = MutexFactory.INSTANCE;

    void lock();

    void unlock();

    public static final class MutexFactory {
        /**
         * Package-private so that callers reach it through Mutex.FACTORY.
         */
        static final MutexFactory INSTANCE = new MutexFactory();

        private MutexFactory() {
        }

        // Without both callbacks a plain lock is returned.
        public final DefaultSimpleLock create(Runnable actionOnNewLock, Function1 threadValue) {
            if (actionOnNewLock == null || threadValue == null) {
                return new DefaultSimpleLock();
            }
            // CancellableSimpleLock is returned as a DefaultSimpleLock, so it must be a subtype of it.
            return new CancellableSimpleLock(actionOnNewLock, threadValue);
        }
    }
}
