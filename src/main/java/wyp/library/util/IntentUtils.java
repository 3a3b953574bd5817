package wyp.library.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents to other apps.
 */
public final class IntentUtils {

    /**
     * Opens the dialer with the number filled in.
     */
    public static Intent createDialIntent(String phone) {
        // ACTION_DIAL needs no call permission; the user places the call.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
    }
}
