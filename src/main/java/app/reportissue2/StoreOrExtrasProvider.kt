package app.reportissue2

import com.peldarex.android.feature.disputeflow.reportissue.ReportIssueActivity

/**
 * Provides either a view model store or view model creation extras, depending on the index.
 */
class StoreOrExtrasProvider(
  private val repository: ReportIssueActivity,
  private val index: Int
) : () -> Any {

  /**
   * Index 0 yields the ViewModelStore and any other index yields the creation extras. Callers must
   * cast the result.
   */
  override fun invoke(): Any =
    when (index) {
      0 -> repository.viewModelStore
      else -> repository.defaultViewModelCreationExtras
    }
}
