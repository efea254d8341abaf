/*
 * Adapts a one-argument function into a lifecycle Observer, forwarding each change to delegate
 * after casting it to the function type fixed by kind. The same kind picks the cast in
 * getFunctionDelegate, and equals and hashCode both read that method. A wrapper's identity is
 * therefore its wrapped function, never its kind. Two wrappers around one function compare equal
 * and hash alike, so one can stand for the other wherever observers are matched by equality. A
 * kind that doesn't fit delegate's real type throws ClassCastException on the first change, and
 * also on any equality or hash check.
 */
package app.callbacks

import androidx.lifecycle.Observer
import app.textwatch.VoucherListCallback
import app.dispatch2.SavedLocationsCallback
import app.listing.sheet.SheetBinder
import app.ui.list2.ResultHandler
import searchablelist.SearchableListHandler
import multiselect.SheetActionHandler
import app.devtools.componentlist.ComponentListCallbacks
import app.sync.BackgroundWorkFunction
import app.dialog.SelectListCallback
import app.multiselect.SheetCallback
import app.alvavel.DeliveryPriceEstimatorHandler
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function; equality and hash follow the wrapped function.
class FunctionDelegateObserver(
    val delegate: Function1<*,*>, val kind: Int) : Observer<Any?>, FunctionAdapter {
    /**
     * Kinds 10, 23 and 27 assert that value is non-null, so a null emission throws
     * NullPointerException there. Every other kind passes null through to the function unchanged.
     */
    override fun onChanged(value: Any?) {
        // Only the cast differs between branches; the call itself is the same in each. Adding a
        // kind means choosing its cast here and the matching one in getFunctionDelegate.
        when (kind) {
            0 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            1 -> {
                (delegate as VoucherListCallback).invoke(value)
            }

            2 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            3 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            4 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            5 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            6 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            7 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            8 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            9 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            // Kind 10 is the only kind expecting a SavedLocationsCallback, and its callback never
            // sees null.
            10 -> {
                (delegate as SavedLocationsCallback).invoke(value!!)
            }

            11 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            12 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            13 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            14 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            15 -> {
                (delegate as CallbackDispatcher).invoke(value)
            }

            // Kinds 16 to 21 each expect a different function type, in order: SheetBinder,
            // ResultHandler, SearchableListHandler, SheetActionHandler, ComponentListCallbacks and
            // BackgroundWorkFunction.
            16 -> {
                (delegate as SheetBinder).invoke(value)
            }

            17 -> {
                (delegate as ResultHandler).invoke(value)
            }

            18 -> {
                (delegate as SearchableListHandler).invoke(value)
            }

            19 -> {
                (delegate as SheetActionHandler).invoke(value)
            }

            20 -> {
                (delegate as ComponentListCallbacks).invoke(value)
            }

            21 -> {
                (delegate as BackgroundWorkFunction).invoke(value)
            }

            // Kind 22, like kinds 25, 26 and 28, reuses the ResultHandler cast first used by kind
            // 17.
            22 -> {
                (delegate as ResultHandler).invoke(value)
            }

            // Kind 23 is the only kind expecting a SelectListCallback, and it refuses null.
            23 -> {
                (delegate as SelectListCallback).invoke(value!!)
            }

            24 -> {
                (delegate as SheetCallback).invoke(value)
            }

            25 -> {
                (delegate as ResultHandler).invoke(value)
            }

            26 -> {
                (delegate as ResultHandler).invoke(value)
            }

            // Kind 27 is the only kind expecting a DeliveryPriceEstimatorHandler, and it refuses
            // null.
            27 -> {
                (delegate as DeliveryPriceEstimatorHandler).invoke(value!!)
            }

            // This branch and the else branch both expect a ResultHandler. Kinds above 28 and
            // negative kinds therefore behave like kind 28 instead of failing.
            28 -> {
                (delegate as ResultHandler).invoke(value)
            }

            else -> {
                (delegate as ResultHandler).invoke(value)
            }
        }
    }

    /**
     * Equality ignores kind and the wrapper's own class. Any other object that is both an Observer
     * and a FunctionAdapter equals this one when their delegates are equal. For example, wrappers
     * built as (f, 0) and (f, 5) around the same f compare equal.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                // Reading functionDelegate runs getFunctionDelegate's cast, so a kind that doesn't
                // fit delegate throws here instead of returning false. The other object's delegate
                // is read through its own getter.
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            1 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            2 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            3 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            4 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            5 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            6 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            7 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            8 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            9 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            10 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            11 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            12 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            13 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            14 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            15 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            16 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            17 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            18 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            19 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            20 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            21 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            22 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            23 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            24 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            25 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            26 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            27 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            28 -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }

            else -> {
                return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            }
        }
    }

    /**
     * Hashes only the wrapped function, matching equals. The (f, 0) and (f, 5) wrappers above get
     * the same hash, as the equals and hashCode contract requires for equal objects.
     */
    override fun hashCode(): Int {
        when (kind) {
            0 -> {
                return functionDelegate.hashCode()
            }

            1 -> {
                return functionDelegate.hashCode()
            }

            2 -> {
                return functionDelegate.hashCode()
            }

            3 -> {
                return functionDelegate.hashCode()
            }

            4 -> {
                return functionDelegate.hashCode()
            }

            5 -> {
                return functionDelegate.hashCode()
            }

            6 -> {
                return functionDelegate.hashCode()
            }

            7 -> {
                return functionDelegate.hashCode()
            }

            8 -> {
                return functionDelegate.hashCode()
            }

            9 -> {
                return functionDelegate.hashCode()
            }

            10 -> {
                return functionDelegate.hashCode()
            }

            11 -> {
                return functionDelegate.hashCode()
            }

            12 -> {
                return functionDelegate.hashCode()
            }

            13 -> {
                return functionDelegate.hashCode()
            }

            14 -> {
                return functionDelegate.hashCode()
            }

            15 -> {
                return functionDelegate.hashCode()
            }

            16 -> {
                return functionDelegate.hashCode()
            }

            17 -> {
                return functionDelegate.hashCode()
            }

            18 -> {
                return functionDelegate.hashCode()
            }

            19 -> {
                return functionDelegate.hashCode()
            }

            20 -> {
                return functionDelegate.hashCode()
            }

            21 -> {
                return functionDelegate.hashCode()
            }

            22 -> {
                return functionDelegate.hashCode()
            }

            23 -> {
                return functionDelegate.hashCode()
            }

            24 -> {
                return functionDelegate.hashCode()
            }

            25 -> {
                return functionDelegate.hashCode()
            }

            26 -> {
                return functionDelegate.hashCode()
            }

            27 -> {
                return functionDelegate.hashCode()
            }

            28 -> {
                return functionDelegate.hashCode()
            }

            else -> {
                return functionDelegate.hashCode()
            }
        }
    }

    /**
     * Returns delegate itself, cast to the type its kind expects. This cast table must stay in
     * step with the one in onChanged: a kind that casts one way there and another way here would
     * pass one method and fail the other.
     */
    override fun getFunctionDelegate(): Function<*> {
            // Every branch returns the same object, so whenever the cast succeeds the result is
            // identical to delegate.
            when (kind) {
                0 -> {
                    return delegate as CallbackDispatcher
                }

                1 -> {
                    return delegate as VoucherListCallback
                }

                2 -> {
                    return delegate as CallbackDispatcher
                }

                3 -> {
                    return delegate as CallbackDispatcher
                }

                4 -> {
                    return delegate as CallbackDispatcher
                }

                5 -> {
                    return delegate as CallbackDispatcher
                }

                6 -> {
                    return delegate as CallbackDispatcher
                }

                7 -> {
                    return delegate as CallbackDispatcher
                }

                8 -> {
                    return delegate as CallbackDispatcher
                }

                9 -> {
                    return delegate as CallbackDispatcher
                }

                10 -> {
                    return delegate as SavedLocationsCallback
                }

                11 -> {
                    return delegate as CallbackDispatcher
                }

                12 -> {
                    return delegate as CallbackDispatcher
                }

                13 -> {
                    return delegate as CallbackDispatcher
                }

                14 -> {
                    return delegate as CallbackDispatcher
                }

                15 -> {
                    return delegate as CallbackDispatcher
                }

                16 -> {
                    return delegate as SheetBinder
                }

                17 -> {
                    return delegate as ResultHandler
                }

                18 -> {
                    return delegate as SearchableListHandler
                }

                19 -> {
                    return delegate as SheetActionHandler
                }

                20 -> {
                    return delegate as ComponentListCallbacks
                }

                21 -> {
                    return delegate as BackgroundWorkFunction
                }

                22 -> {
                    return delegate as ResultHandler
                }

                23 -> {
                    return delegate as SelectListCallback
                }

                24 -> {
                    return delegate as SheetCallback
                }

                25 -> {
                    return delegate as ResultHandler
                }

                26 -> {
                    return delegate as ResultHandler
                }

                27 -> {
                    return delegate as DeliveryPriceEstimatorHandler
                }

                28 -> {
                    return delegate as ResultHandler
                }

                else -> {
                    // Unlisted kinds, including negative ones, fall back to ResultHandler, as they
                    // do in onChanged.
                    return delegate as ResultHandler
                }
            }
        }
}
