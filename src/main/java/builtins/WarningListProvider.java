/*
 * Produces an annotations value on demand, chosen by kind: kind 0 gives a list holding one
 * deprecation annotation at WARNING level, and any other kind gives the built-ins default.
 */
package builtins;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

import annotations.AnnotationFactory;
import annotations.AnnotationList;
import annotations.EmptyAnnotations;

public final class WarningListProvider implements Function0 {
    /**
     * Selects the branch in invoke; only 0 is special, so 1 or any other value yields the default.
     */
    public final int kind;
    public final ModuleProvider module;

    public WarningListProvider(ModuleProvider moduleProvider, int i) {
        this.kind = i;
        this.module = moduleProvider;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new annotation and list are built on each invoke, so separate calls return
                // distinct objects.
                List warnings = Collections.singletonList(AnnotationFactory.createDeprecated(this.module.context.builtIns,
                        "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version",
                        "", "WARNING", true));
                return warnings.isEmpty() ? EmptyAnnotations.INSTANCE : new AnnotationList(warnings, 0);
            default:
                return this.module.context.builtIns.getDefault();
        }
    }
}
