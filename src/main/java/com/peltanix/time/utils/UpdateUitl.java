package com.peltanix.time.utils;

import android.widget.EditText;

import java.text.DecimalFormat;

/**
 * 该工具类用于
 * 1、保留小数位数的方法
 * 2、EditText 光标置于末尾
 */
public class UpdateUitl {

    private static UpdateUitl instance;
    public static UpdateUitl getInstance(){
        if(instance==null){
            instance=new UpdateUitl();
        }
        return instance;
    }

    /**
     * 保留两位小数点
     * @param f 数值
     * @return 格式化后的字符串
     */
    public static String keepTwoPoint(double f) {
        // Always exactly two decimals, rounded half-even: 3 gives "3.00" and 0.125 gives "0.12".
        // The decimal separator follows the default locale.
        DecimalFormat myformat = new DecimalFormat("######0.00");
        return myformat.format(f);
    }

    /**
     * 保留一位小数点
     * @param f 数值
     * @return 格式化后的字符串
     */
    public static String keepOnePoint(double f) {
        // Half-even rounding to one decimal: 0.25 gives "0.2" and 3 gives "3.0".
        DecimalFormat myformat = new DecimalFormat("######0.0");
        return myformat.format(f);
    }



    /**
     * EditText 光标保持在去除首尾空白后的文本长度处
     * @param editText 输入框
     */
    public static void EditTextEnd(EditText editText){
        // Uses the trimmed length, so "ab  " puts the cursor at 2, before the trailing spaces, and
        // " ab" puts it between a and b.
        editText.setSelection(editText.getText().toString().trim().length());
    }

}
