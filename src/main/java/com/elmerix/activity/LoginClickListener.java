package com.elmerix.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Guards the login button: an empty name or password shows a long toast and stops; otherwise
 * PersonCenterActivity.startLogin runs. A field of only spaces counts as filled.
 */
class LoginClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;

	LoginClickListener(PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.nameInput.getText().toString().equals("")
				|| this.activity.passInput.getText().toString().equals("")) {
			Toast.makeText(this.activity.getApplicationContext(), "密码或账号不能为空！",
					Toast.LENGTH_LONG).show();
		} else {
			this.activity.startLogin();
		}
	}
}
