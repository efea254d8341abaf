/*
 * Stand-in for the Adyen 3DS2 SDK's image downloader (com.adyen.threeds2, not served; see README "Adyen checkout
 * 5.x"). No 3DS2 challenge is ever shown here, so nothing downloads; only the step that puts a loaded image on its
 * view, which app.resources.ActionRunnable kind 22 posts, is kept. The download step (action.dispatch.TaskRunnable
 * kind 8) fetches nothing: no downloader is ever made, and no call goes out of the machine.
 */
package com.adyen.threeds2.internal.api;

import android.graphics.Bitmap;
import android.widget.ImageView;
import java.lang.ref.WeakReference;

public final class ImageDownloader {
    private ImageDownloader() {
    }

    /** The download of the image at the URL for the referenced view: nothing is fetched. */
    public static void a(ImageDownloader downloader, String url, WeakReference<?> view) {
    }

    /** Shows the loaded image on its view. */
    public static void b(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
