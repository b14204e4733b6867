/*
 * Runs the home screen: twelve category rows share one HomeButtonListener, and a gallery at the
 * top shows the images listed in the img_url array, with one indicator dot per image. The
 * constructor creates the listener, a HomeHandler and a Timer. onCreate schedules a
 * CarouselTimerTask, starts a SplashTimerThread and then builds the gallery. GalleryAdapter reads
 * imageCache and calls updateIndicator, while ImageLoadTask adds downloaded bitmaps to imageCache.
 * onPause clears the task's running flag, and onDestroy cancels the timer and wakes the task under
 * its monitor.
 */
package com.elmerix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerix.gallery.GalleryAdapter;
import com.elmerix.util.GuideGallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

// app首页Class
@SuppressLint("HandlerLeak")
public class HomeActivity extends Activity {
	private TextView titleText;
	private LinearLayout categoryBtn1;
	private LinearLayout categoryBtn2;
	private LinearLayout categoryBtn3;
	private LinearLayout categoryBtn4;
	private LinearLayout categoryBtn5;
	private LinearLayout categoryBtn6;
	private LinearLayout categoryBtn7;
	private LinearLayout categoryBtn8;
	private LinearLayout categoryBtn9;
	private LinearLayout categoryBtn10;
	private LinearLayout categoryBtn11;
	private LinearLayout categoryBtn12;
	private View.OnClickListener clickListener ;
	/**
	 * Assigned in initGallery, so it is null until onCreate reaches that call.
	 */
	public GuideGallery gallery;
	/**
	 * Its size sets the number of dots and the modulus that GalleryAdapter uses to map positions
	 * to images.
	 */
	public List imageUrls;
	/**
	 * Keys are image URLs plus background_non_load for the logo placeholder. GalleryAdapter reads
	 * it on the main thread, and ImageLoadTask writes to it from its background thread.
	 */
	public HashMap imageCache = new HashMap();
	// 1.定义桌面状态下图片下标
	int currentIndex = 0;
	// 2.定义Timer用与自动刷新图片状态的定时器
	Timer timer;
	//定义一个空线程
	private Thread scrollThread = null;
	// 3.定义一个Boolean类型的变量（是否首次加载）
	public boolean initialLoad = true;
	// 4.定义一个布尔值，用来判断Gallery是否正在滑动
	boolean scrolling = false;
	// 5.定义Gallery自动定义的计时器
	public CarouselTimerTask autoScrollTask=null;

		
 //6.判断网络是否可用
	final boolean isNetworkAvailable() {
		// 通过Context.getSystemService(Context.CONNECTIVITY_SERVICE)获得ConnectivityManager实例
		ConnectivityManager connectivitymanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// 判断当前是否有活动网络
		if (connectivitymanager.getActiveNetworkInfo() != null) {
			return connectivitymanager.getActiveNetworkInfo().isAvailable();
		}
		// With no active network at all, the network counts as unavailable.
		return false;
	}
	
	
	private void initGallery() {

		// The placeholder has to be cached before setAdapter, because GalleryAdapter falls back to
		// it for any URL without a bitmap.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.logo);
		imageCache.put("background_non_load", bitmap);
		gallery = (GuideGallery) findViewById(R.id.image_wall_gallery);
		gallery.setImageActivity(this);

		// 读取画廊图片地址
		imageUrls = new ArrayList();

		// These entries are copied in order, so image index i is entry i of img_url.
		String[] url = getResources().getStringArray(R.array.img_url);

		for (int i = 0; i < url.length; i++) {
			imageUrls.add(url[i]);
		}
		// 画廊适配器
		GalleryAdapter adapter = new GalleryAdapter(imageUrls, this);

		gallery.setAdapter(adapter);

		LinearLayout point = (LinearLayout) findViewById(R.id.gallery_point_linear);
		// An alpha of 10 out of 255 leaves the dot strip almost transparent.
		point
				.setBackgroundColor(Color.argb(10, 135, 135,
						152));

		// 6.放置点
		for (int i = 0; i < imageUrls.size(); i++) {
			// Dots are added in image order, so child index i is the dot for image i, and
			// updateIndicator relies on that.
			ImageView image = new ImageView(this);
			// 默认第一个选中
			if (i == 0) {
				image.setBackgroundResource(R.drawable.greenicon);
			} else {
				image.setBackgroundResource(R.drawable.grayicon);
			}
			point.addView(image);
		}
		// 监听Gallery选中的项目
		gallery.setOnItemClickListener(new RecommendItemListener(this));
	}

	//7.当Galley滑动时设置指示点变化
	public void updateIndicator(int i) {
		
		LinearLayout point = (LinearLayout) findViewById(R.id.gallery_point_linear);
		View oldView = point.getChildAt(currentIndex);
		View newView = point.getChildAt(i);
		// If either index has no dot child, nothing changes and currentIndex keeps its old value.
		// For example, with 4 images, moving from 0 to 1 turns dot 0 gray, dot 1 green and sets
		// currentIndex to 1.
		if (oldView != null && newView != null) {
			// 设置Gray为状态图片
			oldView.setBackgroundResource(R.drawable.grayicon);
			// 设置green为状态图片
			newView.setBackgroundResource(R.drawable.greenicon);
			currentIndex = i;
		}
	}
	
	//8.初始化监听器、Handler和定时器
	public HomeActivity() {
		// These fields are set here, before onCreate uses them; creating the Timer also starts its
		// thread, although nothing is scheduled until onCreate.
		clickListener = new HomeButtonListener(this);
		handler = new HomeHandler(this);
		timer = new Timer();
	}
	final Handler handler;
	
	//9.新建视图层、下方的显示内容
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		
		//9.1设置标题
		titleText=(TextView) findViewById(R.id.titel_text1);
		titleText.setText(R.string.classify);
		//9.2下面的分类添加监听器
		categoryBtn1 = (LinearLayout) findViewById(R.id.h_btn1);
		categoryBtn2 = (LinearLayout) findViewById(R.id.h_btn2);
		categoryBtn3 = (LinearLayout) findViewById(R.id.h_btn3);
		categoryBtn4 = (LinearLayout) findViewById(R.id.h_btn4);
		categoryBtn5 = (LinearLayout) findViewById(R.id.h_btn5);
		categoryBtn6= (LinearLayout) findViewById(R.id.h_btn6);
		categoryBtn7= (LinearLayout) findViewById(R.id.h_btn7);
		categoryBtn8= (LinearLayout) findViewById(R.id.h_btn8);
		categoryBtn9 = (LinearLayout) findViewById(R.id.h_btn9);
		categoryBtn10 = (LinearLayout) findViewById(R.id.h_btn10);
		categoryBtn11= (LinearLayout) findViewById(R.id.h_btn11);
		categoryBtn12= (LinearLayout) findViewById(R.id.h_btn12);
		categoryBtn1.setOnClickListener(clickListener);
		categoryBtn2.setOnClickListener(clickListener);
		categoryBtn3.setOnClickListener(clickListener);
		categoryBtn4.setOnClickListener(clickListener);
		categoryBtn5.setOnClickListener(clickListener);
		categoryBtn6.setOnClickListener(clickListener);
		categoryBtn7.setOnClickListener(clickListener);
		categoryBtn8.setOnClickListener(clickListener);
	    categoryBtn9.setOnClickListener(clickListener);
		categoryBtn10.setOnClickListener(clickListener);
	    categoryBtn11.setOnClickListener(clickListener);
		categoryBtn12.setOnClickListener(clickListener);


		 
		// 9.3 启动定时器，每隔几秒钟刷新图片
		autoScrollTask = new CarouselTimerTask(this);
		// The first run is after 5000 ms, then one run every 5000 ms at a fixed rate until the
		// timer is cancelled.
		timer.scheduleAtFixedRate(autoScrollTask, 5000, 5000);
		// 9.4启动后台线程
		scrollThread = new SplashTimerThread(this);
		// gallery is only assigned afterwards in initGallery, so this thread starts while gallery
		// is still null.
		scrollThread.start();
		// 10.初始化画廊
		initGallery();
		
	}
 // 停止自动轮播
	@Override
	protected void onPause() {
		super.onPause();
		// Only the flag changes; the timer keeps firing the task while the activity is paused.
		autoScrollTask.running = false;
	}
// 标记已不是首次加载
	@Override
	protected void onResume() {
		super.onResume();
		// Stays false for this instance from its first onResume on.
		initialLoad = false;
	}
	// 界面销毁时停止定时器和后台线程
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel stops future runs, but a run already executing carries on, which is why the task
		// is still woken below.
		timer.cancel();
		// The paused task is woken so the timer thread can end, and scrolling ends SplashTimerThread.
		synchronized (autoScrollTask) {
			scrolling = true;
			autoScrollTask.running = true;
			// notifyAll needs the task's monitor, hence the synchronized block; without it, the
			// call throws IllegalMonitorStateException.
			autoScrollTask.notifyAll();
		}
	}
 //系统被启动
	@Override
	protected void onStart() {
		super.onStart();

	}
}
