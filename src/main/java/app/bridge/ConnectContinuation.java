/*
 * Each resume stores the delivered value in result, sets the sign bit of mask and calls
 * ServiceBridge.connect with this frame. connect reads that sign bit to tell a resume from a fresh
 * call.
 */
package app.bridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CompletableDeferred;

/**
 * Resume frame for ServiceBridge.connect. serviceHandle and connection stay here while connect is
 * suspended.
 */
public final class ConnectContinuation extends ContinuationImpl {
    public CompletableDeferred serviceHandle;
    public Ref.ObjectRef connection;
    /**
     * Holds the value or failure delivered by the last resume until connect reads it.
     */
    public Object result;
    public int mask;
    public final ServiceBridge controller;
    public ConnectContinuation(ServiceBridge controllerBase, Continuation continuation) {
        super(continuation);
        this.controller = controllerBase;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.mask |= Integer.MIN_VALUE;
        return controller.connect(this);
    }
}
