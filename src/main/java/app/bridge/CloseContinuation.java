package app.bridge;

import l5.c_2;

/**
 * Resume frame for VpnBridge.close. Its result is returned unwrapped.
 */
public final class CloseContinuation extends c_2 {
    public Object result;
    public int label;
    public final VpnBridge controller;
    public CloseContinuation(VpnBridge vpnBridge, c_2 continuation) {
        super(continuation);
        this.controller = vpnBridge;
    }
    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return controller.close(this);
    }
}
