package app.reportissue2

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.disputeflow.reportissue.ReportIssueActivity

/**
 * Provides a factory to create the view model for the activity.
 */
class ViewModelFactoryProvider(
  private val activity: ReportIssueActivity
) : () -> ViewModelProvider.Factory {
  /**
   * The factory is read from the activity on each call, not captured at construction.
   */
  override fun invoke(): ViewModelProvider.Factory =
    activity.defaultViewModelProviderFactory
}
