/*
 * Screen where the user picks a reason and accepts the terms before blocking another user.
 * onCreate reads a BlockUserBundle from the intent. It ties the reason radio group and the terms
 * checkbox to updateSubmitVisibility. It also subscribes to throttled submit clicks, which first
 * send a tracking event and then call BlocksService.blockUser. The block request subscription is
 * held in compositeDisposable, which onDestroy disposes. The click subscription is tied separately
 * to the button context's lifecycle owner.
 */
package com.peldarex.android.fenretra

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import app.binding2.BlockUserActivityBinding
import app.callbacks.DialogClickListener
import app.compat.SchedulerProvider
import app.dispatch.ShippingAddressService
import app.helpers.createUnsafeLazy
import app.rx.disposeOnDestroy
import app.resources10.StringResources
import com.peldarex.android.R
import com.peldarex.android.core.customviews.CustomDialogFragment
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.IOException
import java.util.concurrent.TimeUnit

class BlockUserActivity : Hilt_BlockUserActivity() {

    /**
     * Both are lateinit and are read only inside the submit click handler, so they must be
     * assigned before the first click or that access throws.
     */
    lateinit var analytics: ShippingAddressService
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later use of
     * binding refers to those same views.
     */
    val binding by createUnsafeLazy { BlockUserActivityBinding.inflate(layoutInflater) }

    /**
     * Stays null when the intent lacks the "block_user_bundle" extra. Most reads use safe calls,
     * but the submit path passes bundle!!, so it requires the extra to be present.
     */
    private var bundle: BlockUserBundle? = null

    /**
     * Holds the block request subscriptions so that onDestroy can cancel a pending request before
     * its result tries to show a dialog.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        bundle = IntentCompat.getParcelableExtra(intent, "block_user_bundle", BlockUserBundle::class.java)

        // Ticking or unticking the terms re-evaluates the submit button, together with the radio
        // group listener below.
        binding.checkboxTerms.setOnCheckedChangeListener { _, _ ->
            updateSubmitVisibility()
        }

        // throttled clicks, disposed with the lifecycle of the hosting context
        val submitButton: ShparkleButton = binding.buttonSubmit
        val context: Context = submitButton.context
        // The safe cast yields null when the button's context is not a LifecycleOwner, for example
        // a wrapped context.
        val owner = context as? LifecycleOwner
        // throttleFirst passes the first click and drops any click within the following 2000 ms.
        // Clicks at 0, 500 and 2100 ms therefore send two block requests, at 0 and 2100 ms.
        val disposable = submitButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Maps the checked radio id to the reason key sent to tracking and to the server.
                // Any other id, including -1 when nothing is checked, gives "".
                val reason = when (binding.radioGroupReason.checkedRadioButtonId) {
                    R.id.block_user_reason_no_reply -> "no_reply"
                    R.id.block_user_reason_unserious_offers -> "unserious_offers"
                    else -> ""
                }
                // Tracking runs before the request, so the event is recorded even when blocking
                // then fails.
                analytics.trackBlockUser(
                    bundle?.itemId,
                    bundle?.otherUserId,
                    bundle?.chatId,
                    bundle?.trackingSource,
                    reason,
                )
                // The blockUser result is converted with rx2() and subscribed here; the success
                // consumer destructures it into the response and its json body.
                compositeDisposable.add(
                    BlocksService.blockUser(
                        this,
                        bundle!!,
                        reason,
                        schedulerProvider
                    ).rx2()
                    .subscribe(
                        { (response, json) ->
                            if (response !== null) {
                                // A successful response leads to the confirmation dialog. An
                                // unsuccessful one goes to the common error dialog together with
                                // its json.
                                if (response.isSuccessful) {
                                    // The confirmation's OK (DialogClickListener kind 8) hands RESULT_OK to the
                                    // opener, which marks the user blocked, and closes the screen.
                                    val activity = this@BlockUserActivity
                                    CustomDialogFragment().apply {
                                        title = activity.getString(StringResources.Blocked)
                                        message = activity.getString(StringResources.You_successfully_blocked_user, activity.bundle?.otherUserName)
                                        positiveText = activity.getString(android.R.string.ok)
                                        positiveListener = DialogClickListener(activity, 8)
                                    }.show(supportFragmentManager, "UserBlockedAlert")
                                } else {
                                    BaseActivity.showCommonErrorResponseDialog(supportFragmentManager, response, json)
                                }
                            } else {
                                // A null response is reported the same way as a network failure.
                                BaseActivity.showNoNetworkDialog(supportFragmentManager)
                            }
                        },
                        { e ->
                            if (e is IOException) {
                                // An IOException in the error path shows the same no-network
                                // dialog as a null response.
                                BaseActivity.showNoNetworkDialog(supportFragmentManager)
                            } else {
                                // Other errors are turned into a code and a message by
                                // PingErrorUtil and shown in the generic error dialog.
                                val code = PingErrorUtil.getErrorCode(e)
                                val message = PingErrorUtil.getErrorMessage(this, e)
                                BaseActivity.showErrorDialog(supportFragmentManager,code, message)
                            }
                        }
                    )
                )
            }
        // Ends the click subscription when the owner is destroyed; this is separate from
        // compositeDisposable, which only holds requests.
        disposable.disposeOnDestroy(owner)

        val toolbar: Toolbar = binding.toolbar
        supportActionBar
        // The toolbar's navigation icon goes through the back dispatcher, as the home item does in
        // onOptionsItemSelected.
        toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // the user name is escaped before being placed into the HTML text
        val otherUserName = bundle?.otherUserName?.let { TextUtils.htmlEncode(it) }
        // The explanation string takes the name twice, and both copies are escaped. A name such as
        // "A&B" becomes "A&amp;B", which the legacy HTML parser displays again as A&B instead of
        // reading it as markup.
        binding.toolbarTitle.text = HtmlCompat.fromHtml(
            getString(
                StringResources.user_blocking_explanation,
                otherUserName,
                otherUserName
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.textDetailSelect.setText(StringResources.select_reason)

        // This only ever makes the option visible. A null bundle or a false flag leaves the
        // layout's own visibility unchanged.
        if (bundle?.enableReasonUnseriousOffer == true) {
            binding.radioUnserious.visibility = View.VISIBLE
        }

        binding.radioGroupReason.setOnCheckedChangeListener { _, _ ->
            updateSubmitVisibility()
        }

        // Sets the starting state before any listener fires, so submit begins hidden unless a
        // reason and the terms are already checked.
        updateSubmitVisibility()
    }

    /**
     * Submit is shown only when a reason is checked (-1 means none) and the terms are ticked.
     * Otherwise it is INVISIBLE, so it keeps its space in the layout. Each call that shows it also
     * scrolls the content to the bottom so the button comes into view.
     */
    fun updateSubmitVisibility() {
        binding.buttonSubmit.apply {
            visibility = if (binding.radioGroupReason.checkedRadioButtonId != -1 &&
                binding.checkboxTerms.isChecked) {
                binding.scrollInputLayout.fullScroll(View.FOCUS_DOWN)
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * The home item is sent to the back dispatcher and counted as handled; every other item falls
     * back to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val consume = when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return consume
    }

    override fun onDestroy() {
        // Cancels any block request still in flight before the activity is torn down.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    companion object {
        /** Read by the block screen's helpers before they work on the activity. */
        const val VERSION = 1
    }
}
