// Stand-in for GalleryFinal's permission.PermissionUtil (not served by any registry): the camera/storage check the app calls.
package cn.finalteam.galleryfinal.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {
    /** What taking and storing photos needs. */
    public static String[] permissionsCamera = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /** true when any of permissionsCamera is not granted. */
    public static boolean lacksPermissions(Context context) {
        for (String permission : permissionsCamera) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
