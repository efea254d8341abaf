package listener

import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType

/**
 * The screen that hosts parcel components: told which component the user picked.
 */
interface ParcelComponentListener {
    fun onComponentSelected(componentType: ParcelComponentType)
}
