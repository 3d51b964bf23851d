/*
 * Shows an introduction screen on each launch until the user opts out. On start it checks a marker
 * in the "pref" SharedPreferences and closes itself if the marker is present. Checking the exit
 * checkbox writes that marker and closes the screen, so later launches end at once.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SMSintro extends Activity {
	
	private ArrayList<View> pageViews;
	private ImageView imageView;
	private ImageView[] imageViews;
	
	
	// 包含整個頁面容器
	private ViewGroup viewPics;
	// 包含顯示點點的容器
	private ViewGroup viewPoints;
	// Viewpager
	private ViewPager viewPager;
	// 輔助計數器
	private int login_set_number;

	public static AmazonClientManager clientManager = null;
	
	public static ImageView line11;
	public static ImageView line22;
	public static ImageView facebook_pic;
	public static ImageView Heart;
	public static ImageView send_gift;
	public static ImageView receive_gift;
	public static TextView freind_name;
	public static TextView send_count;
	public static TextView receive_count;
	
	public static View view1;
	public static View view2;
	public static View view3;
	public static View view4;
	public static View view5;
	public static View view6;
	SharedPreferences pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("add_app_introduce");
		
		pref = getSharedPreferences("pref", 0);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.sms_introduce_pic);		
		
		login_set_number=0;		
		// A new AmazonClientManager is built on every start and replaces the one held in the
		// public static field.
		clientManager = new AmazonClientManager(this);
		// finish() only schedules closing, so the rest of onCreate still runs before teardown; a
		// missing key reads as "" and the screen stays.
		if(pref.getString("first", "").equals("여러번실행"))
		{
			finish();
		}		
		
		LayoutInflater layoutInflater = getLayoutInflater();
		// Inflates a second, detached copy of the layout rather than the one shown by
		// setContentView, so viewPoints refers to the dot container inside that copy.
		viewPics = (ViewGroup) layoutInflater.inflate(R.layout.sms_introduce_pic, null);
		viewPoints = (ViewGroup) viewPics.findViewById(R.id.sms_viewGroup);
		
		
		Button finishbutton=(Button)findViewById(R.id.sms_finishbutton);
		finishbutton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Acts on the first press rather than a full click; returning false leaves the
				// event unconsumed.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					finish();
				}
				
				return false;
			}
		});
		
		CheckBox exit = (CheckBox)findViewById(R.id.sms_exit);		
		exit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){ //체크박스가 체크되었을때 현재 액티비티 종료으로 다음부터는 볼수없게끔
						// Saving comes before finish so the marker persists; unchecking does
						// nothing, so this screen never clears the marker.
						savePreferences();
						finish();
					}
			}
		});
		
	}
	
	private void getPreferences(){
		pref.getString("firsts", "");		
	}
	
	/**
	 * Writes the same key and value that onCreate compares against; commit() is synchronous, so
	 * the value is stored before finish() runs.
	 */
	private void savePreferences(){
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("first", "여러번실행");
		editor.commit();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private void recycleView(View view) {
		if (view != null) { 
            Drawable bg = view.getBackground();
            if (bg != null) {
                bg.setCallback(null);
                ((BitmapDrawable) bg).getBitmap().recycle();
                view.setBackgroundDrawable(null);
            }
        } 
	}

}
