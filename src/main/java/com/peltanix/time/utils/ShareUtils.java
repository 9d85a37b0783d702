/*
 * Shares a production to one of four social platforms through ShareSDK: WeChat chat, WeChat
 * Moments, QQ or QZone. Each public method posts the productionId to Urls.SHARE and parses the
 * reply into a ShareBean. Only return code "0000" leads to a share, built from the reply data. Any
 * other code shows returnMsg in a toast. A completed share calls the caller's PriorityListener so
 * it can update its screen. The calls run asynchronously, so each method returns before any of
 * this happens.
 */
package com.peltanix.time.utils;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.peltanix.time.bean.ShareBean;
import com.peltanix.time.http.Urls;

import java.util.HashMap;

public class ShareUtils {

    /**
     * Callback that each share method calls only from ShareSDK's onComplete, never on error,
     * cancel or a failed server reply.
     */
    public interface PriorityListener {
        public void refreshPriorityUI();
    }


    private String title;
    private String content;
    private String url;
    private String imaurl;

    /**
     * Shares to the WeChat chat platform as a webpage link.
     */
    public static void wechatShared(final PriorityListener listener, int productionId) {
        OkGo.<String>post(Urls.SHARE)
                .params("productionId", productionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply body is parsed as JSON, so a body that is not a ShareBean
                        // object makes parseObject throw inside the callback.
                        ShareBean bean = JSON.parseObject(response.body().toString(), ShareBean.class);
                        if (bean.getReturnCode().equals("0000")){
                            final Platform.ShareParams sp = new Platform.ShareParams();
                            // The WeChat types need SHARE_WEBPAGE and setUrl for the link. The QQ
                            // methods below set setTitleUrl instead.
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            // Field mapping used by all four methods: author becomes the text,
                            // title the title, picture the thumbnail and img the link target.
                            sp.setText(bean.getData().getAuthor());
                            sp.setTitle(bean.getData().getTitle());
                            sp.setImageUrl(bean.getData().getPicture());
                            sp.setUrl(bean.getData().getImg());

                            final Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                            weixin.share(sp);
                            // On completion the platform action code is logged and the listener is
                            // refreshed. Errors are only logged, and a cancel does nothing.
                            weixin.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    Log.e("onComplete", i + "");
                                    listener.refreshPriorityUI();
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    Log.e("onError", i + "");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });


                        }else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }

                    }
                });
    }

    /**
     * Same flow as wechatShared, but it targets WeChat Moments.
     */
    public static void WechatMomentsShared(final PriorityListener listener, int productionId) {
        OkGo.<String>post(Urls.SHARE)
                .params("productionId", productionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ShareBean bean = JSON.parseObject(response.body().toString(), ShareBean.class);
                        if (bean.getReturnCode().equals("0000")){
                            final Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            sp.setText(bean.getData().getAuthor());
                            sp.setTitle(bean.getData().getTitle());
                            sp.setImageUrl(bean.getData().getPicture());
                            sp.setUrl(bean.getData().getImg());

                            final Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
                            weixin.share(sp);
                            weixin.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    Log.e("onComplete", i + "");
                                    listener.refreshPriorityUI();
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    Log.e("onError", i + "");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });


                        }else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }

                    }
                });
    }

    /**
     * Shares to QQ. There is no share type, and the link goes through setTitleUrl.
     */
    public static void qqShared(final PriorityListener listener, int productionId) {
        OkGo.<String>post(Urls.SHARE)
                .params("productionId", productionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ShareBean bean = JSON.parseObject(response.body().toString(), ShareBean.class);
                        if (bean.getReturnCode().equals("0000")) {
                            final Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setText(bean.getData().getAuthor());
                            sp.setTitle(bean.getData().getTitle());
                            sp.setImageUrl(bean.getData().getPicture());
                            sp.setTitleUrl(bean.getData().getImg());
                            Platform qq = ShareSDK.getPlatform(QQ.NAME);
                            qq.share(sp);

                            // Unlike the WeChat methods, errors here are not logged. Only
                            // completion triggers the refresh.
                            qq.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    listener.refreshPriorityUI();
                                }
                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                }
                                @Override
                                public void onCancel(Platform platform, int i) {
                                }
                            });

                        } else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }

                    }
                });
    }

    /**
     * Same as qqShared, but it targets QZone.
     */
    public static void qzoneShared(final PriorityListener listener, int productionId) {
        OkGo.<String>post(Urls.SHARE)
                .params("productionId", productionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ShareBean bean = JSON.parseObject(response.body().toString(), ShareBean.class);
                        if (bean.getReturnCode().equals("0000")){
                            final Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setText(bean.getData().getAuthor());
                            sp.setTitle(bean.getData().getTitle());
                            sp.setImageUrl(bean.getData().getPicture());
                            sp.setTitleUrl(bean.getData().getImg());

                            final Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                            qzone.share(sp);
                            qzone.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    listener.refreshPriorityUI();
                                }
                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                }
                                @Override
                                public void onCancel(Platform platform, int i) {
                                }
                            });


                        }else {
                            ToastUtil.toastShow(bean.getReturnMsg());
                        }

                    }
                });
    }

    /**
     * Posts the same request but builds no share. The one-element array lets the anonymous
     * callback replace the bean, because a captured local must be effectively final. The method
     * returns before the reply arrives, so only the failure toast is observable.
     */
    private static void getShare(int productionId){
        final ShareBean[] bean = {new ShareBean()};
        OkGo.<String>post(Urls.SHARE)
                .params("productionId", productionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        bean[0] = JSON.parseObject(response.body().toString(), ShareBean.class);
                        if (!bean[0].getReturnCode().equals("0000")){
                            ToastUtil.toastShow(bean[0].getReturnMsg());
                        }

                    }
                });

    }




}
