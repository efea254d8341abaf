/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.helpers.AppHelpersKt's
 * mapKotlinTypeToJvm is kotlin-reflect's mapType with the JVM type factory that kotlin-reflect keeps package-private
 * (JvmTypeFactoryImpl). This class sits in kotlin-reflect's package and hands that factory on unchanged.
 */
package kotlin.reflect.jvm.internal.impl.load.kotlin;

public final class JvmTypeFactoryAccess {
    private JvmTypeFactoryAccess() {
    }

    public static JvmTypeFactory<JvmType> factory() {
        return JvmTypeFactoryImpl.INSTANCE;
    }
}
