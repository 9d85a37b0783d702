/*
 * Connects MyFavActivity's back button, title text and list view to the activity's fields, then
 * routes back-button clicks to onViewClicked through a debouncing listener; unbind undoes all of
 * it. It extends the swipe-refresh base binding, so the super constructor binds the base class's
 * views first and super.unbind releases them last.
 */
package com.peltanix.time.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.time.R;
import com.peltanix.time.base.BaseSwipeRefreshActivity_ViewBinding;

public class MyFavActivity_ViewBinding extends BaseSwipeRefreshActivity_ViewBinding {
  private MyFavActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View view7f0900cf;

  @UiThread
  public MyFavActivity_ViewBinding(MyFavActivity target) {
    // With no explicit source view, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavActivity_ViewBinding(final MyFavActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFavActivity target = this.target;
    // A second unbind fails here, because the first call nulls target before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_Title = null;
    target.mRecycleview = null;

    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;

    super.unbind();
  }
}
