/*
 * Bundles a dispatcher, the API and an ActionRouter, and ValidateItemLambda reads the last two.
 */
package account

import app.bridge.ActionRouter
import app.network.api.PeldarexApi
import kotlinx.coroutines.CoroutineDispatcher

class TransferServices(
    val dispatcher: CoroutineDispatcher,
    val peldarexApi: PeldarexApi,
    val analytics: ActionRouter
)
