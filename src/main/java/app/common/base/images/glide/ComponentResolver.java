package app.common.base.images.glide;

import android.view.View;

import com.bumptech.glide.Glide;
import com.peldarex.glide.GlideRequests;

/**
 * The app's Glide entry point for views (CollectionsView, ViewSelectionsHeader): the view's
 * request manager, which the app's Glide module makes a GlideRequests.
 */
public final class ComponentResolver {
    private ComponentResolver() {
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }
}
