/*
 * Tagged log writer: each message is built from a pattern and its arguments, then written under
 * tag.
 */
package common;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /** priority is one of Log's levels, e.g. 4 for INFO. */
    public void log(int priority, String format, Object... args) {
        // Locale.US keeps number formatting the same whatever the device's locale.
        Log.println(priority, tag, String.format(Locale.US, format, args));
    }

    public void error(Throwable throwable, String format, Object... args) {
        // Logs at ERROR level with the throwable's stack trace appended.
        Log.e(tag, String.format(Locale.US, format, args), throwable);
    }
}
