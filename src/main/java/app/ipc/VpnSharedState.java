/*
 * Process-wide static VPN state: the current options, state, start intent and start time. It also
 * holds a state flow of notification parameters and a coroutine mutex.
 */
package app.ipc;

import android.content.Intent;
import com.micat.app.service.models.NotificationParams;
import com.micat.app.service.models.VpnOptions;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.sync.MutexImpl;

public abstract class VpnSharedState {
    public static VpnOptions vpnOptions;
    public static s4.VpnState vpnState;
    public static Intent startIntent;
    public static long startTime;
    public static final MutableStateFlow notificationParams = StateFlowKt.MutableStateFlow(new NotificationParams(null, null, false, 7, null));
    /**
     * The mutex is created unlocked; coroutines sharing these fields can suspend on it instead of
     * blocking a thread.
     */
    public static final MutexImpl stateLock = new MutexImpl(false);
}
