/*
 * Resume frame used when VpnBridge.stopVpn suspends. When the stop answer arrives, invokeSuspend
 * saves it and re-enters stopVpn, which sees the flagged label and reads the saved result.
 */
package app.bridge;

import g5.h_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for VpnBridge.stopVpn. label and result carry its state between suspensions.
 */
public final class VpnStopContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VpnBridge controller;
    public VpnStopContinuation(VpnBridge vpnBridge, Continuation continuation) {
        super(continuation);
        this.controller = vpnBridge;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so stopVpn continues from this frame.
        this.label |= Integer.MIN_VALUE;
        // A null reason is passed because, with label past 0, stopVpn skips the step that logs it.
        Object object = controller.stopVpn(null, this);
        // The suspended marker passes straight up. Any other value is wrapped in h_2.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new h_2(object);
    }
}
