/*
 * Debug logging under the tag "Logger", gated by a volatile flag so a switch on one thread takes
 * effect on all threads.
 */
package s4;

import android.util.Log;

/** Logs to android.util.Log while enabled; RemoteService.setEnabled switches it. */
public final class Logger {
    public static volatile boolean enabled;

    public static void log(String message) {
        if (enabled) {
            Log.d("Logger", message);
        }
    }
}
