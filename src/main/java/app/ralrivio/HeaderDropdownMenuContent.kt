/*
 * Renders one dropdown item labelled with the report string, whose click calls onReport. The click
 * lambda is remembered per onReport, so recompositions reuse it until onReport changes.
 */
package app.ralrivio

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.resources10.StringResources

class HeaderDropdownMenuContent(val onReport: () -> Unit, val context: Context)

@Composable
operator fun HeaderDropdownMenuContent.invoke(scope: ColumnScope) {
    val onClick = remember(onReport) { { onReport() } }

    DropdownMenuItem(
        onClick = onClick
    ) {
        val report = context.getString(StringResources.Report_item)
        Text(text = report)
    }
}
