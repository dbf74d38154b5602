/*
 * Binder contract that delivers a single long result to a listener.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultInterface extends IInterface {
    void onResult(long result) throws RemoteException;
}
