package app.bridge;

import D5.n_2;
import l5.c_2;
import t5.s_2;

/**
 * Resume frame for ServiceBridge.connect. serviceHandle and channel stay here while connect is
 * suspended.
 */
public final class ConnectContinuation extends c_2 {
    public n_2 serviceHandle;
    public s_2 channel;
    public Object result;
    public int mask;
    public final ServiceBridge controller;
    public ConnectContinuation(ServiceBridge controllerBase, c_2 continuation) {
        super(continuation);
        this.controller = controllerBase;
    }
    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of this frame.
        this.mask |= Integer.MIN_VALUE;
        return controller.connect(this);
    }
}
