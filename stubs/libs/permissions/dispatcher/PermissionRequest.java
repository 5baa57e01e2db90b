// Stand-in for PermissionsDispatcher's PermissionRequest (not served by any registry): a permission request waiting on the user.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
