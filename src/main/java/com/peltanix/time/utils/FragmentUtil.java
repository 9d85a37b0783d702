/*
 * Shows one fragment of a list in a container and hides the rest, all in one transaction. The
 * chosen fragment is added the first time it is shown and only shown after that, so switching back
 * and forth keeps every fragment's view and state.
 */
package com.peltanix.time.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentUtil {

    /**
     * 显示第 index 个 Fragment（首次显示时添加到 containerId），隐藏其余的；enterAnim/exitAnim 为 0 表示无动画
     */
    public static void switchFragment(FragmentManager manager, List<Fragment> fragments, int index, int containerId, int enterAnim, int exitAnim) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(containerId, fragment);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // commitNow applies the changes before returning, so callers can check isVisible or
        // isHidden right away; like any commitNow, it throws if the host's state has already been
        // saved.
        transaction.commitNow();
    }
}
