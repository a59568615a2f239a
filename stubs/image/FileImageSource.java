package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Stand-in: the file image source of the large-image viewer (com.shizhefei, not served). Decodes
 * the image file it was given.
 */
public class FileImageSource {
    /** The image file. */
    public final File file;

    public FileImageSource(File file) {
        this.file = file;
    }

    /** The file's image, or null when it is no image. */
    public Bitmap decode() {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
