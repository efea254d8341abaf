/*
 * Turns the screen's observed values into view changes on the activity, with kind choosing what p1
 * holds and how it is applied. Kind 0 takes the content status and builds the form inside
 * contentContainer: one view per row, then a message input row. Kinds 1 to 3 take Booleans that
 * show the input, toggle loading over contentContainer or enable the cancel button. Any other kind
 * takes the submit status and finishes the activity on success. Kind 1 finds the input only after
 * kind 0 has rendered it. Both status branches call setButtonsVisible(true) on LOADING and
 * setButtonsVisible(false) on SUCCESS or ERROR.
 */
package app.zalretra

import com.jakewharton.rxbinding4.view.clicks
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.activityresult.MarkwonBuilder
import app.compat.ViewUtils2
import app.iap.handlers.CallbackAdapter
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import headings.HeadingSpanFactory
import markdown.MarkdownHeadingPlugin
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import app.resources5.DimenResources
import app.rx.disposeWith
import com.jakewharton.rxbinding4.widget.textChanges
import app.ui.binding3.ZalreTraInputRowBinding
import app.ui.binding3.MultiLayoutBinding
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.item.CancelBigTitle
import com.peldarex.android.core.common.entity.item.CancelBody
import com.peldarex.android.core.common.entity.item.ZalreTraContent
import com.peldarex.android.core.common.entity.item.CancelReason
import com.peldarex.android.core.common.entity.item.CancelTitle
import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity
import core.dpToPx
import java.util.concurrent.TimeUnit
import reflect.proxy.RxViews

internal class ZalreTraRenderer(
    private val activity: ZalreTraActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // p1 must be a StatusResult for this kind; any other type throws
                // ClassCastException. A null data on SUCCESS skips the whole render.
                val status = p1 as StatusResult<*>
                when (status.state) {
                    LoadState.LOADING -> activity.setButtonsVisible(true)
                    LoadState.SUCCESS -> {
                        activity.setButtonsVisible(false)

                        (status.data as ZalreTraContent?)?.let {
                            // The header is set and shown only when uiDict has the header key;
                            // without it the view keeps whatever visibility it already had.
                            it.uiDict["ui.dict.item_detail.cancellation_reason.button_header"]?.run {
                                activity.binding.buttonHeaderTextView.text = this
                                CommonUtils.setVisibleOrGone(activity.binding.buttonHeaderTextView, true)
                            }
                            // The button label falls back to the Cancel_deal string when uiDict
                            // has no button key.
                            activity.binding.zalreTraButton.text = it.uiDict["ui.dict.item_detail.cancellation_reason.button"]
                                ?: activity.getString(StringResources.Cancel_deal)
                            // Rows are appended after any children already in contentContainer, in
                            // list order. Rows of an unmatched type add nothing.
                            for (row in it.rows) {
                                if (row is CancelBigTitle) {
                                    // Every row type is inflated against contentContainer with
                                    // attachToRoot false, so it gets the container's layout
                                    // params, and is then added explicitly in list order.
                                    val title = LayoutInflater.from(activity).inflate(
                                        Layout2.cancel_deal_big_title_row, activity.binding.contentContainer, false
                                    ) as TextView
                                    title.text = row.text
                                    activity.binding.contentContainer.addView(title)
                                } else if (row is CancelTitle) {
                                    val title = LayoutInflater.from(activity).inflate(
                                        Layout2.cancel_deal_title_row, activity.binding.contentContainer, false
                                    ) as TextView
                                    title.text = row.text
                                    activity.binding.contentContainer.addView(title)
                                } else if (row is CancelBody) {
                                    val body = LayoutInflater.from(activity).inflate(
                                        Layout2.cancel_deal_body_row, activity.binding.contentContainer, false
                                    ) as TextView
                                    // Each body row builds its own Markwon instance. Heading
                                    // levels 1 to 4 are sized from the big, medium, small and
                                    // extra-small title dimens, and row.text is rendered as
                                    // markdown into the TextView.
                                    val markwon = MarkwonBuilder(activity)
                                    markwon.usePlugin(MarkdownHeadingPlugin(0))
                                    val headingPlugins = listOf(
                                        HeadingSpanFactory.create(
                                            activity, 1, DimenResources.markwon_title_big
                                        ),
                                        HeadingSpanFactory.create(
                                            activity, 2, DimenResources.markwon_title_medium
                                        ),
                                        HeadingSpanFactory.create(
                                            activity, 3, DimenResources.markwon_title_small
                                        ),
                                        HeadingSpanFactory.create(
                                            activity,
                                            4,
                                            DimenResources.markwon_title_extra_small
                                        )
                                    )
                                    for (headingPlugin in headingPlugins) {
                                        markwon.plugins.add(headingPlugin)
                                    }
                                    markwon.build().setMarkdown(body, row.text)
                                    activity.binding.contentContainer.addView(body)
                                } else if (row is CancelReason) {
                                    val binding = MultiLayoutBinding.bindCancelReasonDivider(
                                        activity.layoutInflater.inflate(
                                            Layout2.cancel_deal_reason_row,
                                            activity.binding.contentContainer,
                                            false,
                                        )
                                    )
                                    (binding.secondView as TextView).text = row.text
                                    val rootView: View = binding.rootView
                                    // Stores row.reason as the view tag, so code given only the
                                    // row view can read the reason back.
                                    rootView.tag = row.reason
                                    activity.updateReasonRow(binding)
                                    // The cast uses as?, so a context that is not a LifecycleOwner
                                    // yields a null owner instead of throwing.
                                    val owner = rootView.context as? LifecycleOwner
                                    // throttleFirst passes the first click and drops the others
                                    // for 2000 ms, so taps at 0 ms and 500 ms trigger one callback
                                    // and a tap at 2500 ms triggers another.
                                    val disposable = rootView.clicks()
                                        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                        .subscribe(CallbackAdapter(2, rootView, activity))
                                    disposeWith(disposable, owner)
                                    activity.binding.contentContainer.addView(rootView)
                                }
                            }

                            // The input row is inflated and added on every successful render,
                            // after all content rows.
                            val inputView = activity.layoutInflater
                                .inflate(Layout2.cancel_deal_input_row, activity.binding.contentContainer, false)
                            // Binds the input row; a missing required child view is fatal
                            var missingViewId = ViewIds.charCounterTextView
                            val charCounterTextView =
                                ViewBindings.findChildViewById<TextView>(inputView, missingViewId)
                            if (charCounterTextView != null) {
                                // The row's root must be a LinearLayout; any other root type
                                // throws ClassCastException.
                                val layout = inputView as LinearLayout
                                // missingViewId is updated before each lookup, so the exception
                                // below names the child that was not found: the counter if it is
                                // absent, otherwise the edit text.
                                missingViewId = ViewIds.messageEditText
                                val messageEditText =
                                    ViewBindings.findChildViewById<EditText>(inputView, missingViewId)
                                if (messageEditText != null) {
                                    val binding = ZalreTraInputRowBinding(layout, charCounterTextView, messageEditText)
                                    activity.binding.contentContainer.addView(layout)
                                    // The input is shown and set up here only when the form state
                                    // is already true. Otherwise it keeps its layout visibility
                                    // until kind 1 toggles it. The scroll is posted so it runs
                                    // later on the main thread, after the views added here are in
                                    // the container.
                                    if (activity.viewModel.formLiveState.value == true) {
                                        CommonUtils.setVisibleOrGone(binding.root, true)
                                        activity.setupMessageInput(binding.root)
                                        activity.binding.scrollView
                                            .post(ScrollToTagRunnable(activity, 0))
                                    }
                                    // skipInitialValue drops the current text that RxBinding emits
                                    // on subscribe, so only user edits reach CallbackAdapter. This
                                    // subscription goes into activity.disposables, while the
                                    // reason-row clicks are tied to the row's owner.
                                    val disposable = messageEditText.textChanges()
                                        .skipInitialValue()
                                        .subscribe(CallbackAdapter(3, activity, binding))
                                    activity.disposables.add(disposable)

                                    // With the input row now last, index childCount - 2 is the row
                                    // just before it, and that row's divider is hidden. For
                                    // example, five children give index 3. If the input row is the
                                    // only child, the index is -1, getChildAt returns null and
                                    // nothing happens.
                                    activity.binding.contentContainer.getChildAt(
                                        activity.binding.contentContainer.childCount - 2
                                    )?.findViewById<View>(
                                        ViewIds.divider
                                    )?.run {
                                        CommonUtils.setVisibleOrGone(this, false)
                                    }
                                    // Leaves the let block, so the throw below runs only when a
                                    // required view was not found.
                                    return@let
                                }
                            }
                            val resourceName = inputView.resources.getResourceName(missingViewId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }

                    LoadState.ERROR -> {
                        activity.setButtonsVisible(false)
                        CommonUtils.handleActivityErrors(activity, status.errors, activity.viewModelFactory)
                    }
                }
            }

            1 -> {
                // Kinds 1 to 3 require p1 to be a Boolean; a different type throws
                // ClassCastException.
                val showInput = p1 as Boolean
                // The input container is looked up inside contentContainer, so it exists only after a
                // successful content render.
                val inputLayout = activity.binding.contentContainer.findViewById<View>(ViewIds.inputContainer)
                CommonUtils.setVisibleOrGone(inputLayout, showInput)
                if (showInput) {
                    activity.setupMessageInput(inputLayout)
                } else {
                    // Hiding the input changes only the bottom padding, set to 90 dp converted to
                    // pixels. Showing the input again does not restore the earlier padding in this
                    // branch.
                    activity.binding.contentContainer.setPadding(
                        activity.binding.contentContainer.paddingLeft,
                        activity.binding.contentContainer.paddingTop,
                        activity.binding.contentContainer.paddingRight,
                        activity.binding.contentContainer.context.dpToPx(
                            90
                        ),
                    )
                }
            }

            2 -> {
                val showLoading = p1 as Boolean
                if (showLoading) {
                    ViewUtils2.showLoading(activity, activity.binding.contentContainer)
                } else {
                    ViewUtils2.hideLoading(activity, activity.binding.contentContainer)
                }
            }

            3 -> {
                val submitEnabled = p1 as Boolean
                activity.binding.zalreTraButton.isEnabled = submitEnabled
            }

            else -> {
                // Submit status: LOADING and ERROR are handled as in kind 0, while SUCCESS ends
                // the screen through RxViews.finishWithResult.
                val status = p1 as StatusResult<*>
                when (status.state) {
                    LoadState.LOADING -> activity.setButtonsVisible(true)
                    LoadState.SUCCESS -> {
                        activity.setButtonsVisible(false)
                        RxViews.finishWithResult(activity)
                    }
                    LoadState.ERROR -> {
                        activity.setButtonsVisible(false)
                        CommonUtils.handleActivityErrors(activity, status.errors, activity.viewModelFactory)
                    }
                }
            }
        }
    }
}
