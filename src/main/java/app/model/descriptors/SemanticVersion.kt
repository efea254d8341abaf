package app.model.descriptors

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as BaseVersion

class SemanticVersion(vararg numbers: Int) : BaseVersion(*numbers) {
    companion object {
        @JvmField
        val CURRENT: SemanticVersion = SemanticVersion(
            1, 0, 7
        )

        init {
            // Builds an empty version; the result is not kept.
            SemanticVersion()
        }
    }
}
