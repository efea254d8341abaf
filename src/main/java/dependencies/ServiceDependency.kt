package dependencies

import javax.inject.Inject

/**
 * What the delivery service step (ZalsaLorServicesFragment) is given to depend on; the fragment
 * holds it and calls nothing on it.
 */
class ServiceDependency @Inject constructor()
