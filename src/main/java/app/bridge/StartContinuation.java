/*
 * Resume frame for ServiceBridge.start. Each resume stores the delivered value in result, sets the
 * sign bit of mask and calls start again with this frame. start can then continue from stepIndex
 * with sessionLock kept here.
 */
package app.bridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class StartContinuation extends ContinuationImpl {
    public int stepIndex;
    public Object result;
    public int mask;
    public Mutex sessionLock;
    public final ServiceBridge controller;
    public StartContinuation(ServiceBridge controllerBase, Continuation continuation) {
        super(continuation);
        this.controller = controllerBase;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume of an existing frame rather than a fresh call
        // to start.
        this.mask |= Integer.MIN_VALUE;
        return controller.start(this);
    }
}
