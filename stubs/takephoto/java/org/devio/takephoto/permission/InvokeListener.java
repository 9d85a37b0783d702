// Stand-in for TakePhoto 4.1.x (not served here): asked before a TakePhoto call that needs permissions
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
