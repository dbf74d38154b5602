package app.ipc;

import com.micat.app.service.CommonService;

public final class CommonServiceStartContinuation extends l5.c_2 {
    public Throwable exception;
    public int label;
    public final CommonService service;
    public Object value;

    public CommonServiceStartContinuation(CommonService commonService, l5.c_2 completion) {
        super(completion);
        this.service = commonService;
    }

    @Override
    public final Object m(Object obj) {
        this.value = obj;
        // Sets only the sign bit of label, keeping its lower bits, before startVpn is re-entered
        // with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.service.startVpn(this);
    }
}
