// Stand-in for the ThinkingData analytics SDK (not served, and its collector can't be reached): keeps what it is given.
package cn.thinkingdata.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ThinkingAnalyticsSDK {

    /** One tracked event as it would be sent: super properties first, then the event's own. */
    public static final class Event {
        public final String name;
        public final String accountId;
        public final JSONObject properties;

        Event(String name, String accountId, JSONObject properties) {
            this.name = name;
            this.accountId = accountId;
            this.properties = properties;
        }
    }

    private static ThinkingAnalyticsSDK instance;

    /** What was tracked, from any thread (the app tracks on its background threads too). */
    public final List<Event> events = new CopyOnWriteArrayList<>();
    public final JSONObject userProperties = new JSONObject();
    private final JSONObject superProperties = new JSONObject();
    private final String distinctId = UUID.randomUUID().toString();
    private String accountId;

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        if (instance == null) instance = new ThinkingAnalyticsSDK();
        return instance;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        merge(superProperties, all);
        if (properties != null) merge(properties, all);
        events.add(new Event(eventName, accountId, all));
    }

    public synchronized void login(String loginId) {
        accountId = loginId;
    }

    public synchronized void logout() {
        accountId = null;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public synchronized void user_set(JSONObject properties) {
        merge(properties, userProperties);
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        merge(properties, superProperties);
    }

    private static void merge(JSONObject from, JSONObject to) {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
