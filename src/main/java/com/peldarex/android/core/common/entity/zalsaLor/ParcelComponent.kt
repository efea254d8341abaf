/*
 * Pairs a component type and template with its data. clone keeps the same type and template but
 * clones componentData, so the copy does not share that data object with the original.
 */
package com.peldarex.android.core.common.entity.zalsaLor

import com.peldarex.android.core.common.entity.component.ParcelComponentTemplate

data class ParcelComponent(val componentType: ParcelComponentType = ParcelComponentType.None,
                                    val componentData: ParcelComponentData,
                                    val template: ParcelComponentTemplate = ParcelComponentTemplate.NONE): Cloneable {

    /**
     * The cast expects componentData.clone() to return a ParcelComponentData.
     */
    public override fun clone(): Any = ParcelComponent(
            componentType,
            componentData.clone() as ParcelComponentData,
            template)
}
