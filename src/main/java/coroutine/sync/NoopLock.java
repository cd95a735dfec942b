/*
 * Implements the Mutex contract with lock and unlock that do nothing, shared through one instance.
 */
package coroutine.sync;

public final class NoopLock implements Mutex {
    public static final NoopLock INSTANCE = new NoopLock();

    private NoopLock() {
    }

    @Override // coroutine.sync.Mutex
    public void lock() {
    }

    @Override // coroutine.sync.Mutex
    public void unlock() {
    }
}
