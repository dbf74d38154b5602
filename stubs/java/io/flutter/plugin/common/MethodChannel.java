/*
 * Calls go synchronously to the public dart field, with no codec or messenger, and an unset field
 * gives notImplemented.
 */
package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's MethodChannel, the plugin's channel to Dart. Calls go to whatever plays
 * the Dart side; with none set, a call is not implemented.
 */
public final class MethodChannel {
    /** Dart's answer to a call. */
    public interface Result {
        void success(Object obj);

        void error(String errorCode, String message, Object details);

        void notImplemented();
    }

    public interface DartSide {
        void onMethodCall(String method, Object arguments, Result result);
    }

    public DartSide dart;

    public void invokeMethod(String method, Object arguments, Result result) {
        if (dart == null) {
            result.notImplemented();
        } else {
            dart.onMethodCall(method, arguments, result);
        }
    }
}
