/*
 * Holds a value paired with the thread that constructed it, and returns the value only on that
 * same thread.
 */
package coroutine.sync;

class ThreadBoundValue {
    private final Object value;
    private final Thread _thread = Thread.currentThread();

    ThreadBoundValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        if (isOwnerThread()) {
            return this.value;
        }
        // Other threads get this exception, so test isOwnerThread first.
        throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
    }

    public boolean isOwnerThread() {
        return this._thread == Thread.currentThread();
    }
}
