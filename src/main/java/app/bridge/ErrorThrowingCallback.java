package app.bridge;

import D5.z_2;
import U4.o_2;
import t5.j_2;
import u.s_2;

/**
 * Reply callback that hands no result back to any caller.
 */
public final class ErrorThrowingCallback implements o_2 {
    @Override
    public final void error(String errorCode, String message, Object details) {
        j_2.e(errorCode, "errorCode");
        throw new RuntimeException(s_2.c("MethodChannel error: ", errorCode, " - ", message));
    }
    @Override
    public final void notImplemented() {
        throw new z_2("Method not implemented: crash");
    }
    /**
     * Successful replies are ignored.
     */
    @Override
    public final void success(Object obj) {
    }
}
