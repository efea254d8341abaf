// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: makes the view for a payment component's view type.
package com.adyen.checkout.ui.core.internal.ui

import android.content.Context

interface ViewProvider {
    fun getView(viewType: ComponentViewType, context: Context): ComponentView
}
