// Stand-in for the device's credential service on the JVM (not one of the tests): android.credentials.CredentialManager
// has no service here, so a request for a saved password would never be answered. This shadow, registered for every
// Robolectric run in robolectric.properties (the start command's too), answers it as a device with no saved password does.
package com.peldarex.android

import android.content.Context
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

@Implements(value = CredentialManager::class, minSdk = 34)
class StandInCredentialManager {
    @Implementation
    fun getCredential(context: Context, request: GetCredentialRequest, cancel: CancellationSignal?, executor: Executor,
                      callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>) =
        executor.execute { callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No saved password")) }
}
