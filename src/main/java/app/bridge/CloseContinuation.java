/*
 * Resume frame for VpnBridge.close. Each resume stores the incoming value in result, sets label's
 * sign bit and calls close again with this frame, so close can continue where it suspended.
 */
package app.bridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CloseContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VpnBridge controller;
    public CloseContinuation(VpnBridge vpnBridge, Continuation continuation) {
        super(continuation);
        this.controller = vpnBridge;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return controller.close(this);
    }
}
