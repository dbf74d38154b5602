package app.bridge;

import L5.a;
import l5.c_2;

/**
 * Resume frame for ServiceBridge.bind. stepIndex and sessionLock survive suspension so bind
 * resumes at the same step.
 */
public final class BindContinuation extends c_2 {
    public int stepIndex;
    public Object result;
    public int mask;
    public a sessionLock;
    public final ServiceBridge controller;
    public BindContinuation(ServiceBridge controllerBase, c_2 continuation) {
        super(continuation);
        this.controller = controllerBase;
    }
    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of this frame.
        this.mask |= Integer.MIN_VALUE;
        return controller.bind(this);
    }
}
