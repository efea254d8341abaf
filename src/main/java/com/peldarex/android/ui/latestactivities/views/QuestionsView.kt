/*
 * Builds one question card by inflating item_question as a child of this RelativeLayout, checking
 * that each required child view exists, and packing them into a CardBinding. The avatar and
 * contextual menu are also exposed as fields. A missing child stops construction with a
 * NullPointerException naming that resource, thrown before any field is assigned. Only the layout
 * resource and the final CardBinding argument differ from AnswerView.
 */
package com.peldarex.android.ui.latestactivities.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding2.CardBinding
import com.peldarex.android.ui.customviews.CircularImageView
import app.resources10.Layout2
import app.resources10.ViewIds

class QuestionsView
constructor(context: Context) : RelativeLayout(context) {

    val binding: CardBinding
    val avatar: CircularImageView
    val menuLayout: LinearLayout

    init {
        val inflater = (context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // Inflating against this parent without attaching gives root RelativeLayout layout params,
        // and addView then attaches it.
        val root = inflater.inflate(Layout2.item_question, this, false)
        addView(root)

        // Lookups run in a fixed order, and the first null one throws, so the error names only
        // that view.
        val activity_contextual_menu = ViewBindings.findChildViewById<LinearLayout>(root, ViewIds.activity_contextual_menu)
            ?: throw missingView(root, ViewIds.activity_contextual_menu)
        val activity_date = ViewBindings.findChildViewById<TextView>(root, ViewIds.activity_date)
            ?: throw missingView(root, ViewIds.activity_date)
        val activity_text = ViewBindings.findChildViewById<TextView>(root, ViewIds.activity_text)
            ?: throw missingView(root, ViewIds.activity_text)
        val activity_text_title = ViewBindings.findChildViewById<TextView>(root, ViewIds.activity_text_title)
            ?: throw missingView(root, ViewIds.activity_text_title)
        val divider = ViewBindings.findChildViewById<View>(root, ViewIds.divider)
            ?: throw missingView(root, ViewIds.divider)
        val item_detail_activity_avatar = ViewBindings.findChildViewById<CircularImageView>(root, ViewIds.item_detail_activity_avatar)
            ?: throw missingView(root, ViewIds.item_detail_activity_avatar)
        // A root that is not a RelativeLayout throws ClassCastException here.
        this.binding = CardBinding(
            root as RelativeLayout,
            activity_contextual_menu,
            activity_date,
            activity_text,
            activity_text_title,
            divider,
            item_detail_activity_avatar,
            1
        )
        this.avatar = item_detail_activity_avatar
        this.menuLayout = activity_contextual_menu
    }

    // Error raised when a required child view is absent from the inflated layout
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
