/*
 * Binder that only holds a CommonService reference, so callers can reach the service.
 */
package app.ipc;

import android.os.Binder;

import com.micat.app.service.CommonService;

public final class CommonServiceBinder extends Binder {
    public final CommonService service;

    public CommonServiceBinder(CommonService commonService) {
        this.service = commonService;
    }
}
