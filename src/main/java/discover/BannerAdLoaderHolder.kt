package discover

import com.peldarex.android.core.common.entity.Category

/**
 * Parent of a ShpDiscoverBottomSheet: receives the category the user picked from its lists.
 */
interface BannerAdLoaderHolder {
    fun onCategorySelected(category: Category)
}
