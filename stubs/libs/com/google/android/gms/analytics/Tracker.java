// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics for Android, retired and
// not served here). A plain type: it keeps the events sent to it and sends them nowhere.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes analytics events and keeps them in the order they came.
 */
public class Tracker {

    private final List<String[]> events = new ArrayList<>();

    /**
     * Records one event; label may be null.
     */
    public void send(String category, String action, String label) {
        events.add(new String[]{category, action, label});
    }

    /**
     * The events sent so far, each as {category, action, label}.
     */
    public List<String[]> getEvents() {
        return Collections.unmodifiableList(events);
    }
}
