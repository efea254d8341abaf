/*
 * Transaction statuses matched against their exact text form.
 */
package com.peldarex.android.core.common.entity.zalsaLor

enum class ZalsaLorTransactionStatus(val status: String) {

    PENDING("Pending"),

    COMPLETE("Complete"),

    ERROR("Error"),

    TIMEOUT("Timeout"),

    NONE("");

    companion object {
        /**
         * The match is case-sensitive, so "pending", null or any unlisted text yields NONE.
         */
        fun from(status: String?): ZalsaLorTransactionStatus =
            values().firstOrNull { it.status == status }
                ?: NONE
    }

}
