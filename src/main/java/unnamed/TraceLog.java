/*
 * Formats nanosecond durations as short fixed-width text and writes request log lines at fine
 * level through the application logger.
 */
package unnamed;

import java.util.Arrays;
import java.util.logging.Logger;

public final class TraceLog {
    public static final void logRequest(LogEntry entry, LogSource source, String logLevel) {
        writeLog(entry, source, logLevel);
    }

    /** Formats a nanosecond duration as a right-aligned value in s, ms or µs. */
    public static final String formatDuration(long j) {
        String duration;
        // Each branch rounds half away from zero before the truncating division: 1,499,999 ns goes
        // to the ms branch as (1,499,999 + 500,000) / 1,000,000 = 1 ms, and -1,500 ns gives
        // (-1,500 - 500) / 1,000 = -2 µs.
        if (j <= -999500000) {
            duration = ((j - 500000000) / 1000000000) + " s ";
        } else if (j <= -999500) {
            duration = ((j - 500000) / 1000000) + " ms";
        } else if (j <= 0) {
            duration = ((j - 500) / 1000) + " µs";
        } else if (j < 999500) {
            duration = ((j + 500) / 1000) + " µs";
        } else if (j < 999500000) {
            duration = ((j + 500000) / 1000000) + " ms";
        } else {
            duration = ((j + 500000000) / 1000000000) + " s ";
        }
        // The s unit carries a trailing space so every unit is two characters wide, and %6s
        // right-aligns the result.
        String format = String.format("%6s", Arrays.copyOf(new Object[]{duration}, 1));
        return format;
    }

    public static final void writeLog(LogEntry entry, LogSource source, String logLevel) {
        Logger logger = AppLogger.instance.getLogger();
        String name = source.getName();
        String format = String.format("%-22s", logLevel);
        logger.fine(name + ' ' + format + ": " + entry.getMessage());
    }
}
