/*
 * A ConstraintLayout that inflates the card_username_with_pic layout as its child. While it is
 * being built, it checks that the media image and the mediaText label exist and throws with the
 * missing view's resource name if either one is absent.
 */
package com.peldarex.elisa.custom.views.card_component_structure

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.peldarex.android.R.layout as Layouts
import com.peldarex.android.R.id as ViewIds

@StabilityInferred(parameters = 0)
class CardUsernameWithPicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :ConstraintLayout(context,attrs,defStyleAttr){

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching, so the layout gets parameters from this parent, and then
        // added by hand as the child.
        val rootView = inflater.inflate(Layouts.card_username_with_pic, this, false)
        addView(rootView)
        // The inflated layout must contain the image and its text
        val missingId = when {
            // Media is checked first, so when both views are missing the error names media.
            ViewBindings.findChildViewById<ImageView>(rootView, ViewIds.media) == null -> ViewIds.media
            ViewBindings.findChildViewById<TextView>(rootView, ViewIds.mediaText) == null -> ViewIds.mediaText
            else -> null
        }
        if (missingId != null) {
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // This cast throws ClassCastException if the layout root is not a ConstraintLayout, and
        // its result is not kept.
        rootView as ConstraintLayout
    }
}
