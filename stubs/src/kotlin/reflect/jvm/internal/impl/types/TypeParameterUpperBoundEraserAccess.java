/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.iap.handlers.CallbackAdapter
 * (kind 10) holds a copy of TypeParameterUpperBoundEraser that the shrinker merged into the app: its memoized
 * erasure is keyed by the package-private DataToEraseUpperBound and computed by the library's own erasure. This
 * class sits in kotlin-reflect's package and hands the key and the computation on to the library unchanged.
 */
package kotlin.reflect.jvm.internal.impl.types;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public final class TypeParameterUpperBoundEraserAccess {
    private TypeParameterUpperBoundEraserAccess() {
    }

    public static Object key(TypeParameterDescriptor typeParameter, ErasureTypeAttributes typeAttr) {
        try {
            Constructor<?> constructor = Class.forName(TypeParameterUpperBoundEraser.class.getName() + "$DataToEraseUpperBound")
                    .getDeclaredConstructor(TypeParameterDescriptor.class, ErasureTypeAttributes.class);
            constructor.setAccessible(true);
            return constructor.newInstance(typeParameter, typeAttr);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The erased upper bound of the key's type parameter under the key's attributes. */
    public static KotlinType erasedUpperBound(TypeParameterUpperBoundEraser eraser, Object key) {
        try {
            Method typeParameter = key.getClass().getDeclaredMethod("getTypeParameter");
            Method typeAttr = key.getClass().getDeclaredMethod("getTypeAttr");
            typeParameter.setAccessible(true);
            typeAttr.setAccessible(true);
            return eraser.getErasedUpperBound((TypeParameterDescriptor) typeParameter.invoke(key), (ErasureTypeAttributes) typeAttr.invoke(key));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
