package com.elmerix.activity;

import android.view.View;

/**
 * Logs the user out in the view and in storage. It blanks the shown profile fields, swaps the info
 * panel back to the login panel, resets the stored UID, and clears the saved auto-login flag and
 * password, so the next onCreate does not start a login.
 */
class ClearInfoClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;

	ClearInfoClickListener(PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.userIdText.setText("");
		this.activity.userEmailText.setText("");
		this.activity.userSchoolText.setText("");
		this.activity.userPointText.setText("");
		this.activity.loginScroll.setVisibility(View.VISIBLE);
		this.activity.infoScroll.setVisibility(View.GONE);
		this.activity.loginScroll.invalidate();
		this.activity.infoScroll.invalidate();
		this.activity.clearUidPreference();
		this.activity.clearSavedLogin();
	}
}
