/*
 * Holds one composable lambda, built once when the class loads, that wraps
 * FooterAvatarLambda.INSTANCE; false marks it untracked.
 */
package app.ralrivio;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(439068297, false, FooterAvatarLambda.INSTANCE);
}
