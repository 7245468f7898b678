/*
 * A coroutine exception handler whose isHandled answers false for every throwable it is given.
 */
package unnamed;

public final class NonHandlingExceptionHandler extends AbstractCoroutineExceptionHandler {
    @Override
    public final boolean isHandled(Throwable th) {
        return false;
    }

    public NonHandlingExceptionHandler(ExecutionContext context, ContinuationHandle continuation) {
        super(context, continuation);
    }
}
