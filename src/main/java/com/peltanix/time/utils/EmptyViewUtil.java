/*
 * Builds a gray, centered TextView that fills its parent, for use as a list's empty view; the
 * one-argument form supplies the default message.
 */
package com.peltanix.time.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 列表为空时显示的提示
 */
public class EmptyViewUtil {

    public static View getEmptyView(Context context) {
        return getEmptyView(context, "暂无数据");
    }

    public static View getEmptyView(Context context, String text) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        // Adds 60 dp above and below the text (180 px at density 3.0), so the message sits away
        // from the list's top edge even when the parent wraps it.
        view.setPadding(0, DensityUtils.dp2px(context, 60), 0, DensityUtils.dp2px(context, 60));
        view.setTextColor(Color.GRAY);
        view.setTextSize(15);
        view.setText(text);
        return view;
    }
}
