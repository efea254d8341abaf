/*
 * Maps a string id to a start context, falling back to OTHER for any unknown id.
 */
package com.peldarex.android.core.common.entity.iap

enum class IAPStartContext(val id: String) {
    OTHER(""),
    SELL("sell"),
    EDIT("edit");

    companion object {
        fun from(id: String) = entries.find { it.id == id } ?: OTHER
    }
}
