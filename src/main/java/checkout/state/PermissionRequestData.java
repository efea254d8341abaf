/*
 * Value object wrapping one AdResponseCallback. Equality and the hash code both depend only on
 * that callback, so two instances with equal callbacks behave as the same key in hashed
 * collections.
 */
package checkout.state;

import app.ads.AdResponseCallback;

public final class PermissionRequestData {
    public final AdResponseCallback permissionCallback;

    public PermissionRequestData(final AdResponseCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof PermissionRequestData && this.permissionCallback.equals(((PermissionRequestData)o).permissionCallback));
    }

    @Override
    public final int hashCode() {
        return this.permissionCallback.hashCode() - 606401735;
    }

    @Override
    public final String toString() {
        // The text names a fixed permission even though no field stores one.
        return "PermissionRequestData(requiredPermission=android.permission.WRITE_EXTERNAL_STORAGE, permissionCallback=" + this.permissionCallback + ")";
    }
}
