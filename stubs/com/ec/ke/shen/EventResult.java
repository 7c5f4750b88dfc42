package com.ec.ke.shen;

/**
 * Ad backend stand-in: the event server's answer to an event report.
 */
public class EventResult {

    public int code;
    public long eventId;
    public String event;

    @Override
    public String toString() {
        return "EventResult{code=" + code + ", eventId=" + eventId + ", event=" + event + "}";
    }
}
