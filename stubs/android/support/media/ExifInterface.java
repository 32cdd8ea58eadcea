/*
 * Only two members here; the support class has many more.
 */
package android.support.media;

import java.io.IOException;

/**
 * Stand-in for the old support library's ExifInterface (com.android.support:exifinterface, not served
 * by the registries here), which subsampling-scale-image-view reads a photo's orientation through.
 * It hands on to AndroidX's ExifInterface, which does the work.
 */
public class ExifInterface {

    private final androidx.exifinterface.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new androidx.exifinterface.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
