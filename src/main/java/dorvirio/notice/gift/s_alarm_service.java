/*
 * Runs as a started service that, on a worker thread, reads a list of sent alarms from a text file
 * on external storage and registers a system alarm for each one still in the future. onCreate
 * loads a login counter from internal storage and starts the thread. run then splits each line's
 * '#'-separated fields into parallel static lists and schedules alarms through AlarmManager. The
 * payload for each alarm travels through the static fields Send_str and RequestCode, which
 * pendingIntent() reads, so both must be set before each call. The loop ends after one pass,
 * either after a one-minute sleep or on the first exception.
 */
package dorvirio.notice.gift;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class s_alarm_service extends Service implements Runnable {
	public static final String TAG = "MyService";
	private Context mContext;
	private TextView Timetext;
	private int count = 0;
	/**
	 * This stays 0 when the file is absent or not a number. In that case no alarm is scheduled,
	 * because run needs a value of 1 or 2.
	 */
	private int login_count;
	boolean running = true;

	/**
	 * These public static lists are rebuilt at the start of every pass. Index i in each list
	 * refers to the same line of the file.
	 */
	public static ArrayList<String> Alarm_number;
	public static ArrayList<String> Alarm_long_number;
	public static ArrayList<String> Alarm_time_text;
	public static ArrayList<String> Alarm_name;
	public static ArrayList<Integer> requestCode;
	public static String Send_str;
	public static int RequestCode;
	public static int requestcode_count;
	public static String[] Send_str_cut;
	public static String[] Alarm_number_cut;
	public static AlarmManager mManager;
	public static int alarm_check_count = 0;


	@Override
	public void onCreate() {
		super.onCreate();
		
		// The AlarmManager is fetched once and kept in a static field for run to use.
		mManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		
		System.out.println("s_Alarm_service_oncreate");
		System.out.println("s_alarm_service_receive_alarm2");

		try {
			FileInputStream file = openFileInput("login_set_number" + ".txt");
			byte[] data = new byte[file.available()];
			while (data.length > 0 && file.read(data) != -1) {

			}
			file.close();
			String login_count_str = new String(data);
			login_count = Integer.parseInt(login_count_str);
		} catch (IOException | NumberFormatException e) {
		}
		running = true;
		// File reading and scheduling run on this thread, while the service's lifecycle callbacks
		// stay on the main thread.
		Thread myThread = new Thread(this);
		myThread.start();
	}

	@Override
	public void run() {
		while (running) {
			try {
				count++;
				System.out.println("s_Alarm_service_run");
				System.out.println("s_alarm_service_receive_alarm3");
				
				// Each pass starts with fresh lists, so entries from an earlier pass never mix
				// with the current one.
				Alarm_number = new ArrayList<String>();
				Alarm_long_number = new ArrayList<String>();
				Alarm_time_text = new ArrayList<String>();
				Alarm_name = new ArrayList<String>();
				requestCode = new ArrayList<Integer>();
				
				String sdPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				try {
					File f = new File(sdPath, "Gift_ship"); // 파일 경로
					// This creates the folder if it is absent. A missing file then throws, the
					// stack trace is printed, and Alarm_number stays empty, so nothing is
					// scheduled.
					f.mkdir();

					File file = new File(f, "send_alarm" + ".txt"); // 메모장
					FileInputStream fis = new FileInputStream(file);
					BufferedReader buffer = new BufferedReader(
							new InputStreamReader(fis));
					String str = buffer.readLine(); // 한줄씩 읽기

					while (str != null) {
						if (str != null) {
							Alarm_number.add(str);
						}
						str = buffer.readLine();
					}

					buffer.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				System.out.println("s_Alarm_number.size : "
						+ Alarm_number.size());
				for (int i = 0; i < Alarm_number.size(); i++) {
					System.out.println("s_Alarm_number[" + i + "] : "
							+ Alarm_number.get(i));
					// Each line needs at least three '#'-separated fields: name, trigger time in
					// epoch milliseconds, and display time text. A shorter line throws, and the
					// outer catch ends the pass.
					Alarm_number_cut = Alarm_number.get(i).split("#");
					Alarm_long_number.add(Alarm_number_cut[1]);
					Alarm_time_text.add(Alarm_number_cut[2]);
					Alarm_name.add(Alarm_number_cut[0]);
					System.out.println("s_Alarm_number_long[" + i + "] : "
							+ Alarm_long_number.get(i));
				}
				System.out.println("s_Alarm_long_number: "+ Alarm_long_number.size());

				for (int i = 0; i < Alarm_long_number.size(); i++) {
					 // The request code is characters 5 to 12 of the millisecond string. For
					 // example, "1712345678901" gives "45678901", which parses to 45678901. Eight
					 // digits always fit in an int, but a field shorter than 13 characters throws.
					 requestCode.add(Integer.parseInt(Alarm_long_number.get(i).substring(5, 13)));
				}
				
				long now_date_time = System.currentTimeMillis();
				
				requestcode_count = 0;
				// Send_str starts as "#". If a scheduled line has neither 7 nor 8 fields, it keeps
				// the previous line's value.
				Send_str = "#";
				
				for (int i = 0; i < Alarm_long_number.size(); i++) {
					RequestCode = 0;
					System.out.println("s_requestCode.get[" + i + "] : "
							+ requestCode.get(i));
					long date_time = Long.parseLong(new String(Alarm_long_number.get(i)));
					System.out.println("s_requestCode date_time: "+ date_time);
					
					// Times in the past are skipped. Every line is skipped when login_count is
					// anything other than 1 or 2.
					if (now_date_time < date_time && (login_count == 1 || login_count == 2)) {
						System.out.println("s_requestCode date_time2: "+ date_time);
						RequestCode = Integer.parseInt(Alarm_long_number.get(i).substring(5, 13));
						System.out.println("s_RequestCode2: " + RequestCode);
			
		
						// This local array shadows the static Send_str_cut, which stays unchanged.
						String[] Send_str_cut = Alarm_number.get(i).split("#");
						if (Send_str_cut.length==7){
							Send_str = Send_str_cut[0] + "#"
									+ Send_str_cut[1] + "#"
									+ Send_str_cut[2] + "#" 
									+ Send_str_cut[3] + "#"
									+ Send_str_cut[4] + "#"
									+ Send_str_cut[5] + "#"
									+ Send_str_cut[6];
						}else if (Send_str_cut.length==8){
							Send_str = Send_str_cut[0] + "#"
									+ Send_str_cut[1]+ "#"
									+ Send_str_cut[2] + "#" 
									+ Send_str_cut[3] + "#"
									+ Send_str_cut[4]+ "#"
									+ Send_str_cut[5] + "#"
									+ Send_str_cut[6] + "#"
									+ Send_str_cut[7];
						}
						System.out.println("s_Send_str: "+ Send_str);
						
						// Uses the most precise scheduling call available: setAlarmClock from
						// Marshmallow, setExact from KitKat, and plain set before that. With plain
						// set, the system may deliver the alarm late.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				    		// The same PendingIntent serves as both the alarm's action and the
				    		// intent the system uses to show the alarm clock entry.
				    		mManager.setAlarmClock(new AlarmManager.AlarmClockInfo(date_time, pendingIntent()), pendingIntent());
				    		System.out.println("Send_VersionCheck_setAlarmClock");
				    	} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				    		mManager.setExact(AlarmManager.RTC_WAKEUP,date_time, pendingIntent());
				    		System.out.println("Send_VersionCheck_setAlarmClock2");
				    	} else {
				    		mManager.set(AlarmManager.RTC_WAKEUP, date_time, pendingIntent());
				    		System.out.println("Send_VersionCheck_setAlarmClock3");
				    	}
					}
				}
					// Clearing the flag here makes the loop exit after this pass. The sleep only
					// delays that exit by one minute.
					running = false;
					Thread.sleep(60000);

			} catch (Exception e) {
				Log.e(TAG, e.toString());
				// A failed pass ends the loop as a finished one does.
				running = false;
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind, so the service runs only when started.
		return null;
	}

	/**
	 * Builds the alarm action from the static Send_str, set as the intent's data URI, and the
	 * static RequestCode. The request code and data together identify the PendingIntent. A repeat
	 * pass over the same line therefore produces an equal PendingIntent, and AlarmManager replaces
	 * the earlier alarm instead of adding a second one.
	 */
	private PendingIntent pendingIntent() {
		Intent i = new Intent(getApplicationContext(), send_alarm_alarm.class);
		i.setData(Uri.parse(Send_str));
		System.out.println("s_pendingintent_RequestCode2: " + RequestCode);
		PendingIntent pi = PendingIntent.getActivity(s_alarm_service.this, RequestCode,i, PendingIntent.FLAG_UPDATE_CURRENT);
		boolean result = pi == null;
		System.out.println("s_alarm_service_pi_result:" + result);

		return pi;
	}

	public void onDestroy() {
		// This stops the worker loop from starting another pass. A pass that is already running or
		// sleeping is not interrupted.
		running = false;
		super.onDestroy();
		Log.i(TAG, "onDestroy");
		System.out.println("s_alarm_service_onDestroy");

	}
	/**
	 * Posts a notification naming the recipient and the time left. Tapping it opens add, and the
	 * notification then clears itself. Posting again with the same id replaces the earlier
	 * notification.
	 */
	void BeforeAlarm(String time,String name,int id) {
		
		NotificationManager nm =(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClass(getApplicationContext(), add.class);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every call.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder mBuilder = new Notification.Builder(this);
        mBuilder.setSmallIcon(R.drawable.jong10);

        Notification.BigTextStyle style = new Notification.BigTextStyle(mBuilder);

        mBuilder.setTicker(time+"뒤에 알림이 울립니다.");
        mBuilder.setWhen(System.currentTimeMillis());

        style.setBigContentTitle("보낸알림에서 확인.");
        style.bigText(time + "뒤에 " + name+"님께\n보낸 알림이 울립니다.");

        mBuilder.setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true);

       nm.notify(id, mBuilder.build());
	}
}
