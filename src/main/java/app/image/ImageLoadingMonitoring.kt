package app.image

import network.ApiClient

/**
 * Image loading monitoring: the client whose user and connection details go with each reported
 * image failure.
 */
class ImageLoadingMonitoring(val apiClient: ApiClient)
