package com.peldarex.elisa.core.data

import android.content.Context
import app.account.AccountRepository
import app.user.api.UserProfileApi
import com.peldarex.android.core.common.entity.User
import di.AppComponent
import injection.Injectors
import kotlinx.coroutines.rx3.await
import java.io.File

/**
 * The signed-in user's data on the server: a new avatar goes up as the user's update, and the user
 * that the server returns is stored in the account.
 */
class CoreDataService(
    private val userProfileApi: UserProfileApi,
    private val accountRepository: AccountRepository
) {

    /** Uploads the image as the user's avatar ("uupu": an uploaded picture) and stores the updated user. */
    suspend fun uploadAvatar(image: File): User {
        val user = userProfileApi.updateAvatar(image, "uupu").await()
        val account = accountRepository.loadAccount()
        account.user = user
        accountRepository.updateAccount(account, false)
        return user
    }

    companion object {
        /** The service over the application component's API and account repository. */
        @JvmStatic
        fun from(context: Context): CoreDataService {
            val component = Injectors.appComponent(context) as AppComponent
            return CoreDataService(
                UserProfileApi(component.peldarexApi2Provider.get(), component.userMapper()),
                component.accountRepositoryProvider.get() as AccountRepository
            )
        }
    }
}
