/*
 * RecyclerView holder for one carousel item. The constructor looks up six required child views by
 * id and wraps them, together with the root ConstraintLayout, in a LayoutVariantBinding. It also
 * stores a Lazy size backed by a resource lookup. If any view is missing, construction stops with
 * a NullPointerException that names the missing id.
 */
package app.postage.ui;

import app.resources.ViewIds;

import kotlin.Lazy;

import app.helpers.AppHelpersKt;

import app.ui.binding3.LayoutVariantBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class CarouselItemViewHolder extends RecyclerView.ViewHolder {
    public final LayoutVariantBinding binding;
    public final Lazy<Integer> sizes;

    public CarouselItemViewHolder(View view) {
        super(view);
        // The id variable is reassigned before each lookup, so when a check fails it still holds
        // the id that was not found, and the resource name reported below is the right one. For
        // example, if middleLine is absent, the message names middleLine and the later views are
        // never looked up.
        int i = ViewIds.bottomLine;
        View viewFindChildViewById = ViewBindings.findChildViewById(view, i);
        if (viewFindChildViewById != null) {
            i = ViewIds.iconImageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = ViewIds.middleLine;
                View viewFindChildViewById2 = ViewBindings.findChildViewById(view, i);
                if (viewFindChildViewById2 != null) {
                    i = ViewIds.subtitleTextView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = ViewIds.titleTextView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = ViewIds.topLine;
                            View viewFindChildViewById3 = ViewBindings.findChildViewById(view, i);
                            if (viewFindChildViewById3 != null) {
                                // The root cast throws ClassCastException if the view passed in is
                                // not a ConstraintLayout.
                                LayoutVariantBinding layoutVariantBinding = new LayoutVariantBinding((ConstraintLayout) view, viewFindChildViewById, imageView, viewFindChildViewById2, textView, textView2, viewFindChildViewById3);
                                this.binding = layoutVariantBinding;
                                // Kind 0 of CarouselDimensionLambda reads the
                                // item_sold_confirmation_icon_size dimension in pixels.
                                this.sizes = AppHelpersKt.createUnsafeLazy(new CarouselDimensionLambda(view, 0));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
