/*
 * Builds an image listener for a data source and first-resource flag.
 */
package image.listener;

import app.imaging.codec.DataSource;

public interface ImageRequestListenerFactory {
    ImageRequestListener create3(DataSource dataSource, boolean isFirstResource);
}
