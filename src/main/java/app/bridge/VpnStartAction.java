package app.bridge;

import app.ipc.RemoteInterface;
import app.ipc.ResultInterface;
import com.micat.app.service.models.VpnOptions;
import g5.m_2;
import s5.l_2;
import t5.j_2;

/**
 * Deferred start. Options and timeout are captured now and sent only once a result callback is
 * supplied.
 */
public final class VpnStartAction implements l_2 {

    public final RemoteInterface service;
    public final VpnOptions options;
    public final long timeoutMillis;

    public VpnStartAction(RemoteInterface service, VpnOptions vpnOptions, long timeoutMillis) {
        this.service = service;
        this.options = vpnOptions;
        this.timeoutMillis = timeoutMillis;
    }

    @Override // s5.l_2
    public Object g(Object obj) {
        // The argument must be a ResultInterface. The start result arrives through it, not through
        // the return value.
        ResultInterface callback = (ResultInterface) obj;
        j_2.e(callback, "callback");
        this.service.startWithOptions(this.options, this.timeoutMillis, callback);
        return m_2.a;
    }
}
