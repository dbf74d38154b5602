package app.bridge;

import l5.c_2;
import g5.h_2;
import k5.a;

/**
 * Resume frame for VpnBridge.queryStatus. label and result carry its state between suspensions.
 */
public final class QueryStatusContinuation extends c_2 {
    public Object result;
    public int label;
    public final VpnBridge controller;
    public QueryStatusContinuation(VpnBridge vpnBridge, c_2 continuation) {
        super(continuation);
        this.controller = vpnBridge;
    }
    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so queryStatus continues from this frame.
        this.label |= Integer.MIN_VALUE;
        Object object = controller.queryStatus(false, this);
        // The suspended marker passes straight up. Any other value is wrapped in h_2.
        if (object == a.COROUTINE_SUSPENDED) {
            return object;
        }
        return new h_2(object);
    }
}
