package helparticles

import androidx.annotation.StringRes

/**
 * What a learn-more sheet shows: a [title], a [message] and the help [articles] listed below them.
 */
data class LearnMoreContent(
    @StringRes val title: Int,
    @StringRes val message: Int,
    val articles: List<HelpArticle>
)
