/*
 * Returns one of two collections from the owner, chosen by id. Id 0 gives every contributed
 * descriptor, with no kind or name filter, and any other id gives the supertypes of the owner's
 * class.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class LazyClassMembers(val id: Int, val owner: LazyClassDescriptor) :
    () -> Collection<*> {
    override fun invoke(): Collection<*> {
        return when (id) {
            // NoLookupLocation.WHEN_GET_ALL_DESCRIPTORS marks this as a full listing, not a lookup
            // made from a source location.
            0 -> owner.getContributedDescriptors(
                DescriptorKindFilter.ALL,
                MemberScope.ALL_NAME_FILTER,
                NoLookupLocation.WHEN_GET_ALL_DESCRIPTORS
            )

            else -> owner.classDescriptor.typeConstructor.supertypes
        }
    }
}
