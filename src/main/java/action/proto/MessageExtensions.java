/*
 * Declares extension fields that attach extra data to schema message types: RootType, ClassType,
 * ProtoFunction, ExtendableType, ProtoType, EntityType and FieldOptions. The static initializer
 * builds each field once from the extended type's default instance, a default value, a field
 * number, a wire kind and the Java class of the value. Singular message extensions pass the
 * message default instance both as the default and as the prototype. Scalar ones pass 0 or false
 * with no prototype, and repeated ones pass only the element prototype.
 */
package action.proto;

import schema.ClassType;
import schema.EntityType;
import schema.ExtendableType;
import schema.FieldOptions;
import schema.ProtoFunction;
import schema.ProtoType;
import schema.RootType;
import schema.TextMessage;

import protobase.ExtensionField;
import protobase.ProtoMessage;
import protobase.WireKind;

public abstract class MessageExtensions
{
    public static final ExtensionField rootTypeEnvironment;
    public static final ExtensionField classTypeEnvironment;
    public static final ExtensionField classTypeInt;
    public static final ExtensionField functionEntity;
    public static final ExtensionField functionInt;
    public static final ExtensionField extendableTypeTexts;
    public static final ExtensionField extendableTypeFlag;
    public static final ExtensionField protoTypeTexts;
    public static final ExtensionField entityTypeInt101;
    public static final ExtensionField entityTypeFunctions;
    public static final ExtensionField entityTypeInt103;
    public static final ExtensionField entityTypeInt104;
    public static final ExtensionField fieldOptionsInt;
    public static final ExtensionField fieldOptionsFunctions;
    
    static {
        // Field numbers need to be unique only within one extended type, which is why 100 and 101
        // recur across different types.
        rootTypeEnvironment = ProtoMessage.singularExtension(RootType.DEFAULT_INSTANCE, EnvironmentMessage.DEFAULT_INSTANCE, EnvironmentMessage.DEFAULT_INSTANCE, 100,WireKind.MESSAGE, EnvironmentMessage.class);
        classTypeEnvironment = ProtoMessage.singularExtension(ClassType.DEFAULT_INSTANCE, EnvironmentMessage.DEFAULT_INSTANCE, EnvironmentMessage.DEFAULT_INSTANCE, 100,WireKind.MESSAGE, EnvironmentMessage.class);
        // Scalar extensions take a boxed default (0 here) and a null prototype, since there is no
        // message to parse into.
        classTypeInt = ProtoMessage.singularExtension(ClassType.DEFAULT_INSTANCE, 0, null, 101, WireKind.INT32, Integer.class);
        functionEntity = ProtoMessage.singularExtension(ProtoFunction.DEFAULT_INSTANCE, EnvironmentEntity.DEFAULT_INSTANCE, EnvironmentEntity.DEFAULT_INSTANCE, 100, WireKind.MESSAGE, EnvironmentEntity.class);
        functionInt = ProtoMessage.singularExtension(ProtoFunction.DEFAULT_INSTANCE, 0, null, 101, WireKind.INT32, Integer.class);
        // Repeated extensions take no default value argument, and their values are lists of
        // TextMessage elements.
        extendableTypeTexts = ProtoMessage.repeatedExtension(ExtendableType.DEFAULT_INSTANCE, TextMessage.DEFAULT_INSTANCE, 100, WireKind.MESSAGE, TextMessage.class);
        extendableTypeFlag = ProtoMessage.singularExtension(ExtendableType.DEFAULT_INSTANCE, false, null, 101, WireKind.BOOL, Boolean.class);
        protoTypeTexts = ProtoMessage.repeatedExtension(ProtoType.DEFAULT_INSTANCE, TextMessage.DEFAULT_INSTANCE, 100, WireKind.MESSAGE, TextMessage.class);
        // EntityType uses numbers 101 to 104, where 102 holds a list of ProtoFunction messages and
        // the rest hold ints.
        entityTypeInt101 = ProtoMessage.singularExtension(EntityType.DEFAULT_INSTANCE, 0, null, 101, WireKind.INT32, Integer.class);
        entityTypeFunctions = ProtoMessage.repeatedExtension(EntityType.DEFAULT_INSTANCE, ProtoFunction.DEFAULT_INSTANCE, 102, WireKind.MESSAGE, ProtoFunction.class);
        entityTypeInt103 = ProtoMessage.singularExtension(EntityType.DEFAULT_INSTANCE, 0, null, 103, WireKind.INT32, Integer.class);
        entityTypeInt104 = ProtoMessage.singularExtension(EntityType.DEFAULT_INSTANCE, 0, null, 104, WireKind.INT32, Integer.class);
        fieldOptionsInt = ProtoMessage.singularExtension(FieldOptions.DEFAULT_INSTANCE, 0, null, 101, WireKind.INT32, Integer.class);
        fieldOptionsFunctions = ProtoMessage.repeatedExtension(FieldOptions.DEFAULT_INSTANCE, ProtoFunction.DEFAULT_INSTANCE, 102, WireKind.MESSAGE, ProtoFunction.class);
    }
}
