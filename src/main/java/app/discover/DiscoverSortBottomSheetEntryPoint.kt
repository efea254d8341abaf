package app.discover

/**
 * The fragment component as Hilt_DiscoverSortBottomSheet reads it. DiscoverSortBottomSheet has no
 * injected fields, so inject has nothing to set; its view model comes from the activity's factory.
 */
interface DiscoverSortBottomSheetEntryPoint {
    fun inject() {}
}
