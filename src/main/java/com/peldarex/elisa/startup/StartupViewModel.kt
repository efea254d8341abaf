/*
 * Starts the app's startup work from a splash screen. runStartup builds a StartupTask and creates
 * a shared single-thread dispatcher on CoroutineTask the first time it is needed. It then launches
 * the task's background work on that dispatcher in the task's scope. A task whose status is
 * already RUNNING or FINISHED is refused with an IllegalStateException.
 */
package com.peldarex.elisa.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldarex.android.ui.startup.ShpSplashScreen
import common.ConfigProvider
import app.resources10.AdEligibility as ProfileStringIds
import app.dialogs.AnalyticsTracker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import support.CoroutineTask
import support.TaskStatus
import tracking.SessionTracker
import v4.StartupTask

class StartupViewModel(
    private val startupRepository: CoroutineDispatcher,
    private val identityManager: AnalyticsTracker,
    private val adManager: ProfileStringIds,
    private val configProvider: ConfigProvider,
    private val sessionTracker: SessionTracker,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    fun runStartup(shpSplashScreen: ShpSplashScreen) {
        val task = StartupTask(shpSplashScreen, identityManager, adManager, viewModelScope, startupRepository)
        // doInBackground receives a single null argument.
        val params = arrayOf<String?>(null)
        // The shared single-thread dispatcher is created on first use
        if (CoroutineTask.dispatcher == null) {
            CoroutineTask.dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        }
        val dispatcher = CoroutineTask.dispatcher ?: return
        when (task.status) {
            TaskStatus.RUNNING ->
                throw IllegalStateException("Cannot execute task: the task is already running.")
            TaskStatus.FINISHED ->
                throw IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)")
            else -> {
                // The status is set to RUNNING before the launch, so checking the same task a
                // second time would throw.
                task.status = TaskStatus.RUNNING
                task.scope.launch(dispatcher) {
                    task.doInBackground(*params)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
