/*
 * Startup activity that either sends a returning user straight to a list screen or shows a
 * six-page swipeable introduction. onCreate reads a number from the private file
 * login_set_number.txt and the "first" and "login_set_num" strings from the "pref" preferences.
 * When "first" holds the stored marker, "login_set_num" picks FriendList, PhoneList or login, and
 * the first two also restart four services. onCreate then always inflates the pages into a
 * ViewPager with one dot per page. The finish button repeats the preference-based routing, while
 * the checkbox stores the marker and routes by the file number instead.
 */
package dorvirio.notice.gift;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class app_introduce extends Activity {
	public static ImageView Heart;
	public static ImageView facebook_pic;
	public static TextView freind_name;
	public static ImageView line11;
	public static ImageView line22;
	public static TextView receive_count;
	public static ImageView receive_gift;
	public static TextView send_count;
	public static ImageView send_gift;
	public static View view1;
	public static View view2;
	public static View view3;
	public static View view4;
	public static View view5;
	public static View view6;
	/**
	 * The six intro pages in display order; its size also sets how many indicator dots are made.
	 */
	private ArrayList<View> pageViews;
	private ImageView imageView;
	/**
	 * One indicator dot per page, where index i matches pageViews index i; the array is handed to
	 * GuidePageChangeListener.
	 */
	private ImageView[] imageViews;
	// 包裹滑动图片LinearLayout
	private ViewGroup viewPics;
	// 包裹小圆点的LinearLayout
	private ViewGroup viewPoints;
	private ViewPager viewPager;
	/**
	 * Static, so every onCreate replaces it with a new instance, and other classes can read it
	 * through app_introduce.clientManager.
	 */
	public static AmazonClientManager clientManager = null;

	SharedPreferences pref;

	/**
	 * Parsed from login_set_number.txt and read only by the checkbox listener; it stays 0 when the
	 * file is missing or its text is not an integer.
	 */
	private int login_set_number;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("add_app_introduce");
		// Must be assigned before the routing check below and before either listener reads it.
		pref = getSharedPreferences("pref", Activity.MODE_PRIVATE);

		ActionBar actionBar = this.getActionBar();
		ColorDrawable colorDrawable = new ColorDrawable(
				Color.parseColor("#ffffff"));
		actionBar.setBackgroundDrawable(colorDrawable);

		login_set_number = 0;
		try {
			FileInputStream fis = openFileInput("login_set_number.txt");
			// The buffer is sized to the available bytes, so a file holding "2" gives a one-byte
			// array that parses to 2; an empty file gives length 0, parseInt("") throws and the
			// value stays 0.
			byte[] data = new byte[fis.available()];
			while (data.length > 0 && fis.read(data) != -1) {
			}
			;
			fis.close();
			login_set_number = Integer.parseInt(new String(data));
		} catch (IOException | NumberFormatException e) {

		}
		System.out.println("app_introduce_login_set_number:"
				+ login_set_number);
		// Created before routing, so it exists even when this activity finishes right away.
		clientManager = new AmazonClientManager(this);
		
		
		// savePreferences writes this marker; with no stored value the default "" fails the
		// comparison, no routing happens and the intro is shown.
		if (pref.getString("first", "").equals("여러번실행")) {
			// For "1", each service is stopped before it is started, so a running instance is torn
			// down and started again rather than only getting another start request.
			if(pref.getString("login_set_num", "").equals("1")) {
				Intent i = new Intent(app_introduce.this, FriendList.class);
				startActivity(i);
				System.out.println("Receive_alarm_service_app_intro");
				Intent Receive_Alarm_service1 = new Intent(app_introduce.this,
						Receive_Alarm_service.class);
				stopService(Receive_Alarm_service1);
				startService(Receive_Alarm_service1);
				System.out.println("Send_alarm_service_app_intro");
				Intent Send_Alarm_service1 = new Intent(app_introduce.this,
						Send_Alarm_service.class);
				stopService(Send_Alarm_service1);
				startService(Send_Alarm_service1);
				System.out.println("My_alarm_service_app_intro");
				Intent myIntent = new Intent(app_introduce.this,
						My_alarm_service.class);
				stopService(myIntent);
				startService(myIntent);
				System.out.println("Screen_service_app_intro");
				Intent OnOffIntent = new Intent(app_introduce.this,
						Screen_service.class);
				OnOffIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				stopService(OnOffIntent);
				startService(OnOffIntent);
				// finish drops this activity from the back stack so Back from FriendList does not
				// return here; onCreate still goes on and builds the pager below.
				finish();
				System.out.println("app_introduce_FriendList");
			}else if (pref.getString("login_set_num", "").equals("2")) {
				Intent i = new Intent(app_introduce.this, PhoneList.class);
				// Only this startup branch sets CLEAR_TOP, so if PhoneList is already in the task
				// the activities above it are cleared.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				System.out.println("Receive_alarm_service_app_intro2");
				Intent Receive_Alarm_service1 = new Intent(app_introduce.this,
						Receive_Alarm_service.class);
				stopService(Receive_Alarm_service1);
				startService(Receive_Alarm_service1);
				System.out.println("Send_alarm_service_app_intro2");
				Intent Send_Alarm_service1 = new Intent(app_introduce.this,
						Send_Alarm_service.class);
				stopService(Send_Alarm_service1);
				startService(Send_Alarm_service1);
				System.out.println("My_alarm_service_app_intro2");
				Intent myIntent = new Intent(app_introduce.this,
						My_alarm_service.class);
				stopService(myIntent);
				startService(myIntent);
				System.out.println("Screen_service_app_intro2");
				Intent OnOffIntent = new Intent(app_introduce.this,
						Screen_service.class);
				OnOffIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				stopService(OnOffIntent);
				startService(OnOffIntent);
				finish();
				System.out.println("app_introduce_FriendList2");
			} else {
				Intent i = new Intent(app_introduce.this, login.class);
				startActivity(i);
				finish();
				System.out.println("app_introduce_login");
			}
		}
		

		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		System.out.println("add_app_introduce");
		pageViews.add(inflater.inflate(R.layout.add1, null));
		System.out.println("add_app_introduce_add1");
		pageViews.add(inflater.inflate(R.layout.add2, null));
		System.out.println("add_app_introduce_add2");
		pageViews.add(inflater.inflate(R.layout.add3, null));
		System.out.println("add_app_introduce_add3");
		pageViews.add(inflater.inflate(R.layout.add4, null));
		System.out.println("add_app_introduce_add4");

		pageViews.add(inflater.inflate(R.layout.add5, null));
		System.out.println("add_app_introduce_add5");
		pageViews.add(inflater.inflate(R.layout.add6, null));
		System.out.println("add_app_introduce_add6");
		// Sized from pageViews so the dot count always equals the page count (six here).
		imageViews = new ImageView[pageViews.size()];
		viewPics = (ViewGroup) inflater.inflate(R.layout.app_introduce_pic,
				null);
		// Both are looked up inside viewPics before it becomes the content view.
		viewPoints = (ViewGroup) viewPics.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) viewPics.findViewById(R.id.guidePages);
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(app_introduce.this);
			// LayoutParams take pixels: each dot is 25 by 25 px with 30 px padding on its left and
			// right.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(25, 25));
			imageView.setPadding(30, 0, 30, 0);
			imageViews[i] = imageView;
			// The first dot gets page_not and all later dots get page_select.
			if (i == 0) {

				imageViews[i].setBackgroundResource(R.drawable.page_not);
			} else {

				imageViews[i].setBackgroundResource(R.drawable.page_select);
			}

			viewPoints.addView(imageViews[i]);
		}

		// The findViewById calls below find the button and checkbox only because viewPics is now
		// the content view.
		setContentView(viewPics);
		Button finishbutton = (Button) findViewById(R.id.finishbutton);
		finishbutton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Routing runs only on ACTION_DOWN. Returning false leaves the event unconsumed,
				// so the button's own touch handling still runs.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					// Unlike the startup check, this ignores "first" and sets no CLEAR_TOP for
					// PhoneList.
					if(pref.getString("login_set_num", "").equals("1")) {
						Intent i = new Intent(app_introduce.this, FriendList.class);
						startActivity(i);
						System.out.println("Receive_alarm_service_app_intro");
						Intent Receive_Alarm_service1 = new Intent(app_introduce.this,
								Receive_Alarm_service.class);
						stopService(Receive_Alarm_service1);
						startService(Receive_Alarm_service1);
						System.out.println("Send_alarm_service_app_intro");
						Intent Send_Alarm_service1 = new Intent(app_introduce.this,
								Send_Alarm_service.class);
						stopService(Send_Alarm_service1);
						startService(Send_Alarm_service1);
						System.out.println("My_alarm_service_app_intro");
						Intent myIntent = new Intent(app_introduce.this,
								My_alarm_service.class);
						stopService(myIntent);
						startService(myIntent);
						System.out.println("Screen_service_app_intro");
						Intent OnOffIntent = new Intent(app_introduce.this,
								Screen_service.class);
						OnOffIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						stopService(OnOffIntent);
						startService(OnOffIntent);
						finish();
						System.out.println("app_introduce_FriendList");
					}else if (pref.getString("login_set_num", "").equals("2")) {
						Intent i = new Intent(app_introduce.this, PhoneList.class);
						startActivity(i);
						System.out.println("Receive_alarm_service_app_intro2");
						Intent Receive_Alarm_service1 = new Intent(app_introduce.this,
								Receive_Alarm_service.class);
						stopService(Receive_Alarm_service1);
						startService(Receive_Alarm_service1);
						System.out.println("Send_alarm_service_app_intro2");
						Intent Send_Alarm_service1 = new Intent(app_introduce.this,
								Send_Alarm_service.class);
						stopService(Send_Alarm_service1);
						startService(Send_Alarm_service1);
						System.out.println("My_alarm_service_app_intro2");
						Intent myIntent = new Intent(app_introduce.this,
								My_alarm_service.class);
						stopService(myIntent);
						startService(myIntent);
						System.out.println("Screen_service_app_intro2");
						Intent OnOffIntent = new Intent(app_introduce.this,
								Screen_service.class);
						OnOffIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						stopService(OnOffIntent);
						startService(OnOffIntent);
						finish();
						System.out.println("app_introduce_FriendList2");
					} else {
						Intent i = new Intent(app_introduce.this, login.class);
						startActivity(i);
						finish();
						System.out.println("app_introduce_login");
					}
				}
				return false;
			}

		});
		CheckBox exit = (CheckBox) findViewById(R.id.exit);
		exit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only checking the box acts; unchecking does nothing.
				if(isChecked){

					// Storing the marker makes the next launch take the routing path at the top of
					// onCreate.
					savePreferences();

					// Routes by the number read from login_set_number.txt, not by the
					// "login_set_num" preference, and starts no services.
					if(login_set_number == 1) {

						Intent i = new Intent(app_introduce.this, FriendList.class);
						startActivity(i);
						finish();
						System.out.println("app_introduce_FriendList");
					}else if (login_set_number == 2){
						Intent i = new Intent(app_introduce.this, PhoneList.class);
						startActivity(i);
						finish();

					} 
					else {
						Intent i = new Intent(app_introduce.this, login.class);
						startActivity(i);
						finish();
						System.out.println("app_introduce_login");
					}
					
				} 
			}
			
		});

		// Adapter and listener get the same list and array, keeping page and dot indexes aligned.
		viewPager.setAdapter(new GuidePageAdapter(pageViews, this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(
				imageViews));
	}

	private void getPreferences() {
		
		String chk_firsts = pref.getString("firsts","");
		

	}

	/**
	 * commit writes synchronously and returns only after the write, so the marker is stored before
	 * the listener calls finish.
	 */
	private void savePreferences() {

		    
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("first","여러번실행");

			editor.commit();
	

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// Releases the view's background bitmap
	private void recycleView(View view) {
		// Precondition: a non-null background must be a BitmapDrawable, or the cast below throws
		// ClassCastException. The callback is cleared before recycling so the drawable no longer
		// refers back to the view.
		if ( view != null) {
			Drawable bg = view.getBackground();
			if ( bg != null) {
				bg.setCallback(null);
				( (BitmapDrawable) bg).getBitmap().recycle();
				view.setBackgroundDrawable(null);
			}
		}
	}
}
