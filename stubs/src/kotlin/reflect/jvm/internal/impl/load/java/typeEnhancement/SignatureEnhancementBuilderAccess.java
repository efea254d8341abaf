/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.cache.EventDispatcher (kind 4)
 * holds a copy of kotlin-reflect's SignatureEnhancementBuilder.ClassEnhancementBuilder, whose builder class kotlin-reflect
 * keeps package-private. This class sits in kotlin-reflect's package and hands the call on to the library unchanged.
 */
package kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SignatureEnhancementBuilderAccess {
    private SignatureEnhancementBuilderAccess() {
    }

    /** ClassEnhancementBuilder(className).function(name, errorsSinceLanguageVersion, block) on the given builder. */
    @SuppressWarnings("unchecked")
    public static void function(Object builder, String className, String name, String errorsSinceLanguageVersion,
                                Function1<Object, Unit> block) {
        SignatureEnhancementBuilder signatures = (SignatureEnhancementBuilder) builder;
        signatures.new ClassEnhancementBuilder(className).function(name, errorsSinceLanguageVersion,
                (Function1<? super SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder, Unit>) (Function1<?, ?>) block);
    }
}
