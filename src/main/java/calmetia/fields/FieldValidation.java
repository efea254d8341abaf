/*
 * Declares no members beyond those it inherits from ValidationState.
 */
package calmetia.fields;

public final class FieldValidation extends ValidationState {}
