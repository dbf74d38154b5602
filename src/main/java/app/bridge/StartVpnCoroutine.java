package app.bridge;

import D5.w_2;
import app.ipc.RemoteInterface;
import java.util.ArrayList;
import j5.c_2;
import l5.i;
import g5.m_2;
import s2.G6;
import s5.a;
import s5.l_2;
import s5.p_2;

/**
 * Block that starts a remote session. Every copy made by j shares the same chunks list and
 * callbacks.
 */
public final class StartVpnCoroutine extends i implements p_2 {
    public final Object service;
    public final String sessionId;
    public final String token;
    public final ArrayList chunks;
    public final l_2 dataCallback;
    public final a doneCallback;
    public StartVpnCoroutine(Object obj, c_2 continuation, String sessionId, String token, ArrayList chunks, l_2 dataCallback, a doneCallback) {
        super(2, continuation);
        this.service = obj;
        this.sessionId = sessionId;
        this.token = token;
        this.chunks = chunks;
        this.dataCallback = dataCallback;
        this.doneCallback = doneCallback;
    }
    @Override
    public final Object e(Object obj, Object continuation) {
        w_2 scope = (w_2) obj;
        // Builds a fresh copy bound to the given continuation and runs it at once.
        return ((StartVpnCoroutine) j((c_2) continuation, scope)).m(m_2.a);
    }
    @Override
    public final c_2 j(c_2 continuation, Object obj) {
        return new StartVpnCoroutine(service, continuation, sessionId, token, chunks, dataCallback, doneCallback);
    }
    @Override
    public final Object m(Object obj) {
        G6.b(obj);
        RemoteInterface remote = (RemoteInterface) service;
        // Chunks go to a mode 1 ChunkCallbackStub and completion to a VoidCallbackStub. The call
        // returns without waiting for either.
        remote.startSession(sessionId, token, new ChunkCallbackStub(chunks, dataCallback, 1), new VoidCallbackStub(doneCallback));
        return m_2.a;
    }
}
