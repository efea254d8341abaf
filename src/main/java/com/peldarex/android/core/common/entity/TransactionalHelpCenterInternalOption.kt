/*
 * A help-center option pairing an id with a string resource for its title.
 */
package com.peldarex.android.core.common.entity

import androidx.annotation.StringRes

data class TransactionalHelpCenterInternalOption(
  override val id: String,
  @StringRes val titleId: Int
) : TransactionalHelpCenterOption(id)
