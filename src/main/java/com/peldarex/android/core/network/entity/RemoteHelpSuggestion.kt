/*
 * Pairs a nullable id with a nullable title for one help suggestion.
 */
package com.peldarex.android.core.network.entity

data class RemoteHelpSuggestion(val id: String?, val title: String?)
