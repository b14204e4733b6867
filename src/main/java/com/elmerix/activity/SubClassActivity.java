/*
 * Lists stations for one category. The "url" extra is passed to stationLoader.getStationList, and
 * the "subtitle" extra (a string resource id, default R.string.classify) sets the title. onCreate
 * also loads rdItems and copies each "rdName" into itemNames. It then shows a cancelable progress
 * dialog, starts LoadStationsTask on a new thread, and adds each station's "stName" to tableView
 * with a ConditionDialog as click listener.
 */
package com.elmerix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elmerix.util.DataHelper;

import br.com.dina.ui.widget.UITableView;

import java.util.ArrayList;
import java.util.HashMap;

// /子类别界面
public class SubClassActivity extends Activity {

	UITableView tableView;
	/**
	 * Both lists start empty and are replaced in onCreate by whatever the DataHelper calls return.
	 */
	ArrayList<HashMap<String, Object>> stationItems = new ArrayList<HashMap<String, Object>>(), rdItems = new ArrayList<HashMap<String, Object>>();
	private String categoryUrl;
	private int subtitleRes;
	private TextView titleText, backText;

	private DataHelper stationLoader = new DataHelper();
	private DataHelper itemLoader = new DataHelper();
	public ProgressDialog loadingDialog = null;

	String[] itemNames;

	private void bindStations() {
		ConditionDialog listener = new ConditionDialog(this);
		tableView.setClickListener(listener);
		for (int i = 0; i < stationItems.size(); i++) {
			tableView.a((String) stationItems.get(i).get("stName"));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);
		this.tableView = (UITableView) this.findViewById(R.id.tableView);
		this.titleText = (TextView) this.findViewById(R.id.titel_text);
		Intent it = this.getIntent();
		this.categoryUrl = it.getStringExtra("url");
		this.subtitleRes = it.getIntExtra("subtitle", R.string.classify);
		this.titleText.setText(subtitleRes);
		this.backText = (TextView) this.findViewById(R.id.back_text);
		this.backText.setOnClickListener(new SubClassBackListener(this));
		this.stationItems = this.stationLoader.getStationList(categoryUrl);
		this.rdItems = this.itemLoader.getRdList();
		int count = rdItems.size();
		itemNames = new String[count];
		// itemNames keeps rdItems' order, so index i refers to the same entry in both; an empty
		// rdItems gives a zero-length array.
		for (int i = 0; i < count; i++) {
			itemNames[i] = (String) rdItems.get(i).get("rdName");
		}
		this.loadingDialog = new ProgressDialog(this);
		this.loadingDialog.setTitle("读取ing");
		this.loadingDialog.setMessage("正在读取中请稍候");
		this.loadingDialog.setIndeterminate(true);// 设置进度条是否不明确
		this.loadingDialog.setCancelable(true);
		// Back cancels the dialog, but a touch outside it does not.
		this.loadingDialog.setCanceledOnTouchOutside(false);
		this.loadingDialog.setIcon(R.drawable.ic_launcher);
		this.loadingDialog.show();
		new Thread(new LoadStationsTask(this)).start();
		this.bindStations();
		this.tableView.a();
	}
}
