/*
 * Declares twelve extension descriptors and registers them all into a FieldRegistry supplied by
 * the caller. Each descriptor ties a containing message type's default instance to an extension
 * number, a value mapper and a value class. They are static finals built in textual order when the
 * class initializes, so all of them exist before registerAll can run. registerAll only passes them
 * along and keeps no state of its own.
 */
package app.model.descriptors;

import app.model.proto.BackPressCallback;
import app.model.proto.CarPropertiesBinding;
import app.model.proto.CarPropertiesViewModel;
import app.model.proto.EventTracker;
import app.model.proto.MainViewModel;
import app.model.proto.PropertyMessage;
import app.model.proto.ProtoContainer;
import app.model.proto.ProtoFunction;
import app.model.proto.ProtoMessage;
import app.model.proto.ProtoType;
import app.model.proto.ProtoValue;

import app.model.extension.AdComponentContent;
import app.model.extension.CarPropertyRepository;
import app.model.extension.FieldRegistry;
import app.model.extension.InputItemMapper;

public abstract class FieldDescriptors {
    /**
     * This is the only integer-valued descriptor. It uses typedExtension with INT32 and
     * Integer.class and passes 0 and null where typeInfo passes default instances.
     */
    public static final AdComponentContent extensionMetadata = CarPropertyRepository.typedExtension(MainViewModel.DEFAULT_INSTANCE, 0, null, 151, InputItemMapper.INT32, Integer.class);
    /**
     * Most descriptors below reuse number 150 with ProtoValue as the value type and differ only in
     * the containing type, so each container gets its own entry under that number.
     */
    public static final AdComponentContent parentInfo = CarPropertyRepository.messageExtension(ProtoMessage.DEFAULT_INSTANCE, ProtoValue.DEFAULT_INSTANCE, 150, InputItemMapper.MESSAGE, ProtoValue.class);
    public static final AdComponentContent childInfo = CarPropertyRepository.messageExtension(CarPropertiesBinding.DEFAULT_INSTANCE, ProtoValue.DEFAULT_INSTANCE, 150, InputItemMapper.MESSAGE, ProtoValue.class);
    public static final AdComponentContent sourceInfo = CarPropertyRepository.messageExtension(PropertyMessage.DEFAULT_INSTANCE, ProtoValue.DEFAULT_INSTANCE, 150, InputItemMapper.MESSAGE, ProtoValue.class);
    /**
     * ProtoFunction is the container for four descriptors, at 150 here and at 151, 152 and 153
     * below, so its numbers stay distinct.
     */
    public static final AdComponentContent targetInfo = CarPropertyRepository.messageExtension(ProtoFunction.DEFAULT_INSTANCE, ProtoValue.DEFAULT_INSTANCE, 150, InputItemMapper.MESSAGE, ProtoValue.class);
    public static final AdComponentContent pairInfo = CarPropertyRepository.messageExtension(ProtoFunction.DEFAULT_INSTANCE, ProtoValue.DEFAULT_INSTANCE, 152, InputItemMapper.MESSAGE, ProtoValue.class);
    public static final AdComponentContent groupInfo = CarPropertyRepository.messageExtension(ProtoFunction.DEFAULT_INSTANCE, ProtoValue.DEFAULT_INSTANCE, 153, InputItemMapper.MESSAGE, ProtoValue.class);
    /**
     * Unlike the others, its values are EventTracker messages, and typedExtension receives
     * EventTracker's default instance as both its second and third arguments.
     */
    public static final AdComponentContent typeInfo = CarPropertyRepository.typedExtension(ProtoFunction.DEFAULT_INSTANCE, EventTracker.DEFAULT_INSTANCE, EventTracker.DEFAULT_INSTANCE, 151, InputItemMapper.MESSAGE, EventTracker.class);
    public static final AdComponentContent optionInfo = CarPropertyRepository.messageExtension(CarPropertiesViewModel.DEFAULT_INSTANCE, ProtoValue.DEFAULT_INSTANCE, 150, InputItemMapper.MESSAGE, ProtoValue.class);
    public static final AdComponentContent fileInfo = CarPropertyRepository.messageExtension(ProtoContainer.DEFAULT_INSTANCE, ProtoValue.DEFAULT_INSTANCE, 150, InputItemMapper.MESSAGE, ProtoValue.class);
    public static final AdComponentContent serviceInfo = CarPropertyRepository.messageExtension(BackPressCallback.DEFAULT_INSTANCE, ProtoValue.DEFAULT_INSTANCE, 150, InputItemMapper.MESSAGE, ProtoValue.class);
    public static final AdComponentContent methodInfo = CarPropertyRepository.messageExtension(ProtoType.DEFAULT_INSTANCE, ProtoValue.DEFAULT_INSTANCE, 150, InputItemMapper.MESSAGE, ProtoValue.class);

    /**
     * Registers the descriptors in declaration order. A null registry throws NullPointerException
     * on the first call, before anything is registered.
     */
    public static void registerAll(FieldRegistry registry) {
        registry.register(extensionMetadata);
        registry.register(parentInfo);
        registry.register(childInfo);
        registry.register(sourceInfo);
        registry.register(targetInfo);
        registry.register(pairInfo);
        registry.register(groupInfo);
        registry.register(typeInfo);
        registry.register(optionInfo);
        registry.register(fileInfo);
        registry.register(serviceInfo);
        registry.register(methodInfo);
    }
}
