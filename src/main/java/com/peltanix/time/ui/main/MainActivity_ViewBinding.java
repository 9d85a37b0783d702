/*
 * ButterKnife binding for `MainActivity`. The constructor looks up each bound id in the source
 * view (the window's decor view by default) and assigns it to the matching field. The lookup
 * throws when a view is missing or has the wrong type. `unbind` nulls the same five fields.
 */
package com.peltanix.time.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanix.time.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Binding against the decor view requires the activity's content view to be set already,
        // otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` checks both presence and class; the quoted description names
        // the field in the error it raises.
        target.mainActivityContainer = Utils.findRequiredViewAsType(source, R.id.main_activity_container, "field 'mainActivityContainer'", FrameLayout.class);
        target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
        target.mainActivityRg = Utils.findRequiredViewAsType(source, R.id.main_activity_rg, "field 'mainActivityRg'", RadioGroup.class);
        target.rbIou = Utils.findRequiredViewAsType(source, R.id.rb_publish, "field 'rbIou'", RadioButton.class);
        target.ivPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // `target` is nulled right after this check, so a second `unbind` call throws instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainActivityContainer = null;
        target.rbMine = null;
        target.mainActivityRg = null;
        target.rbIou = null;
        target.ivPublish = null;
    }
}
