/*
 * Immutable label, action and selection flag for one floating filter button.
 */
package com.peldarex.android.core.common.entity

data class FloatingFilterButton(
  val label: String,
  val action: PeldarexAction,
  val selected: Boolean
)
