/*
 * Marker interface naming a Kotlin one-argument function type, adding no members.
 */
package coroutine.sync;

import kotlin.jvm.functions.Function1;

public interface SuspendPredicate extends Function1 {
}
