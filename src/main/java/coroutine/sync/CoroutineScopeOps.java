/*
 * Declares operations that take Kotlin Function0 or Function1 values and return this package's
 * predicate, cancellable, action and marker function types, or a CacheWithNullableValues from
 * dispatcher; each operation is abstract, so its behavior is set by the implementing class.
 */
package coroutine.sync;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues;
import kotlin.jvm.functions.Function0;

public interface CoroutineScopeOps {
    BooleanPredicate collectFlow(Function1 function1);

    Object awaitResult(Function0 computation);

    SuspendCancellable createJob(Function0 computation);

    SuspendAction currentScope();

    CacheWithNullableValues dispatcher();

    SuspendPredicate launchBlock(Function1 function1);

    SuspendCancellable resumeWith(Function0 computation, Object obj);

    SuspendMarker suspendOn(Function0 computation);

    SuspendCancellable startAsync(Function0 computation, Function1 function1, Function1 function2);
}
