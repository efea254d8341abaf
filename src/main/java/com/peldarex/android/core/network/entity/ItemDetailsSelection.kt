/*
 * Holds one name paired with a value that may be absent.
 */
package com.peldarex.android.core.network.entity

data class ItemDetailsSelection(val name: String, val value: String?)
