package app.discover

import app.error.ui.HandlerRegistry
import app.resources10.ServiceComponent
import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet

/**
 * The fragment component as Hilt_LocationQuickFilterBottomSheet reads it; ServiceComponent
 * implements it. inject sets the sheet's error handler registry from the application component.
 */
interface LocationQuickFilterBottomSheetEntryPoint {
    fun inject(sheet: LocationQuickFilterBottomSheet) {
        sheet.handlerRegistry = (this as ServiceComponent).component.handlerRegistryProvider.get()
    }
}
