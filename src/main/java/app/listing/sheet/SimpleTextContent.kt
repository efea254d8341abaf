package app.listing.sheet

import com.peldarex.android.core.common.entity.cascader.InputFormat

/**
 * Bottom Sheet state that holds title, subtitle & input data
 */
data class SimpleTextContent(
        val componentName: String,
        val componentLabel: String?,
        val label: String?,
        val placeholder: String?,
        val description: String?,
        val inputFormat: InputFormat
)
