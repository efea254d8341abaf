/*
 * Reads an image's orientation and type, each from either an InputStream or a ByteBuffer. The
 * orientation readers also take Glide's LruArrayPool for reusable byte arrays, and all four
 * methods may throw IOException.
 */
package app.imaging.codec;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderReader {

   int getOrientation(InputStream stream, LruArrayPool arrayPool) throws IOException;

   int getOrientation(ByteBuffer buffer, LruArrayPool arrayPool) throws IOException;

   ImageHeaderParser.ImageType getType(InputStream stream) throws IOException;

   ImageHeaderParser.ImageType getType(ByteBuffer buffer) throws IOException;
}
