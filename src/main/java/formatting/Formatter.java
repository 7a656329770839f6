package formatting;

import java.util.Locale;

/**
 * Short display of counts: below 1000 as given, then one decimal, cut not rounded, with K, M or B:
 * "12345" gives "12.3K". Text that is not a whole number is shown as given.
 */
public final class Formatter {
    private static final String[] SUFFIXES = {"K", "M", "B"};

    private Formatter() {
    }

    public static String format(String count) {
        long value;
        try {
            value = Long.parseLong(count);
        } catch (NumberFormatException e) {
            return count;
        }
        if (Math.abs(value) < 1000) {
            return count;
        }
        int suffix = 0;
        // The count in tenths of the unit: 12345 gives 123, which prints as 12.3K.
        long scaled = value / 100;
        // Scaling stops at B: 1234567890123 gives 1234.5B.
        while (Math.abs(scaled) >= 10000 && suffix < SUFFIXES.length - 1) {
            scaled /= 1000;
            suffix++;
        }
        // Only the whole part keeps the sign: -1550 gives -1.5K.
        return String.format(Locale.US, "%d.%d%s", scaled / 10, Math.abs(scaled % 10), SUFFIXES[suffix]);
    }
}
