/*
 * Pairs a nullable id with a nullable title and nothing more.
 */
package com.peldarex.android.core.network.entity

data class RemoteTransactionalHelpCenterArticleIdData(
  val id: String?,
  val title: String?,
)
