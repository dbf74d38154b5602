package U4;

/** Stand-in for Flutter's MethodChannel.Result: Dart's answer to a call. */
public interface o_2 {
    void success(Object obj);

    void error(String errorCode, String message, Object details);

    void notImplemented();
}
