/*
 * A CountDownTimer that shows a countdown on a TextView, such as a resend button. It keeps the
 * view disabled and shows the remaining seconds until it finishes. Also holds a static check on
 * the gap between two minute-precision timestamps.
 */
package com.peltanix.time.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 计时器工具类
 *
 * 使用方法：
 *  TimeCountUtil time = new TimeCountUtil(120000, 1000, textView);
 *  time.start();
 *  120000 = 60*1000*2  一分钟等于 60*1000
 *  1000   = 每次回调的间隔时间，即每隔一秒
 */
public class TimeCountUtil extends CountDownTimer {
	TextView tv; //显示倒计时的控件

	public TimeCountUtil(long millisInFuture, long countDownInterval, TextView tv) {
		super(millisInFuture, countDownInterval);
		this.tv = tv;
	}

	@Override
	public void onFinish() {//计时完毕时触发
		tv.setText("重新获取");
		tv.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {//计时过程显示
		tv.setEnabled(false);
		// Remaining time is cut to whole seconds: 59500 ms shows "(59s)".
		tv.setText("("+millisUntilFinished / 1000 + "s)");
	}


	/**
	 * //判断两个时间差，
	 * @param DATE1 开始时间
	 * @param DATE2 结束时间
	 * @return 除去整天后相差的小时数大于0或分钟数不小于30，或解析失败时返回true
	 */
	public static boolean compareTime(String DATE1, String DATE2) {
		try {
			//设置时间格式
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date beginDate = sdf.parse(DATE1);
			Date endDate = sdf.parse(DATE2);
			//时间差 = 结束时间 - 开始时间
			long diff = endDate.getTime() - beginDate.getTime();
			//计算时间差
			long day = diff / (24 * 60 * 60 * 1000);
			long hour = (diff / (60 * 60 * 1000) - day * 24);
			long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
			long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
			System.out.println(day + "天" + hour + "小时" + min + "分" + s + "秒");
			// Whole days are ignored. A gap of 1 day 0 h 20 min gives false, and 0 h 45 min gives
			// true. An end before the start makes hour and min negative, so it gives false.
			if (hour > 0||min>=30) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return true;
	}
}
