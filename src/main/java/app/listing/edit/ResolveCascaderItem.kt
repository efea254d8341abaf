package app.listing.edit

internal suspend fun EditItemViewModel.resolveCascaderItem(key: String) {
    // An unknown key or any failure leaves the selected category unchanged.
    runCatching {
        locationRepository.getItemForKey(key)?.let {
            onCategorySelected(userRepository.toCategory(it))
        }
    }
}
