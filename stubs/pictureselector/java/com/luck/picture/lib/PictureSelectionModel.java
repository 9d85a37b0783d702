// Stand-in for PictureSelector 2.x (not served here): picker options, then the system picker for image/*
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class PictureSelectionModel {

    private final Activity activity;
    private final Fragment fragment;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        return this;
    }

    /**
     * Opens the system content picker, not the library's own gallery screen; minSelectNum and
     * compress have no effect.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
