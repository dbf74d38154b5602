/*
 * Binder contract whose one call lets a peer signal that it has acknowledged something.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface AckInterface extends IInterface {
    void acknowledge() throws RemoteException;
}
