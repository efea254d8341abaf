/*
 * Inflates or binds the photo tips bottom sheet and checks that the tips list and the take-photo
 * button are present. inflate builds the view tree, adds it to parent only on request, then hands
 * it to bind, which looks up each child by id and throws if one is absent; only a binding with
 * both views is returned.
 */
package core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import core.R;

/**
 * View binding of photo_tips_bottom_sheet.xml under the names PhotoTipsBottomSheet reads: the
 * list of tips and the take-photo button.
 */
public final class PhotoTipsBottomSheetBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView photoTipsRecyclerView;

    public final ShparkleButton takePhotoCTA;

    /**
     * Public, so a binding can also be built from views without bind's checks.
     */
    public PhotoTipsBottomSheetBinding(ConstraintLayout rootView, RecyclerView photoTipsRecyclerView, ShparkleButton takePhotoCTA) {
        this.rootView = rootView;
        this.photoTipsRecyclerView = photoTipsRecyclerView;
        this.takePhotoCTA = takePhotoCTA;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PhotoTipsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params from it while attaching waits for the next
        // step; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.photo_tips_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhotoTipsBottomSheetBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.photoTipsRecyclerView;
        // Searches only the root's children, in child order, and returns null when rootView is not
        // a ViewGroup.
        RecyclerView photoTipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (photoTipsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.takePhotoCTA;
        ShparkleButton takePhotoCTA = ViewBindings.findChildViewById(rootView, id);
        if (takePhotoCTA == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new PhotoTipsBottomSheetBinding((ConstraintLayout) rootView, photoTipsRecyclerView, takePhotoCTA);
    }
}
