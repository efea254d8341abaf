/*
 * Uploads one identity or bank document image for KYC as base64 content. On success, if the server
 * returns a user, it maps that user with the given account and stores the result through the
 * account repository. Failure responses throw. A success with no user still returns true without
 * touching the stored account.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.requests.RemoteAccountContainer
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.wallet.AccountVerificationType
import com.peldarex.android.core.common.entity.wallet.TransferDocument
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.toRequestBodyMap
import app.compat.encodeBase64
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun uploadTransferDocument(
	repository: WalletKycRepository,
	document: TransferDocument,
	isFront: Boolean,
	account: Account,
): Boolean {
	val response = repository.peldarexApi.uploadKycDocument(
		mapOf(
			"document_type" to when (document.verificationType) {
				AccountVerificationType.PASSPORT -> "passport"
				AccountVerificationType.ID_CARD -> if (isFront) "id_card_front" else "id_card_back"
				AccountVerificationType.DRIVER_LICENCE -> if (isFront) "driving_licence_front" else "driving_licence_back"
				AccountVerificationType.BANK_STATEMENT -> "bank_statement"
			},
			"content" to String(document.image.encodeBase64()),
			"format" to "jpg",
		).toRequestBodyMap()
	)
	if (response !is NetworkResponse.Success) {
		if (response is NetworkResponse.ApiError) {
			throwApiError(response)
		}
		throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
			displayMode = ErrorDisplayMode.Message
			kind = ErrorKind.Unknown
			message = "Unknown error"
		}))
	}

	response.body.result?.let { remoteUser ->
		repository.accountRepository.updateAccount(
			repository.accountStore.map(
				RemoteAccountContainer(
					account = account,
					remoteUser = remoteUser
				)
			),
			false,
		)
	}

	return true
}
