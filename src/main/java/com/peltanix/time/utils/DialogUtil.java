/*
 * Builds the app's dialogs from layout resources. Each public factory picks either a full-width
 * sheet at the bottom of the screen or a fixed-width box in the center, then wires every button
 * through setButton, so a tap first dismisses the dialog and then runs the caller's listener, if
 * there is one. shareDialog, openVipDialog and showManegerDialog return the dialog unshown, so the
 * caller must call show(). showToastDialog shows its dialog itself and returns nothing.
 */
package com.peltanix.time.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.peltanix.time.R;

/**
 * 通用对话框：每个按钮先关闭对话框，再执行传入的操作
 */
public class DialogUtil {

    /**
     * 分享：微信好友、朋友圈、QQ好友、QQ空间
     */
    public static Dialog shareDialog(Context context, View.OnClickListener wechat, View.OnClickListener moments,
                                     View.OnClickListener qq, View.OnClickListener qzone) {
        Dialog dialog = bottomDialog(context, R.layout.dialog_share);
        setButton(dialog, R.id.tv_share_wechat, wechat);
        setButton(dialog, R.id.tv_share_moments, moments);
        setButton(dialog, R.id.tv_share_qq, qq);
        setButton(dialog, R.id.tv_share_qzone, qzone);
        // The cancel button gets a null listener, so tapping it only dismisses the dialog.
        setButton(dialog, R.id.tv_share_cancel, null);
        return dialog;
    }

    /**
     * 会员模板提示开通会员
     */
    public static Dialog openVipDialog(Context context, View.OnClickListener open) {
        Dialog dialog = centerDialog(context, R.layout.dialog_open_vip);
        setButton(dialog, R.id.tv_vip_cancel, null);
        setButton(dialog, R.id.tv_vip_open, open);
        return dialog;
    }

    /**
     * 作品管理：取消、编辑信息、编辑内容、删除
     */
    public static Dialog showManegerDialog(Context context, View.OnClickListener cancel, View.OnClickListener editInfo,
                                           View.OnClickListener editContent, View.OnClickListener delete) {
        Dialog dialog = bottomDialog(context, R.layout.dialog_manager);
        setButton(dialog, R.id.tv_manager_cancel, cancel);
        setButton(dialog, R.id.tv_manager_info, editInfo);
        setButton(dialog, R.id.tv_manager_content, editContent);
        setButton(dialog, R.id.tv_manager_delete, delete);
        return dialog;
    }

    /**
     * 确认框，创建后直接显示
     */
    public static void showToastDialog(Context context, String msg, View.OnClickListener cancel, View.OnClickListener ok) {
        // Because the dialog is shown here and not returned, the only way it closes is through one
        // of its two buttons or the window's own cancel behaviour.
        Dialog dialog = centerDialog(context, R.layout.dialog_toast);
        ((TextView) dialog.findViewById(R.id.tv_toast_msg)).setText(msg);
        setButton(dialog, R.id.tv_toast_cancel, cancel);
        setButton(dialog, R.id.tv_toast_ok, ok);
        dialog.show();
    }

    /**
     * Anchors the window to the bottom edge with the up/down window animation; the width spans the
     * screen and the height follows the layout's content.
     */
    private static Dialog bottomDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.DialogStyleBottom);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_up_down_animation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Centered window 280 dp wide (840 px at density 3.0) whose height wraps its content.
     */
    private static Dialog centerDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.dialog2);
        dialog.setContentView(layoutId);
        dialog.getWindow().setLayout(DensityUtils.dp2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Replaces any click listener the view already had. Dismiss runs before the caller's listener,
     * so a listener that opens another dialog does so after this one is gone. A layout without a
     * view of this id makes findViewById return null and the call throws a NullPointerException.
     */
    private static void setButton(final Dialog dialog, int id, final View.OnClickListener listener) {
        dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // The clicked view is passed through, so one listener can serve several
                    // buttons by checking v.getId().
                    listener.onClick(v);
                }
            }
        });
    }
}
