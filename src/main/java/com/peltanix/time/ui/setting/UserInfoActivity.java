/*
 * Shows and edits the current user's profile. initData fetches the user info and fills the
 * nickname, avatar and email label. Tapping the avatar opens a one-image picker whose path goes to
 * OSSUtils, and the listener's first result replaces picture. Save posts the trimmed nickname with
 * picture, stores both in SPUtils and closes the screen. The email row opens a dialog that first
 * requests a code for an address and then binds that address with the code. picture is shared
 * state: the load seeds it, an avatar pick replaces it, and only saveInfo sends it.
 */
package com.peltanix.time.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.SimpleBean;
import com.peltanix.time.bean.UserInfoBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.utils.GlideHelper;
import com.peltanix.time.utils.OSSUtils;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.TimeCountUtil;
import com.peltanix.time.utils.ToastUtil;
import com.peltanix.time.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料：昵称、头像、绑定邮箱
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.ll_bound_email)
    LinearLayout llBoundEmail;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.tv_eamil)
    TextView eamil;
    //头像地址
    private String picture = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        tvTitle.setText("个人资料");
    }

    @Override
    protected void initData() {
        // The request is tagged with this activity; only onSuccess is overridden here.
        OkGo.<String>post(Urls.GET_USERINFO).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UserInfoBean bean = JSON.parseObject(response.body().toString(), UserInfoBean.class);
                        // "0000" is the only return code treated as success; any other code shows
                        // the server's returnMsg as a toast.
                        if (bean.getReturnCode().equals("0000")) {
                            etNickname.setText(bean.getData().getUsername());
                            // Moves the cursor after the loaded name so typing continues at the
                            // end.
                            etNickname.setSelection(etNickname.getText().length());
                            // Seeds picture with the stored avatar, so saving without picking a
                            // new one resends the current avatar.
                            picture = bean.getData().getUserpicture();
                            GlideHelper.load(picture, ivAvatar);
                            String email = bean.getData().getEmail();
                            // A null or empty email shows the unbound label instead.
                            eamil.setText(email == null || email.equals("") ? "未绑定" : email);
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.iv_avatar, R.id.ll_bound_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveInfo();
                break;
            case R.id.iv_avatar:
                // Allows exactly one image, uncompressed; 188 is the request code that
                // onActivityResult checks for.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .minSelectNum(1)
                        .compress(false)
                        .maxSelectNum(1)
                        .forResult(188);
                break;
            case R.id.ll_bound_email:
                showEmailDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for any other request code.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> list = new ArrayList<>();
            // Collects each selected item's local path; minSelectNum and maxSelectNum are both 1,
            // so this holds one entry.
            for (int i = 0; i < selectList.size(); i++) {
                list.add(selectList.get(i).getPath());
            }
            // OSSUtils gets the path list and its size; its listener's first entry becomes picture
            // and is shown at once, but it reaches the server only when the user presses save.
            new OSSUtils(new OSSUtils.PriorityListener() {
                @Override
                public void refreshPriorityUI(List<String> pathNameList) {
                    picture = pathNameList.get(0);
                    GlideHelper.load(picture, ivAvatar);
                }
            }).uploadFiles(list, this, list.size());
        }
    }

    /**
     * Sends the nickname and the current picture in one request; picture is whatever initData
     * loaded or the last avatar pick set.
     */
    private void saveInfo() {
        final String name = etNickname.getText().toString().trim();
        // A name of only spaces trims to empty and is rejected before any request is made.
        if (name.equals("")) {
            ToastUtil.toastShow("请输入昵称");
            return;
        }
        OkGo.<String>post(Urls.SAVE_INFO).tag(this)
                .params("username", name)
                .params("userpicture", picture)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean bean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            // Only after a success response are the new name and picture written
                            // to SPUtils under userName and userpicture, and then the screen
                            // closes.
                            SPUtils.putValue(UserInfoActivity.this, "userName", name);
                            SPUtils.putValue(UserInfoActivity.this, "userpicture", picture);
                            ToastUtil.toastShow("保存成功");
                            finish();
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }
                });
    }

    //绑定邮箱
    private void showEmailDialog() {
        // Inflated with a null parent because the dialog takes the view through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_email, null);
        final EditText etEmail = view.findViewById(R.id.et_email);
        final EditText etCode = view.findViewById(R.id.et_code);
        final TextView tvSendCode = view.findViewById(R.id.tv_send_code);
        // The send-code button checks only that the email is non-empty before posting it; on a
        // success code a TimeCountUtil is started on this same button.
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = etEmail.getText().toString().trim();
                if (email.equals("")) {
                    ToastUtil.toastShow("请输入邮箱");
                    return;
                }
                OkGo.<String>post(Urls.GET_EMAIL_CODE).tag(UserInfoActivity.this)
                        .params("email", email)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                SimpleBean bean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                                if (bean.getReturnCode().equals("0000")) {
                                    new TimeCountUtil(60000, 1000, tvSendCode).start();
                                } else {
                                    ToastUtil.toastShow(bean.getReturnMsg());
                                }
                            }
                        });
            }
        });
        // Cancel only closes the dialog; the bind button hands both trimmed fields to bindEmail,
        // which does the checking.
        new AlertDialog.Builder(this)
                .setTitle("绑定邮箱")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        bindEmail(etEmail.getText().toString().trim(), etCode.getText().toString().trim());
                    }
                })
                .show();
    }

    /**
     * Rejects the call when either field is empty; on success only the on-screen email label
     * changes, and nothing is written to SPUtils here.
     */
    private void bindEmail(final String email, String code) {
        if (email.equals("") || code.equals("")) {
            ToastUtil.toastShow("请输入邮箱和验证码");
            return;
        }
        OkGo.<String>post(Urls.BIND_EMAIL).tag(this)
                .params("email", email)
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SimpleBean bean = JSON.parseObject(response.body().toString(), SimpleBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            eamil.setText(email);
                            ToastUtil.toastShow("绑定成功");
                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }
                    }
                });
    }
}
