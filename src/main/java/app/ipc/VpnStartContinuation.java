/*
 * Continuation that resumes VpnService.startVpn after a suspension. It stores the resumed value
 * and re-enters the method with itself as the continuation.
 */
package app.ipc;

import com.micat.app.service.VpnService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VpnStartContinuation extends ContinuationImpl {
    public Object saved;
    public int label;
    public final VpnService service;
    public Object value;

    public VpnStartContinuation(VpnService vpnService, Continuation completion) {
        super(completion);
        this.service = vpnService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of label and keeps its other bits before control returns to startVpn.
        this.label |= Integer.MIN_VALUE;
        return this.service.startVpn(this);
    }
}
