// Stand-in for PermissionsDispatcher's GrantableRequest (not served by any registry): a request that can run its action once granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
