/*
 * Turns a call report into a type-6 tracker record and hands it to the shared DBStore, next to the
 * other events; the single instance is built when the class loads.
 */
package com.cyvozo.track.event.net;

import com.cyvozo.track.event.DBStore;
import com.cyvozo.track.event.TrackEvent;
import com.cyvozo.track.event.model.ZMTrackerRpc;

/**
 * Queues a failed-call report (track type 6) with the other tracker events.
 */
public class TrackRpcInfo {

    private static final TrackRpcInfo instance = new TrackRpcInfo();

    public static TrackRpcInfo getInstance() {
        return instance;
    }

    public void track(ZMTrackerRpc rpc) {
        // The constructor already stamps time, common arguments, counter and session, so only the
        // call-specific fields are copied below.
        TrackEvent event = new TrackEvent(6);
        event.setStartTime(rpc.startTime);
        event.setExecTime(rpc.execTime);
        event.setException(rpc.exception);
        event.setMessage(rpc.message);
        event.setCode(rpc.code);
        event.setProtocol(rpc.protocol);
        event.setInvokeId(rpc.invokeId);
        event.setQuery(rpc.query);
        event.setRequestModel(rpc.requestModel);
        event.setResponseModel(rpc.responseModel);
        DBStore.getInstance().insert(event);
    }
}
