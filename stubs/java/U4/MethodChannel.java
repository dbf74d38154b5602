package U4;

/**
 * Stand-in for Flutter's MethodChannel, the plugin's channel to Dart. Calls go to whatever plays
 * the Dart side; with none set, a call is not implemented.
 */
public final class MethodChannel {
    public interface DartSide {
        void onMethodCall(String method, Object arguments, o_2 result);
    }

    public DartSide dart;

    public void invokeMethod(String method, Object arguments, o_2 result) {
        if (dart == null) {
            result.notImplemented();
        } else {
            dart.onMethodCall(method, arguments, result);
        }
    }
}
