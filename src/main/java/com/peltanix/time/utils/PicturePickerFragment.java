/*
 * Lets a fragment get a picture from the gallery or the camera through a bottom sheet dialog.
 * showPickDialog builds the sheet: its gallery button calls selectImage, and its camera button
 * calls initCamera once the camera permission is held. Both launch an activity for result on the
 * wrapped fragment, so the picture comes back to that fragment's onActivityResult with request
 * code PICK_TACK_PHOTO (gallery) or PICK_SYSTEM_PHOTO (camera). getPath then turns a returned URI
 * into a file path.
 */
package com.peltanix.time.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peltanix.time.R;

import java.io.File;

public class PicturePickerFragment {
    private String fileName = "";
    private Fragment fragment;
    /**
     * Request code passed with the runtime camera permission request, so the permission result can
     * be told apart.
     */
    int MY_PERMISSIONS_REQUEST_CAMERA = 188;

    private PicturePickerFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The only way to get an instance, since the constructor is private. The fragment kept here is
     * used for every activity launch, permission check and resource lookup, so it must be attached
     * to an activity when those run.
     */
    public static PicturePickerFragment init(Fragment fragment) {
        PicturePickerFragment picturePickerUtil = new PicturePickerFragment(fragment);
        return picturePickerUtil;
    }

    /**
     * 从相册选取照片
     */
    public void selectImage() {
        // 打开手机中的相册
        Intent innerIntent = new Intent();
        innerIntent.setType("image/*");
        innerIntent.setAction(Intent.ACTION_PICK);
        // The picked image comes back to the wrapped fragment with request code 135 (0x7c + 11).
        fragment.startActivityForResult(innerIntent, PICK_TACK_PHOTO);
    }

    /**
     * 调用相机
     */
    public void initCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera app writes the full image to icon.jpg in the external
        // storage root instead of returning it in the result intent. The caller reads that file,
        // and each capture overwrites it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "icon.jpg")));
        // The result arrives with request code 124 (0x7c).
        fragment.startActivityForResult(intent, PICK_SYSTEM_PHOTO);
    }

    private String path;

    /**
     * 通过uri获取储存路径
     *
     * @param uri 图片的uri
     * @return 图片路径
     */
    public String getPath(Uri uri) {
        // The shared field is reset on each call, so a value from an earlier call cannot satisfy
        // the null check below.
        path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(fragment.getActivity(), uri, projection, null, null, null);
        // loadInBackground runs the query on the calling thread and returns only when it finishes.
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
            } finally {
                cursor.close();
            }
        }
        if (path == null) {
            path = uri.toString().substring(7, uri.toString().length());
        }
        return path;
    }
    public static final int PHOTO_REQUEST_CUT = 0x007d;
    public static final String ICON_TYPE = ".png";
    public static final String IMG_PATH = "/punchcard/image/";
    public static final String INTENT_IMAGE_URI = "INTENT_IMAGE_URI";
    public static final String INTENT_IMAGE_PATH = "INTENT_IMAGE_PATH";
    public static final String INTENT_CROP_X = "INTENT_CROP_X";
    public static final String INTENT_CROP_Y = "INTENT_CROP_Y";
    public static final int PICK_SYSTEM_PHOTO = 0x007c;
    public static final int PICK_TACK_PHOTO = PICK_SYSTEM_PHOTO + 11;
    public static final int NONE = 3;
    public static final String CACHE_PATH = "/punchcard/cache/";
    public static final String IMAGE_SUBFIX = ".png";
    private Uri fileUri;

    /**
     * 显示换头像对话框
     *
     * @return 显示的对话框
     */
    public AlertDialog showPickDialog(Context context) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogStyleBottom)
                .create();
        // The custom layout is set only after show(), and the three findViewById lookups below
        // need it in place.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.item_popupwindow);
        //获取当前屏幕的宽度
        int width = window.getContext().getResources().getDisplayMetrics().widthPixels;
        // Full screen width, with height fitted to the layout.
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);    //宽高可设置具体大小
        window.setGravity(Gravity.BOTTOM);        //弹出的对话框显示在底部
        window.setWindowAnimations(R.style.dialog_up_down_animation);
        //允许对话框弹出输入法
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);
        window.findViewById(R.id.cancel_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.frome_photo_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.take_pic_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.CAMERA,
                    };
                    int cameyaPermission = ContextCompat.checkSelfPermission(fragment.getActivity(),
                            Manifest.permission.CAMERA);
                    // When the permission is missing, only the request is made and the camera is
                    // not opened. The dialog still closes below.
                    if (cameyaPermission != PackageManager.PERMISSION_GRANTED) {
                        // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
                        ActivityCompat.requestPermissions(fragment.getActivity(), mPermissionList, MY_PERMISSIONS_REQUEST_CAMERA);
                        ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(),
                                Manifest.permission.CAMERA);
                    } else {
                        initCamera();
                    }
                } else {
                    initCamera();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Rounds to the nearest pixel: 15 sp at scaledDensity 1.5 gives 22.5 + 0.5 = 23.
     */
    private int sp2px(int sp) {
        return (int) (sp * (fragment.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }
}
