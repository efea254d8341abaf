/*
 * Eleven names for one operation: every extension passes its receiver and owner unchanged to
 * LifecycleDisposables.disposeWith and returns whatever that returns. They therefore behave
 * identically, and any change to the lifecycle handling belongs in that one method.
 */
package db

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

// Extension forms of LifecycleDisposables: each disposes the subscription when the owner is destroyed.

fun Disposable.disposeWith(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

/**
 * The owner is nullable and forwarded as is; what a null owner does is decided in disposeWith, not
 * here.
 */
fun Disposable.addTo(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.autoDispose(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.bindTo(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.bindToLifecycle(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.defaultScope(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.disposeOnDestroy(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.manage(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.bindLifecycle(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.addToDisposables(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.asLifecycleDisposableFor(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)
