/*
 * Binder contract that delivers a byte chunk, a last-chunk flag and an acknowledgement handle.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface CallbackInterface extends IInterface {
    void notifyCallback(byte[] bytes, boolean isLast, AckInterface ackInterface) throws RemoteException;
}
