package coroutine.sync;

import kotlin.jvm.functions.Function0;

/**
 * Marker Function0 type with no extra members.
 */
public interface SuspendMarker extends Function0 {
}
