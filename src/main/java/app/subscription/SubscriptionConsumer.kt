package app.subscription

import com.android.billingclient.api.Purchase
import android.widget.TextView
import app.activity.flow.BillingResultState
import app.billing2.IapConstants
import app.compat.IoSchedulerProvider
import app.util.CommonUtils
import com.peldarex.android.ui.subscription.SubscriptionActivity
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn

/**
 * Handles purchase updates, clicks on the help link for subscriptions from another store
 * and billing errors of the subscription screen. The mode picks the case.
 */
class SubscriptionConsumer : Consumer<Any> {
  val mode: Int
  val activity: SubscriptionActivity

  /**
   * Consumer for clicks on the given view; the view itself is not kept.
   */
  constructor(textView: TextView, activity: SubscriptionActivity) {
    this.mode = 1
    this.activity = activity
  }

  /**
   * Consumer for the given mode.
   */
  constructor(activity: SubscriptionActivity, mode: Int) {
    this.mode = mode
    this.activity = activity
  }

  override fun accept(value: Any) {
    when (mode) {
      0 -> {
        // Mode 0 handles each purchase of the update separately.
        val purchaseUpdate = value as BillingResultState
        for (update in purchaseUpdate.purchases) {
          val purchase = update as Purchase
          val viewModel = activity.viewModel
          // Only purchases with a valid signature are processed.
          if (!IapConstants.verifyPurchase(viewModel.publicKey, purchase.originalJson, purchase.signature)) {
            // A purchase that fails verification is skipped silently and is not processed.
            continue
          }
          val completable: CompletableAndThenCompletable = viewModel.purchaseRepository.verifyPurchase(purchase)
          val ioScheduler: Scheduler = (viewModel.schedulerProvider as IoSchedulerProvider).getIoScheduler()
          // Processing runs on the IO scheduler. Success goes to PurchaseCompleteAction and
          // failure to mode 3 of PurchaseResultConsumer.
          val disposable = CompletableSubscribeOn(completable, ioScheduler)
            .subscribe(PurchaseCompleteAction(0, viewModel, activity), PurchaseResultConsumer(viewModel, 3))
          viewModel.compositeDisposable.add(disposable)
        }
      }
      1 -> {
        activity.viewModel
        // The article id is fixed. The clicked view plays no part.
        activity.openArticleById.invoke("7176474811793")
      }
      else -> {
        // Every mode other than 0 and 1 expects a Throwable. Any other value fails the cast.
        activity.viewModel.handleErrors(CommonUtils.getErrors(value as Throwable))
      }
    }
  }
}
