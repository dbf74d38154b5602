/*
 * Binder contract for driving a remote service. It registers result, callback and event listeners,
 * toggles the service, sets notification content, reads its uptime, and starts it with options or
 * as a session.
 */
package app.ipc;

import android.os.IInterface;

import com.micat.app.service.models.NotificationParams;
import com.micat.app.service.models.VpnOptions;

public interface RemoteInterface extends IInterface {
    void setResultCallback(ResultInterface resultInterface);
    long getUptime();
    void setEnabled(boolean enabled);
    void setNotification(NotificationParams notificationParams);
    void registerCallback(String action, CallbackInterface callbackInterface);
    void registerEventListener(EventInterface eventInterface);
    void startSession(String init, String setup, CallbackInterface callbackInterface, VoidInterface voidInterface);
    void startWithOptions(VpnOptions vpnOptions, long timeoutMillis, ResultInterface resultInterface);
}
