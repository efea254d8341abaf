/*
 * Fetches a postage label URL for an item and opens it through an ACTION_VIEW intent, then
 * finishes once that activity returns. The screen can also be reached with a result extra, either
 * at creation or through onNewIntent, and then it only maps that boolean to RESULT_OK or
 * RESULT_CANCELED and finishes. The autoLoad flag is saved in the instance state and stops the URL
 * from being requested again once it has been launched.
 */
package com.peldarex.elisa.shipping

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import common.BillboardViewIds
import common.IapLayoutResIds
import db.disposeOnDestroy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import postage.BuyPostageLabelUrlService
import viewbindings.ActivityBuyPostageLabelBinding

class BuyPostageLabelActivity : Hilt_BuyPostageLabelActivity() {

    @Inject
    lateinit var buyPostageLabelUrlService: BuyPostageLabelUrlService

    lateinit var binding: ActivityBuyPostageLabelBinding

    private var autoLoad: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assembled by hand. If progressBar is absent from the inflated layout, a
        // NullPointerException names the missing id, and the root must be a ConstraintLayout for
        // the cast to succeed.
        val view = layoutInflater.inflate(IapLayoutResIds.activity_buy_postage_label, null, false)
        val progressBarId = BillboardViewIds.progressBar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, progressBarId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(progressBarId))
        val layout = view as ConstraintLayout
        binding = ActivityBuyPostageLabelBinding(layout, progressBar, 2)
        setContentView(layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = Color.TRANSPARENT
        // A result extra means this start only delivers an outcome. A missing value defaults to
        // false, so only an explicit true gives RESULT_OK.
        if (intent.hasExtra("extra-buy-postage-label-result")) {
            if (intent.getBooleanExtra("extra-buy-postage-label-result", false)) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
            return
        }
        // The label is loaded on first creation, or on recreation when the saved flag shows the
        // URL has not been launched yet.
        if (savedInstanceState == null || savedInstanceState.getBoolean("instance-start-buy-postage")) {
            binding.progressBar.visibility = View.VISIBLE
            // Without an item id, the progress bar shows but no request is made.
            if (intent.hasExtra("extra-item-id") && autoLoad) {
                // A null string extra becomes an empty id, which is still sent.
                val itemId = intent.getStringExtra("extra-item-id") ?: ""
                val request = buyPostageLabelUrlService.adapter.getPostageLabelUrl(itemId)
                val subscribe = request.map { response -> response.url }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { url ->
                            autoLoad = false
                            // autoLoad is cleared before launching, so a state saved after this
                            // point makes a recreated screen skip the request.
                            resultLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        },
                        {
                            // Any error from the request or the mapping ends the screen as
                            // cancelled.
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        },
                    )
                // Tying the subscription to destruction keeps its callbacks from touching a
                // finished activity.
                subscribe.disposeOnDestroy(this)
            }
        }
    }

    /**
     * Registered at construction, before the activity starts, which registerForActivityResult
     * requires. Whatever the launched activity returns, this screen only finishes and sets no
     * result of its own.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finish() }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("instance-start-buy-postage", autoLoad)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This handles the result intent when the activity is already running, with the same
        // mapping as in onCreate.
        if (intent.hasExtra("extra-buy-postage-label-result")) {
            if (intent.getBooleanExtra("extra-buy-postage-label-result", false)) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
