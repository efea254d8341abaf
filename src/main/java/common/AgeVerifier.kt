package common

import javax.inject.Inject

/**
 * The age verifier that the account view model is built with; it holds it and calls nothing on it.
 */
class AgeVerifier @Inject constructor()
