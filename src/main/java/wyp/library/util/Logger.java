package wyp.library.util;

import android.util.Log;

/**
 * Error log that can be switched off as a whole.
 */
public final class Logger {

    public static boolean debugEnabled = true;

    public static void logError(String tag, String message) {
        if (debugEnabled) {
            // A null message is logged as the text "null".
            Log.e(tag, String.valueOf(message));
        }
    }
}
