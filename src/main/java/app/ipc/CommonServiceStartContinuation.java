/*
 * Continuation that resumes CommonService.startVpn after a suspension. It stores the resumed value
 * and re-enters the method with itself as the continuation.
 */
package app.ipc;

import com.micat.app.service.CommonService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonServiceStartContinuation extends ContinuationImpl {
    public Throwable exception;
    public int label;
    public final CommonService service;
    public Object value;

    public CommonServiceStartContinuation(CommonService commonService, Continuation completion) {
        super(completion);
        this.service = commonService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of label and keeps its other bits before control returns to startVpn.
        this.label |= Integer.MIN_VALUE;
        return this.service.startVpn(this);
    }
}
