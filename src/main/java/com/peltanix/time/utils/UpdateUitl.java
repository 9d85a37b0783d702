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
     * EditText 光标移到文本末尾
     * @param editText 输入框
     */
    public static void EditTextEnd(EditText editText){
        editText.setSelection(editText.getText().length());
    }

}
