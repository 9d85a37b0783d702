// Stand-in for TakePhoto 4.1.x (not served here): the app never starts a capture or pick, so nothing here acts
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;

public class TakePhotoImpl implements TakePhoto {

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }
}
