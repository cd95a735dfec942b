package coroutine.sync;

import producer.Producer;

/**
 * Marker Producer type with no extra members.
 */
public interface SuspendMarker extends Producer {
}
