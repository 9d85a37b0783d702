/*
 * Static helpers that read and write typed values in one private SharedPreferences file, with one
 * overload per type. Each put opens a fresh editor and commits it synchronously. Each get returns
 * defValue when the key is absent.
 */
package com.peltanix.time.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    /**
     * Name of the preferences file used by every method. Changing it hides all values stored
     * earlier under the old name.
     */
    public static final String SPREADER = "jiazhou";

    public static void putValue(Context context, String key, int value) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putInt(key, value);
        // commit writes to disk before returning, so a get right after this put sees the value.
        edit.commit();
    }

    public static void putValue(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static void putValue(Context context, String key, String value) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putString(key, value);
        edit.commit();
    }

    public static void putValue(Context context, String key, float value) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putFloat(key, value);
        edit.commit();
    }

    public static void putValue(Context context, String key, long value) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putLong(key, value);
        edit.commit();
    }

    public static int getValue(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(SPREADER,
                Context.MODE_PRIVATE);
        // Reading a key stored as a different type throws ClassCastException rather than returning
        // defValue.
        return sp.getInt(key, defValue);
    }

    public static boolean getValue(Context context, String key,
                                   boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(SPREADER,
                Context.MODE_PRIVATE);

        return sp.getBoolean(key, defValue);
    }

    public static String getValue(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(SPREADER,
                Context.MODE_PRIVATE);

        return sp.getString(key, defValue);
    }

    public static float getValue(Context context, String key, float defValue) {
        SharedPreferences sp = context.getSharedPreferences(SPREADER,
                Context.MODE_PRIVATE);

        return sp.getFloat(key, defValue);
    }

    public static long getValue(Context context, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences(SPREADER,
                Context.MODE_PRIVATE);

        return sp.getLong(key, defValue);
    }


    private static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SPREADER,
                Context.MODE_PRIVATE);
        return sp.edit();
    }
}
