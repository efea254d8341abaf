/*
 * Every function here hands its disposable and owner unchanged to
 * LifecycleDisposables.disposeWith, either as a plain call or as an extension on Disposable; the
 * names differ, the outcome does not. Java callers reach them as static methods of
 * DisposeOnDestroy.
 */
@file:JvmName("DisposeOnDestroy")

package app.rx

import androidx.lifecycle.LifecycleOwner
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.Disposable

// A subscription that ends with its owner: disposed when the owner's lifecycle is destroyed, at
// once if it already is, and left alone when there is no owner.

fun disposeWith(disposable: Disposable, owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(disposable, owner)

fun bindDisposable(disposable: Disposable, owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(disposable, owner)

fun autoDispose(disposable: Disposable, owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(disposable, owner)

fun disposeOnLifecycle(disposable: Disposable, owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(disposable, owner)

/**
 * Without this name the extension would clash on the JVM with the top-level disposeWith, as both
 * compile to a static disposeWith(Disposable, LifecycleOwner).
 */
@JvmName("disposeWithOwner")
fun Disposable.disposeWith(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.bindTo(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.bindToLifecycle(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.bind(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.disposeOn(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.disposeOnDestroy(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.addTo(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)

fun Disposable.addToLifecycle(owner: LifecycleOwner?) = LifecycleDisposables.disposeWith(this, owner)
