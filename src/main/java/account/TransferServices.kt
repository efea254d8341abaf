package account

import app.bridge.ActionRouter
import app.network.api.PeldarexApi
import uf.e_2

/**
 * Groups the dispatcher, API and action router that ValidateItemLambda reads.
 */
class TransferServices(
    val dispatcher: e_2,
    val peldarexApi: PeldarexApi,
    val analytics: ActionRouter
)
