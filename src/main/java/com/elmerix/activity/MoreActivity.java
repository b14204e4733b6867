/*
 * Builds the "more" menu: four UIButton rows each get the same MoreMenuClickListener. It also
 * offers a quit confirmation whose yes and no buttons are handled by ExitMoreListener and
 * DismissMoreDialogListener.
 */
package com.elmerix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import br.com.dina.ui.widget.UIButton;

public class MoreActivity extends Activity {
	private UIButton downloadButton;
	private UIButton aboutButton;
	private UIButton marketButton;
	private UIButton exitButton;
	private TextView titleText;

	/**
	 * Not cancelable, so neither back nor a touch outside closes it; the user must press yes or
	 * no.
	 */
	final void showQuitDialog() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.alerm_title)
				.setIcon(null)
				.setCancelable(false)
				.setMessage(R.string.alert_quit_confirm)
				.setPositiveButton(R.string.alert_yes_button,
						new ExitMoreListener(this))
				.setNegativeButton(R.string.alert_no_button,
						new DismissMoreDialogListener(this)).create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.more_activity);
		this.downloadButton = (UIButton) this.findViewById(R.id.myButton2);
		this.aboutButton = (UIButton) this.findViewById(R.id.myButton3);
		this.marketButton = (UIButton) this.findViewById(R.id.myButton4);
		this.exitButton = (UIButton) this.findViewById(R.id.myButton5);
		titleText = (TextView) this.findViewById(R.id.titel_text1);
		titleText.setText(R.string.more);
		// A single listener instance is shared by all four buttons, so any per-button behaviour
		// has to come from the view it receives.
		MoreMenuClickListener listener = new MoreMenuClickListener(this);
		downloadButton.a(listener);
		aboutButton.a(listener);
		marketButton.a(listener);
		exitButton.a(listener);
	}
}
