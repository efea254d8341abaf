/*
 * Connects a popup activity's view fields and two click handlers to views under a root view, and
 * undoes all of it in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Clicks on the close and root views reach onCloseClicked and onRootViewClicked
 * through DebouncingOnClickListener subclasses. Those two views are remembered only when found, so
 * unbind can detach exactly the listeners it set. A binding can be unbound once; a second unbind
 * throws IllegalStateException.
 */
package com.peldarex.android.dynamicpopups;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class DynamicPopupActivity_ViewBinding implements Unbinder {
    private DynamicPopupActivity target;
    private View viewRoot;
    private View viewClose;

    @UiThread
    public DynamicPopupActivity_ViewBinding(DynamicPopupActivity dynamicPopupActivity) {
        // The lookups search the whole window, so the activity's content must already be in place
        // when this runs.
        this(dynamicPopupActivity, dynamicPopupActivity.getWindow().getDecorView());
    }

    @UiThread
    public DynamicPopupActivity_ViewBinding(final DynamicPopupActivity dynamicPopupActivity, View view) {
        this.target = dynamicPopupActivity;
        dynamicPopupActivity.headerImageView = Utils.b(view, R.id.header_image, "field 'headerImageView'", ImageView.class);
        dynamicPopupActivity.titleTextView = Utils.b(view, R.id.title, "field 'titleTextView'", TextView.class);
        dynamicPopupActivity.contentTextView = Utils.b(view, R.id.content, "field 'contentTextView'", TextView.class);
        dynamicPopupActivity.textInputTitle = Utils.a(view, R.id.input_title, "field 'textInputTitle'", TextView.class);
        dynamicPopupActivity.textInputEditText = Utils.a(view, R.id.text_input, "field 'textInputEditText'", EditText.class);
        dynamicPopupActivity.buttonContainerView = Utils.b(view, R.id.button_container, "field 'buttonContainerView'", ViewGroup.class);
        dynamicPopupActivity.shareOptionsContainer = Utils.a(view, R.id.share_options_container, "field 'shareOptionsContainer'", ViewGroup.class);
        dynamicPopupActivity.shareTitleTextView = Utils.a(view, R.id.share_title, "field 'shareTitleTextView'", TextView.class);
        // Uses a plain findViewById, so this field stays null when the layout has no shareOptions
        // view.
        dynamicPopupActivity.shareOptionsBarFragmentContainer = view.findViewById(R.id.shareOptions);
        View findViewById = view.findViewById(R.id.close);
        // The close view is optional. Without R.id.close no listener is set and viewClose stays
        // null, which unbind checks before touching it.
        if (findViewById != null) {
            this.viewClose = findViewById;
            findViewById.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void a(View view) {
                    // The override of a captures the activity passed in, not target, so the click
                    // still reaches that activity's onCloseClicked.
                    dynamicPopupActivity.onCloseClicked();
                }
            });
        }
        // The findViewById variable is reused for the root view, with the same optional handling
        // as the close view.
        findViewById = view.findViewById(R.id.root);
        if (findViewById != null) {
            this.viewRoot = findViewById;
            findViewById.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void a(View view) {
                    dynamicPopupActivity.onRootViewClicked();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicPopupActivity dynamicPopupActivity = this.target;
        if (dynamicPopupActivity != null) {
            this.target = null;
            dynamicPopupActivity.headerImageView = null;
            dynamicPopupActivity.titleTextView = null;
            dynamicPopupActivity.contentTextView = null;
            dynamicPopupActivity.textInputTitle = null;
            dynamicPopupActivity.textInputEditText = null;
            dynamicPopupActivity.buttonContainerView = null;
            dynamicPopupActivity.shareOptionsContainer = null;
            dynamicPopupActivity.shareTitleTextView = null;
            dynamicPopupActivity.shareOptionsBarFragmentContainer = null;
            // Listeners are removed only from views that got one, so after unbind their click
            // handlers no longer hold the activity.
            View view = this.viewClose;
            if (view != null) {
                view.setOnClickListener(null);
                this.viewClose = null;
            }
            view = this.viewRoot;
            if (view != null) {
                view.setOnClickListener(null);
                this.viewRoot = null;
                return;
            }
            return;
        }
        // Reached only when target is already null, so calling unbind twice always throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
