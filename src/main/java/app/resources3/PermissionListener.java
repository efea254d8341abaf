/*
 * Callback pair through which a permission card reports that its permission type was requested or
 * revoked.
 */
package app.resources3;

import com.peldarex.android.core.customviews.PermissionType;

public interface PermissionListener {
    void onPermissionRequested(PermissionType permissionType);

    void onPermissionRevoked(PermissionType permissionType);
}
