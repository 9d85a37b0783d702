// Stand-in for TakePhoto 4.1.x (not served here): the activity a permission check runs in
package org.devio.takephoto.model;

import android.app.Activity;

public class TContextWrap {

    public static TContextWrap of(Activity activity) {
        return new TContextWrap();
    }
}
