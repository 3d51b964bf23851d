/*
 * Shows a yes/no prompt over the lock screen for an alarm line passed in the "my_Alarm_text"
 * extra. Confirming forwards that line to MyGalleryOrCamera. Declining appends it to
 * Gift_ship/my_alarm.txt on external storage, rereads every line of that file, splits each line on
 * '#', sorts the rows by their time field and refills the shared list adapter held in myalarmadd.
 * It then restarts My_alarm_service and closes itself and any open clock activity. The static
 * arrays are rebuilt on each decline and stay readable by other classes.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class MyPhotoSelect extends Activity {
	private ArrayList<String> New_Receive_string;
	
	/**
	 * Raw lines of my_alarm.txt, refilled on each decline.
	 */
	public static ArrayList<String> My_alarm_cut;
	/**
	 * Fixed 100 by 100 table of '#'-split fields, indexed by line and then by field, so it holds
	 * up to 100 lines of up to 100 fields each.
	 */
	public static String[][] My_alarm_cut3;
	public static String[] My_alarm_cut2;
	/**
	 * One row per line with ten columns, seven of them used: 0 is the time in epoch milliseconds,
	 * 1 and 3 are the two texts shown in the list, 2 is the name field, and 4 to 6 are copied
	 * through unchanged.
	 */
	public static String[][] listv;
	
	public static TextView alarm_count_text;

	public static Button ok_button;
	public static Button cancel_button;

	private static final String TAG = "광고클릭!";
	private int music_position;
	private int before_alarm;
	private String phoneNum;
	private String fullname;
	private String number;
	private String name;
	private String set_time;
	private String clock_send_date_time;
	private String PhotoCount;
	private String select_gift;
	private TextView alarm_total_count_text;

	private int moving_Current_Volume;
	private boolean running;

	private boolean m_isVibrator = true;
	private InterstitialAd frontinterstitial;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_photoselect);
        // Alarm line built by the caller; OK forwards it unchanged and cancel writes it to the
        // alarm file.
        set_time = getIntent().getStringExtra("my_Alarm_text");
        System.out.println("PhotoSelect_set_time:"+set_time);
		PhotoCount = "0";
		running = false;
		
		// Lets the prompt appear and wake the screen while the device is locked, and keeps the
		// screen on while it is shown.
		getWindow()
		.addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		findViewById(R.id.my_photo_sign_ok_button).setOnClickListener(
				OKButtonListener);

		findViewById(R.id.my_photo_sign_cancel_button).setOnClickListener(
				CanCelButtonListener);

		// Only the two buttons can close the dialog-style window.
		setFinishOnTouchOutside(false);
	}

	private OnClickListener OKButtonListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.my_photo_sign_ok_button:
				Intent intent = new Intent(MyPhotoSelect.this,
						MyGalleryOrCamera.class);
				intent.putExtra("set_time", set_time);
				startActivity(intent);
				// The prompt closes, so going back from the gallery screen skips it.
				finish();
				break;
			}
		}
	};

	private OnClickListener CanCelButtonListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.my_photo_sign_cancel_button:
				// Replaces the shared adapter with an empty one before rebuilding, so rows already
				// listed are not added a second time.
				if (myalarmadd.Myadapter.getCount() != 0) {
					myalarmadd.myalarm_list.setAdapter(null);
					myalarmadd.Myadapter.notifyDataSetChanged();
					myalarmadd.Myadapter = new My_CustomAdapter();
					myalarmadd.myalarm_list.setAdapter(myalarmadd.Myadapter);
					System.out.println("myalarm_clock");

				}
				
				String sdPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				
				// append the new alarm line to the alarm file
				boolean saved = true;
				try {
					File my_alarm = new File(sdPath, "Gift_ship");	
					my_alarm.mkdir();
					File file = new File(my_alarm, "my_alarm.txt");
					// Opened in append mode, so earlier alarms stay in the file.
					FileOutputStream fos = new FileOutputStream(file,true);
					fos.write(set_time.getBytes());
					fos.close();
				} catch (IOException e1) {
					saved = false;
				}				
				
				My_alarm_cut = new ArrayList<String>();
				My_alarm_cut3 = new String[100][100];
				// Counts the lines read; it stays 0 if the file is missing or unreadable, and then
				// the sort below is skipped.
				int my_alarm_count = 0;
				try {
					StringBuffer data = new StringBuffer();
					
					File my_alarm = new File(sdPath, "Gift_ship");	
					my_alarm.mkdir();
					File file = new File(my_alarm, "my_alarm.txt");
					FileInputStream fis = new FileInputStream(file);
					BufferedReader buffer = new BufferedReader(
							new InputStreamReader(fis));
					
					String clock_str = buffer.readLine();
					
					while (clock_str != null) {
						my_alarm_count = my_alarm_count + 1;
						My_alarm_cut.add(clock_str);
						System.out.println("clcok_str:"+clock_str);
						clock_str = buffer.readLine();
					}
					buffer.close();
				}

				catch (Exception e) {
					e.printStackTrace();
				} 
				
				// each line holds '#'-separated fields
				listv = new String[My_alarm_cut.size()][10];
				// Each line needs at least seven fields, and field 1 becomes the sort key; for
				// example "a#5000#b#c#d#e#f" gives the row {"5000","b","a","c","d","e","f"}.
				for (int i = 0; i < My_alarm_cut.size(); i++) {
					System.out.println("My_alarm_cut["+i+"]:"+My_alarm_cut.get(i));
					
					My_alarm_cut2 = My_alarm_cut.get(i).split("#");
					for (int j=0; j<My_alarm_cut2.length;j++) {
						My_alarm_cut3[i][j] = My_alarm_cut2[j];
						System.out.println("My_alarm_cut3["+i+"]["+j+"] : "+My_alarm_cut3[i][j]);
					} //for
		               
		               listv[i][0] = My_alarm_cut3[i][1];
		               listv[i][1] = My_alarm_cut3[i][2];
		               listv[i][2] = My_alarm_cut3[i][0];
		               listv[i][3] = My_alarm_cut3[i][3];
		               listv[i][4] = My_alarm_cut3[i][4];
		               listv[i][5] = My_alarm_cut3[i][5];
		               listv[i][6] = My_alarm_cut3[i][6];
					
				} //for

				// ascending order by alarm time
				Comparator<String[]> noAsc = new Comparator<String[]>() {
					@Override
					public int compare(String arr1[], String arr2[]) {
						int ret = 0;
						if (arr1[0].compareTo(arr2[0]) > 0) {
							System.out.println("arr1[0]\ufffd\ufffd \u016d" + arr1[0] + "\n\ufffd\ufffd" + arr2[0]);
							ret = 1;
						} else {
							System.out.println("arr1[0]\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd" + arr1[0] + "\n\ufffd\ufffd" + arr2[0]);
							ret = -1;
						}
						return ret;
					}
				};
				
				if (my_alarm_count > 0) {
				// Sorting the list view reorders listv itself, because Arrays.asList is backed by
				// the array.
				Collections.sort(Arrays.asList(listv), noAsc); 
				}	
				
				for (int i = 0; i < My_alarm_cut.size(); i++) {
	                  
	                  System.out.println("clock_time[" + i + "]:" + listv[i][0]);
	                  // Milliseconds from now until the alarm, negative once it has passed.
	                  long D_day = Long.parseLong(new String(listv[i][0]))- System.currentTimeMillis();
	                  System.out.println("D_day:" + D_day);
	                  // days left until the alarm
	                  long D_DAY = D_day / (60 * 60 * 24 * 1000);
	                  // D_DAY truncates to whole days; for example 172,800,000 ms gives 2 and
	                  // 100,000,000 ms gives 1.
	                  System.out.println("D_DAY:" + D_DAY);
	                  int count_color=0;
	                  System.out.println("clock_m_List.get(position).type:" + count_color);

	                  // Keeps only the text before the first '(', so "abc(12)" becomes "abc"; a
	                  // value without '(' is kept whole.
	                  String[] name_cut = listv[i][2].split("\\(");
	                  
	                  // The row type is always 0 here.
	                  myalarmadd.Myadapter.add(listv[i][1],listv[i][3],name_cut[0], count_color);
	                  myalarmadd.Myadapter.notifyDataSetChanged();
	                  
	                  
	               }
				
				Intent myIntent = new Intent(MyPhotoSelect.this, My_alarm_service.class);
				myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Stopping first forces a fresh service instance, so its creation code runs again
				// instead of only a new start command reaching the running one.
				stopService(myIntent);
				startService(myIntent);
				Toast.makeText(MyPhotoSelect.this, saved ? "저장되었습니다." : "저장하지 못했습니다.", Toast.LENGTH_SHORT).show();
				finish();
				// Also closes the clock screen that led here, if it is still registered.
				if (clock.clock_Activity != null) {
					clock.clock_Activity.finish();
				}
				break;
			}
		}
	};
}
