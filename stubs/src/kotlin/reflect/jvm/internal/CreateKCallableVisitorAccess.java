// Bridge, not a stand-in: reaches kotlin-reflect's own callable wrappers (KFunctionImpl, KProperty*Impl,
// KMutableProperty*Impl, KotlinReflectionInternalError), which Kotlin code outside kotlin-reflect cannot name
// (they are internal). Serves app.dispatch3.MultiTypeHandler kind 11 (kotlin-reflect's CreateKCallableVisitor).
package kotlin.reflect.jvm.internal;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;

public final class CreateKCallableVisitorAccess {
    private CreateKCallableVisitorAccess() {
    }

    public static Object function(Object container, FunctionDescriptor descriptor) {
        return new KFunctionImpl((KDeclarationContainerImpl) container, descriptor);
    }

    public static Object property0(Object container, PropertyDescriptor descriptor) {
        return new KProperty0Impl((KDeclarationContainerImpl) container, descriptor);
    }

    public static Object property1(Object container, PropertyDescriptor descriptor) {
        return new KProperty1Impl((KDeclarationContainerImpl) container, descriptor);
    }

    public static Object property2(Object container, PropertyDescriptor descriptor) {
        return new KProperty2Impl((KDeclarationContainerImpl) container, descriptor);
    }

    public static Object mutableProperty0(Object container, PropertyDescriptor descriptor) {
        return new KMutableProperty0Impl((KDeclarationContainerImpl) container, descriptor);
    }

    public static Object mutableProperty1(Object container, PropertyDescriptor descriptor) {
        return new KMutableProperty1Impl((KDeclarationContainerImpl) container, descriptor);
    }

    public static Object mutableProperty2(Object container, PropertyDescriptor descriptor) {
        return new KMutableProperty2Impl((KDeclarationContainerImpl) container, descriptor);
    }

    public static Error unsupported(String message) {
        return new KotlinReflectionInternalError(message);
    }
}
