package com.elmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.elmerix.util.DataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//条件查询的具体内容
public class ConditionActivity extends Activity implements OnScrollListener {
	private ListView listView;
	/**
	 * hasMore, page, searchFlag and the query fields belong to this instance, so a second results
	 * screen keeps its own query and paging.
	 */
	private boolean hasMore = true;
	TextView loadingText;
	private View footerView;
	private int lastVisibleItem;
	ProgressBar progressBar;
	SimpleAdapter adapter;//声明一个简单的适配器
	ArrayList<HashMap<String, Object>> rows; // listview 显示的数据
	
	// 获取底部刷新信息，用来控制是否继续刷新或底部显示没有更多数据的信息
	final void loadNextPage() {
		// Each call fetches the next page of 20 items. A full page is appended to rows. A page of 2
		// to 19 items is appended and ends paging, but only while hasMore is still true.
		page++;//底部listView加载更新的页数，一次每次加载20个列表数据
		// "true" pages a keyword search and "flase" pages a category query. The recommended mode
		// has no next page here, so it appends nothing.
		if (searchFlag.equals("true")) {
			items = dataHelper.search(keywords, page);
		} else if (searchFlag.equals("flase")) {
			items = dataHelper.queryByCategory(categoryId, subCategoryId, detailId, page);
		} else {
			return;
		}
		if (20 == items.size()) {
			rows.addAll(dataHelper.toRows(items));
		} else if (items.size() > 1 && items.size() < 20 && hasMore) {
			rows.addAll(dataHelper.toRows(items));
			showNoMoreData();
		}
	}
//显示下拉列表中没有新的数据
	private void showNoMoreData() {
		Toast.makeText(this, "数据全部加载完成，没有更多数据！",
				Toast.LENGTH_LONG).show();
		loadingText.setText("没有了");
		hasMore = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_class_activity);
		Intent intent = getIntent();// intent 应用之间跳转信息传递
		// 查询的后台 申明字段值
		searchFlag = intent.getStringExtra("searchflag");
		titleText = (TextView) findViewById(R.id.titel_text);
		if (searchFlag.equals("true")) {
			titleText.setText("搜索结果");
			keywords = intent.getStringExtra("keywords");
		} else if (searchFlag.equals("")) {
			titleText.setText("推荐");
			recommendUrl = intent.getStringExtra("tuijian_url");
		} else if (searchFlag.equals("flase")) {
			categoryId = intent.getStringExtra("pid");
			subCategoryId = intent.getStringExtra("sid");
			detailId = intent.getStringExtra("did");
			categoryName = intent.getStringExtra("stName");
			detailName = intent.getStringExtra("rdName");
			titleText.setText(categoryName + "-" + detailName);
		}

		footerView = getLayoutInflater().inflate(R.layout.moredata, null);
		progressBar = (ProgressBar) footerView.findViewById(R.id.pg);
		loadingText = (TextView) footerView.findViewById(R.id.pg_txt);

		backText = (TextView) findViewById(R.id.back_text);
		backText.setOnClickListener(new CloseConditionListener(this));
		handler = new Handler();

		// 开始对第一页数据进行加载
		listView = (ListView) findViewById(R.id.listView1);
		emptyLayout = (LinearLayout) findViewById(R.id.data_miss);
		
		page = 1;
		// 判断查询的标记
		if (searchFlag.equals("true")) {
			items = dataHelper.search(keywords, page);
		} else if (searchFlag.equals("")) {
			items = dataHelper.queryRecommended(recommendUrl, page);
		} else if (searchFlag.equals("flase")) {
			items = dataHelper.queryByCategory(categoryId, subCategoryId, detailId, page);
		}
		int size = items.size();
		// A single-item result counts as no data, so the list is hidden and the empty layout is
		// shown instead.
		if (size == 1) {// 没有数据时显示提示布局
			hasMore = false;
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else if (size < 20 && size > 1) {
			showNoMoreData();
		}

		rows = dataHelper.toRows(items);

		// 实例化一个adapter,将listview实现图文显示的效果
		adapter = new SimpleAdapter(this, rows, R.layout.condition_activity,
				new String[] { "rImage", "rName", "updateDate", "rSize" },
				new int[] { R.id.rimage, R.id.rname, R.id.updateDate_text,
						R.id.rsize_text });

		// 添加底部加载更多视图
		listView.addFooterView(footerView);
		// 将adapter里面的内容应用到listview里面
		listView.setAdapter(adapter);

		// 设置滑动监听器，对已经实例化的listview设置滑动监听器
		listView.setOnScrollListener(this);

		// 点击查看其中一条内容
		listView.setOnItemClickListener(new ConditionItemClickListener(this));

	}

	// 表示状态改变时的触发方法
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 如果当前将要滑到底部：滑动状态停止的状态（1.SCROLL_STATE_FLING 惯性滑动状态 2.SCROLL_STATE_TOUCH_SCROLL 触摸滑动状态 3.SCROLL_STATE_IDLE 停止滑动状态）
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibleItem == adapter.getCount()) {
			// lastVisibleItem equals adapter.getCount() only when the footer, which sits one index
			// past the last data row, is visible. For example, with 20 rows the footer is index
			// 20. The next page is then loaded 1.5 s later.
			progressBar.setVisibility(View.VISIBLE);// 进度条
			loadingText.setVisibility(View.VISIBLE);
			// 延迟1.5秒，否则一会就全部拉下来了
			handler.postDelayed(new RefreshConditionTask(this), 1500);
		}

	}

	// 表示正在滑动的方法
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This is the index of the last visible row, footer included. For example, first 15 and 6
		// visible gives 20.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	private Handler handler;
	private TextView titleText;
	private TextView backText;
	private LinearLayout emptyLayout;
	private List items;// 显示每条数据
	private DataHelper dataHelper;
	private String recommendUrl = "";
	private String categoryId;
	private String subCategoryId;
	private String detailId;
	private String keywords = "";
	private int page = 1;// page页数的定义
	String searchFlag = "flase";
	String categoryName;
	String detailName;
	static String extraValue = "";

	/**
	 * dataHelper is built in the constructor so it exists before onCreate runs the first query.
	 */
	public ConditionActivity() {
		dataHelper = new DataHelper();
	}
}
