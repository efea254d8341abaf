/*
 * Supplies a member provider that adds nothing: every lookup returns an empty list, and only the
 * visibility check depends on which of the three shared companion instances is used.
 */
package app.resolver

import app.annotations.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import names.Name

/**
 * No-op implementation of [MemberProvider] to provide no additional members, supertypes, or
 * callables.
 *
 * @property mode Selects whether [isVisible] hides declarations annotated with [DEFAULT_ID].
 */
class NoOpMembersProvider(val mode: Int) : MemberProvider,
  VisibilityChecker {

  override fun getFunctions(classDescriptor: ClassDescriptor): Collection<FunctionDescriptor> = emptyList()

  override fun getProperties(name: Name, classDescriptor: ClassDescriptor): Collection<PropertyDescriptor> = emptyList()

  override fun getCallables(classDescriptor: ClassDescriptor): Collection<CallableDescriptor> = emptyList()

  /**
   * Mode 1 shows every declaration, while mode 2 and any other value, including the 0 used by
   * NONE, hide a declaration carrying the DEFAULT_ID annotation.
   */
  override fun isVisible(classDescriptor: ClassDescriptor, declaration: DeclarationDescriptor): Boolean = when (mode) {
    INCLUDE_ALL_MODE -> true
    EXCLUDE_ANNOTATED_MODE -> !declaration.annotations.hasAnnotation(DEFAULT_ID)
    else -> !declaration.annotations.hasAnnotation(DEFAULT_ID)
  }

  override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<ClassDescriptor> = emptyList()

  companion object {
    private const val NONE_MODE = 0
    private const val INCLUDE_ALL_MODE = 1
    private const val EXCLUDE_ANNOTATED_MODE = 2

    // Shared instances whose mode is fixed at construction, since mode is a read-only property.
    val NONE = NoOpMembersProvider(NONE_MODE)

    val INCLUDE_ALL = NoOpMembersProvider(INCLUDE_ALL_MODE)

    val EXCLUDE_ANNOTATED = NoOpMembersProvider(EXCLUDE_ANNOTATED_MODE)
  }
}
