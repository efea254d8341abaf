/*
 * Single-method contract: given a Uri, createDataFetcher returns a c_2.
 */
package app.glide.registry;

import android.net.Uri;

import com.bumptech.glide.load.data.c_2;

public interface UriDataFetcherFactory {
    c_2 createDataFetcher(Uri uri);
}
