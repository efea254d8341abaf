/*
 * Reacts to values from the KYC tier 1 screen, and the constructor's kind fixes one role per
 * instance. Kind 0 opens a help article. Kinds 1 and 2 turn load results into the submit button's
 * loading state, the overlay and the error display, and kind 1 also closes the screen after a
 * successful save. Kind 3 sets the toolbar title, kind 4 hides the content while true, and any
 * other kind shows a list of errors.
 */
package app.wallet

import android.content.Intent
import android.view.View
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources7.WalletIntents
import app.util.CommonUtils
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.wallet.tier1.KYCTier1Activity
import com.peldarex.android.help.HelpArticleWebViewActivity

// Observer for the KYC tier 1 screen; kind selects which value is handled.
class KycTier1Observer(
    private val activity: KYCTier1Activity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The string value becomes the article argument; the other constructor values are
                // the same for every article opened here.
                val helpArticleWebViewData: HelpArticleWebViewData =
                    HelpArticleWebViewData(value as String, null, null, null, 2040, null, null, null)
                val intent = Intent(activity, HelpArticleWebViewActivity::class.java)
                intent.putExtra("EXTRA_HELP_ARTICLE_WEB_VIEW_DATA", helpArticleWebViewData)
                activity.startActivity(intent)
            }
            1 -> {
                // A null result is ignored, and so is any state other than the three handled.
                val result = value as StatusResult<KYC>?
                if (result != null) {
                    when (result.state) {
                        LoadState.LOADING -> {
                            activity.binding.submitButton.setLoading(true)
                            activity.binding.loadingOverlay.setVisibility(View.VISIBLE)
                        }
                        LoadState.ERROR -> {
                            activity.hideLoading()
                            activity.showErrors(result.errors)
                        }
                        LoadState.SUCCESS -> {
                            activity.hideLoading()
                            // Success with null data only hides the loading state and keeps the
                            // screen open.
                            if (result.data != null) {
                                // The wallet screen is opened only while viewModel.goToWallet is
                                // true.
                                if (activity.viewModel.goToWallet) {
                                    activity.startActivity(
                                        WalletIntents.buildIntent(
                                            activity,
                                            true,
                                            false,
                                            false,
                                            12
                                        )
                                    )
                                }
                                // The activity finishes whether or not the wallet screen was
                                // started, so going back does not return to this form.
                                activity.finish()
                            }
                        }
                    }
                }
            }
            2 -> {
                // Same loading and error handling as kind 1, but on success it only clears the
                // loading state and does not navigate.
                val result = value as StatusResult<*>?
                if (result != null) {
                    when (result.state) {
                        LoadState.LOADING -> {
                            activity.binding.submitButton.setLoading(true)
                            activity.binding.loadingOverlay.setVisibility(View.VISIBLE)
                        }
                        LoadState.ERROR -> {
                            activity.hideLoading()
                            activity.showErrors(result.errors)
                        }
                        LoadState.SUCCESS -> {
                            activity.hideLoading()
                        }
                    }
                }
            }
            3 -> {
                activity.binding.toolbar.setTitle(value as Int)
            }
            4 -> {
                // True hides the content and false shows it; a null value throws on the cast.
                CommonUtils.setVisibleOrGone(activity.binding.content, !(value as Boolean))
            }
            else -> {
                // Every kind above 4 lands here; the value must be a list of errors.
                activity.showErrors(value as List<PeldarexError>)
            }
        }
    }
}
