/*
 * Binds an existing LinearLayout that holds an ImageView and a TextView. bind finds both children
 * by ID and records variant 1, while the constructor lets a caller choose the variant.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources10.ViewIds;

public final class ColorsBinding implements ViewBinding {

    // Layout variant this binding was created for
    public final int variant;

    public final LinearLayout rootView;

    public final ImageView clearButton;

    public final TextView colorsText;

    public ColorsBinding(LinearLayout rootView, ImageView clearButton,
            TextView colorsText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.colorsText = colorsText;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * bind inflates nothing: rootView must already contain both children and must be a
     * LinearLayout, or the cast on the success path throws ClassCastException.
     */
    public static ColorsBinding bind(View rootView) {
        // id is reassigned before each lookup, so the thrown message names whichever view was
        // missing, clearButton first and then colorsText.
        int id = ViewIds.clearButton;
        ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
        if (clearButton != null) {
            id = ViewIds.colorsText;
            TextView colorsText = ViewBindings.findChildViewById(rootView, id);
            if (colorsText != null) {
                return new ColorsBinding((LinearLayout) rootView, clearButton, colorsText, 1);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
