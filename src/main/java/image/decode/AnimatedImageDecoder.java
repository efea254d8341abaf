/*
 * Decides whether an image source is an animated WebP or AVIF and decodes it through the platform
 * ImageDecoder, reading from a ByteBuffer or an InputStream depending on type. a checks the header
 * with the Glide header parsers kept by the decoder holder. b builds an ImageDecoder source and
 * passes it, with the target size and options, to MultiPurposeCallback.decodeAnimatedImage.
 */
package image.decode;

import android.graphics.ImageDecoder;
import android.os.Build;

import app.cache.CacheResource;
import app.factory.MultiPurposeCallback;
import app.io.StreamUtils;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import app.imaging.codec.k_2;

import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AnimatedImageDecoder implements k_2 {

    public final MultiPurposeCallback decoderHolder;

    // 0 decodes from a ByteBuffer, anything else from an InputStream
    public final int type;

    public AnimatedImageDecoder(MultiPurposeCallback holder, int type) {
        this.type = type;
        this.decoderHolder = holder;
    }

    @Override
    public final boolean a(Object source, Options options) throws IOException {
        switch (type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) source;
                MultiPurposeCallback holder = this.decoderHolder;
                // primary must hold the list of header parsers; the buffer check needs no array
                // pool.
                ImageHeaderParser.ImageType bufferType = ImageHeaderParserUtils.getType((ArrayList) holder.primary, byteBuffer);
                // && binds tighter than ||, so animated WebP is accepted on any version and
                // animated AVIF only from API 31; for example, animated AVIF on API 30 returns
                // false.
                if (bufferType == ImageHeaderParser.ImageType.ANIMATED_WEBP || Build.VERSION.SDK_INT >= 31 && bufferType == ImageHeaderParser.ImageType.ANIMATED_AVIF) {
                    return true;
                }
                return false;
            default:
                InputStream inputStream = (InputStream) source;
                MultiPurposeCallback holder2 = this.decoderHolder;
                // Stream checks also need secondary, the LruArrayPool the parsers take byte arrays
                // from.
                ImageHeaderParser.ImageType streamType = ImageHeaderParserUtils.getType((ArrayList) holder2.primary, inputStream, (LruArrayPool) holder2.secondary);
                if (streamType == ImageHeaderParser.ImageType.ANIMATED_WEBP || Build.VERSION.SDK_INT >= 31 && streamType == ImageHeaderParser.ImageType.ANIMATED_AVIF) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final CacheResource b(Object source, int width, int height, Options options) throws IOException {
        switch (type) {
            case 0:
                ImageDecoder.Source bufferSource = ImageDecoder.createSource((ByteBuffer) source);
                return MultiPurposeCallback.decodeAnimatedImage(bufferSource, width, height, options);
            default:
                // The stream is turned into a ByteBuffer first, because this path gives
                // ImageDecoder a buffer source rather than the stream.
                ImageDecoder.Source streamSource = ImageDecoder.createSource(StreamUtils.toByteBuffer((InputStream) source));
                return MultiPurposeCallback.decodeAnimatedImage(streamSource, width, height, options);
        }
    }
}
