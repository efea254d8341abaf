/*
 * Builds lookup tables from enum ordinals to small case numbers, so switches over FieldMode and
 * AddressFormType can map each constant to a fixed case label. Any slot not assigned below stays
 * 0.
 */
package app.adapter;

import app.address.AddressFormType;
import app.fields.FieldMode;

public abstract class EnumSwitchMaps
{
	public static final int[] $SwitchMap$app$fields$FieldMode;
	public static final int[] $SwitchMap$app$address$AddressFormType;

	static
	{
		int[] fieldModes = new int[FieldMode.values().length];
		// Each assignment is guarded on its own, so a constant missing from the enum at run time
		// (NoSuchFieldError) leaves only its slot at 0 while the others still fill.
		try {
			fieldModes[FieldMode.REQUIRED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			fieldModes[FieldMode.OPTIONAL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			fieldModes[FieldMode.HIDDEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$app$fields$FieldMode = fieldModes;
		int[] addressFormTypes = new int[AddressFormType.values().length];
		try {
			addressFormTypes[AddressFormType.FULL_ADDRESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			addressFormTypes[AddressFormType.POSTAL_CODE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			addressFormTypes[AddressFormType.NONE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			addressFormTypes[AddressFormType.LOOKUP.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$app$address$AddressFormType = addressFormTypes;
	}
}
