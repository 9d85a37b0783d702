/*
 * Holds one shared stack of open activities: addActivity pushes, removeActivity removes by
 * equality, currentActivity returns the last added or null when empty, and finishAllActivity
 * finishes every tracked activity and then clears the stack.
 */
package com.peltanix.time.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开着的界面，栈顶是当前界面
 */
public class AtyContainer {

    private static final AtyContainer instance = new AtyContainer();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AtyContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishAllActivity() {
        // Iterates over a copy so that removeActivity calls made while activities finish cannot
        // change the stack during the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
