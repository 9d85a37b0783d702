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

            // The toast is made on the application context of the current activity, so it keeps
            // no finished activity alive.
            toast = Toast.makeText(AtyContainer.getInstance().currentActivity().getApplicationContext(),msg,Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);


        }else {

            toast.setText(msg);
        }
        toast.show();
    }
}
