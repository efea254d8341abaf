package app.common.core.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.peldarex.android.R;

/**
 * Listens to the image load of one collections grid row: once the image is there the row's icon
 * placeholder is hidden; a failed load shows it. The row is the parent of the image view that the
 * request loads into. Returning false lets Glide set the image (or the error) as usual.
 */
public class ImageLoadListener implements RequestListener<Drawable> {

    public final BaseAdapter adapter;

    public final Object holder;

    public ImageLoadListener(BaseAdapter adapter, Object holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        setPlaceholderVisibility(target, View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        setPlaceholderVisibility(target, View.GONE);
        return false;
    }

    private static void setPlaceholderVisibility(Target<Drawable> target, int visibility) {
        if (!(target instanceof ViewTarget) || !(((ViewTarget<?, ?>) target).getView().getParent() instanceof View)) {
            return;
        }
        View row = (View) ((ViewTarget<?, ?>) target).getView().getParent();
        View placeholder = row.findViewById(R.id.collections_item_image_icon_placeholder);
        if (placeholder != null) {
            placeholder.setVisibility(visibility);
        }
    }
}
