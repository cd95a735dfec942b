package coroutine.sync;

import kotlin.jvm.functions.Function1;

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
        public final DefaultLock create(Runnable actionOnNewLock, Function1 threadValue) {
            if (actionOnNewLock == null || threadValue == null) {
                return new DefaultLock(null, 1, null);
            }
            // CallbackLock is returned as a DefaultLock, so it must be a subtype of DefaultLock.
            return new CallbackLock(actionOnNewLock, threadValue);
        }
    }
}
