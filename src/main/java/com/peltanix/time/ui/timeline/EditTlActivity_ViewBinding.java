/*
 * Connects an EditTlActivity to its layout by filling each annotated field with the view found by
 * id under a root view. Four of those views get click listeners that all forward to onViewClicked,
 * which tells them apart by id. This class keeps those four views in its own fields so unbind can
 * detach their listeners. unbind may run once: it clears the activity's fields and the listeners,
 * and a second call throws.
 */
package com.peltanix.time.ui.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.time.R;

public class EditTlActivity_ViewBinding implements Unbinder {
  private EditTlActivity target;

  private View view2131296463;

  private View view2131296759;

  private View view2131296512;

  private View view2131296315;

  @UiThread
  public EditTlActivity_ViewBinding(EditTlActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTlActivity_ViewBinding(final EditTlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if the id is
    // absent, so a layout missing any of these views fails here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296463 = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // with the previous one, which keeps a quick double tap on a control such as bt_ok from firing
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read or written, not clicked, are bound by type without listeners.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_music, "field 'lin_music' and method 'onViewClicked'");
    target.lin_music = Utils.castView(view, R.id.lin_music, "field 'lin_music'", RelativeLayout.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onViewClicked'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_music = Utils.findRequiredViewAsType(source, R.id.et_music, "field 'et_music'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTlActivity target = this.target;
    // Clearing target first makes a repeat call fail with this exception instead of unbinding
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_add = null;
    target.et_name = null;
    target.lin_music = null;
    target.bt_ok = null;
    target.et_music = null;
    target.tv_title = null;

    // Detaching the listeners drops their references to the activity, which each one captured as
    // target.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
  }
}
