/*
 * Open base type that gives every help-center option an overridable string id.
 */
package com.peldarex.android.core.common.entity

open class TransactionalHelpCenterOption(open val id: String)
