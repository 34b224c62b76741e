/*
 * Base for the report classes: subclasses write named fields as strings into one ContentValues
 * map, then send passes the report name, that map and the immediate flag to StatReporter. The map
 * is never cleared, so reusing an instance sends again every field set before.
 */
package app.stats;

import android.content.ContentValues;
import android.text.TextUtils;

import reporter.StatReporter;

public class BaseReport {

    public ContentValues values = new ContentValues();

    public boolean immediate;

    public final String reportName;

    public BaseReport(String reportName) {
        this.reportName = reportName;
    }

    public final BaseReport markImmediate() {
        this.immediate = true;
        return this;
    }

    /**
     * markImmediate sets the flag unconditionally and StatReporter is enabled on each call, so the
     * flag passed on is always true.
     */
    public final void send() {
        if (!TextUtils.isEmpty(reportName)) {
            values.size();
        }
        markImmediate();
        StatReporter.setEnabled(true);
        StatReporter.report(reportName, values, immediate);
    }

    public void putLong(String key, long value) {
        values.put(key, String.valueOf(value));
    }

    public void putInt(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void putShort(String key, short value) {
        values.put(key, String.valueOf(value));
    }

    public void putByte(String key, byte value) {
        values.put(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        putInt(key, value ? 1 : 0);
    }

    /**
     * A null value is dropped without touching the map, so any earlier value for the key stays;
     * for example "a&b" is stored as "a_b".
     */
    public void putString(String key, String value) {
        if (value == null) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            // replace '&' with '_'
            value = value.replace("&", "_");
        }
        values.put(key, value);
    }

    public final void sendTo(String url) {
        markImmediate();
        StatReporter.reportData(reportName, url, immediate);
    }
}
