/*
 * Each tracker callback stamps the incoming event with the current time, wraps it in a
 * TrackingLogEntry of its type and passes it to add. add appends the entry to the matching list in
 * memory and rewrites that type's JSON array in the preferences. The constructor rebuilds both
 * lists from those arrays through read and toEntry. toJson is the matching writer, so each field
 * toJson writes must be read back by toEntry under the same name.
 */
package com.peldarex.android.trackinglog;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldarex.android.analytics.logging.GAEvent;
import com.peldarex.android.analytics.logging.GAEventListener;
import com.peldarex.android.analytics.logging.TimestampedGAEvent;
import com.peldarex.android.analytics.oewa.LogLine;
import com.peldarex.android.analytics.oewa.TrackingListener;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.shubi.ShubiEventListener;
import com.peldarex.android.shubi.bilogging.EventLogEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.TrackingEvent;
import app.subjects.SubjectType;

/**
 * The developer tracking log: the Shubi events and batch lines, GA events and OEWA events that the
 * app tracks while the log listens, kept in memory for the tracking-log screen and stored as JSON
 * in the "peldarex_tracking_log" preferences (Shubi under pref_log_lines, GA under
 * pref_ga_log_lines, OEWA under pref_oewa_log_lines), so that they outlive the process.
 */
public class TrackingLog implements ShubiEventListener, GAEventListener, TrackingListener {
    /** Shubi lines (types 1 and 2) and GA events (type 3), oldest first. */
    public List<TrackingLogEntry> entries = new ArrayList<>();
    /** OEWA events (type 4), oldest first. */
    public List<TrackingLogEntry> lines = new ArrayList<>();
    private final SharedPreferences preferences;

    public TrackingLog(Context context) {
        preferences = context.getSharedPreferences("peldarex_tracking_log", Context.MODE_PRIVATE);
        List<JSONObject> stored = read("pref_log_lines");
        stored.addAll(read("pref_ga_log_lines"));
        // The Shubi and GA stores are merged back in the order the entries came.
        stored.sort((a, b) -> Long.compare(a.optLong("time"), b.optLong("time")));
        // List.sort is stable, so a Shubi and a GA entry with the same time keep Shubi first; an
        // entry without "time" counts as 0 and sorts to the front.
        for (JSONObject json : stored) {
            entries.add(toEntry(json));
        }
        for (JSONObject json : read("pref_oewa_log_lines")) {
            lines.add(toEntry(json));
        }
    }

    /**
     * Returns the live list, not a copy: later adds show up in it, and so do the caller's own
     * changes.
     */
    public List<TrackingLogEntry> getEntries() {
        return entries;
    }

    public List<TrackingLogEntry> getLines() {
        return lines;
    }

    /** Forgets the entries stored under key; the lists in memory are the caller's to clear. */
    public void removePreference(String key) {
        // After this, the next add on that key finds no array and starts one holding only its
        // entry.
        preferences.edit().remove(key).apply();
    }

    @Override
    public void onEvent(ShubiEvent event, Map<String, String> superProperties) {
        add(new TrackingLogEntry<>(2, new EventLogEntry(System.currentTimeMillis(), event, superProperties)));
    }

    @Override
    public void onBatchSending(int size) {
        // Example: onBatchSending(5) logs "------> Sending 5 events in batch."; success and
        // failure add " Success." or " FAILED.".
        add(new TrackingLogEntry<>(1, new TextLogEntry(System.currentTimeMillis(), "------> Sending " + size + " events in batch.")));
    }

    @Override
    public void onBatchSuccess(int size) {
        add(new TrackingLogEntry<>(1, new TextLogEntry(System.currentTimeMillis(), "------> Sending " + size + " events in batch. Success.")));
    }

    @Override
    public void onBatchFailed(int size) {
        add(new TrackingLogEntry<>(1, new TextLogEntry(System.currentTimeMillis(), "------> Sending " + size + " events in batch. FAILED.")));
    }

    @Override
    public void onEvent(GAEvent event) {
        add(new TrackingLogEntry<>(3, new TimestampedGAEvent(System.currentTimeMillis(), event)));
    }

    @Override
    public void onEvent(TrackingEvent event) {
        add(new TrackingLogEntry<>(4, new LogLine(System.currentTimeMillis(), event)));
    }

    /** One "key: value" line per property, as the log screens show them. */
    public static String format(Map<String, ?> properties) {
        // Example: {a=1, b=null} gives "a: 1\nb: null"; an empty map gives "", and properties must
        // not be null.
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> property : properties.entrySet()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(property.getKey()).append(": ").append(property.getValue());
        }
        return text.toString();
    }

    /**
     * Types 1 and 2 share pref_log_lines, type 3 goes to pref_ga_log_lines, anything else to
     * pref_oewa_log_lines and lines. Being synchronized, two adds on this log cannot interleave
     * their read-append-write of one store.
     */
    private synchronized void add(TrackingLogEntry<?> entry) {
        String key = entry.type == 4 ? "pref_oewa_log_lines" : entry.type == 3 ? "pref_ga_log_lines" : "pref_log_lines";
        (entry.type == 4 ? lines : entries).add(entry);
        JSONArray stored;
        try {
            // Each add parses the whole stored array and writes it back whole. Its cost therefore
            // grows with the number of entries under that key.
            stored = new JSONArray(preferences.getString(key, "[]"));
            stored.put(toJson(entry));
        } catch (JSONException e) {
            // A store that cannot be read or written starts again from this entry.
            stored = new JSONArray();
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so the next
        // add already reads this array.
        preferences.edit().putString(key, stored.toString()).apply();
    }

    private List<JSONObject> read(String key) {
        List<JSONObject> stored = new ArrayList<>();
        try {
            // A missing key reads as an empty array. If an element is not an object, the loop
            // stops there, and the objects read before it are kept.
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                stored.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            // An unreadable store counts as empty.
        }
        return stored;
    }

    private static JSONObject toJson(TrackingLogEntry<?> entry) throws JSONException {
        // The class of data, not type, picks the branch. Anything other than text, a Shubi event
        // or a GA event is cast to LogLine.
        JSONObject json = new JSONObject().put("type", entry.type);
        if (entry.data instanceof TextLogEntry) {
            TextLogEntry text = (TextLogEntry) entry.data;
            json.put("time", text.timestamp).put("text", text.text);
        } else if (entry.data instanceof EventLogEntry) {
            EventLogEntry event = (EventLogEntry) entry.data;
            json.put("time", event.timestamp).put("name", event.event.event.getEventName())
                    .put("properties", toJson(event.event.event.getProperties()))
                    .put("superProperties", toJson(event.superProperties));
        } else if (entry.data instanceof TimestampedGAEvent) {
            TimestampedGAEvent event = (TimestampedGAEvent) entry.data;
            json.put("time", event.timestamp).put("action", event.event.action)
                    .put("label", event.event.label).put("value", event.event.value);
        } else {
            LogLine line = (LogLine) entry.data;
            json.put("time", line.timestamp).put("name", line.event.name).put("properties", toJson(line.event.properties));
        }
        return json;
    }

    private static JSONObject toJson(Map<String, ?> properties) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> property : properties.entrySet()) {
            // Example: {count=3, tag=null} is stored as {"count":"3","tag":"null"}, so after a
            // reload both come back as strings.
            json.put(property.getKey(), String.valueOf(property.getValue()));
        }
        return json;
    }

    private static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new LinkedHashMap<>();
        // A null json, as optJSONObject gives for a missing field, yields an empty map. Otherwise
        // keys keep the order json.keys() returns.
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    private static TrackingLogEntry<?> toEntry(JSONObject json) {
        long time = json.optLong("time");
        // A missing or unknown "type" (optInt gives 0) falls to the default and is read as an OEWA
        // entry.
        switch (json.optInt("type")) {
            case 1:
                return new TrackingLogEntry<>(1, new TextLogEntry(time, json.optString("text")));
            case 2: {
                ShubiEvent event = ShubiEvent.create(json.optString("name"));
                for (Map.Entry<String, String> property : toMap(json.optJSONObject("properties")).entrySet()) {
                    event.put(property.getKey(), property.getValue());
                }
                return new TrackingLogEntry<>(2, new EventLogEntry(time, event, toMap(json.optJSONObject("superProperties"))));
            }
            case 3:
                return new TrackingLogEntry<>(3, new TimestampedGAEvent(time,
                        new GAEvent(json.optString("action"), json.optString("label"), json.optString("value"))));
            default:
                // toJson stores only an OEWA event's name and properties, so the rebuilt event
                // gets an empty SubjectType array.
                return new TrackingLogEntry<>(4, new LogLine(time,
                        new TrackingEvent(json.optString("name"), toMap(json.optJSONObject("properties")), new SubjectType[0], false)));
        }
    }
}
