package app.bridge;

import g5.h_2;
import k5.a;
import l5.c_2;

/**
 * Resume frame for VpnBridge.configure. label and result carry its state between suspensions.
 */
public final class ConfigureContinuation extends c_2 {
    public Object result;
    public int label;
    public final VpnBridge controller;
    public ConfigureContinuation(VpnBridge vpnBridge, c_2 continuation) {
        super(continuation);
        this.controller = vpnBridge;
    }
    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so configure continues from this frame.
        this.label |= Integer.MIN_VALUE;
        Object object = controller.configure(null, null, null, null, this);
        // The suspended marker passes straight up. Any other value is wrapped in h_2.
        if (object == a.COROUTINE_SUSPENDED) {
            return object;
        }
        return new h_2(object);
    }
}
