/*
 * Continuation that resumes CommonService.stopVpn after a suspension. It stores the resumed value
 * and re-enters the method with itself as the continuation.
 */
package app.ipc;

import com.micat.app.service.CommonService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonServiceStopContinuation extends ContinuationImpl {
    public int label;
    public final CommonService service;
    public Object value;

    public CommonServiceStopContinuation(CommonService commonService, Continuation completion) {
        super(completion);
        this.service = commonService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of label and keeps its other bits before control returns to stopVpn.
        this.label |= Integer.MIN_VALUE;
        return this.service.stopVpn(this);
    }
}
