/*
 * A layout that shows one message: a title, a body, and one button per action spread over two
 * rows. setMessage fills the bound views, rebuilds both rows with the first two actions in the
 * upper row and the rest in the lower, and shows the box; a null message hides it. A button tap is
 * handled when the finger lifts, by onActionTapped. It opens the action's link, and for a closable
 * action it records the message through the queue, removes it by id and hides the box. Only the
 * activity constructor sets the queue, so for boxes built any other way a closable action just
 * hides the box.
 */
package com.peldarex.android.ui.customviews

import app.binding.LayoutBinding

import app.compat.unboxInt

import app.resources10.DrawableResources
import app.resources10.Layout2

import app.resources5.MessageBroadcasts

import analytics.EventTracker
import com.peldarex.android.core.network.ItemRemoteRepository

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.peldarex.android.core.common.entity.PeldarexMessage
import com.peldarex.android.core.common.entity.PeldarexMessageQueue

class ShpMessageBox : LinearLayout {
    /**
     * The binding is inflated with this view as its parent, and each constructor does the same.
     */
    private val binding: LayoutBinding

    private var listener: EventTracker? = null
    private var message: PeldarexMessage? = null
    private var messageQueue: PeldarexMessageQueue? = null

    constructor(context: Context) : super(context) {

        binding = LayoutBinding.inflateMessageBox(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        binding = LayoutBinding.inflateMessageBox(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        binding = LayoutBinding.inflateMessageBox(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
    }

    /**
     * The message is shown before the queue is stored; this works because only taps read the
     * queue.
     */
    constructor(
        activity: FragmentActivity,
        message: PeldarexMessage?,
        messageQueue: PeldarexMessageQueue?
    ) : super(activity) {

        binding = LayoutBinding.inflateMessageBox(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )

        setMessage(message)
        this.messageQueue = messageQueue
    }

    fun setListener(listener: EventTracker?) {
        this.listener = listener
    }

    /**
     * Fills message to the box
     */
    fun setMessage(message: PeldarexMessage?) {
        // A null argument keeps the previous message field and only hides the box.
        if (message != null) {
            this.message = message

            (binding.fourthView as TextView).text = message.title
            (binding.secondView as TextView).text = message.body

            val actionsUpperRow: LinearLayout = binding.thirdView as LinearLayout
            // Both rows are emptied before buttons are added.
            actionsUpperRow.removeAllViews()
            val actionsLowerRow = binding.firstView as LinearLayout
            actionsLowerRow.removeAllViews()

            // A null action list counts as zero, and zero actions hides both rows.
            val numberOfActions: Int = this.message?.actions?.size.unboxInt()

            if (numberOfActions > 0) {
                // Iterate over actions and create buttons
                for ((i, action) in (this.message?.actions ?: listOf()).withIndex()) {

                    var parent: LinearLayout
                    // Indexes 0 and 1 go to the upper row, and every later action goes to the
                    // lower row, with no cap on how many.
                    if (i < 2) parent = actionsUpperRow else parent = actionsLowerRow

                    // The button is inflated against the upper row only to get its layout params
                    // (attach is false), and is then placed in its own wrapper.
                    val actionBtn: Button = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(
                            Layout2.msg_box_button,
                            actionsUpperRow,
                            false
                        ) as Button

                    actionBtn.text = action.label
                    // Highlighted actions get the green ripple and all others the grey selector.
                    actionBtn.setBackgroundResource(
                        if (action.highlighted) DrawableResources.ripple_green else DrawableResources.button_selector_grey
                    )
                    actionBtn.setOnTouchListener { _, event ->
                        // The tap acts when the finger lifts; false keeps the button's pressed state.
                        if (event.action == android.view.MotionEvent.ACTION_UP) onActionTapped(action)
                        false
                    }

                    // Wrapper
                    val wrapper = LinearLayout(context)
                    // Each wrapper is half of the upper row's layout width, with weight 1 sharing
                    // any leftover space; for example, a fixed 600px row gives 300px wrappers.
                    val lp: LinearLayout.LayoutParams =
                        LinearLayout.LayoutParams(
                            actionsUpperRow.layoutParams.width / 2,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                    // The margin comes from dpToPx(context, 4f) and is applied on all four sides.
                    val marginTotal: Int =
                        MessageBroadcasts.dpToPx(context, 4f).toInt()

                    lp.setMargins(marginTotal, marginTotal, marginTotal, marginTotal)
                    wrapper.layoutParams = lp
                    wrapper.addView(actionBtn)

                    parent.addView(wrapper)
                    // A row is shown once it gets a button, so a row left empty keeps whatever
                    // visibility it had before.
                    parent.visibility = android.view.View.VISIBLE
                }
            } else {
                actionsUpperRow.visibility = android.view.View.GONE
                actionsLowerRow.visibility = android.view.View.GONE
            }

            visibility = android.view.View.VISIBLE
        } else {
            visibility = android.view.View.GONE
        }

        // The box is redrawn after every call, including when the message is null.
        invalidate()
    }

    /**
     * A tapped action opens its link, if it has one; a closable action then takes the message off
     * the queue for good and hides the box.
     */
    private fun onActionTapped(action: com.peldarex.android.core.common.entity.PeldarexMessageAction) {
        // An activity is started only when the url is non-empty, and a closable action is handled
        // whether or not a link was opened.
        if (!action.url.isNullOrEmpty()) context.startActivity(action.toIntent())
        if (action.closable) {
            message?.let {
                // The message is saved through the queue before being removed by id, and this step
                // is skipped if no message was ever set.
                messageQueue?.addToPreferences(it)
                messageQueue?.remove(it.id)
            }
            visibility = android.view.View.GONE
        }
    }
}
