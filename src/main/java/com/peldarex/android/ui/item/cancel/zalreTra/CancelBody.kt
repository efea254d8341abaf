/*
 * A text-only row; as a data class, two rows with equal text are equal.
 */
package com.peldarex.android.ui.item.cancel.zalreTra

import com.peldarex.elisa.core.entity.item.ZalreTraRow

data class CancelBody(override val text: String) : ZalreTraRow(text)
