package helparticles

import androidx.annotation.StringRes

/**
 * One help article offered on a learn-more sheet: its [name] as a string resource and the [link]
 * that opens it.
 */
data class HelpArticle(
    @StringRes val name: Int,
    val link: String
)
