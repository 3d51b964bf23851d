/*
 * Offers a choice between going on to MultiGalleryOrCamera or to MultiAlarmMemo, carrying the
 * group alarm settings along either way. onCreate copies the incoming extras (times, friend list,
 * music position, volume, gift type, early-alarm value) into fields. The OK button forwards them
 * with PhotoCount "0" to MultiGalleryOrCamera, and the cancel button forwards the same set to
 * MultiAlarmMemo; both then finish this screen. The window flags let it appear over the lock
 * screen and wake the display.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MultiPhotoSelect extends Activity{
    private ArrayList<String> Multifriends;
    private int music_position;
    private int moving_Current_Volume;
    private String select_gift;
    private String set_time;
    private String clock_send_date_time;
    private int before_alarm;
	private ArrayList<String> New_Receive_string;
	private String number;
	private String fullname;
	private String phoneNum;
	private static final String TAG = "광고클릭!";
	public static TextView alarm_count_text;
	private TextView alarm_total_count_text;
	private String PhotoCount;

	private boolean running;
	private boolean m_isVibrator  =true;
	public static Button ok_button;
	public static Button cancel_button;
	private InterstitialAd frontinterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.photoselect);
		
		Intent i = getIntent();
	    
		// This empty list is replaced on the next lines by the intent's list, which is null if
		// that extra is absent.
		Multifriends = new ArrayList<String>();
		
	     set_time = i.getStringExtra("set_time");
	     clock_send_date_time = i.getStringExtra("clock_send_date_time");
	     Multifriends = i.getStringArrayListExtra("Multifriends");
	     // getExtras() is null when the intent carries no extras at all, so this screen must be
	     // started with extras; a missing int key reads as 0.
	     music_position = i.getExtras().getInt("music_position");
	     // The key names differ from the field names ("moving_CurrentVolume", "beforealarm"); the
	     // listeners write the same keys back so the next screen can read them unchanged.
	     moving_Current_Volume = i.getExtras().getInt("moving_CurrentVolume");
	     select_gift = i.getStringExtra("select_gift");
	     before_alarm = i.getExtras().getInt("beforealarm");
	      
		  System.out.println("PhotoSelect_set_time:"+set_time);
		  System.out.println("PhotoSelect_clock_send_date_time:"+clock_send_date_time);
		  System.out.println("PhotoSelect_music_position:"+music_position);
		  System.out.println("PhotoSelect_music_Current_volume:"+moving_Current_Volume); 
		  System.out.println("PhotoSelect_select_gift:"+select_gift); 
		  System.out.println("PhotoSelect_before_alarm:"+before_alarm); 

		  // Always "0" on this screen, and passed on as a String rather than an int.
		  PhotoCount = "0";
		
		  running = false;

		  // Shows the window over the lock screen, dismisses a non-secure keyguard, turns the
		  // screen on and keeps it on while visible.
		  getWindow().addFlags(
				   WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                   | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                   | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                   | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
          
		  findViewById(R.id.photo_sign_ok_button).setOnClickListener(OKButtonListener);
		  findViewById(R.id.photo_sign_cancel_button).setOnClickListener(CanCelButtonListener);
	        
		  setFinishOnTouchOutside(false); //바깥 터치로 창이 닫히지 않도록 함
	}
     
	private View.OnClickListener OKButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.photo_sign_ok_button:

				Intent Camera_file = new Intent(MultiPhotoSelect.this, MultiGalleryOrCamera.class);
				Camera_file.putExtra("set_time", set_time);
				// String.valueOf turns a null time into the text "null", so the next screen
				// receives a string either way.
				Camera_file.putExtra("clock_send_date_time", String.valueOf(clock_send_date_time));
				Camera_file.putExtra("Multifriends", Multifriends);
				 Camera_file.putExtra("music_position", music_position);
				 Camera_file.putExtra("moving_CurrentVolume", moving_Current_Volume);
				 
				Camera_file.putExtra("select_gift", select_gift);
				Camera_file.putExtra("beforealarm", before_alarm);
			    Camera_file.putExtra("PhotoCount", PhotoCount);
			  
			    startActivity(Camera_file);
				// Finishing drops this dialog from the back stack, so Back from the next screen
				// does not return here.
				finish();
				
			}
		}
	};
	private View.OnClickListener CanCelButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.photo_sign_cancel_button:
				
					// Same extras as the OK path, PhotoCount included, but sent to MultiAlarmMemo
					// instead.
					Intent MultiAlarmMemo = new Intent(MultiPhotoSelect.this, MultiAlarmMemo.class);
					MultiAlarmMemo.putExtra("set_time", set_time);
					MultiAlarmMemo.putExtra("clock_send_date_time", String.valueOf(clock_send_date_time));
			        MultiAlarmMemo.putExtra("Multifriends", Multifriends);
			        MultiAlarmMemo.putExtra("music_position", music_position);
			        MultiAlarmMemo.putExtra("moving_CurrentVolume", moving_Current_Volume);
			        
			        MultiAlarmMemo.putExtra("select_gift", select_gift);
			        MultiAlarmMemo.putExtra("beforealarm", before_alarm);
				    MultiAlarmMemo.putExtra("PhotoCount", PhotoCount);
				    startActivity(MultiAlarmMemo);
				    finish();				
			}
		}
	};

}
