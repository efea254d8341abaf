/*
 * Reacts to two kinds of payload from the delivery price estimator screen, chosen by the type
 * given at construction. With type 0 it renders the shipping instructions load state: each error
 * becomes an alert dialog, loading shows the progress bar, and success fills in the title, the
 * markdown description, the done button and the options list. Any other type treats the payload as
 * a tapped DeliveryOption and opens the detail screen for it. It reads and writes the activity's
 * binding and adapter directly, so it must run on the main thread once the activity's views exist.
 */
package app.alvavel

import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import app.activityresult.MarkwonBuilder
import db.LifecycleDisposables as ResultKt
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.markwon.bullet.BulletSpanFactory
import headings.HeadingSpanFactory
import markdown.MarkdownHeadingPlugin
import app.resources.Dimens as DimenRes
import app.resources6.ColorRes2
import app.resources6.StringResources
import app.util.CommonUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.DeliveryOption
import com.peldarex.android.core.common.entity.ShippingInstructions
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorActivity
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorDetailActivity
import melvirio.DismissDialogListener
import reviews.ReviewActionConsumer
import java.util.concurrent.TimeUnit

class DeliveryPriceEstimatorHandler(
    private val activity: DeliveryPriceEstimatorActivity,
    private val type: Int
) : Function1<Any, Unit> {
    override fun invoke(payload: Any) {
        when (type) {
            0 -> {
                // For type 0 the payload is the view model's load state (a StatusResult).
                val resource = payload as StatusResult<*>
                when (resource.state) {
                    LoadState.ERROR -> {
                        // Shows one dialog per error, so a list of two errors opens two dialogs,
                        // and each error is marked handled before its dialog is built.
                        for (error in resource.errors as List<PeldarexError>) {
                            error.handled = true

                            val dialog = MaterialAlertDialogBuilder(activity)
                                .setTitle(error.title)
                                .setMessage(error.message)
                                .setNegativeButton(StringResources.OK, DismissDialogListener(1))
                                .create()
                            dialog.show()
                        }
                    }
                    LoadState.LOADING -> {
                        // Only shows the progress bar; a later success with data hides it again.
                        CommonUtils.setVisibleOrGone(activity.binding.progressBar, true)
                    }
                    LoadState.SUCCESS -> {
                        // Null data leaves the screen unchanged, including a progress bar that is
                        // still visible.
                        val data = resource.data as ShippingInstructions?
                        data?.let { d ->
                            CommonUtils.setVisibleOrGone(activity.binding.progressBar, false)
                            activity.supportActionBar?.title = d.title
                            activity.binding.titleTextView.text = d.title
                            activity.binding.contentView.visibility = View.VISIBLE
                            val contextCompat = activity.binding.descriptionTextView.context

                            // Builds a markdown renderer that maps heading levels 1 to 4 to the
                            // big, medium, small and extra small title dimensions and tints
                            // bullets dark green. It then renders the description into the
                            // description view.
                            MarkwonBuilder(contextCompat).apply {
                                usePlugin(MarkdownHeadingPlugin(0))
                                val headingPlugins = arrayListOf(
                                    HeadingSpanFactory.create(contextCompat, 1, DimenRes.markwon_title_big),
                                    HeadingSpanFactory.create(contextCompat, 2, DimenRes.markwon_title_medium),
                                    HeadingSpanFactory.create(contextCompat, 3, DimenRes.markwon_title_small),
                                    HeadingSpanFactory.create(contextCompat, 4, DimenRes.markwon_title_extra_small)
                                )
                                for (plugin in headingPlugins) {
                                    plugins.add(plugin)
                                }
                                usePlugin(BulletSpanFactory(contextCompat, ColorRes2.dark_green_100, null))
                            }
                                .build()
                                .setMarkdown(activity.binding.descriptionTextView, d.description)

                            (activity.binding.ctaButton as ShparkleButton).setText(activity.getString(StringResources.Done))
                            val doneButton = activity.binding.ctaButton
                            val owner = doneButton.context as? LifecycleOwner
                            // Clicks on the done button pass through throttleFirst. The first
                            // click is handled and later ones within 2000 ms are dropped, so
                            // clicks at 0, 500 and 2100 ms produce two actions.
                            val disposable = doneButton.clicks()
                                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                .subscribe(
                                    ReviewActionConsumer(doneButton, 7, activity)
                                )
                            // The owner is the button's context when that context is a
                            // LifecycleOwner, and null otherwise.
                            ResultKt.disposeWith(disposable, owner)

                            // Replaces the options list as a whole and redraws every row, since no
                            // finer change notice is sent.
                            val adapter = activity.viewAdapter
                            adapter.options = d.options
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            else -> {
                // Passes the tapped option under the key delivery_option, which the detail screen
                // has to read under the same key.
                val option = payload as DeliveryOption
                activity.startActivity(
                    Intent(activity, DeliveryPriceEstimatorDetailActivity::class.java)
                        .putExtras(bundleOf("delivery_option" to option))
                )
            }
        }
    }
}
