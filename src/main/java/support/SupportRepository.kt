package support

import app.network.api.PeldarexApi2

/**
 * Reaches the support endpoints: the restricted-account e-mail form posts its contact, message and
 * feedback type to feedback/ through [api].
 */
class SupportRepository(val api: PeldarexApi2)
