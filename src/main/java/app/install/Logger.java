package app.install;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void error(Throwable throwable, String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args), throwable);
    }

    /** Logs at an android.util.Log priority (3 debug, 5 warn, 6 error). */
    public void log(int priority, String format, Object... args) {
        Log.println(priority, tag, String.format(Locale.US, format, args));
    }
}
