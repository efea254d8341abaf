/*
 * Groups help-center options with an integer text color id.
 */
package com.peldarex.android.core.common.entity

data class TransactionalHelpCenterContentData(val textColorId:Int, val options:List<TransactionalHelpCenterOption>)
