package com.elmerix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import br.com.dina.ui.widget.UIButton;

public class MoreActivity extends Activity {
	private UIButton b2;
	private UIButton b3;
	private UIButton b4;
	private UIButton b5;
	private TextView titelText;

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
		this.b2 = (UIButton) this.findViewById(R.id.myButton2);
		this.b3 = (UIButton) this.findViewById(R.id.myButton3);
		this.b4 = (UIButton) this.findViewById(R.id.myButton4);
		this.b5 = (UIButton) this.findViewById(R.id.myButton5);
		titelText = (TextView) this.findViewById(R.id.titel_text1);
		titelText.setText(R.string.more);
		MoreMenuClickListener listener = new MoreMenuClickListener(this);
		b2.a(listener);
		b3.a(listener);
		b4.a(listener);
		b5.a(listener);
	}
}
