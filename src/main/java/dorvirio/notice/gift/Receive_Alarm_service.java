/*
 * Polls on its own thread once a minute. In each round, when the mode read at creation is 1 or 2,
 * it fetches the user's received alarms through DynamoDBManager and compares each with the lines
 * saved in receive_alarm.txt. It downloads photos for the records not yet saved. Only if any are
 * new does it rewrite the file, reset the send count and post the new records to the main-thread
 * handler, which refreshes receivealarmadd when flagged and opens SMSAlarmYesOrNo. Every round in
 * those modes ends by restarting alarm_service.
 */
package dorvirio.notice.gift;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.amazonaws.services.s3.model.GetObjectRequest;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The receiving twin of Send_Alarm_service. While logged in (mode 1 or 2) it reads the user's R
 * slots every minute into Gift_ship/receive_alarm.txt; for new alarms it downloads their photos
 * into Gift_ship/PhotoDown, marks them delivered in the senders' S slots, refreshes receivealarmadd
 * and asks with SMSAlarmYesOrNo; then it restarts alarm_service, which rings them.
 */
public class Receive_Alarm_service extends Service implements Runnable {
	public static final String TAG = "Receive_Alarm_service";
	public static AmazonClientManager clientManager = null;
	/**
	 * onDestroy clears this flag, but the loop checks it only at the top of each round, so a round
	 * or sleep already under way still finishes.
	 */
	boolean running = true;
	/**
	 * The mode is read once in onCreate, and a missing or non-numeric file leaves it 0. A later
	 * login or logout takes effect only when the service is created again.
	 */
	private int login_count;
	receive_alarm handler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		clientManager = new AmazonClientManager(this);
		running = true;
		try {
			login_count = Integer.parseInt(PhoneList.read_file(this, "login_set_number.txt"));
		} catch (NumberFormatException e) {
		}
		System.out.println("Receive_Alarm_service_login_count:" + login_count);
		handler = new receive_alarm();
		// The handler is created on the main thread before the worker starts, so it is ready when
		// the first round posts.
		new Thread(this).start();
	}

	@Override
	public void run() {
		while (running) {
			try {
				if (login_count == 1 || login_count == 2) {
					String login_name = PhoneList.read_file(this, "login_name.txt");
					// This fills the static Receive_Alarm_get list, which both this round and
					// refresh_receivealarmadd then read.
					DynamoDBManager.Receive_alarm_get(login_name);
					String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gift_ship/";
					ArrayList<String> saved = PhoneList.read_lines(sdPath + "receive_alarm.txt");
					// receivealarmadd marks as new the rows whose first seven fields it is given
					ArrayList<String> New_receive_str = new ArrayList<String>();
					String str = "";
					for (String alarm : DynamoDBManager.Receive_Alarm_get) {
						str = str + alarm + "\n";
						// A record is new when no saved line equals it exactly, so any change in a
						// record's text makes it new again.
						if (!saved.contains(alarm)) {
							String[] cut = alarm.split("#");
							// The seven-field key requires every record to have at least seven
							// fields, and it leaves out the photo field.
							New_receive_str.add(cut[0] + "#" + cut[1] + "#" + cut[2] + "#" + cut[3] + "#" + cut[4] + "#" + cut[5] + "#" + cut[6]);
							if (cut.length == 8 && !cut[7].equals("0")) {
								new File(sdPath + "PhotoDown").mkdirs();
								// The download blocks this worker thread. If it throws, the round
								// ends before the file is rewritten, so the same records count as
								// new next round.
								AmazonClientManager.s3(this).getObject(new GetObjectRequest("airemindimage",
										"photo/" + cut[7] + ".JPEG"), new File(sdPath + "PhotoDown/" + cut[7] + ".JPEG"));
							}
						}
					}
					if (New_receive_str.size() > 0) {
						new File(sdPath).mkdirs();
						// The file is written only when something is new, and then it is replaced
						// by all records fetched this round.
						FileWriter fw = new FileWriter(sdPath + "receive_alarm.txt");
						fw.write(str);
						fw.close();
						DynamoDBManager.send_count_reset(login_name);
						// what carries the total count of fetched records and obj carries the new
						// keys. The list is built fresh each round, so the handler is its only
						// user.
						handler.obtainMessage(DynamoDBManager.Receive_Alarm_get.size(), New_receive_str).sendToTarget();
					}
					Intent myIntent = new Intent(Receive_Alarm_service.this, alarm_service.class);
					myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					stopService(myIntent);
					// alarm_service is restarted every round in modes 1 and 2, whether or not
					// anything was new.
					startService(myIntent);
				}
				// The sleep is inside the try, so an exception skips it and the next round starts
				// without the one-minute wait.
				Thread.sleep(60 * 1000);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		}
	}

	@Override
	public void onDestroy() {
		running = false;
		super.onDestroy();
		Log.i(TAG, "Receive_Alarm_onDestroy");
		sendBroadcast(new Intent("ACTION.RESTART.Receive_Alarm_service"));
	}

	/** msg.obj: the new alarms, msg.what: how many the R slots hold. */
	public class receive_alarm extends Handler {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			ArrayList<String> New_receive_str = (ArrayList<String>) msg.obj;
			// receivealarmadd's list is rebuilt only when the flag equals 123; with any other
			// value it is left alone.
			if (FriendList.receivealarmadd_activity_check == 123) {
				refresh_receivealarmadd(New_receive_str);
			}
			Intent intent = new Intent(Receive_Alarm_service.this, SMSAlarmYesOrNo.class);
			intent.putExtra("receive_alarm_count", New_receive_str.size());
			intent.putExtra("receive_alarm_total_count", msg.what);
			intent.putExtra("New_receive_str", New_receive_str);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	/** receivealarmadd's rows again, as its onCreate makes them, the new ones marked. */
	private void refresh_receivealarmadd(ArrayList<String> New_receive_str) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		for (String alarm : DynamoDBManager.Receive_Alarm_get) {
			rows.add(alarm.split("#"));
		}
		Collections.sort(rows, new Comparator<String[]>() {
			public int compare(String[] a, String[] b) {
				return a[1].compareTo(b[1]);
			}
		});
		receivealarmadd.Receiveadapter = new CustomAdapter3();
		receivealarmadd.receivealarm_list.setAdapter(receivealarmadd.Receiveadapter);
		for (String[] row : rows) {
			String memo = "";
			try {
				// A memo that fails to decrypt shows as empty, but its row is kept.
				memo = receivealarmadd.Decrypt(row[3].split("%")[0], "key");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is the time in milliseconds until the ring time in field 1: a negative value
			// means the alarm is past, one day or more gives whole days, and anything less gives
			// whole hours. For example 90,000,000 ms gives 1 day, 7,200,000 gives 2 hours and
			// 1,800,000 gives 0 hours.
			long D_day = Long.parseLong(row[1]) - System.currentTimeMillis();
			String d_day_str = D_day < 0 ? "지난알림" : D_day >= 1000 * 60 * 60 * 24
					? D_day / (1000 * 60 * 60 * 24) + "일 후" : D_day / (1000 * 60 * 60) + "시간 후";
			// Field 2 is "date,before", and a missing before value falls back to 6, the same
			// default AlarmMemo uses.
			String[] date_before = row[2].split(",");
			// Rows are matched by the same seven-field key the worker built, so only this round's
			// new records are marked 1.
			int New_count = New_receive_str.contains(row[0] + "#" + row[1] + "#" + row[2] + "#" + row[3] + "#" + row[4] + "#" + row[5] + "#" + row[6]) ? 1 : 0;
			receivealarmadd.Receiveadapter.add(date_before[0], memo, row[0], 0, New_count, d_day_str,
					date_before.length > 1 ? Integer.parseInt(date_before[1]) : 6);
		}
		receivealarmadd.Receiveadapter.notifyDataSetChanged();
	}
}
