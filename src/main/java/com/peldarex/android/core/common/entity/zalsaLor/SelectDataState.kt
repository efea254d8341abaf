/*
 * Integer-coded selection states, decoded from a possibly null code by from.
 */
package com.peldarex.android.core.common.entity.zalsaLor

enum class SelectDataState(val value: Int) {

    DEFAULT(0),

    VALUE_SELECTED(1),

    DISABLED(2);

    companion object {

        /**
         * Null or unknown codes, such as 5, fall back to DEFAULT.
         */
        fun from(value: Int?): SelectDataState =
            SelectDataState.values().firstOrNull { value != null && it.value == value }
                ?: DEFAULT

    }

}
