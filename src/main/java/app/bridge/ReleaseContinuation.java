package app.bridge;

import l5.c_2;

/**
 * Resume frame for ServiceBridge.release. Its result is returned unwrapped.
 */
public final class ReleaseContinuation extends c_2 {
    public Object result;
    public int label;
    public final ServiceBridge controller;
    public ReleaseContinuation(ServiceBridge controllerBase, c_2 continuation) {
        super(continuation);
        this.controller = controllerBase;
    }
    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return controller.release(this);
    }
}
