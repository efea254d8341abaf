/*
 * Help article data: action has no default and must be passed, category and html default to empty
 * strings, and cta defaults to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteHelpArticle(
    var category: String? = "",
    var html: String? = "",
    var action: String?,
    val cta: RemoteCTA? = null
)
