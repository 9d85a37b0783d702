/*
 * Previews a photo chosen for a timeline entry and records when and where it was taken before
 * handing off to TimeSelectActivity. The image is shown from the url extra, while the capture time
 * and GPS position are read from the EXIF tags of the local file at the path extra. An
 * asynchronous web lookup turns the coordinates into a street address and fills both the address
 * field and its label. Save passes url, time and address onward and closes this screen.
 */
package com.peltanix.time.ui.timeline;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.http.callback.DialogCallback;
import com.peltanix.time.utils.LatLonRational2FloatConverter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowHourActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_photo)
    ImageView ivphoto;
    @BindView(R.id.tv_time)
    TextView tvtime;
    @BindView(R.id.tv_address)
    TextView tvaddress;
    @BindView(R.id.bt_save)
    Button bt_save;
    String url;
    String time;
    /**
     * Starts as "" so save sends an empty address when the photo has no GPS tags or the lookup has
     * not answered yet.
     */
    String address = "";

    @Override
    protected void initView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String path = intent.getStringExtra("path");
        // The image is displayed from the remote url, but the metadata below comes from the local
        // path, so both extras are expected.
        Glide.with(this).load(url).into(ivphoto);
        try {
            ExifInterface exif = new ExifInterface(path); //path指向图片

            //获取拍摄时间
            String timestr = exif.getAttribute(ExifInterface.TAG_DATETIME);
            // A missing or empty EXIF date becomes ""; time stays null only if reading the file
            // throws below.
            if (timestr != null && !timestr.equals("")) {
                time = timestr;
            } else {
                time = "";
            }

            //获取地址
            String geo = exif.getAttribute(exif.TAG_GPS_LATITUDE);
            String geo2 = exif.getAttribute(exif.TAG_GPS_LONGITUDE);
            LatLonRational2FloatConverter converter2 = new LatLonRational2FloatConverter();
            // A lookup runs only when the photo has both latitude and longitude tags; the query
            // value is latitude then longitude joined by a comma, for example "31.2,121.5".
            if (geo != null && geo2 != null) {
                String jingwei = converter2.convertRationalLatLonToFloat(geo, exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)) + "," + converter2.convertRationalLatLonToFloat(geo2, exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
                getAddress(jingwei);
            }

        } catch (IOException e) {
            // On a read failure the photo is still shown, but time stays null and address stays
            // "".
            e.printStackTrace();
        }
        bt_save.setOnClickListener(new View.OnClickListener() {//保存点击监听
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // parent 1 is passed on to TimeSelectActivity together with the collected values.
                bundle.putInt("parent", 1);
                bundle.putString("url", url);
                bundle.putString("time", time);
                bundle.putString("address", address);
                jumpTo(TimeSelectActivity.class, bundle);
                // Closing after the jump keeps this preview out of the back stack.
                finish();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private String getTime() {
        //获取时间
        Calendar c = Calendar.getInstance();// 获得Calendar实例
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String[] weekDays = {"Error", "日", "一", "二", "三", "四", "五", "六"};
        int w = 7;
        String time = sdf.format(new Date()) + "\t星期" + weekDays[w];
        return time;
    }

    //逆向编码位置信息
    public void getAddress(String geo) {
        // The location string goes straight into the query, so it must be in the
        // latitude,longitude form built in initView.
        String url = "http://api.map.baidu.com/cloudrgc/v1?location=" + geo + "&geotable_id=YOUR_GEOTABLE_ID&coord_type=bd09ll&ak=YOUR_BAIDU_AK";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new DialogCallback<String>(this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        try {
                            JSONObject object = new JSONObject(json);
                            // Reads formatted_address from the top level of the reply; a reply
                            // without it throws JSONException, which is logged and leaves address
                            // unchanged.
                            address = object.getString("formatted_address");
                            tvaddress.setText(address);
                        } catch (JSONException e) {
                            Log.e("yichang", "" + e.toString());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        // Layout holding the views that ShowHourActivity_ViewBinding looks up by id.
        return R.layout.activity_show_hour;
    }

}
