package app.ipc;

import com.micat.app.service.CommonService;

public final class CommonServiceStopContinuation extends l5.c_2 {
    public int label;
    public final CommonService service;
    public Object value;

    public CommonServiceStopContinuation(CommonService commonService, l5.c_2 completion) {
        super(completion);
        this.service = commonService;
    }

    @Override
    public final Object m(Object obj) {
        this.value = obj;
        // Sets only the sign bit of label and keeps its lower bits; stopVpn is then re-entered
        // with this same frame.
        this.label |= Integer.MIN_VALUE;
        return this.service.stopVpn(this);
    }
}
