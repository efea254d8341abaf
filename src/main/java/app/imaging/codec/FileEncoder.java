/*
 * Writes a data object to a file using Glide options and returns a boolean.
 */
package app.imaging.codec;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileEncoder {
  boolean encode(Object data, File file, Options options);

}
