/*
 * Keeps one application-wide instance, logs each activity's creation and destruction in
 * AtyContainer, and sets up OkGo with a single shared OkHttpClient. onCreate first publishes the
 * instance, then registers the lifecycle callbacks, then calls initOkGo. Because of that order,
 * the OkGo setup already has a live Context. initOkGo adds the stored userid and token to every
 * later request as common parameters. It is public so that it can be run again when those stored
 * values change.
 */
package com.peltanix.time.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.peltanix.time.http.HttpInterceptor;
import com.peltanix.time.utils.AtyContainer;
import com.peltanix.time.utils.SPUtils;

import okhttp3.OkHttpClient;

public class App extends Application {

    /**
     * Assigned in onCreate, so it stays null until the framework has created the Application.
     */
    private static App instance;
    //只建一次：每个 HttpInterceptor 都给 Logger 加一个适配器，退出登录时重建会与正在打日志的请求线程冲突
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HttpInterceptor())
            .build();

    /**
     * Gives static access for code that has no Context at hand. It returns null if called before
     * onCreate has run.
     */
    public static App instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initOkGo and before any activity starts, so callers of instance() from
        // activities find it filled.
        instance = this;
        // 所有界面入栈出栈，ToastUtil 和双击退出都靠它
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities enter the container here and leave it in onActivityDestroyed, so its
                // entries track each activity from onCreate to onDestroy.
                AtyContainer.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AtyContainer.getInstance().removeActivity(activity);
            }
        });
        initOkGo();
    }

    /**
     * 登录、退出后重新调用，每个请求都带上当前的 userid 和 token
     */
    public void initOkGo() {
        HttpParams params = new HttpParams();
        // Read from SPUtils on every call, so the parameters reflect whatever is stored at that
        // moment. The third argument is the fallback when nothing is saved.
        params.put("userid", SPUtils.getValue(this, "userid", ""));
        params.put("token", SPUtils.getValue(this, "token", ""));
        // The same client field is passed on every call, so calling this again after login or
        // logout refreshes only the common params and keeps the interceptor chain.
        OkGo.getInstance().init(this)
                .setOkHttpClient(client)
                .addCommonParams(params);
    }
}
