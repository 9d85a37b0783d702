/*
 * Shows the chosen print style and collects the book's title, author, time range and preface
 * before the order is confirmed. initView fills the style panel from the "style" extra and
 * pre-fills the title from OrderParamsBean.productionName. The next button copies the four trimmed
 * inputs into OrderParamsBean's static fields and opens ConfimOrderActivity, so those statics, not
 * intent extras, carry the order data forward.
 */
package com.peltanix.time.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseActivity;
import com.peltanix.time.bean.OrderParamsBean;
import com.peltanix.time.bean.PrintStyleBean;

/**
 * 选中的印刷样式 + 填写书名、作者、时间范围、序言，然后确认订单
 */
public class PrintingStyleActivity extends BaseActivity implements View.OnClickListener {

    private EditText etTitle;
    private EditText etAuthor;
    private EditText etTime;
    private EditText etPreface;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printing_style;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("印刷信息");
        etTitle = (EditText) findViewById(R.id.et_title);
        etAuthor = (EditText) findViewById(R.id.et_author);
        etTime = (EditText) findViewById(R.id.et_time);
        etPreface = (EditText) findViewById(R.id.et_preface);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);

        // The starting intent must carry a PrintStyleBean.DataBean under "style", because it is
        // dereferenced at once. The page range shows, for example, "20-60页" for a minimum of 20
        // and a maximum of 60.
        PrintStyleBean.DataBean style = (PrintStyleBean.DataBean) getIntent().getSerializableExtra("style");
        ((TextView) findViewById(R.id.tv_print_title)).setText(style.getSampleName());
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + style.getPrice());
        ((TextView) findViewById(R.id.tv_mark)).setText(style.getDescription() + "");
        ((TextView) findViewById(R.id.tv_page_num)).setText(style.getPhotoMinnum() + "-" + style.getPhotoMaxnum() + "页");
        // Glide loads the cover asynchronously and ties the load to this activity's lifecycle.
        Glide.with(this).load(style.getImgUrl()).into((ImageView) findViewById(R.id.iv_cover));
        etTitle.setText(OrderParamsBean.productionName);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // The values are written before jumpTo so the next screen can read them. An empty
                // field is stored as an empty string rather than rejected.
                OrderParamsBean.title = etTitle.getText().toString().trim();
                OrderParamsBean.author = etAuthor.getText().toString().trim();
                OrderParamsBean.filledTime = etTime.getText().toString().trim();
                OrderParamsBean.preface = etPreface.getText().toString().trim();
                jumpTo(ConfimOrderActivity.class);
                break;
        }
    }
}
