/*
 * Supplies the owner class scope's constructor list as one descriptor named clone, whose result
 * type is the owner's default type. Each getConstructors call builds a fresh descriptor with
 * DECLARATION kind and no source, initializes it, and returns it in a one-element list; nothing is
 * cached between calls.
 */
package builtins;

import kotlin.collections.EmptyList;

import names.Name;

import mapping.DescriptorMapping;

import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;

import model.ClassDescriptor;
import model.ConstructorDescriptorImpl;
import model.KotlinType;

import scopes.ClassFunctionsScope;

import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class CloneFunctionDescriptor extends ClassFunctionsScope {
    /**
     * Shared name given to the single descriptor that getConstructors returns.
     */
    public static final Name CLONE_NAME = Name.identifier("clone");

    @Override
    public final List getConstructors() {
        Kind kind = Kind.DECLARATION;
        SourceElement sourceElement = SourceElement.NO_SOURCE;
        ClassDescriptor classDescriptor = this.ownerClass;
        ConstructorDescriptorImpl create = ConstructorDescriptorImpl.create(classDescriptor, CLONE_NAME, kind, sourceElement);
        KotlinType defaultType = classDescriptor.getDefaultType();
        EmptyList emptyList = EmptyList.INSTANCE;
        // Passes null first, then the owner's default type, the one shared EmptyList for all three
        // list slots and the owner's mapping value, with modality OPEN and visibility PROTECTED.
        create.initialize(null, defaultType, emptyList, emptyList, emptyList, DescriptorMapping.of(classDescriptor).get(), Modality.OPEN, DescriptorVisibilities.PROTECTED);
        // singletonList is immutable, so callers can't add further descriptors to the result.
        return Collections.singletonList(create);
    }

    /**
     * Only forwards both arguments to ClassFunctionsScope; this class keeps no state of its own.
     */
    public CloneFunctionDescriptor(StorageManager storageManager, ClassDescriptor classDescriptor) {
        super(storageManager, classDescriptor);
    }
}
