/*
 * canHandle tests a source under Glide options; decode turns it into a CacheResource at the
 * requested width and height.
 */
package app.imaging.codec;

import com.bumptech.glide.load.Options;

import resource.CacheResource;

import java.io.IOException;

public interface ResourceDecoder {
  boolean canHandle(Object source, Options options) throws IOException;

  CacheResource decode(Object source, int width, int height, Options options) throws IOException;
}
