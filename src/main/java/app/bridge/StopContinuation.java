package app.bridge;

import L5.a;
import l5.c_2;

/**
 * Resume frame for ServiceBridge.stop. stepIndex and sessionLock survive suspension so stop
 * resumes at the same step.
 */
public final class StopContinuation extends c_2 {
    public int stepIndex;
    public Object result;
    public int mask;
    public a sessionLock;
    public final ServiceBridge controller;
    public StopContinuation(ServiceBridge controllerBase, c_2 continuation) {
        super(continuation);
        this.controller = controllerBase;
    }
    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of this frame.
        this.mask |= Integer.MIN_VALUE;
        return controller.stop(this);
    }
}
