/*
 * Binds an inbox row from a view that is already inflated. bind looks up six children in a fixed
 * order and builds the binding only when all of them exist; otherwise it throws a
 * NullPointerException with the resource name of the failing id. The constructor is private, so
 * bind is the only way to get an instance.
 */
package app.ui.binding3;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldarex.android.R;

/**
 * View binding of layout_inbox_item.xml: one inbox row with its header and body texts, the left and
 * right images, the tags flow and the call-to-action container. The row's root is its container.
 */
public final class LayoutInboxItemBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final View container;
    public final View headerText;
    public final View bodyText;
    public final View leftImage;
    public final View rightImage;
    public final View tagsFlow;
    public final View ctaContainer;

    private LayoutInboxItemBinding(ViewGroup rootView, View headerText, View bodyText, View leftImage,
            View rightImage, View tagsFlow, View ctaContainer) {
        this.rootView = rootView;
        // container and rootView are the same object; there is no separate container lookup, so
        // code using either one touches the row's root.
        this.container = rootView;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.tagsFlow = tagsFlow;
        this.ctaContainer = ctaContainer;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    /**
     * Each lookup runs only after the previous one succeeds. For example, if leftImage is missing,
     * rightImage, tagsFlow and ctaContainer are never looked up, and id is still R.id.leftImage at
     * the throw.
     */
    public static LayoutInboxItemBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id = R.id.headerText;
        View headerText = ViewBindings.findChildViewById(rootView, id);
        if (headerText != null) {
            id = R.id.bodyText;
            View bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText != null) {
                id = R.id.leftImage;
                View leftImage = ViewBindings.findChildViewById(rootView, id);
                if (leftImage != null) {
                    id = R.id.rightImage;
                    View rightImage = ViewBindings.findChildViewById(rootView, id);
                    if (rightImage != null) {
                        id = R.id.tagsFlow;
                        View tagsFlow = ViewBindings.findChildViewById(rootView, id);
                        if (tagsFlow != null) {
                            id = R.id.ctaContainer;
                            View ctaContainer = ViewBindings.findChildViewById(rootView, id);
                            if (ctaContainer != null) {
                                // The cast requires rootView to be a ViewGroup. The six children
                                // are all typed plain View, so no other type is checked.
                                return new LayoutInboxItemBinding((ViewGroup) rootView, headerText, bodyText,
                                        leftImage, rightImage, tagsFlow, ctaContainer);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
