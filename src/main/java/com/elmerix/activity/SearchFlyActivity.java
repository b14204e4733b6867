/*
 * Shows a floating cloud of keywords in a KeywordsFlow view and opens ConditionActivity for a
 * tapped keyword. Each refresh clears the view, adds ten random picks from the fixed keywords
 * array, and shows them. The two buttons differ only in the integer passed to showKeywords. The
 * search button has its own SearchButtonListener.
 */
package com.elmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmerix.util.KeywordsFlow;

import java.util.Random;

public class SearchFlyActivity extends Activity implements OnClickListener {

	private Button refreshButton, reshuffleButton, searchButton;
	EditText searchInput;
	public static final String[] keywords = new String[] { "电气", "机电", "机械",
			"汽车", "雷电", "环境", "地质", "国土资源", "C语言", "Photoshop", "法律", "笔记本",
			"美术设计", "文物保护", "音乐", "网络技术", "地图", "导航", "闹钟", "主题", "通讯录",
			"计算机软件", "蚕桑", "安全", "3D", "电子技术应用", "信息技术", "通信技术", "汽修",
			"联想", "英语", "语文", "数学", "数控技术", "市场营销", "网站建设", "油水关系",
			"会计", "互联网", "电子商务", "金融", "会计电算化", "服装", "动漫", "商务", "生物技术",
			"护理", "土建", "城镇" };

	private KeywordsFlow keywordsFlow;

	private static void fillKeywords(KeywordsFlow keywordsFlow, String[] keywords) {
		Random random = new Random();
		// Picks are drawn with replacement, so a keyword can appear twice in one round. With 49
		// words and 10 draws, roughly 60% of rounds contain a duplicate.
		for (int i = 0; i < 10; i++) {
			keywordsFlow.addKeyword(keywords[random.nextInt(keywords
					.length)]);
		}
	}

	@Override
	public void onClick(View view) {
		// Buttons are also TextViews, so they must be checked by identity first; otherwise a
		// button press would search for the button's label.
		if (view == this.refreshButton) {
			this.keywordsFlow.clearKeywords();
			SearchFlyActivity.fillKeywords(this.keywordsFlow, keywords);
			this.keywordsFlow.showKeywords(1);
		} else if (view == this.reshuffleButton) {
			this.keywordsFlow.clearKeywords();
			SearchFlyActivity.fillKeywords(this.keywordsFlow, keywords);
			this.keywordsFlow.showKeywords(2);
		} else if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString();
			Intent intent = new Intent();
			intent.setClass(this, ConditionActivity.class);
			intent.putExtra("keywords", text);
			intent.putExtra("searchflag", "true");
			this.startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_activity);
		refreshButton = (Button) this.findViewById(R.id.button1);
		reshuffleButton = (Button) this.findViewById(R.id.button2);
		searchButton = (Button) this.findViewById(R.id.search_button);
		searchInput = (EditText) this.findViewById(R.id.search_text);
		searchButton.setOnClickListener(new SearchButtonListener(this));
		refreshButton.setOnClickListener(this);
		reshuffleButton.setOnClickListener(this);
		keywordsFlow = (KeywordsFlow) findViewById(R.id.frameLayout2);
		keywordsFlow.setDuration(800L);
		keywordsFlow.setOnItemClickListener(this);
		fillKeywords(keywordsFlow, keywords);
		keywordsFlow.showKeywords(2);
	}
}
