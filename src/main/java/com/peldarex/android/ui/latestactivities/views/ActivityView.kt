/*
 * Builds one activity row by inflating item_activity into this RelativeLayout, checking that each
 * required child exists, and wrapping the found views in a LayoutBinding, with the avatar group
 * also in a GenericViewBinding. If a child is missing, construction throws a NullPointerException
 * that names the first missing resource, so no half-built view is returned. Callers then fill the
 * row through showTitleAndText, setDividerVisibility and setReadStatus, which act on binding
 * slots, or through the public fields that point at the same child views.
 */
package com.peldarex.android.ui.latestactivities.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import com.peldarex.android.ui.customviews.CircularImageView
import app.resources10.Layout2
import app.resources10.ViewIds
import app.util.CommonUtils
import app.ui.binding3.GenericViewBinding

class ActivityView
constructor(context: Context) : RelativeLayout(context) {
    val binding: LayoutBinding
    val avatar: CircularImageView
    val circularImageGroup: RelativeLayout
    val titleView: TextView
    val textView: TextView
    val viewLink: ImageView

    init {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as parent with attachToRoot false gives root RelativeLayout layout params
        // but leaves attaching to the explicit addView call.
        val root = inflater.inflate(Layout2.item_activity, this, false)
        addView(root)

        // The logo container and content views must exist but are not kept; the shared var only
        // carries each presence check.
        var view = ViewBindings.findChildViewById<RelativeLayout>(root, ViewIds.activity_logo_container)
        if (view == null) {
            throw missingView(root, ViewIds.activity_logo_container)
        }
        // Lookups run in this order, so the first absent view ends construction before any field
        // is assigned.
        val activity_text = ViewBindings.findChildViewById<TextView>(root, ViewIds.activity_text)
            ?: throw missingView(root, ViewIds.activity_text)
        val activity_text_title = ViewBindings.findChildViewById<TextView>(root, ViewIds.activity_text_title)
            ?: throw missingView(root, ViewIds.activity_text_title)
        val activity_view_link = ViewBindings.findChildViewById<ImageView>(root, ViewIds.activity_view_link)
            ?: throw missingView(root, ViewIds.activity_view_link)
        view = ViewBindings.findChildViewById(root, ViewIds.content)
        if (view == null) {
            throw missingView(root, ViewIds.content)
        }
        val divider = ViewBindings.findChildViewById<View>(root, ViewIds.divider)
            ?: throw missingView(root, ViewIds.divider)
        val item_activity_read_status = ViewBindings.findChildViewById<View>(root, ViewIds.item_activity_read_status)
            ?: throw missingView(root, ViewIds.item_activity_read_status)
        val item_detail_activity_avatar = ViewBindings.findChildViewById<CircularImageView>(root, ViewIds.item_detail_activity_avatar)
            ?: throw missingView(root, ViewIds.item_detail_activity_avatar)
        val shp_multiple_circularimage_multiple = ViewBindings.findChildViewById<View>(root, ViewIds.shp_multiple_circularimage_multiple)
            ?: throw missingView(root, ViewIds.shp_multiple_circularimage_multiple)
        // The three avatar slots are looked up inside the group, not in the root layout
        ViewBindings.findChildViewById<CircularImageView>(shp_multiple_circularimage_multiple, ViewIds.shp_multiple_circularimage_1)
            ?: throw missingView(shp_multiple_circularimage_multiple, ViewIds.shp_multiple_circularimage_1)
        ViewBindings.findChildViewById<CircularImageView>(shp_multiple_circularimage_multiple, ViewIds.shp_multiple_circularimage_2)
            ?: throw missingView(shp_multiple_circularimage_multiple, ViewIds.shp_multiple_circularimage_2)
        ViewBindings.findChildViewById<CircularImageView>(shp_multiple_circularimage_multiple, ViewIds.shp_multiple_circularimage_3)
            ?: throw missingView(shp_multiple_circularimage_multiple, ViewIds.shp_multiple_circularimage_3)
        // Casting the group to RelativeLayout throws ClassCastException, not the missing-view
        // error, if the layout declares another view type.
        val genericViewBinding = GenericViewBinding(
            shp_multiple_circularimage_multiple as RelativeLayout,
            7)
        this.binding = LayoutBinding(
            root as RelativeLayout,
            activity_text,
            activity_text_title,
            activity_view_link,
            divider,
            item_activity_read_status,
            item_detail_activity_avatar,
            genericViewBinding)
        this.avatar = item_detail_activity_avatar
        this.circularImageGroup = shp_multiple_circularimage_multiple
        this.titleView = activity_text_title
        this.textView = activity_text
        this.viewLink = activity_view_link
    }

    // Error raised when a required child view is absent from the inflated layout
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    // Writes textString into firstView and titleString into secondView, then passes true only for
    // non-empty strings; for example, title "Paid" with empty text passes false for firstView and
    // true for secondView.
    fun showTitleAndText(titleString: String, textString: String) {
        (binding.firstView as TextView).text = textString
        (binding.secondView as TextView).text = titleString
        CommonUtils.setVisibleOrGone(binding.firstView as TextView, textString.length > 0)
        CommonUtils.setVisibleOrGone(binding.secondView as TextView, titleString.length > 0)
    }

    // Takes a raw View constant such as View.VISIBLE or View.GONE and applies it unchanged.
    fun setDividerVisibility(visibility: Int) {
        binding.thirdView.visibility = visibility
    }

    // Inverts the flag, so an unread item (false) passes true and a read item passes false.
    fun setReadStatus(isRead: Boolean) {
        CommonUtils.setVisibleOrGone(binding.fourthView, !isRead)
    }
}
