/*
 * Declares four fixed reason constants, such as spam or abusive behavior, as an enum.
 */
package com.peldarex.android.core.common.entity

enum class FenreTraReason {
  ABUSIVE_BEHAVIOR,
  INDECENT_BEHAVIOR,
  SPAM,
  UNSERIOUS_OFFER
}
