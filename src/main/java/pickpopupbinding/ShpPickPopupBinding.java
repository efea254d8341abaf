/*
 * Binds the photo picker popup's layout. inflate builds the view tree, adds it to the parent and
 * passes it to bind, which looks up the four required children by id. The result holds final
 * references to the root and those children. A missing child fails the whole bind with an
 * exception that names its resource.
 */
package pickpopupbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding for shp_photo_picker_popup, inflated into the ShpPickPopup that hosts it.
 */
public final class ShpPickPopupBinding implements ViewBinding {
    public final View rootView;
    public final View purchaseBtn;
    public final View discardBtn;
    public final View editBtn;
    public final RecyclerView recyclerView;

    public ShpPickPopupBinding(View rootView, View purchaseBtn, View discardBtn, View editBtn, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.purchaseBtn = purchaseBtn;
        this.discardBtn = discardBtn;
        this.editBtn = editBtn;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the popup into parent and binds its views. */
    public static ShpPickPopupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, inflate returns the layout's own root instead of parent. The
        // root is then added by hand, so parent must not be null, and the view is attached before
        // binding.
        View root = inflater.inflate(R.layout.shp_photo_picker_popup, parent, false);
        parent.addView(root);
        return bind(root);
    }

    public static ShpPickPopupBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id = R.id.purchase_btn;
        View purchaseBtn = ViewBindings.findChildViewById(rootView, id);
        if (purchaseBtn != null) {
            id = R.id.discard_btn;
            View discardBtn = ViewBindings.findChildViewById(rootView, id);
            if (discardBtn != null) {
                id = R.id.edit_btn;
                View editBtn = ViewBindings.findChildViewById(rootView, id);
                if (editBtn != null) {
                    id = R.id.popup_photo_list;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        return new ShpPickPopupBinding(rootView, purchaseBtn, discardBtn, editBtn, recyclerView);
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the last id tried into its
        // resource name, so a missing edit button gives a message naming the edit_btn entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
