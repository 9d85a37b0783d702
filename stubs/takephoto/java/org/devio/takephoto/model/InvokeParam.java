// Stand-in for TakePhoto 4.1.x (not served here): the TakePhoto call a permission check is about
package org.devio.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {

    private Method method;

    public Method getMethod() {
        return method;
    }
}
