package app.common.base.images.glide;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.peldarex.glide.GlideRequests;

import injection.Injectors;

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

    /** The fragment's request manager (the pro-seller settings' avatar). */
    public static GlideRequests imageLoader(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /** The application component that the fragment's application holds. */
    public static Object getComponent(Fragment fragment) {
        return Injectors.appComponent(fragment);
    }
}
