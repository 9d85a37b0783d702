// Stand-in for TakePhoto 4.1.x (not served here): hands the TakePhoto back unwrapped
package org.devio.takephoto.permission;

import org.devio.takephoto.app.TakePhoto;

public class TakePhotoInvocationHandler {

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler();
    }

    public Object bind(TakePhoto takePhoto) {
        return takePhoto;
    }
}
