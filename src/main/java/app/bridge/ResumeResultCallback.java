/*
 * Flutter MethodChannel result handler that resumes a waiting coroutine with the returned value.
 * It resumes with null on error or notImplemented, so a null success and a failure look alike to
 * the caller.
 */
package app.bridge;

import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

public final class ResumeResultCallback implements MethodChannel.Result {
    public final CancellableContinuation continuation;
    public ResumeResultCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
    @Override
    public final void error(String code, String message, Object details) {
        // A null code throws here before resuming, so the continuation is not resumed on that
        // path.
        Intrinsics.checkNotNullParameter(code, "code");
        continuation.resumeWith(null);
    }
    @Override
    public final void notImplemented() {
        continuation.resumeWith(null);
    }
    @Override
    public final void success(Object result) {
        continuation.resumeWith(result);
    }
}
