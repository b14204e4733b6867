/*
 * Sets up the about-us screen. The constructor builds one CallDialog listener for this activity,
 * and onCreate inflates the layout, sets the title and attaches that same listener to the QQ,
 * phone and service-clause rows and to the website, WeChat, Weibo and back texts.
 */
package com.elmerix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 关于我们
public class AboutUsActivity extends Activity {
	private View.OnClickListener clickListener ;
	TextView serviceQqText;
	TextView servicePhoneText;
	private RelativeLayout qqButton;
	private RelativeLayout phoneButton;
	private RelativeLayout serviceClauseButton;
	private TextView guanwangText;
	private TextView weixinText;
	private TextView weiboText;
	private TextView backText;
	private TextView titleText;
	public AboutUsActivity() {
		// The listener is built before onCreate runs, so it already exists when onCreate hands it
		// to the views.
		clickListener = new CallDialog(this);
	}
	 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us_activity);
		//关于我们布局设计
		serviceQqText=(TextView) findViewById(R.id.service_qq_tv);
		servicePhoneText=(TextView) findViewById(R.id.service_phone_tv);
		guanwangText=(TextView) findViewById(R.id.guanwang_tv);
		weixinText=(TextView) findViewById(R.id.wexin_tv);
		weiboText=(TextView) findViewById(R.id.weibo_tv);
		backText=(TextView) findViewById(R.id.back_text);
		// 标题设置
		titleText=(TextView) findViewById(R.id.titel_text);
		titleText.setText("关于我们");
		//关于我们布局
		qqButton = (RelativeLayout) findViewById(R.id.qq_btn);
		phoneButton = (RelativeLayout) findViewById(R.id.phone_btn);
		serviceClauseButton = (RelativeLayout) findViewById(R.id.service_clause_btn);
		 //设置监听器
		qqButton.setOnClickListener(clickListener);
		phoneButton.setOnClickListener(clickListener);
		serviceClauseButton.setOnClickListener(clickListener);
		guanwangText.setOnClickListener(clickListener);
		weixinText.setOnClickListener(clickListener);
		weiboText.setOnClickListener(clickListener);
		backText.setOnClickListener(clickListener);
	}
}
