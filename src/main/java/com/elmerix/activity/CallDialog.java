/*
 * Routes clicks from the about screen by view id. One button opens a chat link built from the
 * activity's serviceQqText. Another asks for confirmation before DialPhoneListener dials. One
 * opens ServiceClauseActivity, three open fixed web pages with ACTION_VIEW, and the back text
 * finishes the activity.
 */
package com.elmerix.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallDialog implements View.OnClickListener {
	/**
	 * Created once and reused; only the service-clause case uses it, setting its target class on
	 * each click.
	 */
	Intent intent;
	final AboutUsActivity activity;

	CallDialog(AboutUsActivity activity) {
		this.activity = activity;
		this.intent = new Intent();
	}

	@Override
	public void onClick(View btn) {
		switch (btn.getId()) {
		case R.id.qq_btn:
			this.activity
					.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="
									+ this.activity.serviceQqText.getText()
											.toString())));
			break;
		case R.id.phone_btn:
			AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity)
					.setTitle("确认拨号").setMessage("是否要拨打客服电话？")
					.setPositiveButton("是", new DialPhoneListener(this));
			// A null negative listener means the "否" button only dismisses the dialog.
			dialog.setNegativeButton("否", null);
			dialog.show();
			break;
		case R.id.service_clause_btn:
			this.intent.setClass(this.activity, ServiceClauseActivity.class);
			this.activity.startActivity(intent);
			break;
		case R.id.weibo_tv:
			this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://weibo.com/u/0000000000")));
			break;
		case R.id.wexin_tv:
			this.activity
					.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.edu-portal.example/images/weixin.jpg")));
			break;
		case R.id.guanwang_tv:
			this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.edu-portal.example")));
			break;
		case R.id.back_text:
			this.activity.finish();
			break;
		}
	}
}
