/*
 * Maps an interaction code to its InteractionType, or to NONE when no entry matches.
 */
package app.dealstate

import com.peldarex.android.core.common.deal.InteractionType

object InteractionTypeLookup {

	fun findByCode(code: String): InteractionType {
		return InteractionType.entries.find { it.type == code } ?: InteractionType.NONE
	}
}
