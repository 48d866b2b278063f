/*
 * Describes one analytics event record with page, referrer, client and extra fields. Two records
 * count as the same when their event type and log time match.
 */
package com.zenretix.nearby.third.sea.data;

import androidx.annotation.Keep;

import app.analytics.proto.EventLog;

import java.util.Map;
import java.util.Objects;

@Keep
public class SeaTrace {
    /**
     * Every new trace starts with the android platform unless the field is reassigned.
     */
    public EventLog.Platform platform = EventLog.Platform.android;

    public long log_time;
    public String cookie;
    public EventLog.EventType event;

    @Deprecated
    public String sub_event;


    public String uid;
    public String page_id;
    public String page_name;
    // 引用页
    public String refer_page_id;
    public String refer_page_name;

    public String page_el_name;

    public String app_version;
    public String client_ip;
    public String user_agent;

    public Map<String, String> ext;


    /**
     * Only event and log_time are compared, so two traces of the same type at the same time but on
     * different pages are equal, and a HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SeaTrace seaTrace = (SeaTrace) o;
        return event == seaTrace.event && log_time == seaTrace.log_time;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal traces land in the same
        // bucket.
        return Objects.hash(log_time, event);
    }
}
