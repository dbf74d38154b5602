package app.bridge;

import D5.w_2;
import app.ipc.RemoteInterface;
import j5.c_2;
import l5.i;
import g5.m_2;
import s2.G6;
import s5.p_2;

/**
 * Block that forwards one setEnabled call to the remote service and returns m_2.a.
 */
public final class SetEnabledCoroutine extends i implements p_2 {
    public final Object service;
    public final boolean enabled;
    public SetEnabledCoroutine(Object obj, c_2 continuation, boolean enabled) {
        super(2, continuation);
        this.service = obj;
        this.enabled = enabled;
    }
    @Override
    public final Object e(Object obj, Object continuation) {
        w_2 scope = (w_2) obj;
        // Builds a fresh copy bound to the given continuation and runs it at once.
        return ((SetEnabledCoroutine) j((c_2) continuation, scope)).m(m_2.a);
    }
    @Override
    public final c_2 j(c_2 continuation, Object obj) {
        return new SetEnabledCoroutine(service, continuation, enabled);
    }
    @Override
    public final Object m(Object obj) {
        // service must be a RemoteInterface, or the cast below throws ClassCastException.
        G6.b(obj);
        ((RemoteInterface) service).setEnabled(enabled);
        return m_2.a;
    }
}
