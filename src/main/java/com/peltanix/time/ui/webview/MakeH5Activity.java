/*
 * Runs a bundled H5 editor page in a WebView, with the intent's parent extra choosing the page and
 * its arguments, and keeps a loading dialog up until about a second after each page finish. The
 * page drives the screen through the "android" bridge: it can pick images, change or add a
 * template, close, or move on to MakeH5MusicActivity. Picked images come back through
 * onActivityResult (request 188) or takeSuccess and are uploaded with OSSUtils. The resulting
 * names go to the JS function chosen by the shared type field, which the most recent
 * picker-opening step set. TakePhoto is created lazily and follows the activity's create,
 * save-state, result and permission callbacks.
 */
package com.peltanix.time.ui.webview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.template.ADTemplateActivity;
import com.peltanix.time.utils.DensityUtils;
import com.peltanix.time.utils.OSSUtils;
import com.peltanix.time.utils.SPUtils;
import com.peltanix.time.utils.WebViewJavaScriptFunction;
import com.peltanix.time.utils.X5WebView;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/*
* 套餐编辑界面
* */
public class MakeH5Activity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.webview)
    X5WebView webView;

    /**
     * Upper bound for the first multi-image pick when parent is 0, read from the num extra
     * (default 0).
     */
    private int photonum;
    /**
     * Built in initView from the intent and stored credentials, then read in onPageFinished.
     */
    private String jsArgs;
    /**
     * Loading dialog shown in initView and dismissed by the delayed thread; takeSuccess and
     * onActivityResult use their own local dialogs under the same name.
     */
    private Dialog dialog;
    /**
     * 0代表活动，1代表宝贝
     * */
    int parent;

    /**
     * Starts as the intent's id extra when parent is 0 and is replaced by the picker's id on any
     * request-2 result that carries data.
     */
    private String id;
    /**
     * Empty by default, taken from the intent when parent is 1, replaced by the first uploaded
     * name after a type 1 upload, and forwarded by next.
     */
    private String cover="";
    private String name="";
    /**
     * Routes upload results: 0 initial multi-pick, 1 single image (cover), 2 added template, 3
     * changed template; it is read when the upload finishes, so the last step that set it decides.
     */
    private int type;



    int activityId=0;
    /**
     * Forwarded by next; it equals h5id only when parent is 1 and stays 0 otherwise.
     */
    int parentId=0;
    /**孩子来的h5id**/
    int h5id;
    private String url;


    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initView() {
        // The page stays hidden until the delayed thread reveals it, so it is not shown while it
        // loads and receives its arguments.
        webView.setVisibility(View.INVISIBLE);
        //创建dialog


        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        TextView tvText = (TextView) inflate.findViewById(R.id.tv_text);
        tvText.setText("页面加载中");
        dialog = new Dialog(this, R.style.dialog3);

        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The box is 130 by 180 dp, converted to pixels for the device density.
        attributes.height= DensityUtils.dp2px(MakeH5Activity.this,130);
        attributes.width=DensityUtils.dp2px(MakeH5Activity.this,180);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        // The dialog is shown before the page load starts.
        dialog.show();



        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.addJavascriptInterface(new JsInteration(), "android");
        String userid = SPUtils.getValue(this, "userid", "");
        String token = SPUtils.getValue(this, "token", "");




        Intent intent = getIntent();
        parent=intent.getIntExtra("parent",0);

        // parent picks both the bundled page and the argument string. Any value other than 0 or 1
        // leaves url and jsArgs unset.
        if (parent==0){
           id = intent.getStringExtra("id");
            activityId = intent.getIntExtra("activityId", 0);
            url="file:///android_asset/animation2/tour.html?base=" + Urls.BASE_URL;
            // With id "7", userid "12", token "abc" and activityId 4 this gives 7,12,'abc',4; id
            // is inserted unquoted.
            jsArgs= id + "," + userid + ",'" + token + "'," + activityId;
            Log.e("选择照片界面的活动ID",""+activityId);
        }else if (parent==1){
            name = intent.getStringExtra("name");
            cover = intent.getStringExtra("cover");
            h5id = intent.getIntExtra("h5id", 0);
            parentId=h5id;
            url="file:///android_asset/animation4/tour.html?base=" + Urls.BASE_URL;
            // With h5id 9 this gives 9,12,'abc', with no fourth argument.
            jsArgs=h5id  + "," + userid + ",'" + token + "'";
        }


        webView.loadUrl(url);
        // Read before the page finishes, because onPageFinished uses it as maxSelectNum.
        photonum=getIntent().getIntExtra("num",0);


        // Set after loadUrl is issued; the callback below runs on each finished load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // For parent 0 the page gets setMessage and the gallery opens right away
                        // for 1 to photonum images under request 188; type 0 then sends the upload
                        // to selectImg.
                        if (parent==0) {
                            webView.loadUrl("javascript:setMessage(" + jsArgs + ")");
                            //默认相册多选
                            PictureSelector.create(MakeH5Activity.this).openGallery(PictureMimeType.ofImage())
                                    .minSelectNum(1)
                                    .compress(true)
                                    .maxSelectNum(photonum).forResult(188);
                            type=0;
                        }else if (parent==1){
                            webView.loadUrl("javascript:changePhoto(" + jsArgs + ")");
                        }

                    }
                });


                // A background thread waits 1000 ms and then, on the UI thread, dismisses the
                // loading dialog and shows the WebView.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // This is Thread.sleep, reached through the anonymous Thread subclass.
                            sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    webView.setVisibility(View.VISIBLE);
                                }
                            });

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }.start();


            }
        });

    }

    @Override
    protected void initData() {
    }


    /**
     * Bridge exposed to page script as "android". The picker-opening methods (showToast,
     * changeModal, addModal) set type so the later upload reaches the right JS function.
     */
    public class JsInteration implements WebViewJavaScriptFunction {

        /**
         * 上传图片
         */

        @JavascriptInterface
        public void showToast() {
            // Picks exactly one image under request 188; type 1 makes the upload store it as cover
            // and call singleImg.
            PictureSelector.create(MakeH5Activity.this).openGallery(PictureMimeType.ofImage())
                    .minSelectNum(1)
                    .maxSelectNum(1).compress(true).forResult(188);
            type=1;
        }

        /*更改套餐*/
        @JavascriptInterface
        public void changeModal() {

            Intent intent = new Intent(MakeH5Activity.this, ADTemplateActivity.class);
            intent.putExtra("parent",1);
            // Opens the picker with parent 1 under request 2; onActivityResult treats resultCode 1
            // as a template change.
            startActivityForResult(intent, 2);
            type=3;
        }
        /*添加套餐*/
        @JavascriptInterface
        public void addModal() {

            Intent intent = new Intent(MakeH5Activity.this, ADTemplateActivity.class);
            intent.putExtra("parent",2);
            // Opens the picker with parent 2 under request 2; onActivityResult treats resultCode 2
            // as an add and opens the gallery.
            startActivityForResult(intent, 2);
            type=2;
        }

        @Override
        public void onJsFunctionCalled(String tag) {

        }

        //关闭
        @JavascriptInterface
        public void close() {
            finish();

        }

        //下一步
        @JavascriptInterface
        public void next(int id,String first) {
            // The page supplies id and first, and the rest comes from fields set in initView or by
            // uploads; this activity stays on the back stack.
            Intent intent = new Intent(MakeH5Activity.this, MakeH5MusicActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("parentId",parentId);
            intent.putExtra("activityId",activityId);
            intent.putExtra("name",name);
            intent.putExtra("cover",cover);
            intent.putExtra("parent",parent);
            intent.putExtra("first",first);

            startActivity(intent);

        }
    }



    private class PaymentJavaScriptInterface {

    }

    /**
     * takePhoto is built on first use in getTakePhoto; invokeParam holds a call that is waiting on
     * permission so onRequestPermissionsResult can resume it.
     */
    TakePhoto takePhoto;
    InvokeParam invokeParam;

    @Override
    public void takeSuccess(TResult result) {
        // Collects each image's original path, in the order TakePhoto returned them.
        List<TImage> images = result.getImages();
        List<String> paths=new ArrayList<>();
        for (int i=0;i<images.size();i++){
            paths.add(images.get(i).getOriginalPath());
        }

        Dialog dialog = new Dialog(this, R.style.dialog2);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height= DensityUtils.dp2px(MakeH5Activity.this,130);
        attributes.width=DensityUtils.dp2px(MakeH5Activity.this,180);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        //上传OSS
        OSSUtils ossUtils=new OSSUtils(new OSSUtils.PriorityListener() {
            @Override
            public void refreshPriorityUI(List<String> names) {

                String net="";
                for (int i=0;i<names.size();i++){
                    net+=names.get(i)+";";
                }
                dialog.dismiss();
                if (type==1) {
                    //修改封面
                    cover=names.get(0);
                    // The WebView call is posted through runOnUiThread so it runs on the main
                    // thread whichever thread OSSUtils calls back on.
                    String finalNet = net;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:singleImg(\"" + finalNet + "\")");
                        }
                    });
                }else if (type==2){
                    //添加页面
                    String finalNet2 = net;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:addModalpic(\"" + finalNet2 + "\")");
                        }
                    });
                }else if (type==3){
                    String finalNet3 = net;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:selectImg(\"" + finalNet3 + "\")");
                        }
                    });
                }else if (type==0){
                    //初始化照片界面
                    String finalNet1 = net;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:selectImg(\"" + finalNet1 + "\")");
                        }
                    });
                }


            }
        });
        // The upload starts before the dialog is shown, and the count passed is the number of
        // paths.
        ossUtils.uploadFiles(paths,this,paths.size());
        dialog.show();


    }





    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is pending, so invokeParam is kept for
        // onRequestPermissionsResult to hand back.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto(){
        if (takePhoto==null){
            // Binding through TakePhotoInvocationHandler routes TakePhoto calls through invoke for
            // permission checks.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            // Compression caps output at 50*1024 = 51,200 bytes and 800 pixels.
            CompressConfig config=new CompressConfig.Builder().setMaxSize(50*1024).setMaxPixel(800).create();
            takePhoto.onEnableCompress(config,false);
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant results and passes them, with the stored invokeParam, back to
        // TakePhoto.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }





    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_h5;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first and then to super; the two branches below are
        // tested independently.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);


        //套餐选择页面返回自动返回；页面id
        if (requestCode==2&& data!=null) {
            id = data.getStringExtra("id");
             // Used below as the gallery's maximum when a template is added.
             int num=data.getIntExtra("num",0);
            if (resultCode == 1) {


                //修改套餐
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For a change the page gets changeModal with the new id quoted; no
                        // gallery opens here, and type 3 routes a later upload to selectImg.
                        webView.loadUrl("javascript:changeModal(\"" + id + "\")");
                    }
                });

                type = 3;
            } else if (resultCode == 2) {
                //添加套餐
                //选择图片
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .minSelectNum(1)
                        .maxSelectNum(num)
                        .compress(true)
                        .forResult(188);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:addModal(\"" + id + "\")");
                    }
                });
                type = 2;

            }
        }
        //图片选择回调
        if (resultCode == RESULT_OK&& requestCode==188) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            List<String> paths=new ArrayList<>();
            for (int i=0;i<images.size();i++){
                // Compressed paths are used here because each PictureSelector call in this class
                // requests compress(true).
                paths.add(images.get(i).getCompressPath());
            }

            // This dialog uses the default theme, unlike the styled ones in initView and
            // takeSuccess.
            final Dialog dialog = new Dialog(this);
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
            dialog.setContentView(inflate);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height= DensityUtils.dp2px(MakeH5Activity.this,130);
            attributes.width=DensityUtils.dp2px(MakeH5Activity.this,180);
            //设置显示位置
            window.setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);

            OSSUtils ossUtils=new OSSUtils(new OSSUtils.PriorityListener() {
                @Override
                public void refreshPriorityUI(List<String> names) {

                    String net="";

                    // Uses the same joining as takeSuccess: ["a.jpg"] becomes "a.jpg;".
                    for (int i=0;i<names.size();i++){
                        net+=names.get(i)+";";
                    }

                    dialog.dismiss();
                    // The branches match takeSuccess; types 0 and 3 both end in selectImg.
                    if (type==1) {
                        //修改封面
                        cover=names.get(0);
                        String finalNet = net;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:singleImg(\"" + finalNet + "\")");
                            }
                        });
                    }else if (type==2){
                        //添加页面
                        String finalNet2 = net;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:addModalpic(\"" + finalNet2 + "\")");
                            }
                        });
                    }else if (type==3){
                        String finalNet3 = net;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:selectImg(\"" + finalNet3 + "\")");
                            }
                        });
                    }else if (type==0){
                        String finalNet3 = net;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:selectImg(\"" + finalNet3 + "\")");
                            }
                        });
                    }

                }
            });
            // The upload starts before the dialog is shown.
            ossUtils.uploadFiles(paths,this,paths.size());
            dialog.show();

        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState){
        // TakePhoto writes its state before super saves the bundle.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto restores from the saved bundle after super.onCreate; getTakePhoto builds the
        // instance here if it does not exist yet.
        getTakePhoto().onCreate(savedInstanceState);
    }

}
