/*
 * Function that receives the result binder for a pending call and starts the VPN on the remote
 * service with the captured options and timeout, then returns Unit. The outcome arrives later
 * through that result binder, not through this return value.
 */
package app.bridge;

import app.ipc.RemoteInterface;
import app.ipc.ResultInterface;
import com.micat.app.service.models.VpnOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VpnStartAction implements Function1 {

    public final RemoteInterface service;
    public final VpnOptions options;
    public final long timeoutMillis;

    public VpnStartAction(RemoteInterface service, VpnOptions vpnOptions, long timeoutMillis) {
        this.service = service;
        this.options = vpnOptions;
        this.timeoutMillis = timeoutMillis;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The argument must be a ResultInterface, or the cast throws.
        ResultInterface callback = (ResultInterface) obj;
        // A null callback throws here, before the remote call is made.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.service.startWithOptions(this.options, this.timeoutMillis, callback);
        return Unit.INSTANCE;
    }
}
