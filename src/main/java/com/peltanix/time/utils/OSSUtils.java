/*
 * Uploads local files to object storage in two stages. uploadFiles asks the backend for temporary
 * STS credentials and, on a success code, hands them to upload. upload puts each file from a
 * background thread and collects the public URLs. Both outcomes come back on the main thread: the
 * listener receives the whole URL list in path order, while any exception ends the batch with a
 * toast and no callback. Only the first count paths are uploaded.
 */
package com.peltanix.time.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.http.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 上传文件到阿里云 OSS：先取临时凭证，再按顺序上传，全部完成后在主线程回调各文件的地址
 */
public class OSSUtils {

    /**
     * Receives the URL list once per fully successful batch, always on the main thread.
     */
    private final PriorityListener listener;

    public interface PriorityListener {
        void refreshPriorityUI(List<String> names);
    }

    public OSSUtils(PriorityListener listener) {
        this.listener = listener;
    }

    /**
     * count is how many leading entries of paths to upload; tagging the request with context lets
     * OkGo cancel it by that tag.
     */
    public void uploadFiles(final List<String> paths, final Context context, final int count) {
        OkGo.<String>post(Urls.GET_OSS)
                .tag(context)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject bean = JSON.parseObject(response.body());
                        // Any other returnCode shows the server's returnMsg as a toast and uploads
                        // nothing.
                        if ("0000".equals(bean.getString("returnCode"))) {
                            // The background work gets the application context, so the thread does
                            // not keep the calling screen alive while files upload.
                            upload(context.getApplicationContext(), bean.getJSONObject("data"), paths, count);
                        } else {
                            ToastUtil.toastShow(bean.getString("returnMsg"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.toastShow("上传失败，请稍后重试");
                    }
                });
    }

    private void upload(final Context context, final JSONObject sts, final List<String> paths, final int count) {
        // Bound to the main looper, so the toast and the listener both run on the UI thread even
        // though the uploads run on the new thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> urls = new ArrayList<>();
                try {
                    String endpoint = sts.getString("endpoint");
                    String bucket = sts.getString("bucketName");
                    ClientConfiguration conf = new ClientConfiguration();
                    // 地址是 IP 时 SDK 用它作 Host 头
                    conf.setIpWithHeader(bucket + "." + Uri.parse(endpoint).getAuthority());
                    OSSClient oss = new OSSClient(context, endpoint, new OSSStsTokenCredentialProvider(
                            sts.getString("accessKeyId"), sts.getString("accessKeySecret"), sts.getString("securityToken")), conf);
                    // putObject blocks until the file is stored, so files go up one after another
                    // and urls keeps the same order as paths.
                    for (int i = 0; i < count; i++) {
                        String path = paths.get(i);
                        int dot = path.lastIndexOf('.');
                        // The key is app/ plus a random UUID plus the file's extension, taken only
                        // when the last dot comes after the last slash: "/a/b.jpg" keeps ".jpg",
                        // while "/a.b/c" gets no extension.
                        String key = "app/" + UUID.randomUUID() + (dot > path.lastIndexOf('/') ? path.substring(dot) : "");
                        oss.putObject(new PutObjectRequest(bucket, key, path));
                        // The public address is urlPrefix followed by the same key used for
                        // storage.
                        urls.add(sts.getString("urlPrefix") + key);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.toastShow("上传失败，请稍后重试");
                        }
                    });
                    // Returning here skips the success post, so the listener never sees a partial
                    // list.
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.refreshPriorityUI(urls);
                    }
                });
            }
        }).start();
    }
}
