package reportarticle

import account.AddressRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * State of the report-issue article screen: the article to load (loadHelpArticle fetches it
 * through [repository] and posts each step to [articleData]) and the flag the screen shows with it.
 */
class ReportIssueArticleViewModel @Inject constructor(
    val repository: AddressRepository
) : ViewModel() {

    /** Set by the screen before loadHelpArticle runs. */
    lateinit var articleId: String

    val articleData = MutableLiveData<Any?>()
    val flagData = MutableLiveData<Boolean>()
}
