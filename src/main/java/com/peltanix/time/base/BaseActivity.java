/*
 * Template for activities. onCreate sets the layout from getLayoutId, binds ButterKnife views,
 * then runs initView and initData in that order; jumpTo wraps startActivity with an optional
 * extras Bundle.
 */
package com.peltanix.time.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must come after setContentView, because the bound views are looked up in that content.
        // initView follows, so subclasses can already use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void jumpTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void jumpTo(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
