/*
 * Hosts four screens as TabHost tabs, with a row of radio buttons in place of tab indicators.
 * onCreate must call initViews before setupTabs, because setupTabs uses the tabHost, intents and
 * buttons that initViews fills in. When a radio button becomes checked, the tab with the matching
 * tag is selected. A back press is caught at dispatch and opens a quit dialog.
 */
package com.elmerix.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class MainActivity extends TabActivity implements OnCheckedChangeListener {
	private Intent homeIntent, mentionIntent, personIntent, moreIntent;
	private TabHost tabHost;
	private RadioButton homeRadio, mentionRadio, personRadio, moreRadio;

	/**
	 * Each tab shows its activity through the intent and gets an empty indicator, since the radio
	 * buttons serve as the visible tab bar.
	 */
	private TabSpec createTabSpec(String tag, Intent intent) {
		TabSpec spec = tabHost.newTabSpec(tag);
		spec.setContent(intent).setIndicator("");
		return spec;
	}

	private void initViews() {
		this.tabHost = getTabHost();
		this.homeIntent = new Intent(this, HomeActivity.class);
		this.mentionIntent = new Intent(this, SearchFlyActivity.class);
		this.personIntent = new Intent(this, PersonCenterActivity.class);
		this.moreIntent = new Intent(this, MoreActivity.class);

		this.homeRadio = (RadioButton) this.findViewById(R.id.radio_home);
		this.mentionRadio = (RadioButton) this.findViewById(R.id.radio_mention);
		this.personRadio = (RadioButton) this
				.findViewById(R.id.radio_person_info);
		this.moreRadio = (RadioButton) this.findViewById(R.id.radio_more);
	}

	private void setupTabs() {
		this.homeRadio.setOnCheckedChangeListener(this);
		this.mentionRadio.setOnCheckedChangeListener(this);
		this.personRadio.setOnCheckedChangeListener(this);
		this.moreRadio.setOnCheckedChangeListener(this);
		this.tabHost.addTab(createTabSpec("home_tab", homeIntent));
		this.tabHost.addTab(createTabSpec("mention_tab", mentionIntent));
		this.tabHost.addTab(createTabSpec("person_tab", personIntent));
		this.tabHost.addTab(createTabSpec("more_tab", this.moreIntent));
		// Checking home normally fires onCheckedChanged, which already selects "home_tab". The
		// explicit call keeps the start tab correct even when no change is reported because the
		// button was already checked.
		this.homeRadio.setChecked(true);
		this.tabHost.setCurrentTabByTag("home_tab");
	}

	private void showQuitDialog() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.alerm_title)
				.setIcon(null)
				.setCancelable(false)
				.setMessage(R.string.alert_quit_confirm)
				.setPositiveButton(R.string.alert_yes_button,
						new ExitConfirmListener(this))
				.setNegativeButton(R.string.alert_no_button,
						new DismissMainDialogListener(this)).create().show();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN is handled, so one press opens one dialog. Returning true consumes the
		// event, so super never sees the back key.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			showQuitDialog();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Calls with isChecked false are ignored, so only a button becoming checked switches tabs.
		if (isChecked) {
			switch (button.getId()) {
			case R.id.radio_home:
				this.tabHost.setCurrentTabByTag("home_tab");
				break;
			case R.id.radio_mention:
				this.tabHost.setCurrentTabByTag("mention_tab");
				break;
			case R.id.radio_person_info:
				this.tabHost.setCurrentTabByTag("person_tab");
				break;
			case R.id.radio_more:
				this.tabHost.setCurrentTabByTag("more_tab");
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.maintabs_activity);
		this.initViews();
		this.setupTabs();
	}
}
