/*
 * Flutter MethodChannel result handler that ignores success and turns every other outcome into an
 * exception: error throws a RuntimeException carrying the code and message, and notImplemented
 * throws z_2.
 */
package app.bridge;

import D5.z_2;
import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorThrowingCallback implements MethodChannel.Result {
    @Override
    public final void error(String errorCode, String message, Object details) {
        // A null errorCode fails here, before the message is built.
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        throw new RuntimeException("MethodChannel error: " + errorCode + " - " + message);
    }
    @Override
    public final void notImplemented() {
        throw new z_2("Method not implemented: crash");
    }
    @Override
    public final void success(Object result) {
    }
}
