/*
 * Requests a postage-label URL for an item and reports the outcome to its caller as an activity
 * result. When the starting or a later intent carries "extra-buy-postage-label-result", the screen
 * sets OK or CANCELED from that flag and finishes at once. Otherwise onCreate shows the progress
 * bar and fetches the URL for "extra-item-id" off the main thread, handing the result to
 * CallbackDispatcher2. The saved flag under "instance-start-buy-postage" decides whether a
 * recreated screen asks again.
 */
package com.peldarex.android.shipping

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.activityresult.ActivityResultHandler
import app.binding2.ProgressBinding
import app.callbacks.ViewBindingFactory
import app.callbacks.CallbackDispatcher2
import app.dispatch.ResponseMapper
import app.dispatch.ShippingAddressService
import app.helpers.unsafeLazy
import db.bindToLifecycle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class BuyPostageLabelActivity : Hilt_BuyPostageLabelActivity() {
    @Inject
    lateinit var buyPostageLabelUrlService: ShippingAddressService

    /**
     * Built on the first access, which is setContentView in onCreate.
     */
    internal val binding by unsafeLazy { ViewBindingFactory(this, 11).invoke() as ProgressBinding }
    internal var shouldLoadItem: Boolean = true

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    internal val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, 5),
        )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = DEFAULT_VALUE

        val intent = intent

        // Only a true flag gives RESULT_OK; false gives RESULT_CANCELED, and the return skips the
        // progress bar and the request.
        if (intent.hasExtra("extra-buy-postage-label-result")) {
            if (intent?.getBooleanExtra("extra-buy-postage-label-result", false) == true) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }

            finish()
            return
        } else if (bundle != null && !bundle.getBoolean("instance-start-buy-postage")) {
            return
        }

        binding.progressBar.visibility = View.VISIBLE

        if (getIntent().hasExtra("extra-item-id") && shouldLoadItem) {
            // A null id extra is sent as an empty string rather than skipping the request.
            val id = getIntent().getStringExtra("extra-item-id") ?: ""
            // Runs on the io scheduler, delivers on the main thread and is tied to this activity's
            // lifecycle.
            buyPostageLabelUrlService.peldarexService.getBuyPostageLabelUrl(id)
                .map(ResponseMapper.stringResultOrEmpty)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackDispatcher2(this, 15),
                    // A failed request closes the screen as cancelled.
                    { setResult(Activity.RESULT_CANCELED); finish() },
                )
                .bindToLifecycle(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Same result handling as onCreate, for a result intent delivered to an instance that
        // already exists.
        if (intent.hasExtra("extra-buy-postage-label-result")) {
            if (intent?.getBooleanExtra("extra-buy-postage-label-result", false) == true) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }

            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishing without a setResult call reports RESULT_CANCELED to the caller.
            finish()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("instance-start-buy-postage", shouldLoadItem)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
