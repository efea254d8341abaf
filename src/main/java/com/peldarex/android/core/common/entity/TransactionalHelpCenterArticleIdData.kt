/*
 * A help-center option holding an article id, with its title passed to the base option.
 */
package com.peldarex.android.core.common.entity

data class TransactionalHelpCenterArticleIdData(override val id:String, val title:String):TransactionalHelpCenterOption(title)
