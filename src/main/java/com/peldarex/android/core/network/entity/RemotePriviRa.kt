/*
 * Holds three required flags plus an optional purchase URL and Joda-Time check date.
 */
package com.peldarex.android.core.network.entity

import org.joda.time.DateTime

data class RemotePriviRa(
        val imported: Boolean,
        val exported: Boolean,
        val insuranceClaim: Boolean,
        val purchaseUrl: String?,
        val dateChecked: DateTime?
)
