package app.subscription

import android.widget.TextView
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.ui.subscription.SubscriptionActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Handles billing errors and clicks that open the subscription help centre article.
 */
class HelpConsumer : Consumer<Any> {
  val mode: Int
  val activity: SubscriptionActivity

  /**
   * Consumer for errors.
   */
  constructor(activity: SubscriptionActivity) {
    this.mode = 0
    this.activity = activity
  }

  /**
   * Consumer for clicks on the given view; the view itself is not kept.
   */
  constructor(textView: TextView, activity: SubscriptionActivity) {
    this.mode = 1
    this.activity = activity
  }

  override fun accept(value: Any) {
    when (mode) {
      0 -> {
        // Errors must arrive as a Throwable. Other values fail the cast.
        activity.viewModel.handleErrors(CommonUtils.getErrors(value as Throwable))
      }
      else -> {
        activity.viewModel
        // Every click opens the same fixed help centre data, whatever view was clicked.
        activity.openHelpCenterArticle.invoke(HelpCenterData("360004541537"))
      }
    }
  }
}
