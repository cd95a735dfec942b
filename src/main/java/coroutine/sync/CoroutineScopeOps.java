package coroutine.sync;

import kotlin.jvm.functions.Function1;
import producer.Producer;

/**
 * Factory methods that return the suspend helper types of this package.
 */
public interface CoroutineScopeOps {
    BooleanPredicate collectFlow(Function1 function1);

    Object awaitResult(Producer computation);

    SuspendCancellable createJob(Producer computation);

    SuspendAction currentScope();

    Dispatcher dispatcher();

    SuspendPredicate launchBlock(Function1 function1);

    SuspendCancellable resumeWith(Producer computation, Object obj);

    SuspendMarker suspendOn(Producer computation);

    SuspendCancellable startAsync(Producer computation, Function1 function1, Function1 function2);
}
