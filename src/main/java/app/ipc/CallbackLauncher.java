package app.ipc;

import com.micat.app.service.RemoteService;

public final class CallbackLauncher implements s5.l_2 {
    public final int mode;
    public final RemoteService service;
    public final CallbackInterface callback;

    public CallbackLauncher(RemoteService remoteService, CallbackInterface callback, int i) {
        this.mode = i;
        this.service = remoteService;
        this.callback = callback;
    }

    @Override
    public final Object g(Object obj) {
        // Mode 0 builds the task with 0 and every other mode builds it with 1. Both pass the
        // incoming value as a String key along with the same callback.
        switch (this.mode) {
            case 0:
                String key = (String) obj;
                CallbackTask task = new CallbackTask(key, this.callback, null, 0);
                D5.A_2.m(this.service, null, task, 3);
                break;
            default:
                CallbackTask task1 = new CallbackTask((String) obj, this.callback, null, 1);
                D5.A_2.m(this.service, null, task1, 3);
                break;
        }

        return g5.m_2.a;
    }
}
