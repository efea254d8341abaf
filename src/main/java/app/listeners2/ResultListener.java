/*
 * Callback that receives its result as a zero-argument Kotlin function.
 */
package app.listeners2;

import kotlin.jvm.functions.Function0;

public interface ResultListener {
    void onResult(Function0 result);
}
