package wyp.library.util;

import java.util.HashSet;
import java.util.Random;

/**
 * Random numbers used as view ids and map keys.
 */
public final class RandomUtils {

    private static final Random random = new Random();
    private static final HashSet<Integer> used = new HashSet<Integer>();

    /**
     * A random number of exactly n digits (n from 1 to 9) that no earlier call returned.
     */
    public static synchronized int randomUniqueDigits(int n) {
        int low = (int) Math.pow(10, n - 1);
        int value;
        do {
            // For n = 3, low is 100 and nextInt(900) adds 0 to 899, so the result is 100 to 999.
            value = low + random.nextInt(low * 9);
        } while (!used.add(value));
        return value;
    }
}
