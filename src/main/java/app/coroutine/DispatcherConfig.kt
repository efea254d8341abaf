/*
 * Exposes Dispatchers.IO as the coroutine dispatcher, beside the held app config.
 */
package app.coroutine

import app.flow.AppConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherConfig(val config: AppConfig) {
    val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
}
