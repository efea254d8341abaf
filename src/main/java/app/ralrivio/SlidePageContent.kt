/*
 * Shows one image of a slide in the pager. The page number picks an entry of the slide's media.
 * That entry's URL is built with the view model's media URL provider and then sized to the
 * screen's dp dimensions.
 */
package app.ralrivio

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import app.prefs.ViewUtils

@Composable
fun PagerScope.SlidePageContent(
    itemSlideComponent: ItemSlideComponent,
    viewModel: ItemSlideViewModel,
    configuration: Configuration,
    context: Context,
    page: Int,
) {
    // page must be a valid index into mediaArray.
    val media = itemSlideComponent.mediaArray[page]
    val path = media.buildUrl(viewModel.mediaUrl)
    val linkWithQuery = ViewUtils.resizeUrl(
        configuration.screenWidthDp,
        configuration.screenHeightDp,
        path
    )
    SlideImage(linkWithQuery, context, itemSlideComponent)
}
