/*
 * Binds RxJava Disposables to an Android Lifecycle so they are disposed when the owner is
 * destroyed, runs a block once a lifecycle reaches STARTED or RESUMED, and turns nullable Booleans
 * into plain ones. Every disposal entry point forwards to disposeWith, so a change there reaches
 * all of the aliases. runOnStart and runWhenResumed both go through runAt, whose observer removes
 * itself after it has run once or when the lifecycle is destroyed.
 */
package db

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Ties Rx subscriptions to a lifecycle (disposed when the owner is destroyed; nothing happens for a
 * null owner), runs work once a lifecycle reaches a state, and reads nullable flags.
 */
object LifecycleDisposables {

    /**
     * A null owner returns at once, so the disposable is never disposed here and stays the
     * caller's to dispose. An owner that is already DESTROYED gets an immediate dispose, because
     * an observer added at that point would never receive onDestroy. Otherwise the anonymous
     * observer holds the disposable until onDestroy is dispatched, and it is not removed
     * afterwards.
     */
    @JvmStatic
    fun disposeWith(disposable: Disposable, owner: LifecycleOwner?) {
        val lifecycle = owner?.lifecycle ?: return
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            disposable.dispose()
            return
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                disposable.dispose()
            }
        })
    }

    /**
     * This function and the nine after it are aliases: each passes both arguments unchanged to
     * disposeWith.
     */
    @JvmStatic
    fun addTo(disposable: Disposable, owner: LifecycleOwner?) = disposeWith(disposable, owner)

    @JvmStatic
    fun addToLifecycle(disposable: Disposable, owner: LifecycleOwner?) = disposeWith(disposable, owner)

    @JvmStatic
    fun attach(disposable: Disposable, owner: LifecycleOwner?) = disposeWith(disposable, owner)

    @JvmStatic
    fun autoDispose(disposable: Disposable, owner: LifecycleOwner?) = disposeWith(disposable, owner)

    @JvmStatic
    fun bind(disposable: Disposable, owner: LifecycleOwner?) = disposeWith(disposable, owner)

    @JvmStatic
    fun bindTo(disposable: Disposable, owner: LifecycleOwner?) = disposeWith(disposable, owner)

    @JvmStatic
    fun bindToLifecycle(disposable: Disposable, owner: LifecycleOwner?) = disposeWith(disposable, owner)

    @JvmStatic
    fun disposeBy(disposable: Disposable, owner: LifecycleOwner?) = disposeWith(disposable, owner)

    @JvmStatic
    fun disposedBy(disposable: Disposable, owner: LifecycleOwner?) = disposeWith(disposable, owner)

    @JvmStatic
    fun disposeOnDestroy(disposable: Disposable, owner: LifecycleOwner?) = disposeWith(disposable, owner)

    /** Runs [block] now if [owner] is at least started, else once when it gets there. */
    @JvmStatic
    fun runOnStart(owner: LifecycleOwner, block: () -> Unit) = runAt(owner, Lifecycle.State.STARTED, block)

    /** Runs [block] now if [owner] is resumed, else once when it resumes. */
    @JvmStatic
    fun runWhenResumed(owner: LifecycleOwner, block: () -> Unit) = runAt(owner, Lifecycle.State.RESUMED, block)

    /**
     * isAtLeast compares by enum order, so a RESUMED owner runs a STARTED block at once. Otherwise
     * both onStart and onResume call reached, which checks the state again. When waiting for
     * RESUMED, onStart therefore does nothing and the block runs on onResume. The observer is
     * removed before block runs, so a later lifecycle event cannot run the block a second time. If
     * the owner is destroyed first, the observer is removed and block never runs.
     */
    private fun runAt(owner: LifecycleOwner, state: Lifecycle.State, block: () -> Unit) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState.isAtLeast(state)) {
            block()
            return
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = reached(owner)

            override fun onResume(owner: LifecycleOwner) = reached(owner)

            override fun onDestroy(owner: LifecycleOwner) = owner.lifecycle.removeObserver(this)

            private fun reached(owner: LifecycleOwner) {
                if (owner.lifecycle.currentState.isAtLeast(state)) {
                    owner.lifecycle.removeObserver(this)
                    block()
                }
            }
        })
    }

    /**
     * isTrue and orFalse return the same result: null and false give false, and only true gives
     * true.
     */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false
}
