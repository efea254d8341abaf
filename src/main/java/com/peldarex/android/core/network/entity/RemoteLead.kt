/*
 * Holds a nullable required flag; isRequired passes it to ViewUtils2.isTrue.
 */
package com.peldarex.android.core.network.entity

import app.compat.ViewUtils2

data class RemoteLead(
    var required: Boolean? = null
) {
    fun isRequired(): Boolean {
        return ViewUtils2.isTrue(this.required)
    }
}
