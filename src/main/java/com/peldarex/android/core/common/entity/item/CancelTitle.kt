/*
 * ZalreTraRow holding only text, which it also hands to the superclass.
 */
package com.peldarex.android.core.common.entity.item

import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelTitle(
      override val text: String
) : ZalreTraRow(text)
