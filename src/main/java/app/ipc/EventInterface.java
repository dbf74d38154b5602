/*
 * Binder contract that sends an id-tagged byte chunk, a last-chunk flag and an acknowledgement
 * handle.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface EventInterface extends IInterface {
    void sendEvent(String id, byte[] bytes, boolean isLast, AckInterface ackInterface) throws RemoteException;
}
