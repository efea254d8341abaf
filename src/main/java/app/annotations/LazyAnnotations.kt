/*
 * Wraps an annotation list that is built only when first read, through the given StorageManager,
 * so the emptiness check, iteration and lookups all see one cached list. findAnnotation and
 * hasAnnotation are final and keep the Annotations defaults, so subclasses cannot change them.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.storage.getValue

open class LazyAnnotations(
    storageManager: StorageManager,
    compute: () -> List<AnnotationDescriptor>,
) : Annotations {
    /**
     * The compute lambda runs at most once, on first access; storageManager decides how that
     * access is guarded.
     */
    private val annotations by storageManager.createLazyValue(compute)

    override fun isEmpty(): Boolean = annotations.isEmpty()

    final override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

    final override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = super.findAnnotation(fqName)

    final override fun hasAnnotation(fqName: FqName): Boolean = super.hasAnnotation(fqName)
}
