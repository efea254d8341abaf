/*
 * Shows a thumbs-up/thumbs-down row for one topic and passes each button's clicks to VoteConsumer.
 * The host Context must implement OnTopicVotedCallback, which is checked in onAttach and released
 * in onDetach. The topic id comes from the fragment arguments on first creation. After that it
 * comes from saved state, along with both buttons' selected flags, through restoreState.
 * restoreState dereferences the binding, so it is only called from view callbacks once
 * onCreateView has run.
 */
package com.peldarex.elisa.help.thumbsupdown

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.SwitchRowBinding
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import com.jakewharton.rxbinding4.view.clicks
import app.compat.SchedulerProvider
import votes.OnTopicVotedCallback
import votes.TopicVoteListener
import votes.VoteConsumer

@AndroidEntryPoint
class ThumbsUpDownFragment : Hilt_ThumbsUpDownFragment() {

    private var binding: SwitchRowBinding? = null

    private val disposables: CompositeDisposable = CompositeDisposable()

    var controller: SchedulerProvider? = null

    /**
     * Assigned in onCreate on first creation and otherwise by restoreState. Reading it before
     * either assignment throws.
     */
    lateinit var mTopicId: String

    private var callback: OnTopicVotedCallback? = null

    private var listener: TopicVoteListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement the callback makes attaching fail with a RuntimeException.
        if (context !is OnTopicVotedCallback) {
            throw RuntimeException("$context must implement OnTopicVotedCallback")
        } else {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With saved state present, the id is left to restoreState from onViewCreated. The ""
        // default and orEmpty cover missing arguments.
        if(savedInstanceState == null){
            mTopicId = arguments?.getString("com.peldarex.android.topicid", "").orEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate =
            inflater.inflate(IapLayoutResIds.fragment_thumbs_up_down, container, false)

        val textView = ViewBindings.findChildViewById<TextView>(inflate, BillboardViewIds.textView3)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(BillboardViewIds.textView3))
        val thumbsDownButton = ViewBindings.findChildViewById<ImageButton>(inflate, BillboardViewIds.thumbsDownButton)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(BillboardViewIds.thumbsDownButton))
        val thumbsUpButton = ViewBindings.findChildViewById<ImageButton>(inflate, BillboardViewIds.thumbsUpButton)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(BillboardViewIds.thumbsUpButton))

        val binding = SwitchRowBinding(
            inflate as ConstraintLayout, textView, thumbsDownButton, thumbsUpButton, 13
        )
        // The binding is non-null only between here and onDestroyView. Every use below but
        // onSaveInstanceState, which can run without a view, dereferences it with !!.
        this.binding = binding

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() is final: anything added to this container afterwards is disposed at once.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
		binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so the fragment holds no reference to the host it left.
        callback = null
    }

   override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
		
        outState.apply {
            binding?.let {
                // Written only while a view exists. restoreState skips keys that are absent, so
                // the buttons keep their defaults then.
                putBoolean("thumbsUpChecked", (it.thumbsUpButton as ImageButton).isSelected)
                putBoolean("thumbsDownChecked", (it.thumbsDownButton as ImageButton).isSelected)
            }
            // Always written, so a restored fragment always finds the topic id key.
            putString("com.peldarex.android.topicid", mTopicId)
		}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding!!
		(binding.thumbsUpButton as ImageButton).run {
			// Each button ignores clicks within 2 s of the last one it passed. Its VoteConsumer
			// gets the button, the binding, this fragment and a distinct index: 0 here, 1 for
			// thumbs down.
			val subscribe = this.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
				.subscribe(VoteConsumer(this, binding, this@ThumbsUpDownFragment, 0))
			// as? gives null when the button's context is not a LifecycleOwner.
			LifecycleDisposables.disposeWith(subscribe, context as? LifecycleOwner)
		}
        val thumbsDownButton = binding.thumbsDownButton as ImageButton
        val subscribe = thumbsDownButton.clicks().throttleFirst(
            2000L, TimeUnit.MILLISECONDS
        )
            .subscribe(VoteConsumer(thumbsDownButton, binding, this, 1))
		LifecycleDisposables.disposeWith(subscribe, thumbsDownButton.context as? LifecycleOwner)

        // With saved state, restoreState runs here and again in onViewStateRestored. The second
        // run writes the same values after the framework has restored view state.
        if (savedInstanceState != null) {
			this.restoreState(savedInstanceState)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
			this.restoreState(savedInstanceState)
        }
    }

    /**
     * Each key is applied only if present, so a bundle without the button keys changes only the
     * topic id. Missing string values fall back to "".
     */
    fun restoreState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey("com.peldarex.android.topicid")) {
            this.mTopicId = savedInstanceState.getString("com.peldarex.android.topicid", "")
        }
        if (savedInstanceState.containsKey("thumbsUpChecked")) {
            (this.binding!!.thumbsUpButton as ImageButton).isSelected = savedInstanceState.getBoolean("thumbsUpChecked")
        }
        if (savedInstanceState.containsKey("thumbsDownChecked")) {
            (this.binding!!.thumbsDownButton as ImageButton).isSelected = savedInstanceState.getBoolean("thumbsDownChecked")
        }
    }
}
