package com.peldarex.android.feature.address;

/**
 * Entry point of the activity component for the address screen; it has no members.
 */
public interface AddressComponent {
}
