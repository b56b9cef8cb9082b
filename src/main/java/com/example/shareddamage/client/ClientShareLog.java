package com.example.shareddamage.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * The client's shared-event lines that {@link ShareLogOverlay} draws: one row per
 * category, in category order (damage, heal, food received, hunger lost). Only the
 * client thread touches it, so it needs no locking.
 */
public final class ClientShareLog {

    private ClientShareLog() {}

    /** One row of the log. */
    public static class Entry {
        public final int category;
        public final String text;
        /** When the line arrived; its linger, fade and flash count from here. */
        public final long shownAtMs;

        Entry(int category, String text, long shownAtMs) {
            this.category = category;
            this.text = text;
            this.shownAtMs = shownAtMs;
        }
    }

    private static final TreeMap<Integer, Entry> rows = new TreeMap<Integer, Entry>();

    /**
     * The server sends each category's running totals, so a new line replaces that category's
     * old one.
     */
    public static void put(int category, String text) {
        rows.put(category, new Entry(category, text, System.currentTimeMillis()));
    }

    /** Drops the rows shown totalMs or longer ago. */
    public static void prune(long nowMs, long totalMs) {
        Iterator<Entry> it = rows.values().iterator();
        while (it.hasNext()) {
            if (nowMs - it.next().shownAtMs >= totalMs) it.remove();
        }
    }

    public static List<Entry> snapshot() {
        return new ArrayList<Entry>(rows.values());
    }

    public static void clear() {
        rows.clear();
    }
}
