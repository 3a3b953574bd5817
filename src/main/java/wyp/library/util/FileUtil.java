package wyp.library.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files on external storage.
 */
public final class FileUtil {

    /**
     * Writes the text (UTF-8) to a path relative to external storage, creating its folders.
     */
    public static void writeFile(String relativePath, String text) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        // If the folders can't be made, the FileOutputStream below throws FileNotFoundException.
        file.getParentFile().mkdirs();
        // Replaces any existing file.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
