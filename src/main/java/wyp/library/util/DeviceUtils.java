package wyp.library.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

/**
 * Facts about the device and the app that requests send along.
 */
public final class DeviceUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty name rather than null when the package can't be read.
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * A new random id for this installation.
     */
    public static String newPhoneId() {
        // A random UUID has 32 hex digits once its four dashes are removed.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
