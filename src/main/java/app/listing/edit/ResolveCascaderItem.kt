package app.listing.edit

/**
 * Selects the mapped item for a key as the category; a missing item or a failure does nothing.
 */
internal suspend fun SellItemViewModel.resolveCascaderItem(key: String) {
    runCatching {
        locationRepository.getItemForKey(key)?.let {
            onCategorySelected(userRepository.map(it))
        }
    }
}
