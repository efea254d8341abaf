/*
 * Runs a single clearLogs call on the given view model's repository and ignores the scope
 * argument.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope

class ClearLogsSuspendLambda(val viewModel: UserViewModel): suspend (CoroutineScope) -> Unit {
    // Failures are ignored.
    override suspend operator fun invoke(scope: CoroutineScope) {
        try { viewModel.repository.clearLogs() } catch (e: Throwable) { }
    }
}
