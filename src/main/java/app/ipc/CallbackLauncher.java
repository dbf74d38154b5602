/*
 * Function that takes a String and starts a coroutine on the service's scope. The coroutine runs a
 * CallbackTask with that string and the stored callback. invoke returns Unit at once and does not
 * wait for the task.
 */
package app.ipc;

import com.micat.app.service.RemoteService;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CallbackLauncher implements Function1 {
    public final int mode;
    public final RemoteService service;
    public final CallbackInterface callback;

    public CallbackLauncher(RemoteService remoteService, CallbackInterface callback, int mode) {
        this.mode = mode;
        this.service = remoteService;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The mode only picks the task's last constructor argument: 0 passes 0, and any other mode
        // passes 1.
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if the argument is not a String.
                CallbackTask task = new CallbackTask((String) obj, this.callback, null, 0);
                // The service acts as the coroutine scope, so cancelling that scope cancels the
                // launched task.
                BuildersKt.launch(this.service, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                break;
            default:
                CallbackTask task1 = new CallbackTask((String) obj, this.callback, null, 1);
                BuildersKt.launch(this.service, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task1);
                break;
        }

        return Unit.INSTANCE;
    }
}
