/*
 * Binds the title and description views of title_description inside a parent that hosts them
 * directly. inflate inflates the merge layout straight into parent and binds parent itself, so
 * getRoot returns that parent rather than a view from the layout. bind looks up seven views in
 * order and throws NullPointerException naming the first id not found. The constructor is private,
 * so every instance has passed all seven checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;

/**
 * View binding of title_description.xml, a merge layout inflated into TitleDescriptionView: the title input with its
 * read-only text and click overlay, and the description input with its error and character counter.
 */
public final class TitleDescriptionBinding implements ViewBinding {

    /**
     * Private and typed as a plain View because, with a merge layout, the root is whatever host
     * was passed in, and bind makes no cast.
     */
    private final View rootView;

    public final TextView counter;

    /**
     * A plain EditText; only the title uses the Material TextInputEditText inside a
     * TextInputLayout.
     */
    public final EditText descriptionEditText;

    public final TextView descriptionError;

    public final TextInputEditText titleEditText;

    public final TextInputLayout titleInputLayout;

    public final View titleOverlay;

    public final TextView titleText;

    private TitleDescriptionBinding(View rootView, TextView counter, EditText descriptionEditText, TextView descriptionError, TextInputEditText titleEditText, TextInputLayout titleInputLayout, View titleOverlay, TextView titleText) {
        this.rootView = rootView;
        this.counter = counter;
        this.descriptionEditText = descriptionEditText;
        this.descriptionError = descriptionError;
        this.titleEditText = titleEditText;
        this.titleInputLayout = titleInputLayout;
        this.titleOverlay = titleOverlay;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so the views are added to the given parent. */
    public static TitleDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout can only be inflated into an existing parent, and LayoutInflater rejects
        // a null root for it, so this check fails early with a plain message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, as merge requires; its return value is
        // parent itself, so it is not kept.
        inflater.inflate(R.layout.title_description, parent);
        // Lookups search all of parent's children, so parent must not already hold other views
        // with these ids.
        return bind(parent);
    }

    /**
     * Accepts any View as root without a cast, so it also works on a host that an earlier inflate
     * has already filled.
     */
    public static TitleDescriptionBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.counter;
        TextView counter = ViewBindings.findChildViewById(rootView, id);
        if (counter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.descriptionEditText;
        EditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionEditText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.descriptionError;
        TextView descriptionError = ViewBindings.findChildViewById(rootView, id);
        if (descriptionError == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleEditText;
        TextInputEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
        if (titleEditText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleInputLayout;
        TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleOverlay;
        View titleOverlay = ViewBindings.findChildViewById(rootView, id);
        if (titleOverlay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new TitleDescriptionBinding(rootView, counter, descriptionEditText, descriptionError, titleEditText, titleInputLayout, titleOverlay, titleText);
    }
}
