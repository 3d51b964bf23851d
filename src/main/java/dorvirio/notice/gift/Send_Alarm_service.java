/*
 * Runs a background loop that, once a minute, checks for sent alarms not yet stored in the local
 * cache file and refreshes the send-alarm list when any appear. The worker thread reads a login
 * flag and login name from private files, calls DynamoDBManager.Send_alarm_get, and compares
 * DynamoDBManager.Send_Alarm_get with the lines of Gift_ship/send_alarm.txt on external storage.
 * When there are new entries and FriendList.sendalarmadd_activity_check is 123, it posts an empty
 * message to the send_alarm handler. That handler, on the main thread, rewrites the cache, sorts
 * and decrypts the rows, and fills sendalarmadd.Sendadapter. Most state is passed through public
 * static fields rather than the message.
 */
package dorvirio.notice.gift;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Send_Alarm_service extends Service implements Runnable {

	public static String Add_Send_Alarm_Array;
	public static String[] Send_Alarm_Array;
	public static String Add_Receive_Alarm_Array;
	public static String[] Receive_Alarm_Array;
	/**
	 * Loop flag for run; onDestroy clears it, so the loop ends at its next check, which can be up
	 * to a minute later because the sleep is not interrupted.
	 */
	boolean running = true;
	public static final String TAG = "Send_Alarm_Service";

	public static int count = 0;
	public static int OnOff = 1;
	public static int int_time;

	public static AmazonClientManager clientManager = null;
	send_alarm handler;
	set_send_alarm handler4;
	reset_send_alarm handler3;
	night handler2;
	public static int Send_alarm_text_count;
	public static ArrayList<String> Send_delete_alarm_compare;
	/**
	 * Server entries missing from the cache in the current pass, each cut back to its first six
	 * '#' fields; send_alarm compares rows against this list to set New_count.
	 */
	private ArrayList<String> compare_new_send_str;
	private ArrayList<String> compare_new_send_str2;

	public static int compareSend_count;
	/**
	 * One flag per server entry, in the same order: 1 if some cached line equals it exactly,
	 * otherwise 0.
	 */
	public static ArrayList<Integer> compareSend_Name;
	public static ArrayList<String> Send_alarm_cut;
	/**
	 * Parsed from login_set_number.txt; stays 0 if the file is missing or not a plain integer, and
	 * then each pass only sleeps.
	 */
	private int login_count;
	private long time;
	String[] Date_Time;
	String[] Time;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		clientManager = new AmazonClientManager(this);

		System.out.println("Send_Alarm_service");
		running = true;
		try {
			FileInputStream fis = openFileInput("login_set_number.txt");
			// The buffer is sized from available(). The length check stops an endless loop on an
			// empty file, because reading into a zero-length array returns 0 and never -1.
			byte[] data = new byte[fis.available()];
			while (data.length > 0 && fis.read(data) != -1) {
			}
			fis.close();
			// 버퍼 -> 문자열
			String isString = new String(data);
			// 스트링을 정수로 변환
			login_count = Integer.parseInt(isString);
		} catch (IOException | NumberFormatException e) {
		}
		System.out.println("Send_Alarm_service_login_set_number:"
				+ login_count);

		clientManager = new AmazonClientManager(this);
		// These Handlers are built on the thread running onCreate, so their handleMessage runs
		// there and not on the worker thread started below.
		handler = new send_alarm();

		handler2 = new night();
		handler3 = new reset_send_alarm();
		handler4 = new set_send_alarm();
		Thread myThread = new Thread(this);
		myThread.start();

	}

	@Override
	public void run() {
		System.out.println("Send_Alarm_service_run");
		while (running) {

			Add_Send_Alarm_Array = "";
			Send_alarm_text_count = 0;
			Send_alarm_cut = new ArrayList<String>();
			
			// MainActivity.remove_array is reset to an empty list at the start of every pass, even
			// when no login is set.
			MainActivity.remove_array = new ArrayList<String>();

			try {

				// Passes do work only for login values 1 or 2; any other value goes straight to
				// the sleep.
				if (login_count == 1 || login_count == 2) {
					
					// Stays empty if login_name.txt cannot be read, and the empty name is still
					// passed on.
					String login_name = "";
					try {
						// 읽을 파일명
						FileInputStream fis = openFileInput("login_name.txt");
						// 파일 크기를 확인해 그 크기 만큼 버퍼 생성
						byte[] data = new byte[fis.available()];
						// 파일 내용을 읽어서 버퍼에 저장
						while (data.length > 0 && fis.read(data) != -1) {
						}
						fis.close();
						// 버퍼 -> 문자열
						String isString = new String(data);
						login_name = isString;
					} catch (IOException e) {

					}
					// The comparison below reads DynamoDBManager.Send_Alarm_get after this call
					// returns.
					DynamoDBManager.Send_alarm_get(login_name);
					System.out.println("send_list1");

					String sdPath = Environment.getExternalStorageDirectory()
							.getAbsolutePath();

					Send_alarm_cut = new ArrayList<String>();
					try {
						StringBuffer data = new StringBuffer();
						// mkdir makes sure the folder exists. If send_alarm.txt is missing, the
						// stream throws, the cache list stays empty, and every server entry counts
						// as new.
						File f = new File(sdPath, "Gift_ship");
						f.mkdir();
						File file = new File(f, "send_alarm.txt");

						// 파일 읽기위한 스트림
						FileInputStream fis = new FileInputStream(file);
						// 텍스트 읽기위한 버퍼
						BufferedReader buffer = new BufferedReader(
								new InputStreamReader(fis));
						// 한줄씩 읽은 텍스트를 임시 저장할 수 있는 변수
						String str = buffer.readLine();
						System.out.println("MainActivity.str.txt:" + str);

						while (str != null) {
							Send_alarm_cut.add(str);
							if (str != null) {
								// The null check is always true inside the loop, so this count
								// ends up equal to Send_alarm_cut.size().
								Send_alarm_text_count++;
							}
							System.out.println("send_alarm_str.txt:" + str);
							// 다음줄을 읽는다.
							str = buffer.readLine();
						}
						System.out.println("send_alarm_data.txt:" + data);
						// 스트림을 닫는다.
						buffer.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					compareSend_Name = new ArrayList<Integer>();
					compare_new_send_str = new ArrayList<String>();
					compareSend_count = 0;
					for (int i = 0; i < DynamoDBManager.Send_Alarm_get.size(); i++) {
						compareSend_Name.add(0);
					}

					// Each server entry is checked against every cached line; one exact match is
					// enough to mark it as already known.
					for (int i = 0; i < DynamoDBManager.Send_Alarm_get.size(); i++) {
						for (int j = 0; j < Send_alarm_cut.size(); j++) {
							if (DynamoDBManager.Send_Alarm_get.get(i).equals(
									Send_alarm_cut.get(j))) {
								compareSend_Name.set(i, 1);
							}
						}
						if (compareSend_Name.get(i) == 0) {
							// A new entry is rebuilt from its first six fields, so "A#T#D#M#x#y#c"
							// is stored as "A#T#D#M#x#y". An entry with fewer than six fields
							// throws here, which ends the pass at the catch and its one-minute
							// wait.
							String[] compare_new_send_str_cut = DynamoDBManager.Send_Alarm_get
									.get(i).split("#");
							compare_new_send_str
									.add(compare_new_send_str_cut[0]
											+ "#"
											+ compare_new_send_str_cut[1]
											+ "#"
											+ compare_new_send_str_cut[2]
											+ "#"
											+ compare_new_send_str_cut[3]
											+ "#"
											+ compare_new_send_str_cut[4]
											+ "#"
											+ compare_new_send_str_cut[5]);
							compareSend_count++;
						}
					}
					for (int i = 0; i < compare_new_send_str.size(); i++) {
						System.out.println("compare_new_send_str.get(" + i
								+ "):" + compare_new_send_str.get(i));
					}
					System.out
							.println("compareSend_count_before:" + compareSend_count);

					if (compareSend_count > 0) {
						System.out.println("compareSend_count_after:"
								+ compareSend_count);
						
						// The cache file is only rewritten by the handler. While this flag is not
						// 123, the same entries are counted as new again on every pass.
						if (FriendList.sendalarmadd_activity_check == 123) {
							// The message has no payload. The handler reads the static fields
							// later, on its own thread, as they stand when it runs.
							Message msg = handler.obtainMessage();
							handler.sendMessage(msg);

						}
					}

					// s_alarm_service is stopped and started again on every logged-in pass,
					// whether or not anything new was found.
					Intent myIntent = new Intent(Send_Alarm_service.this,
							s_alarm_service.class);

					myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					stopService(myIntent);
					startService(myIntent);

					System.out.println("s_alarm_service_receive_alarm");

				}

				System.out.println("Send_Alarm_service");
				Thread.sleep(60 * 1000);
			} catch (Exception e) {
				// A failed pass waits like a finished one instead of starting again at once.
				try { Thread.sleep(60 * 1000); } catch (InterruptedException ie) { }
			}

		}
	}

	@Override
	public void onDestroy() {
		// Stops the loop and also stops s_alarm_service, which each pass of run restarts.
		running = false;
		super.onDestroy();
		Log.i(TAG, "Send_Alarm_onDestroy");
		Intent alarm_service = new Intent(getBaseContext(),
				s_alarm_service.class);
		stopService(alarm_service);
	}

	/**
	 * Swaps a fresh, empty CustomAdapter2 into MainActivity.listView.
	 */
	public class set_send_alarm extends Handler {
		@Override
		public void handleMessage(Message msg) {
			MainActivity.adapter = new CustomAdapter2();
			MainActivity.listView.setAdapter(MainActivity.adapter);
			System.out.println("Send_Alarm_service_handler4");
		}
	}

	/**
	 * Detaches the list, notifies the old adapter, then attaches a new empty one. This needs
	 * MainActivity.adapter to be non-null already.
	 */
	public class reset_send_alarm extends Handler {
		@Override
		public void handleMessage(Message msg) {
			MainActivity.listView.setAdapter(null);
			MainActivity.adapter.notifyDataSetChanged();
			MainActivity.adapter = new CustomAdapter2();
			MainActivity.listView.setAdapter(MainActivity.adapter);
		}
	}

	public class night extends Handler {
		@Override
		public void handleMessage(Message msg) {
		}
	}
	
	public static String[] overlap_check;
	public static int handler_test_count;
	/**
	 * Writes the server list to the cache file, reads it back, and turns each line into a display
	 * row in sendalarmadd.Sendadapter, ordered by alarm time.
	 */
	public class send_alarm extends Handler {
		@Override
		public void handleMessage(Message msg) {
			String sdPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// Each entry is followed by a newline. An empty server list writes an empty file, and
			// then no rows are shown.
			String str = "";
			for (int i = 0; i < DynamoDBManager.Send_Alarm_get.size(); i++) {
				str = str + DynamoDBManager.Send_Alarm_get.get(i) + "\n";
			}

			try {
				File f = new File(sdPath, "Gift_ship");
				f.mkdir();
				File file = new File(f, "send_alarm.txt");
				// FileWriter replaces the whole file, so the cache afterwards holds exactly the
				// current server list.
				FileWriter fw = new FileWriter(file);
				fw.write(str);
				fw.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.out.println("send_list2");
			Send_alarm_cut_handler = new ArrayList<String>();
			Send_alarm_text_count2 = 0;
			
			if (FriendList.sendalarmadd_activity_check == 123) {
				// The visible list is cleared by swapping in a new adapter, and only when the
				// current one already holds rows.
				if (sendalarmadd.Sendadapter.getCount() != 0) {
					sendalarmadd.Sendadapter = new CustomAdapter2();
					sendalarmadd.sendalarm_list
							.setAdapter(sendalarmadd.Sendadapter);
					System.out
							.println("sendalarmadd.receivealarm_list_초기화");
				}
			}
			
			// 읽어옴
			try {
				File f = new File(sdPath, "Gift_ship");
				f.mkdir();
				File file = new File(f, "send_alarm.txt");

				// 파일 읽기위한 스트림
				FileInputStream fis = new FileInputStream(file);
				// 텍스트 읽기위한 버퍼
				BufferedReader buffer = new BufferedReader(new InputStreamReader(
						fis));
				// 한줄씩 읽은 텍스트를 임시 저장할 수 있는 변수
				String str2 = buffer.readLine();

				while (str2 != null) {

					Send_alarm_cut_handler.add(str2);
					if (str2 != null) {
						Send_alarm_text_count2++;
					}

					// 다음줄을 읽는다.
					str2 = buffer.readLine();
				}

				// 스트림을 닫는다.
				buffer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			listv = new String[Send_alarm_cut_handler.size()][10];
			// Fixed scratch table of 100 lines with up to 10 fields each; more lines or fields
			// than that would index past its bounds.
			String[][] Send_alarm_cut3 = new String[100][10];

			System.out.println("Send_alarm_cut_handler.size:"
					+ Send_alarm_cut_handler.size());
			for (int i = 0; i < Send_alarm_cut_handler.size(); i++) {
				System.out.println("Send_alarm_cut_handler[" + i + "]:"
						+ Send_alarm_cut_handler.get(i));
				String[] Send_alarm_cut2 = Send_alarm_cut_handler
						.get(i).split("#");
				for (int j = 0; j < Send_alarm_cut2.length; j++) {
					Send_alarm_cut3[i][j] = Send_alarm_cut2[j];
					System.out.println("Send_alarm_cut3[" + i + "][" + j
							+ "] : " + Send_alarm_cut3[i][j]);
				}
				// Row columns are reordered: the line "A#T#D#M#x#y#c" becomes {T, D, A, M, x, y,
				// c}, with the alarm time first for sorting. A line with fewer than seven fields
				// leaves nulls that fail further down.
				listv[i][0] = Send_alarm_cut3[i][1];// 알람시간
				listv[i][1] = Send_alarm_cut3[i][2];
				listv[i][2] = Send_alarm_cut3[i][0];
				listv[i][3] = Send_alarm_cut3[i][3];// 내용
				listv[i][4] = Send_alarm_cut3[i][4];
				listv[i][5] = Send_alarm_cut3[i][5];
				listv[i][6] = Send_alarm_cut3[i][6];
			}

			// 알람시간순으로 정렬
			Comparator<String[]> noAsc = new Comparator<String[]>() {
				// 오름차순 정렬
				public int compare(String[] arr1, String[] arr2) {
					// Compares the time strings as text and never returns 0. Text order matches
					// numeric order only at equal length: "999" sorts after "1000".
					return arr1[0].compareTo(arr2[0]) > 0 ? 1 : -1;
				}
			};
			if (Send_alarm_text_count2 > 0) {
				// Arrays.asList is backed by listv, so this sorts listv itself in place.
				Collections.sort(Arrays.asList(listv), noAsc);
			}

			System.out.println("Send_alarm_cut_handler.size():"
					+ Send_alarm_cut_handler.size());
			for (int i = 0; i < Send_alarm_cut_handler.size(); i++) {

				// Column 6 is the color count; a non-numeric value throws here.
				int count_color = Integer.parseInt(listv[i][6]);

				String decryption_message = "";

				// When the message has a '%' suffix, only the part before the first '%' is
				// decrypted. A failed decryption leaves the message empty.
				if (listv[i][3].contains("%")) {
					System.out.println("Send_Alarm_service_contain_true");
					String[] listv_cut = listv[i][3].split("%");
					System.out.println("Send_Alarm_service_listv_cut[0]:"
							+ listv_cut[0]);
					try {
						decryption_message = Decrypt(listv_cut[0], "key");
					} catch (Exception e) {
						e.printStackTrace();
					}
					System.out
							.println("Send_Alarm_service_decryption_message(true):"
									+ decryption_message);
				} else {
					System.out.println("Send_Alarm_service_contain_false");
					try {
						decryption_message = Decrypt(listv[i][3], "key");
					} catch (Exception e) {
						e.printStackTrace();
					}
					System.out
							.println("Send_Alarm_service_decryption_message(false):"
									+ decryption_message);
				}

				listv[i][2].split("\\(");
				if (FriendList.sendalarmadd_activity_check == 123) {
					
					int New_count=0;
					// Rebuilds the same six-field key that run stores, in the original field
					// order, so New_count becomes 1 only for rows found new in the latest pass.
					String compare_Send_alarm_cut = listv[i][2]+"#"+listv[i][0]+"#"+listv[i][1]+"#"+
					listv[i][3]+"#"+listv[i][4]+"#"+listv[i][5];
					// 새로 들어온 알림이면 표시
					for(int j=0;j<compare_new_send_str.size();j++){
						if(compare_Send_alarm_cut.equals(compare_new_send_str.get(j))){
							New_count=1;
						}
					}
					String date_text;
					// The date text is the part before the first comma; the part after it is read
					// further down as before_time_number.
					if(listv[i][1].contains(",")){
						String[] date_text_cut=listv[i][1].split(",");
							date_text=date_text_cut[0];
					}
					else{
						date_text=listv[i][1];
					}
					// Time left in milliseconds. For example, 190,800,000 ms divided by 86,400,000
					// gives "2일 후". Under a day it shows hours, so 5.5 hours gives "5시간 후" and
					// under an hour gives "0시간 후". A past time gives "지난알림".
					long D_day=(Long.parseLong(new String(listv[i][0])) - System.currentTimeMillis());
					String d_day_str;
					if(D_day>=0){
						if(D_day>=1000*60*60*24){
							long d_day = D_day/(1000*60*60*24);
							d_day_str=String.valueOf(d_day)+"일 후";
							
						}
						
						else{
							long d_day = D_day/(1000*60*60);
							d_day_str=String.valueOf(d_day)+"시간 후";
						}
						
					}
					else{
						d_day_str="지난알림";
					}
					// Defaults to 6 when the date column has no comma part.
					int before_time_number=6;
					if(listv[i][1].contains(",")){
						String[] date_text_cut=listv[i][1].split(",");
						before_time_number=Integer.parseInt(date_text_cut[1]);
					}
					sendalarmadd.Sendadapter.add(date_text, decryption_message, listv[i][2],count_color, New_count, d_day_str, before_time_number);
					
					sendalarmadd.Sendadapter.notifyDataSetChanged();
				}
			}

		}
	}

	public static ArrayList<String> Send_alarm_cut_handler;
	
	/**
	 * Decrypts Base64 text with AES/CBC/PKCS5Padding. The UTF-8 key bytes are cut to 16 or
	 * zero-padded up to 16, and the same 16 bytes serve as the IV. A wrong key or bad input
	 * throws, and the callers catch it.
	 */
	public static String Decrypt(String text, String key)
			throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		int len = 0;
		byte[] keyBytes = new byte[16];
		byte[] b = key.getBytes("UTF-8");
		len = b.length;
		if (len > keyBytes.length) {
			len = keyBytes.length;
		}

		System.arraycopy(b, 0, keyBytes, 0, len);
		SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
		IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);

		cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

		byte[] results = cipher.doFinal(Base64.decode(text, 0));

		return new String(results, "UTF-8");
	}

	/**
	 * Sorted display rows; column 0 holds the alarm time in milliseconds, as text.
	 */
	public static String[][] listv;
	public static int Send_alarm_text_count2;
	
}
