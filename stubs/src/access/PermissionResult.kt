// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the answer to a drop-in action's permission request, under the name its caller gives it.
package access

enum class PermissionResult {
    PERMISSION_GRANTED,
    PERMISSION_DENIED,
    WRONG_PERMISSION,
}
