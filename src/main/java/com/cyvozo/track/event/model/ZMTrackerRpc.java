/*
 * Plain public fields for one call's timing, outcome and payload, which TrackRpcInfo copies one by
 * one into a TrackEvent.
 */
package com.cyvozo.track.event.model;

/**
 * A failed call seen by RpcInfoInterceptor.
 */
public class ZMTrackerRpc {
    public long startTime;
    public long execTime;
    public boolean exception;
    public String message;
    public String code;
    public String protocol;
    public String invokeId;
    public String query;
    public String requestModel;
    public String responseModel;
}
