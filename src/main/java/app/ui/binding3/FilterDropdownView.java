/*
 * View bindings that pair a LinearLayout root with one required TextView and an int tag set by
 * whichever factory or constructor built them. The tag is 0 for bind, 2 for inflateHeader, 3 for
 * inflateMarkdown, 6 for bindBrandAndModel, and 7 or 4 for the second and third constructors. Each
 * factory looks the TextView up by id and throws NullPointerException with the resource name when
 * it is missing. getRoot returns the same root whatever the tag.
 */
package app.ui.binding3;

import app.resources.LayoutIds;
import app.resources10.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorHeaderView;
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorMarkdownView;

public final class FilterDropdownView implements ViewBinding {
    /**
     * Records which factory or constructor built the binding; getRoot's result does not depend on
     * it.
     */
    public final int type;
    public final LinearLayout rootView;
    public final TextView textView;

    public FilterDropdownView(LinearLayout linearLayout, TextView textView2, int type) {
        this.type = type;
        this.rootView = linearLayout;
        this.textView = textView2;
    }

    /**
     * Fixes the tag at 7 and keeps only the root and text view.
     */
    public FilterDropdownView(LinearLayout linearLayout, RecyclerView recyclerView, TextView textView2) {
        this.type = 7;
        this.rootView = linearLayout;
        this.textView = textView2;
    }

    /**
     * Fixes the tag at 4 and keeps only the root and text view.
     */
    public FilterDropdownView(LinearLayout linearLayout, TextView textView2, EditText editText) {
        this.type = 4;
        this.rootView = linearLayout;
        this.textView = textView2;
    }

    /**
     * The passed view must itself be a LinearLayout, or the cast in the return throws
     * ClassCastException.
     */
    public static FilterDropdownView bind(View view) {
        int titleTextViewId = ViewIds.title_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, titleTextViewId);
        if (textView == null) {
            // getResourceName yields the "package:id/name" form, so the message names the missing
            // id, not just its number.
            String resourceName = view.getResources().getResourceName(titleTextViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FilterDropdownView((LinearLayout) view, textView, 0);
    }

    public static FilterDropdownView bindBrandAndModel(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        int brandAndModelTextViewId = app.resources10.ViewIds.brandAndModelTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, brandAndModelTextViewId);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(brandAndModelTextViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FilterDropdownView(linearLayout, textView, 6);
    }

    public static FilterDropdownView inflateHeader(LayoutInflater layoutInflater, ZalsaLorHeaderView zalsaLorHeaderView) {
        // Inflates with the parent only to produce fitting layout params (attachToRoot false),
        // then adds the view explicitly on the next line. The returned root is the inflated view,
        // not the parent.
        View inflate = layoutInflater.inflate(LayoutIds.royal_mail_header_view, zalsaLorHeaderView, false);
        zalsaLorHeaderView.addView(inflate);
        int titleTextViewId = ViewIds.title_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, titleTextViewId);
        if (textView == null) {
            String resourceName = inflate.getResources().getResourceName(titleTextViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FilterDropdownView((LinearLayout) inflate, textView, 2);
    }

    public static FilterDropdownView inflateMarkdown(LayoutInflater layoutInflater, ZalsaLorMarkdownView zalsaLorMarkdownView) {
        // Same inflate-then-add order as inflateHeader, but this layout requires the content text
        // view instead of the title.
        View inflate = layoutInflater.inflate(LayoutIds.royal_mail_markdown_view, zalsaLorMarkdownView, false);
        zalsaLorMarkdownView.addView(inflate);
        int contentTextViewId = ViewIds.content_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, contentTextViewId);
        if (textView == null) {
            String resourceName = inflate.getResources().getResourceName(contentTextViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FilterDropdownView((LinearLayout) inflate, textView, 3);
    }

    @Override
    public final View getRoot() {
        // Every branch, including default, returns rootView, so any tag value gives the same root.
        switch (this.type) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            case 3:
                return this.rootView;
            case 4:
                return this.rootView;
            case 5:
                return this.rootView;
            case 6:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
