package com.peltanix.time.utils;

import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    /**
     * One Toast is reused, so a new message replaces the shown text instead of queueing behind it.
     */
    private static Toast toast;

    public static void toastShow(String msg){
        if (toast==null){

            // The first call binds the toast to whichever activity AtyContainer reports as current
            // at that moment.
            toast = Toast.makeText(AtyContainer.getInstance().currentActivity(),msg,Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);


        }else {

            toast.setText(msg);
        }
        toast.show();
    }
}
