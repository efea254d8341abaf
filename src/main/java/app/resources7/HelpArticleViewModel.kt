/*
 * Loads the KYC tier 2 help article as soon as the ViewModel is created. It posts LOADING, then
 * SUCCESS with the result of HelpArticleContinuation built from the help repository and the loaded
 * article. If anything fails along the way, it posts ERROR with the extracted errors.
 */
package app.resources7

import account.AddressRepository
import account.HelpArticleContinuation
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources5.BuyNowSettingsRepository
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.article.HelpArticle
import kotlinx.coroutines.launch

class HelpArticleViewModel(
    private val helpRepository: AddressRepository,
    private val buyNowSettingsRepository: BuyNowSettingsRepository
) : ViewModel() {
    /**
     * The only state stream. Observers see a LOADING, SUCCESS or ERROR result.
     */
    val article = MutableLiveData<StatusResult<HelpArticle>>()

    /**
     * The load starts when the ViewModel is built, so no method call is needed, and it runs once
     * per instance.
     */
    init {
        viewModelScope.launch {
            try {
                this@HelpArticleViewModel.article.postValue(
                    StatusResult<HelpArticle>(
                        LoadState.LOADING,
                        null
                    )
                )
                // Posted only after the article has loaded. A failure in either the load or
                // HelpArticleContinuation goes to the catch below.
                this@HelpArticleViewModel.article.postValue(
                    StatusResult<HelpArticle>(
                        LoadState.SUCCESS, HelpArticleContinuation(
                            helpRepository, buyNowSettingsRepository.loadKycTier2Article()
                        )
                    )
                )
            } catch (throwable:Throwable) {
                // ERROR carries no article, only the error list.
                article.postValue(
                    StatusResult(
                        LoadState.ERROR,
                        errors = CommonUtils.getErrors(
                                throwable
                            ).toMutableList()
                    )
                )
            }

        }
    }

}
