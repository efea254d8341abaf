/*
 * A text-only row type that sits beside the big title and body rows.
 */
package com.peldarex.android.ui.item.cancel.zalreTra

import com.peldarex.elisa.core.entity.item.ZalreTraRow

data class CancelTitle(override val text: String) : ZalreTraRow(text)
