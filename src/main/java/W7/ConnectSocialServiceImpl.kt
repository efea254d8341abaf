package W7

import T8.ConnectSocialService
import app.network.api.PeldarexApi2

/** Links social accounts through the account-merge endpoint of [api]. */
class ConnectSocialServiceImpl(val api: PeldarexApi2) : ConnectSocialService
