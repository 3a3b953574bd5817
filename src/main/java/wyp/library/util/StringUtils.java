package wyp.library.util;

/**
 * String checks.
 */
public final class StringUtils {

    /**
     * True for a string with at least one non-blank character.
     */
    public static boolean isValid(String str) {
        return str != null && str.trim().length() > 0;
    }

    public static boolean isInvalid(String str) {
        return !isValid(str);
    }

    public static String trimToEmpty(String str) {
        // Null becomes empty; otherwise leading and trailing whitespace is removed.
        return str == null ? "" : str.trim();
    }
}
