// Stand-in for TakePhoto 4.1.x (not served here): no TakePhoto call needs a permission here
package org.devio.takephoto.permission;

import android.app.Activity;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;

import java.lang.reflect.Method;

public class PermissionManager {

    public enum TPermissionType {
        NOT_NEED, WAIT
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        // Always NOT_NEED in this stub, whereas TakePhoto checks the granted permissions and can
        // return WAIT.
        return TPermissionType.NOT_NEED;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return TPermissionType.NOT_NEED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
    }
}
