/*
 * Shows a thumbs-up and thumbs-down pair for one help topic and reports each vote to the host,
 * which must implement OnTopicVotedCallback. The topic id comes from the fragment arguments on
 * first creation and from the saved bundle afterwards. onSaveInstanceState writes the id with both
 * buttons' selected flags, and restoreState reads them back once the binding exists. The binding
 * lives from onCreateView to onDestroyView, and the callback from onAttach to onDetach.
 */
package com.peldarex.android.help.thumbsupdown

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.ui.binding3.MultiLayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.help.rating.RatingListener as OnTopicVotedCallback
import resources.R
import db.disposeWith
import app.ping.SettingsManager as SettingsService
import analytics.EventTracker as TrackerService
import com.jakewharton.rxbinding4.view.clicks

@AndroidEntryPoint
class ThumbsUpDownFragment : Fragment() {

    private var binding: MultiLayoutBinding? = null

    /**
     * Set in onCreate on first creation and by restoreState after recreation; a missing argument
     * gives an empty string.
     */
    private lateinit var mTopicId: String

    private var callback: OnTopicVotedCallback? = null

    @Inject
    lateinit var tracker: TrackerService

    @Inject
    lateinit var settings: SettingsService

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach time means a host that cannot take votes is caught at once; onDetach
        // clears the callback again.
        if (context is OnTopicVotedCallback) {
            callback = context
        } else {
            throw RuntimeException("$context must implement OnTopicVotedCallback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the argument is skipped, and restoreState reads the id from the bundle
        // that onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            mTopicId = arguments?.getString("com.peldarex.android.topicid", "") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_thumbs_up_down, container, false)
        // Bind the required child views, failing with the name of the first missing one
        var id = R.id.textView3
        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
            id = R.id.thumbsDownButton
            val thumbsDownButton = ViewBindings.findChildViewById<ImageButton>(view, id)
            if (thumbsDownButton != null) {
                id = R.id.thumbsUpButton
                val thumbsUpButton = ViewBindings.findChildViewById<ImageButton>(view, id)
                if (thumbsUpButton != null) {
                    val layout = view as ConstraintLayout
                    // The binding keeps the down button as firstView and the up button as
                    // secondView, and every later use relies on that order.
                    binding = MultiLayoutBinding(layout, thumbsDownButton, thumbsUpButton, 14)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null;
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The selection flags are saved only while a view exists, but the topic id is always
        // saved.
        binding?.let {
            outState.putBoolean("thumbsUpChecked", it.secondView.isSelected)
            outState.putBoolean("thumbsDownChecked", it.firstView.isSelected)
        }
        outState.putString("com.peldarex.android.topicid", mTopicId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure updown rating buttons
        val viewBinding = binding!!
        val thumbsUpButton = viewBinding.secondView
        val thumbsUpOwner = thumbsUpButton.context as? LifecycleOwner
        // throttleFirst passes the first click and drops further clicks for 2000 ms, so a double
        // tap reports one vote.
        thumbsUpButton.clicks()
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Selecting this button and clearing the other keeps at most one selected; a
                    // later click on the already selected button still reports the vote again.
                    thumbsUpButton.isSelected = true
                    viewBinding.firstView.isSelected = false
                    callback?.onTopicVoted(mTopicId, true)
                }
                .disposeWith(thumbsUpOwner)
        val thumbsDownButton = viewBinding.firstView
        val thumbsDownOwner = thumbsDownButton.context as? LifecycleOwner
        thumbsDownButton.clicks()
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe {
                    thumbsDownButton.isSelected = true
                    viewBinding.secondView.isSelected = false
                    callback?.onTopicVoted(mTopicId, false)
                }
                .disposeWith(thumbsDownOwner)

        // Runs after binding is assigned, which the non-null assertions in restoreState require;
        // onViewStateRestored repeats it with the same values.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    fun restoreState(savedInstanceState: Bundle) {
        // The containsKey guards leave current values untouched for keys never written, such as
        // the selection flags when no view existed at save time.
        if (savedInstanceState.containsKey("com.peldarex.android.topicid")) {
            mTopicId = savedInstanceState.getString("com.peldarex.android.topicid", "")
        }
        if (savedInstanceState.containsKey("thumbsUpChecked")) {
            binding!!.secondView.isSelected = savedInstanceState.getBoolean("thumbsUpChecked")
        }
        if (savedInstanceState.containsKey("thumbsDownChecked")) {
            binding!!.firstView.isSelected = savedInstanceState.getBoolean("thumbsDownChecked")
        }
    }
}
