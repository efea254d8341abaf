/*
 * The two styles in which an Amount's text can be shown.
 */
package com.peldarex.android.core.common.entity.wallet

enum class AmountStyle {
    SOLID, OUTLINE
}
