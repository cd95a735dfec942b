/*
 * Declares a Kotlin one-argument function type that also exposes a boolean test method.
 */
package coroutine.sync;

import kotlin.jvm.functions.Function1;

public interface BooleanPredicate extends Function1 {
    boolean test(Object obj);
}
