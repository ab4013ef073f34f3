/*
 * Reads image data for decoding: unsigned shorts from the header, the detected image type, a full
 * bitmap decode, and a rewind for another read.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;

public interface ImageReader {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    void rewind();

    int readUnsignedShort() throws IOException;

    ImageType readImageType() throws IOException;
}
