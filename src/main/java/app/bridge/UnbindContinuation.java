/*
 * Resume frame for ServiceBridge.unbind. Each resume stores the delivered value in result, sets
 * the sign bit of label and calls unbind again with this frame, so unbind can continue where it
 * suspended.
 */
package app.bridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnbindContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ServiceBridge controller;
    public UnbindContinuation(ServiceBridge controllerBase, Continuation continuation) {
        super(continuation);
        this.controller = controllerBase;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return controller.unbind(this);
    }
}
