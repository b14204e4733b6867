package com.elmerix.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the password-recovery web page with ACTION_VIEW; the activity is used only to start the
 * intent.
 */
class ForgetPasswordClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;

	ForgetPasswordClickListener(PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.startActivity(new Intent(
				Intent.ACTION_VIEW, Uri
						.parse("http://www.edu-portal.example/GetMyPassword.aspx")));
	}
}
