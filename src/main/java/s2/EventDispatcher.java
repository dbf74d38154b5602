/*
 * Pushes service events across IPC as fire-and-forget messages to whichever listener is
 * registered.
 */
package s2;

import android.os.RemoteException;
import app.ipc.EventInterface;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Sends service events to the listener that RemoteService.registerEventListener set: the event's
 * name as one last chunk under a fresh id, with no ack. Without a listener the event is dropped.
 */
public final class EventDispatcher {
    public static volatile EventInterface listener;

    public static void dispatch(s4.ServiceEvent event) {
        // Read once into a local, so another thread clearing the listener between the check and
        // the call cannot cause a NullPointerException.
        EventInterface eventInterface = listener;
        if (eventInterface == null) {
            return;
        }
        try {
            eventInterface.sendEvent(UUID.randomUUID().toString(), event.name().getBytes(StandardCharsets.UTF_8), true, null);
        } catch (RemoteException e) {
            // A dead or failing listener costs only a log line.
            s4.Logger.log("EventDispatcher " + e);
        }
    }
}
