package app.bridge;

import D5.h_2;
import U4.o_2;
import t5.j_2;

/**
 * Turns a channel reply into a resume of the held continuation.
 */
public final class ResumeResultCallback implements o_2 {
    public final h_2 continuation;
    public ResumeResultCallback(h_2 kotlinx_coroutines_CancellableContinuation) {
        this.continuation = kotlinx_coroutines_CancellableContinuation;
    }
    /**
     * Errors resume with null, so the waiting side cannot tell them from a null success.
     */
    @Override
    public final void error(String code, String message, Object obj) {
        j_2.e(code, "code");
        continuation.resumeWith(null);
    }
    @Override
    public final void notImplemented() {
        continuation.resumeWith(null);
    }
    @Override
    public final void success(Object obj) {
        continuation.resumeWith(obj);
    }
}
