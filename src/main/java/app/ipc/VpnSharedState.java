package app.ipc;

import G5.G_2;
import G5.H_2;

import android.content.Intent;

import com.micat.app.service.models.NotificationParams;
import com.micat.app.service.models.VpnOptions;

/**
 * Process-wide static state that every user reads and overwrites in place. notificationParams
 * starts with a default NotificationParams.
 */
public abstract class VpnSharedState {
    public static VpnOptions vpnOptions;
    public static s4.VpnState vpnState;
    public static Intent startIntent;
    public static long startTime;
    public static final G_2 notificationParams = H_2.a(new NotificationParams(null, null, false, 7, null));
    public static final L5.c_2 stateScope = L5.d_2.a();
}
