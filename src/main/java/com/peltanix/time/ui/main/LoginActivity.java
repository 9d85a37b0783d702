/*
 * Splash screen that shows the login drawable through Glide and, after 3000 ms, opens the register
 * package's LoginActivity and finishes itself.
 */
package com.peltanix.time.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltanix.time.R;

public class LoginActivity extends AppCompatActivity {
    ImageView iv_photo ;
    /**
     * `new Handler()` takes the looper of the thread that builds the activity, so the delayed
     * Runnable runs on the UI thread. `onDestroy` clears every pending message from this handler.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);

        iv_photo = (ImageView)findViewById(R.id.iv_photo);
        Glide.with(this).load(R.drawable.login).into(iv_photo);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // `finish()` after `startActivity` keeps the splash screen off the back stack.
                startActivity(new Intent(LoginActivity.this, com.peltanix.time.ui.register.LoginActivity.class));
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //返回键离开启动页后不再打开登录页
        handler.removeCallbacksAndMessages(null);
    }
}
