/*
 * Calls updateTermsUrl with a fixed first argument and the user id, then maps the response through
 * toAccount.
 */
package account

import com.peldarex.android.core.common.entity.Account

suspend fun AccountRepository.fetchAccount(
    userId: String
): Account = peldarexApi.updateTermsUrl("uus", userId)
    .toAccount()
