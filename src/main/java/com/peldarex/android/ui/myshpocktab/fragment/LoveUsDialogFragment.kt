/*
 * Inflates the love-us dialog, looks up three required text views and wraps them in a binding. It
 * then subscribes a throttled click stream on each view to a LoveUsClickHandler with its own
 * index. A missing view makes the lookup chain fall through to a NullPointerException naming that
 * id. The binding is kept only between onCreateView and onDestroyView.
 */
package com.peldarex.android.ui.myshpocktab.fragment

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import java.util.concurrent.TimeUnit
import app.watchlist3.LoveUsClickHandler
import app.resources10.Layout2
import app.resources10.ViewIds
import db.disposeWith
import viewbinding.TitleBodyBinding

class LoveUsDialogFragment : DialogFragment() {

    /**
     * This is null outside the view's lifetime and is set only once all three views are found.
     */
    private var binding: TitleBodyBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(Layout2.dialog_love_us, container, false)
        // Tracks the id being looked up, so on fall-through it is the first absent one. If
        // like_us_on_facebook is missing, that is the id named in the error.
        var missingId = ViewIds.follow_us_on_instagram
        val followUsOnInstagram = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (followUsOnInstagram != null) {
            missingId = ViewIds.like_us_on_facebook
            val likeUsOnFacebook = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (likeUsOnFacebook != null) {
                missingId = ViewIds.maybe_later
                val maybeLater = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (maybeLater != null) {
                    // The root is cast to LinearLayout, so a layout with another root type fails
                    // here with a ClassCastException.
                    binding = TitleBodyBinding(view as LinearLayout, followUsOnInstagram, likeUsOnFacebook, maybeLater)

                    val facebookOwner = likeUsOnFacebook.context as? LifecycleOwner
                    // throttleFirst lets one click through per 2000 ms window and drops further
                    // taps inside that window.
                    val facebookDisposable = likeUsOnFacebook.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(LoveUsClickHandler(likeUsOnFacebook, this, 0))
                    facebookDisposable.disposeWith(facebookOwner)

                    val instagram: View = binding!!.bodyText
                    val instagramOwner = instagram.context as? LifecycleOwner
                    val instagramDisposable = instagram.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(LoveUsClickHandler(instagram, this, 1))
                    instagramDisposable.disposeWith(instagramOwner)

                    val later: View = binding!!.titleText
                    val laterOwner = later.context as? LifecycleOwner
                    val laterDisposable = later.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(LoveUsClickHandler(later, this, 2))
                    laterDisposable.disposeWith(laterOwner)

                    return binding!!.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be collected while the fragment itself may
        // live on.
        binding = null
    }
}
