package com.tuya.smart.common;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * Tracks SDK events: each one is kept in the event log store with its time and its values as JSON.
 */
public class EventTracker {

    public static void trackEvent(String eventId, Map<String, String> values) {
        EventLogBean bean = new EventLogBean();
        bean.setEventId(eventId);
        bean.setTimestamp((int) (System.currentTimeMillis() / 1000));
        bean.setLog(JSON.toJSONString(values));
        EventLogDao.insert(bean);
    }
}
