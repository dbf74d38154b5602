package app.ipc;

import android.os.IInterface;

import com.micat.app.service.models.NotificationParams;
import com.micat.app.service.models.VpnOptions;

/**
 * None of these methods declare RemoteException, but RemoteProxy rethrows it unchecked, so callers
 * must catch it themselves where needed.
 */
public interface RemoteInterface extends IInterface {
    void setResultCallback(ResultInterface resultInterface);
    long getUptime();
    void setEnabled(boolean z);
    void setNotification(NotificationParams notificationParams);
    void registerCallback(String str, CallbackInterface callbackInterface);
    void registerEventListener(EventInterface eventInterface);
    void startSession(String str, String str2, CallbackInterface callbackInterface, VoidInterface voidInterface);
    void startWithOptions(VpnOptions vpnOptions, long j, ResultInterface resultInterface);
}
