/*
 * Runs a one-contact SMS conversation screen: it lists the stored thread with one address, sends
 * new texts and watches both sides for an appointment phrase. onCreate loads the contact address,
 * name and mode from private files, fills the list from the SMS provider and registers
 * SMSReceiver; later incoming texts arrive through onNewIntent and outgoing ones through the send
 * button listener. Both paths parse the space-stripped text into the shared week, weekday, AM/PM,
 * hour, minute and place fields and move SendMatchCount or ReceiveMatchCount. A second back press
 * within two seconds turns an agreed appointment (a count of 2) into epoch milliseconds, builds
 * encrypted alarm records and hands them to the SMSSend_Alarm thread. That thread reports back to
 * the UI only through the Handler subclasses created in onCreate.
 */
package dorvirio.notice.gift;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The public static activity and customAdapter fields point at the most recently created instance
 * and its list adapter, so they are replaced on every onCreate.
 */
public class PopUpActivity extends Activity {

	private Button SMS_SEND_BUTTON;
	private TextView sms_date,SMS_user;
	ListView listView;
	receive_alarm_handler Receive_handler;
	send_alarm_handler Send_handler;
	save_alarm_handler save_handler;
	Progress_handler progress_handler;
	full_text_handler Full_text_handler;
	/**
	 * Loop flag for sms_count_reset; it is set to true when that thread starts and to false after
	 * its single pass.
	 */
	private boolean running;
	private boolean Running = false;
    private String[] alarm_set_words, response_set_words;
    /**
     * Each count goes from 0 to 1 when a message from its side (sent or received) parses into a
     * complete time, and from 1 to 2 when the other side then answers with an agreement word;
     * BackPressCloseHandler schedules an alarm only when one of them is 2.
     */
    private int SendMatchCount, ReceiveMatchCount;
	/**
	 * The send and receive parsers share these fields, and each successful parse overwrites them,
	 * so they describe the latest parsed message from either side. Place_info starts empty in
	 * onCreate and later parses only replace it; they never clear it.
	 */
	private String Save_input,Save_content,Week_info,DayOfWeek_info,AmPm_info,Hour_info,Minute_info,Place_info,SMSalarm2;
	private ProgressDialog mProgressDialog;
	String Mon = "Mon",Tue = "Tue",Wed = "Wed",Thu = "Thu",Fri = "Fri",Sat = "Sat",Sun = "Sun";
	String Jan = "Jan",Feb = "Feb",Mar = "Mar",Apr = "Apr",May = "May",Jun = "Jun",Jul = "Jul",
			Aug = "Aug",Sep = "Sep",Oct = "Oct",Nov = "Nov",Dec = "Dec";
	String Date_Time[],Time[],Day,Month;
	private ArrayList<Long> mondayLongNumber; // 기준 월요일부터 다음 주까지의 월요일
	/**
	 * Filled once in onCreate with the entries of mondayLongNumber that lie less than a week from
	 * the current time, kept in ascending order.
	 */
	private ArrayList<Long> searchweek; // 탐색한 주차
	private long[] MondayLongNumber;
	/**
	 * Appointment time in epoch milliseconds, computed on the second back press from
	 * searchweek.get(0) plus the week, weekday, hour and minute offsets.
	 */
	private long SMSAlarmLongNumber;
	private String strNow;
	private List<ActivityManager.RunningTaskInfo> task_info;
	private BroadcastReceiver smsReceiver;
	/**
	 * SMSalarm, SendSMSalarm and SendSMSName are built by BackPressCloseHandler before
	 * SMSSend_Alarm starts; the thread and save_alarm_handler read them afterwards.
	 */
	private String sendReceiveCount, Fullname, SendReceiveCount, SendSMSalarm, SendSMSName, SMSalarm ;
	private String Receiver_count_number;
	public static SMS_CustomAdapter customAdapter;
	private String Address;
	private String fullname, address = "";
	private BackPressCloseHandler backPressCloseHandler;
	private EditText editText;
	public static PopUpActivity activity;
	private int send_alarm_text_count;
	public  static int Receive_Alarm_full_check, Send_Alarm_full_check;
	
	/**
	 * Each of these twelve static managers is replaced by a new instance bound to this activity on
	 * every onCreate.
	 */
	public static AmazonClientManager clientManager = null;
	public static AmazonClientManager clientManager1 = null;
	public static AmazonClientManager clientManager2 = null;
	public static AmazonClientManager clientManager3 = null;
	public static AmazonClientManager clientManager4 = null;
	public static AmazonClientManager clientManager5 = null;
	public static AmazonClientManager r_clientManager = null;
	public static AmazonClientManager r_clientManager1 = null;
	public static AmazonClientManager r_clientManager2 = null;
	public static AmazonClientManager r_clientManager3 = null;
	public static AmazonClientManager r_clientManager4 = null;
	public static AmazonClientManager r_clientManager5 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		// Paints the action bar white before the layout is set.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		setContentView(R.layout.activity_pop_up);
		activity = this;
		running = false;
		System.out.print("PopProcess_onCreate");

		editText = (EditText) findViewById(R.id.SMS_Input);
		sms_date = (TextView) findViewById(R.id.sms_date);
		SMS_user = (TextView) findViewById(R.id.SMS_user);
		SMS_SEND_BUTTON = (Button) findViewById(R.id.SMS_SEND_BUTTON);
		findViewById(R.id.SMS_SEND_BUTTON).setOnClickListener(SMSSendButtonListener);
		Receive_handler = new receive_alarm_handler();
		Send_handler = new send_alarm_handler();
		save_handler = new save_alarm_handler();
		progress_handler = new Progress_handler();
		Full_text_handler = new full_text_handler();
		
		clientManager = new AmazonClientManager(
				PopUpActivity.this);
		clientManager1 = new AmazonClientManager(
				PopUpActivity.this);
		clientManager2 = new AmazonClientManager(
				PopUpActivity.this);
		clientManager3 = new AmazonClientManager(
				PopUpActivity.this);
		clientManager4 = new AmazonClientManager(
				PopUpActivity.this);
		clientManager5 = new AmazonClientManager(
				PopUpActivity.this);
		r_clientManager = new AmazonClientManager(
				PopUpActivity.this);
		r_clientManager1 = new AmazonClientManager(
				PopUpActivity.this);
		r_clientManager2 = new AmazonClientManager(
				PopUpActivity.this);
		r_clientManager3 = new AmazonClientManager(
				PopUpActivity.this);
		r_clientManager4 = new AmazonClientManager(
				PopUpActivity.this);
		r_clientManager5 = new AmazonClientManager(
				PopUpActivity.this);
		
		backPressCloseHandler = new BackPressCloseHandler(this);

		// Resets the agreement state and place for each new screen, so a stale appointment cannot
		// carry over from an earlier instance.
		SendMatchCount = 0;
		ReceiveMatchCount = 0;
		Place_info ="";
		MondayLongNumber = new long[500];
        mondayLongNumber = new ArrayList<Long>();

        // Steps from the reference value in weeks of 604800000 ms and stops before the first value
        // that is a week or more past now. The last entry is therefore the first one at or after
        // the current time. Example: if now is 10 days after the reference, the list holds the
        // reference, +7 days and +14 days.
        long AddWeek = 0;
        long Monday = Long.parseLong("1486306800000"); // 기준 월요일의 long time
			for (int i = 0; Monday + AddWeek < System.currentTimeMillis() + 604800000; i++){
				System.out.print("MondayLongNumber");
				mondayLongNumber.add(Monday+AddWeek);
				AddWeek = AddWeek + 604800000; // 일주일 = 7*24*60*60*1000
				System.out.print("mondayLongNumber["+ i +"]:" +mondayLongNumber.get(i) + "\n");
			}
        searchweek = new ArrayList<Long>();
        long NowDateTime = System.currentTimeMillis(); // 현재 시간 long으로 구함
        System.out.print("mondayLongNumber.size:"+mondayLongNumber.size()+ "\n");
        System.out.print("searchweek.size()1:"+searchweek.size()+ "\n");
			// Keeps only the Mondays closer than 604800000 ms to now. Continuing the 10-day
			// example: the reference is 10 days away and is dropped, +7 days is 3 days away and
			// +14 days is 4 days away, so searchweek becomes [+7, +14] and get(0) is the Monday of
			// the current week.
			for (int i = 0; i < mondayLongNumber.size(); i++){
	        	System.out.print("MondayLongNumber_if" + "\n");
	        	System.out.print("MondayLongNumber_if2:" +(mondayLongNumber.get(i)-NowDateTime) + "\n");
	        	if (Math.abs(mondayLongNumber.get(i)-NowDateTime)<604800000){
	        		System.out.print("MondayLongNumber_if3" +"\n");
		        	searchweek.add(mondayLongNumber.get(i));
	        		System.out.print("before searchweek.add" +"\n");
	        	}
	        	System.out.print("for_check" +"\n");
	        }
        System.out.print("check1" +"\n");
        System.out.print("searchweek.size()2:"+searchweek.size()+ "\n");
        System.out.print("check2" + "\n");
		for (int i = 0; i < searchweek.size(); i++){
        	System.out.print("searchweek" + "(" +i+ "):"+searchweek.get(i)+"\n");
		}
        alarm_set_words = new String[] { "주", "요일", "오전","오후", "시","분"};
        // Agreement words. The parsers test each word with contains, so a word also matches inside
        // a longer text; repeats in the array only raise a count whose sole use is being nonzero.
        response_set_words = new String[] { "ㅇㅇ","ㅇㅋ", "응", "어", "그래", "웅","그래요","알겠어","그러자","알았다","엉","네","알겠습니다","알겠어요","그럽시다","그래요","ok","OK"};
		Address ="";
		Fullname="";
		sendReceiveCount ="";
		
		// The buffer is sized by available() and the loop reads until end of stream. An empty file
		// skips the loop and gives an empty string, and a missing file throws an exception that is
		// swallowed, so Address keeps its empty default.
		try {
			FileInputStream fis = openFileInput("number.txt");
			byte[] data = new byte[fis.available()];
			while (data.length > 0 && fis.read(data) != -1) {
				;
			}
			fis.close();
			Address = new String(data);
		} catch (IOException e) {
		}
		// The receiver is built with the address just read, so number.txt must be loaded before
		// this line.
		smsReceiver = new SMSReceiver(activity, Address);

		// Listens for screen-on broadcasts as well as incoming SMS.
		IntentFilter intentFilter = new IntentFilter(
				"android.intent.action.SCREEN_ON");
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, intentFilter);
		android.util.Log.d("as", "smsReceiver_register");
		
		// The adapter must exist before readMessage, which adds every stored message to it.
		customAdapter = new SMS_CustomAdapter();
		listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(customAdapter);
		
		getIntent();

		// Fullname and sendReceiveCount use the same read idiom and stay empty when their files
		// are missing.
		try {
			FileInputStream fis = openFileInput("fullname.txt");
			byte[] data = new byte[fis.available()];
			while (data.length > 0 && fis.read(data) != -1) {
				;
			}
			fis.close();
			Fullname = new String(data);
		} catch (IOException e) {
		}
		try {
			FileInputStream fis = openFileInput("SendReceiveCount.txt");
			byte[] data = new byte[fis.available()];
			while (data.length > 0 && fis.read(data) != -1) {
				;
			}
			fis.close();
			sendReceiveCount = new String(data);
		} catch (IOException e) {
		}
		
			System.out.println("PopupActivity_Address:"+Address);
			
			readMessage(Address);
		// The header gets the contact name only when SendReceiveCount.txt holds exactly 1 or 2;
		// any other content, including an empty file, leaves the layout's default text.
		if (sendReceiveCount.equals("1")) {
			if (!Fullname.equals(null))	{
				SMS_user.setText("   To. "+ Fullname);
			}else{
				SMS_user.setText("   To. ");
			}
		} else if (sendReceiveCount.equals("2")) {
			if (!Fullname.equals(null)){
				SMS_user.setText("   To. "+ Fullname);
			}else{
				SMS_user.setText("   To. ");
			}
		}
	     listView.setSelection(listView.getAdapter().getCount());
	}
	
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		System.out.print("PopProcess_onNewIntent");
	
		if (intent != null) {
			String msgcontent = intent.getExtras().getString("msgcontent");
			String digit = intent.getExtras().getString("sender");
			intent.getExtras().getLong("receivetime");
			System.out.println("digit:"+digit);
			long now = System.currentTimeMillis();
			// 현재시간을 date 변수에 저장한다.
			Date date1 = new Date(now);
			// The sender must equal the stored address exactly, character for character.
			if (Address.equals(digit)) {
				SimpleDateFormat sdfNow = new SimpleDateFormat(
						"yyyy년 M월 d일 (E) a h:mm");
				String strNow = sdfNow.format(date1);
				Save_content = msgcontent;
		        // Spaces are removed before the tag is removed, so the tag has to be matched in
		        // its space-free form; reversing the order would leave the tag in the parsed text.
		        Save_content = Save_content.replace(" ", "");
				Save_content = Save_content.replace("[AI리마인드]", "");
				Save_content = Save_content.replace("\n", "");
		        System.out.print("Save_content:" + Save_content);
				// The displayed copy keeps its spaces but drops the spaced tag and the newlines.
				msgcontent = msgcontent.replace("[AI 리마인드]", "");
				msgcontent = msgcontent.replace("\n", "");
				// Flag 0 marks an incoming message, the same flag readMessage uses when protocol
				// is non-null.
				customAdapter.add(msgcontent, strNow, 0);
				customAdapter.notifyDataSetChanged();
			int ContentCompareCount = 0;
			// Counts how many agreement words occur in the contact's text; only whether the count
			// is zero matters.
			for (int i = 0; i < response_set_words.length; i++) {
				if (Save_content.contains(response_set_words[i])) {
					ContentCompareCount = ContentCompareCount+1;
				}
                }
			// A contact's agreement confirms an appointment we proposed, so SendMatchCount moves
			// from 1 to 2; a count of 0 or 2 is left as it is. This check runs before the parse
			// below, so a single text cannot both propose a time and confirm it.
			if (ContentCompareCount != 0) {
				if (SendMatchCount ==1){
					SendMatchCount = 2;
				}
				System.out.print("Receive대답함.");
			}
			
			// Each Count flag records that its marker occurs, and each Index2 holds the marker's
			// first position; the substring calls below use the Index2 values as boundaries.
			int WeekCount = 0;
			int WeekIndex = 0;
			int WeekIndex2 = 0;
			int DayOfWeekCount = 0;
			int DayOfWeekIndex = 0;
			int DayOfWeekIndex2 = 0;
			int AmPmCount = 0;
			int AmPmIndex = 0;
			int AmPmIndex2 = 0;
			int HourCount = 0;
			int HourIndex = 0;
			int HourIndex2 = 0;
			int MinuteCount = 0;
			int MinuteIndex = 0;
			int MinuteIndex2 = 0;
			int PlaceIndex = 0;
			int PlaceIndex2 = 0;
			System.out.print("ReceiveSMS Save_content:" + Save_content);
			
			if ( Save_content.contains("주")) {
				WeekCount = 1;
				WeekIndex = Save_content.split("주")[0].length();
				WeekIndex2 = Save_content.indexOf("주");
				System.out.print("SendSMS WeekIndex:" + WeekIndex + "\n");
				System.out.print("SendSMS WeekIndex2:" + WeekIndex2 + "\n");
			}
			
			if ( Save_content.contains("요일")) {
				DayOfWeekCount = 1;
				DayOfWeekIndex = Save_content.split("요")[0].length();
				DayOfWeekIndex2 = Save_content.indexOf("요일");
				System.out.print("SendSMS DayOfWeekIndex:" + DayOfWeekIndex + "\n");
				System.out.print("SendSMS DayOfWeekIndex2:" + DayOfWeekIndex2 + "\n");
			}

			if ( Save_content.contains("오전")) {
				AmPmCount = 1;
				AmPmIndex = Save_content.split("오")[0].length();
				AmPmIndex2 = Save_content.indexOf("오전");
				System.out.print("SendSMS AmPmIndex:" + AmPmIndex + "\n");
				System.out.print("SendSMS AmPmIndex2:" + AmPmIndex2 + "\n");
			}
			
			// When both 오전 and 오후 occur, this later check wins and AmPmIndex2 points at 오후.
			if ( Save_content.contains("오후")) {
				AmPmCount = 1;
				AmPmIndex = Save_content.split("오")[0].length();
				AmPmIndex2 = Save_content.indexOf("오후");
				System.out.print("SendSMS AmPmIndex:" + AmPmIndex + "\n");
				System.out.print("SendSMS AmPmIndex2:" + AmPmIndex2 + "\n");
			}
			
			if ( Save_content.contains("시")) {
				HourCount = 1;
				HourIndex = Save_content.split("시")[0].length();
				HourIndex2 = Save_content.indexOf("시");
				System.out.print("SendSMS HourIndex:" + HourIndex + "\n");
				System.out.print("SendSMS HourIndex2:" + HourIndex2 + "\n");
			}
			
			if ( Save_content.contains("분")) {
				MinuteCount = 1;
				MinuteIndex = Save_content.split("분")[0].length();
				MinuteIndex2 = Save_content.indexOf("분");
				System.out.print("SendSMS MinuteIndex:" + MinuteIndex + "\n");
				System.out.print("SendSMS MinuteIndex2:" + MinuteIndex2 + "\n");
			}
			
			// 반 is checked after 분, so when both occur the position of 반 replaces the position of
			// 분.
			if ( Save_content.contains("반")) {
				MinuteCount = 1;
				MinuteIndex = Save_content.split("반")[0].length();
				MinuteIndex2 = Save_content.indexOf("반");
				System.out.print("SendSMS MinuteIndex:" + MinuteIndex + "\n");
				System.out.print("SendSMS MinuteIndex2:" + MinuteIndex2 + "\n");
			} 
			
			if ( Save_content.contains("에서")) {
				PlaceIndex = Save_content.split("에")[0].length();
				PlaceIndex2 = Save_content.indexOf("에서");
				System.out.print("SendSMS PlaceIndex:" + PlaceIndex + "\n");
				System.out.print("SendSMS PlaceIndex2:" + PlaceIndex2 + "\n");
			} 
			
			// Full branch, which needs every marker and 분 or 반 after 시. Example: 다음주화요일오후3시30분강남에서
			// has 주 at 2, 요일 at 4, 오후 at 6, 시 at 9, 분 at 12 and 에서 at 15. That gives Week_info 다음,
			// DayOfWeek_info 화, AmPm_info 오후, Hour_info 3, Minute_info 30 and Place_info 강남
			// followed by the 약속 suffix.
			if (WeekCount ==1&&DayOfWeekCount ==1&&AmPmCount ==1&&HourCount ==1&&MinuteCount ==1&&MinuteIndex2 > HourIndex2){
					Week_info = Save_content.substring(0,WeekIndex2);
					System.out.print("Sendinfo Week_info:" + Week_info);
					DayOfWeek_info = Save_content.substring(WeekIndex2+1,DayOfWeekIndex2);
					System.out.print("Sendinfo DayOfWeek_info:" + DayOfWeek_info);
					AmPm_info = Save_content.substring(AmPmIndex2,AmPmIndex2+2);
					System.out.print("Sendinfo AmPm_info:" + AmPm_info);
					Hour_info = Save_content.substring(AmPmIndex2+2,HourIndex2);
					System.out.print("Sendinfo Hour_info:" + Hour_info);
					System.out.print("분/반 위치:" + Save_content.substring(HourIndex2+1,HourIndex2+2));
					// 반 directly after 시 means half past, so Minute_info is 30; in 3시반, 시 is at 9
					// and 반 at 10.
					if(Save_content.substring(HourIndex2+1,HourIndex2+2).equals("반")){
						Minute_info = "30";	
					}else{
						Minute_info = Save_content.substring(HourIndex2+1,MinuteIndex2);
						System.out.print("Sendinfo Minute_info:" + Minute_info);
					}
					// Records that the contact proposed a complete time; our later agreement in
					// the send listener lifts this to 2.
					ReceiveMatchCount = 1;
					// A place is taken only when 에서 follows the minute marker; the text between
					// them becomes the place.
					if(Save_content.contains("에서") && PlaceIndex2 > MinuteIndex2){
						Place_info = Save_content.substring(MinuteIndex2+1,PlaceIndex2)+"에서 약속";
					} 
			}else if(WeekCount ==1&&DayOfWeekCount ==1&&AmPmCount ==1&&HourCount ==1&&MinuteCount ==0){
					Week_info = Save_content.substring(0,WeekIndex2);
					System.out.print("Sendinfo Week_info:" + Week_info);
					DayOfWeek_info = Save_content.substring(WeekIndex2+1,DayOfWeekIndex2);
					System.out.print("Sendinfo DayOfWeek_info:" + DayOfWeek_info);
					AmPm_info = Save_content.substring(AmPmIndex2,AmPmIndex2+2);
					System.out.print("Sendinfo AmPm_info:" + AmPm_info);
					Hour_info = Save_content.substring(AmPmIndex2+2,HourIndex2);
					System.out.print("Sendinfo Hour_info:" + Hour_info);
					Minute_info = "0";	
					System.out.print("Sendinfo Minute_info:" + Minute_info);
					ReceiveMatchCount = 1;
					if(Save_content.contains("에서") && PlaceIndex2 > HourIndex2){
						Place_info = Save_content.substring(HourIndex2+1,PlaceIndex2)+"에서 약속";
					}
			}
			
			// Keeps the latest matching intent as the one getIntent returns; this line runs only
			// for texts from Address.
			setIntent(intent);
			}
		}
	}

	/**
	 * Adds every stored SMS exchanged with the given address to customAdapter, oldest first, with
	 * the time formatted in the default locale.
	 */
	private void readMessage(String digit) {

		Uri allMessage = Uri.parse("content://sms");
		ContentResolver cr = getContentResolver();
		System.out.print("PopProcess_readMessage");
		// The rows are matched by SQL equality on the address column and sorted by the date column
		// in ascending order.
		Cursor c = cr.query(allMessage, new String[] { "_id", "Address", "date",
				"body", "protocol" }, "Address=?", new String[] { digit }, "date ASC");
		while (c.moveToNext()) {
					c.getInt(0);
					System.out.println("readmessage_CString__id:"+c.getInt(0));
					c.getString(1);
			        
			       long timestamp = c.getLong(2);
			       String body = c.getString(3);

			       // protocol이 null이면 내가 보낸 메시지
			       String protocol = c.getString(4);
			        
					Date date1 = new Date(timestamp);
					SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년 M월 d일 (E) a h:mm");
					String strNow = sdfNow.format(date1);
			        
			        // Removes the same tag and newlines as onNewIntent before the text is
			        // displayed.
			        body = body.replace("[AI 리마인드]", "");
					body = body.replace("\n", "");

			        // Flag 0 marks a received message and 1 a sent one, the same flags that
			        // onNewIntent and the send listener pass.
			        if(protocol != null){
			        	customAdapter.add(body, strNow, 0);
			        }else{
			        	customAdapter.add(body, strNow, 1);
			        }
		}
		c.close();
		// 문자 읽히는 부분 끝
	}
	@Override
    protected void onResume(){
        super.onResume();
        Log.d("PopUpActivity","onResume");
   }
    @Override
    public void onPause() {
    	super.onPause();
    }
    @Override
    public void onBackPressed() {
		// Delegates to the double-press logic, so a single press never closes the screen directly.
		backPressCloseHandler.onBackPressed();
		System.out.println("PopUpActivity_onBackPressed");
    }
	
    @Override
    public void onStop() {
    	super.onStop();
    	System.out.println("unregister_onStop11");
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
		 	System.out.println("unregister_onDestroy");
	    if (mProgressDialog != null){
        	mProgressDialog.dismiss();
        }
	    if (smsReceiver!=null){
    	 	System.out.println("unregister_onDestroy");
    	 	unregisterReceiver(smsReceiver);
	 	  	  }
	    try {
			FileOutputStream fos3 =
					openFileOutput("SMSMessageCount.txt", MODE_PRIVATE );
			fos3.write("0".getBytes());
			fos3.close();
		} 
		catch (IOException e) {
			}
    }
	
	/**
	 * Sends the typed text to Address, shows it in the list and runs the same appointment parser
	 * as onNewIntent, this time on our own text.
	 */
	private View.OnClickListener SMSSendButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.SMS_SEND_BUTTON:

				SMS_Receiver_count sms_receiver_count = new SMS_Receiver_count();
				// A new counter thread starts on every click, whether or not the input is empty.
				sms_receiver_count.start();
				
				String input = editText.getText().toString();
				SmsManager smsManager = SmsManager.getDefault();
				// Empty input sends nothing, but it is still added to the list and parsed below.
				if (!input.isEmpty()) {
					// divideMessage splits a message longer than one SMS into the parts that are sent.
					smsManager.sendMultipartTextMessage(Address, null, smsManager.divideMessage("[AI 리마인드]" + "\n"
							+ input), null, null);
				}
				editText.setText(null);

				Save_input = input;
				Save_input = Save_input.replace(" ", "");
				System.out.print("Save_input:" + Save_input);
				
				long now = System.currentTimeMillis();
				// 현재시간을 date 변수에 저장한다.
				Date date = new Date(now);
				SimpleDateFormat sdfNow = new SimpleDateFormat(
						"yyyy년 M월 d일 (E) a h:mm");
				String strNow = sdfNow.format(date);
				customAdapter.add(input, strNow, 1);
				// onClick runs on the main thread, so this Handler posts the list refresh there
				// one second later.
				Handler delay = new Handler();
				delay.postDelayed(new Runnable() {
					public void run() {
						customAdapter.notifyDataSetChanged();

					}
				}, 1000);
				int InputCompareCount = 0;
				for (int i = 0; i < response_set_words.length; i++) {
					if (Save_input.contains(response_set_words[i])) {
						InputCompareCount = InputCompareCount+1;
					}
                    }
				// Our agreement confirms the contact's proposal, so ReceiveMatchCount moves from 1
				// to 2.
				if (InputCompareCount != 0) {
					if (ReceiveMatchCount ==1){
						ReceiveMatchCount = 2;
					}
					System.out.print("Send대답함.");
				}
				// The same marker search and substring boundaries as in onNewIntent, applied to
				// Save_input, which has only its spaces removed.
				int WeekCount = 0;
				int WeekIndex = 0;
				int WeekIndex2 = 0;
				int DayOfWeekCount = 0;
				int DayOfWeekIndex = 0;
				int DayOfWeekIndex2 = 0;
				int AmPmCount = 0;
				int AmPmIndex = 0;
				int AmPmIndex2 = 0;
				int HourCount = 0;
				int HourIndex = 0;
				int HourIndex2 = 0;
				int MinuteCount = 0;
				int MinuteIndex = 0;
				int MinuteIndex2 = 0;
				int PlaceIndex = 0;
				int PlaceIndex2 = 0;
				System.out.print("SendSMS Save_input:" + Save_input);
				System.out.print("Save_input.contains(\"요일\"):" + Save_input.contains("요일"));
				
				if ( Save_input.contains("주")) {
					WeekCount = 1;
					WeekIndex = Save_input.split("주")[0].length();
					WeekIndex2 = Save_input.indexOf("주");
					System.out.print("SendSMS WeekIndex:" + WeekIndex + "\n");
					System.out.print("SendSMS WeekIndex2:" + WeekIndex2 + "\n");
				}
				
				if ( Save_input.contains("요일")) {
					DayOfWeekCount = 1;
					DayOfWeekIndex = Save_input.split("요")[0].length();
					DayOfWeekIndex2 = Save_input.indexOf("요일");
					System.out.print("SendSMS DayOfWeekIndex:" + DayOfWeekIndex + "\n");
					System.out.print("SendSMS DayOfWeekIndex2:" + DayOfWeekIndex2 + "\n");
				}

				if ( Save_input.contains("오전")) {
					AmPmCount = 1;
					AmPmIndex = Save_input.split("오")[0].length();
					AmPmIndex2 = Save_input.indexOf("오전");
					System.out.print("SendSMS AmPmIndex:" + AmPmIndex + "\n");
					System.out.print("SendSMS AmPmIndex2:" + AmPmIndex2 + "\n");
				}
				
				if ( Save_input.contains("오후")) {
					AmPmCount = 1;
					AmPmIndex = Save_input.split("오")[0].length();
					AmPmIndex2 = Save_input.indexOf("오후");
					System.out.print("SendSMS AmPmIndex:" + AmPmIndex + "\n");
					System.out.print("SendSMS AmPmIndex2:" + AmPmIndex2 + "\n");
				}
				
				if ( Save_input.contains("시")) {
					HourCount = 1;
					HourIndex = Save_input.split("시")[0].length();
					HourIndex2 = Save_input.indexOf("시");
					System.out.print("SendSMS HourIndex:" + HourIndex + "\n");
					System.out.print("SendSMS HourIndex2:" + HourIndex2 + "\n");
				}
				
				if ( Save_input.contains("분")) {
					MinuteCount = 1;
					MinuteIndex = Save_input.split("분")[0].length();
					MinuteIndex2 = Save_input.indexOf("분");
					System.out.print("SendSMS MinuteIndex:" + MinuteIndex + "\n");
					System.out.print("SendSMS MinuteIndex2:" + MinuteIndex2 + "\n");
				}
				
				if ( Save_input.contains("반")) {
					MinuteCount = 1;
					MinuteIndex = Save_input.split("반")[0].length();
					MinuteIndex2 = Save_input.indexOf("반");
					System.out.print("SendSMS MinuteIndex:" + MinuteIndex + "\n");
					System.out.print("SendSMS MinuteIndex2:" + MinuteIndex2 + "\n");
				} 
				
				if ( Save_input.contains("에서")) {
					PlaceIndex = Save_input.split("에")[0].length();
					PlaceIndex2 = Save_input.indexOf("에서");
					System.out.print("SendSMS PlaceIndex:" + PlaceIndex + "\n");
					System.out.print("SendSMS PlaceIndex2:" + PlaceIndex2 + "\n");
				} 

				// Same full branch as for incoming texts; for example, 다음주화요일오후3시30분강남에서 yields
				// 다음, 화, 오후, 3 and 30.
				if (WeekCount ==1&&DayOfWeekCount ==1&&AmPmCount ==1&&HourCount ==1&&MinuteCount ==1&&MinuteIndex2 > HourIndex2){
					Week_info = Save_input.substring(0,WeekIndex2);
					System.out.print("Sendinfo Week_info:" + Week_info+"\n");
					DayOfWeek_info = Save_input.substring(WeekIndex2+1,DayOfWeekIndex2);
					System.out.print("Sendinfo DayOfWeek_info:" + DayOfWeek_info+"\n");
					AmPm_info = Save_input.substring(AmPmIndex2,AmPmIndex2+2);
					System.out.print("Sendinfo AmPm_info:" + AmPm_info+"\n");
					Hour_info = Save_input.substring(AmPmIndex2+2,HourIndex2);
					System.out.print("Sendinfo Hour_info:" + Hour_info+"\n");
					System.out.print("분/반 위치:" + Save_input.substring(HourIndex2+1,HourIndex2+2)+"\n");
					if(Save_input.substring(HourIndex2+1,HourIndex2+2).equals("반")){
						Minute_info = "30";	
						System.out.print("Sendinfo Minute_info:" + Minute_info+"\n");
					}else{	
						Minute_info = Save_input.substring(HourIndex2+1,MinuteIndex2);
						System.out.print("Sendinfo Minute_info:" + Minute_info+"\n");
					}
					// Records that we proposed a complete time; the contact's agreement in
					// onNewIntent lifts this to 2.
					SendMatchCount = 1;
					if(Save_input.contains("에서") && PlaceIndex2 > MinuteIndex2){
					Place_info = Save_input.substring(MinuteIndex2+1,PlaceIndex2)+"에서 약속";
					}
				}else if(WeekCount ==1&&DayOfWeekCount ==1&&AmPmCount ==1&&HourCount ==1&&MinuteCount ==0){
					Week_info = Save_input.substring(0,WeekIndex2);
					System.out.print("Sendinfo Week_info:" + Week_info+"\n");
					DayOfWeek_info = Save_input.substring(WeekIndex2+1,DayOfWeekIndex2);
					System.out.print("Sendinfo DayOfWeek_info:" + DayOfWeek_info+"\n");
					AmPm_info = Save_input.substring(AmPmIndex2,AmPmIndex2+2);
					System.out.print("Sendinfo AmPm_info:" + AmPm_info+"\n");
					Hour_info = Save_input.substring(AmPmIndex2+2,HourIndex2);
					System.out.print("Sendinfo Hour_info:" + Hour_info+"\n");
					Minute_info = "0";	
					System.out.print("Sendinfo Minute_info:" + Minute_info+"\n");
					SendMatchCount = 1;
					if(Save_input.contains("에서") && PlaceIndex2 > HourIndex2){
					Place_info = Save_input.substring(HourIndex2+1,PlaceIndex2)+"에서 약속";	
					}
				}
				break;

			}
		}
	};
	/**
	 * Encrypts with AES in CBC mode with PKCS5 padding and returns Base64 text. The key's UTF-8
	 * bytes are copied into a 16-byte array: a longer key is cut to its first 16 bytes and a
	 * shorter one leaves the remaining bytes zero. The same 16 bytes serve as the IV, so the same
	 * text and key always give the same output. Base64.DEFAULT inserts line breaks, which the
	 * callers strip.
	 */
	public static String Encrypt(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		byte[] keyBytes = new byte[16];
		byte[] b = key.getBytes("UTF-8");
		int len = b.length;
		if (len > keyBytes.length)
			len = keyBytes.length;
		System.arraycopy(b, 0, keyBytes, 0, len);
		SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
		IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
		byte[] results = cipher.doFinal(text.getBytes("UTF-8"));
		return Base64.encodeToString(results, Base64.DEFAULT);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// 사용방법 메뉴
		case R.id.sms_intro_button:

			Intent intent = new Intent(PopUpActivity.this, SMSintro.class);
			startActivity(intent);
			System.out.println("share_button..");
			return true;
		default:
			System.out.println("슬라이드메뉴2..");
			return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sms_main, menu);
		return true;
	}
	/**
	 * Logs the package and class of each running task's top activity, then each task's activity
	 * count. Both queries ask for a very large number of tasks so that the list is not cut short.
	 */
	void getRunActivity(){
		ActivityManager activity_manager =
		(ActivityManager)getSystemService(ACTIVITY_SERVICE);

//		maxNum에 충분히 큰 값을 넣어 실행 중인 태스크 목록을 얻어온다.
		task_info = activity_manager.getRunningTasks(9999);

		List<ActivityManager.RunningTaskInfo>
		services = activity_manager.getRunningTasks(
		Integer.MAX_VALUE);

//		ActivityManager.RunningTaskInfo 로그  확인
		for(int i=0; i<task_info.size(); i++){
		Log.d("RunnigActask_info",
		"["+i+"] activity:"
		+task_info.get(i).topActivity.getPackageName()
		+" >> "+task_info.get(i).topActivity.getClassName());
		}

//		태스크별 액티비티 수 로그 확인
		for(int i=0; i<services.size(); i++){
		Log.e("RunnigAcservices",
		String.valueOf(services.get(i).numActivities));
		}
	}
	/**
	 * Double-press exit. A press more than 2000 ms after the last recorded one only records the
	 * time and shows a toast. A press within 2000 ms ends the screen, first scheduling an alarm
	 * when either match count has reached 2.
	 */
	public class BackPressCloseHandler {
		  
		  private long backKeyPressedTime = 0;
		  private Toast toast;
		   
		  private Activity activity;
		   
		  public BackPressCloseHandler(Activity context) {
		  this.activity = context;
		  }
		   
		  public void onBackPressed() {
		   // backKeyPressedTime starts at 0, so the first press always lands here and sets toast
		   // before any second press can use it.
		   if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
		    backKeyPressedTime = System.currentTimeMillis();
		    showGuide();
		    return;
		   }
		   if (System.currentTimeMillis() <= backKeyPressedTime + 2000) { 
			    if (SendMatchCount == 2 || ReceiveMatchCount == 2) {
						if (smsReceiver!=null){
							System.out.println("unregister_onBackPressesd1");
						  }
				  	    System.out.print("약속성사"+"/ 주:"+Week_info+", 요일:"+DayOfWeek_info+" ,AMPM:"+AmPm_info+", 시간:"+Hour_info+", 분:"+Minute_info);
						System.currentTimeMillis();
						// searchweek.get(0) is the Monday of the current week; 다음 adds 604800000
						// ms (7 days) and 다다음 adds 1209600000 ms (14 days).
						if (Week_info.equals("이번")) SMSAlarmLongNumber	 = searchweek.get(0);
						else if (Week_info.equals("다음")) SMSAlarmLongNumber = searchweek.get(0) + 604800000;
						else if (Week_info.equals("다다음")) SMSAlarmLongNumber = searchweek.get(0) + 1209600000;
						// Weekdays add whole days of 86400000 ms counted from Monday, up to
						// 518400000 ms (6 days) for 일.
						if (DayOfWeek_info.equals("월")) SMSAlarmLongNumber = SMSAlarmLongNumber + 0;
						else if (DayOfWeek_info.equals("화")) SMSAlarmLongNumber = SMSAlarmLongNumber + 86400000;
						else if (DayOfWeek_info.equals("수")) SMSAlarmLongNumber = SMSAlarmLongNumber + 172800000;
						else if (DayOfWeek_info.equals("목")) SMSAlarmLongNumber = SMSAlarmLongNumber + 259200000;
						else if (DayOfWeek_info.equals("금")) SMSAlarmLongNumber = SMSAlarmLongNumber + 345600000;
						else if (DayOfWeek_info.equals("토")) SMSAlarmLongNumber = SMSAlarmLongNumber + 432000000;
						else if (DayOfWeek_info.equals("일")) SMSAlarmLongNumber = SMSAlarmLongNumber + 518400000;
				        // An hour of exactly 0 schedules nothing and just closes the screen.
				        if (!Hour_info.equals("0")) {
							// Adds hour % 12 hours and the minutes, plus 43200000 ms for 오후, so 12
							// maps to midnight or noon. Example: 다음, 화, 오후 3시 30분 adds 604800000 +
							// 86400000 + 43200000 + 10800000 + 1800000 = 747000000 ms to the
							// Monday. Hour_info and Minute_info must be digit strings here,
							// because parseLong throws on anything else.
							if (AmPm_info.equals("오전")) SMSAlarmLongNumber = SMSAlarmLongNumber + Long.parseLong(Hour_info) % 12 * 3600000 + Long.parseLong(Minute_info)*60000;
							else if (AmPm_info.equals("오후")) SMSAlarmLongNumber = SMSAlarmLongNumber + 43200000 + Long.parseLong(Hour_info) % 12 * 3600000 + Long.parseLong(Minute_info)*60000;
							System.out.print("약속시간 LongNumber:"+SMSAlarmLongNumber);
							System.out.print("약속장소:"+Place_info);
							long SetSMSLongNumber = SMSAlarmLongNumber; // 내가 설정한 SMS 알람의 long time
							Date date = new Date(SetSMSLongNumber);
							// Locale.US gives English day names and AM/PM in strNow, unlike the
							// Korean list timestamps.
							SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy/M/d (E) a h:mm",Locale.US);
							strNow = sdfNow.format(date);
							System.out.print("약속시간 SimpleDateFormat:"+strNow);
							String my_phone_number ="";
							try {
						     
								// The login name stays empty if the file cannot be read.
								FileInputStream fis = openFileInput("login_name.txt");
								byte[] data = new byte[fis.available()];
								while (data.length > 0 && fis.read(data) != -1) {;}
								fis.close();
								my_phone_number = new String(data);
							 } catch(IOException e) {
							}
							System.out.print("Place_info:"+Place_info);
							
							String msgcontent = Place_info;
							String msgcontent_save2 = Place_info;
							String msgcontent_mynumber = msgcontent;
							String en = "";
							String en2 = "";
							String Select_gift_en = "";
							// Without a place, both texts are built from names: the contact's name
							// for en and the login name for en2. With a place, both encrypt the
							// place text.
							if (Place_info.equals("")) {
								msgcontent = Fullname+"님과 약속";
								msgcontent_mynumber = my_phone_number+"님과 약속";
								System.out.print("Place_info_if");
								try {
									// Both branches use the same literal key and strip Base64 line
									// breaks, so the ciphertexts can sit inside the #-separated
									// records.
									String key="key"; //암호화키
									en = Encrypt(msgcontent,key);
									en = en.replace("\n", "");
									en2 = Encrypt(msgcontent_mynumber,key);
									en2 = en2.replace("\n", "");
									// A fixed name string is encrypted alongside the text and
									// joined to it with % in each record.
									Select_gift_en = Encrypt("darth_vader_ringtone",key);
									Select_gift_en = Select_gift_en.replace("\n", "");
								} catch (Exception e) {
									e.printStackTrace();
								}
							}else{
								msgcontent = Place_info;
								msgcontent_save2 = Place_info;
								System.out.print("Place_info_else");
								try {
									String key="key"; //암호화키
									en = Encrypt(msgcontent,key);
									en = en.replace("\n", "");
									en2 = Encrypt(msgcontent_save2,key);
									en2 = en2.replace("\n", "");
									Select_gift_en = Encrypt("darth_vader_ringtone",key);
									Select_gift_en = Select_gift_en.replace("\n", "");
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
								SendSMSName = Fullname;
								System.out.print("SendSMSName:"+SendSMSName+ "\n");
								// Fields are joined with #: name, epoch-millisecond time, the
								// US-formatted time followed by ,6, the encrypted text and fixed
								// name joined by %, then 5 and 7. SMSalarm ends with an extra #0
								// that SendSMSalarm lacks. SMSalarm2 puts the login name and en2
								// in place of the contact name and en.
								SMSalarm = Fullname+"#"+SMSAlarmLongNumber+"#"+strNow+",6#"+en+"%"+Select_gift_en+"#5#7#0";
								SendSMSalarm = Fullname+"#"+SMSAlarmLongNumber+"#"+strNow+",6#"+en+"%"+Select_gift_en+"#5#7";
								System.out.print("SendSNSmy_phone_number:"+my_phone_number+ "\n");
								SMSalarm2 = my_phone_number+"#"+SMSAlarmLongNumber+"#"+strNow+",6#"+en2+"%"+Select_gift_en+"#5#7#0";
	
								SMSSend_Alarm sms_send_alarm = new SMSSend_Alarm();
						        // Only the three recognised week words start the sender thread;
						        // any other week text closes the screen without sending.
						        if (Week_info.equals("이번")||Week_info.equals("다음")||Week_info.equals("다다음")) {
						        sms_send_alarm.start();
						        }else{
									 add.SMSorDestroy = 0;
									 activity.finish();
								}
						}else{
							 add.SMSorDestroy = 0;
							 activity.finish();
						}  
				    }else{
				  	    if (smsReceiver!=null){
				  	    }
				    	 add.SMSorDestroy = 0;
						 activity.finish();
					}
		    // Runs only after a second press, so toast was already set by showGuide.
		    toast.cancel();
		   }
		  }
		  
		  public void showGuide() {
		    toast = Toast.makeText(activity, 
		    "\'뒤로\'버튼을 한번 더 누르시면 SMS가 종료됩니다.", Toast.LENGTH_SHORT);
		        toast.show();
		 }
		
		}
	/**
	 * Runs one pass in the background: shows progress, stores the records remotely, checks the
	 * five-alarm limits and appends local copies. It reports only through handlers bound to the
	 * main thread.
	 */
	class SMSSend_Alarm extends Thread {
		private boolean running2 = true;
		  
		  public void run(){
		      while(running2){
		    	  // The dialog is created by Progress_handler on the main thread, and the later
		    	  // handlers dismiss it there.
		    	  Message Msg = progress_handler.obtainMessage();
		    	  progress_handler.sendMessage(Msg);
		            // Both appended files below live under the root of external storage.
		            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		            int[] is = {100,10};
		            String[][] ss = (String[][])
		    	                    Array.newInstance(String.class, is);
		    	                    
		    	      
		    	// If the sleep is interrupted, the rest of the pass is skipped and running2 stays
		    	// true, so the loop runs again and posts another progress message.
		    	try {
		      		  //에러발생위험이 있는 문장을 기술
		    		Thread.sleep(1000);
		    		
		            System.out.println("send_alarm_scan_enter");
		    		String login_name = "";
		            try {
		                FileInputStream fis = openFileInput("login_name.txt");
		                byte[] data = new byte[fis.available()];
		                while (data.length > 0 && fis.read(data) != -1) {;}
		                fis.close();
		                login_name = new String(data);
		             } catch(IOException e) {
		            }
	    	  		// Receives the login name, the contact name and both records; afterwards the
	    	  		// two static full counts are checked against the limit of 5.
	    	  		DynamoDBManager.SMSSend_alarm_scan(login_name, SendSMSName,SMSalarm, SMSalarm2);
		            System.out.println("send_list3");
		    		//알람이 5개일 경우
		            if (DynamoDBManager.Receive_Alarm_full_count == 5) {
		            	Message msg = Receive_handler.obtainMessage();
		            	Receive_handler.sendMessage(msg);
		            }
		            if (DynamoDBManager.Send_Alarm_full_count == 5) {
		            	Message msg = Send_handler.obtainMessage();
		            	Send_handler.sendMessage(msg);
		            }
		            System.out.println("DynamoDBManager.Receive_Alarm_full_count:"+DynamoDBManager.Receive_Alarm_full_count);
		            System.out.println("send_alarm_text_count:"+send_alarm_text_count);
		            // Local copies are written only while all three counts are below 5.
		            if (send_alarm_text_count < 5&&DynamoDBManager.Receive_Alarm_full_count<5&&DynamoDBManager.Send_Alarm_full_count<5) {
		    			try {
		    				// mkdir leaves an existing folder as it is, and the append below adds
		    				// one line per alarm.
		    				File dir = new File(sdPath + "/Gift_ship");
		    				  // 디렉토리 폴더가 없으면 생성함
		    					dir.mkdir();
		    					// 파일 output stream 생성
		    					File file = new File(dir, "send_alarm.txt");
		    					FileOutputStream fos = new FileOutputStream(file,true);
		    					// 파일쓰기
		    					String str1 = SMSalarm + "\n";
		    					System.out.println("PopUpActivity_Send_Alarm_text:"+SMSalarm);
		    					fos.write(str1.getBytes());
		    					fos.close();

		    				} catch (IOException e) {

		    				}
		            	Receive_Alarm_full_check = 0; 
		            	
		                System.out.println("send_list4");
    	    			try {
    	    				// A second append-only file, named after the login text, records the
    	    				// contact name for each stored alarm.
    	    				File dir = new File(sdPath + "/"+login_name+"_Send_Receive_Alarm");
    	    				  // 디렉토리 폴더가 없으면 생성함
    	    					dir.mkdir();
    	    					// 파일 output stream 생성
    	    					File file = new File(dir, login_name+"send_alarm.txt");
    	    					FileOutputStream fos = new FileOutputStream(file,true);
    	    					// 파일쓰기
    	    					String str1 = SendSMSName + "\n";
    	    					fos.write(str1.getBytes());
    	    					fos.close();

    	    				} catch (IOException e) {

    	    				}
    	            	
    	    			// save_alarm_handler then opens sendalarmadd and finishes this screen.
    	    			Message msg = save_handler.obtainMessage();
		            	save_handler.sendMessage(msg);
		            }else if (send_alarm_text_count == 5){
		            	Message msg = Full_text_handler.obtainMessage();
		            	Full_text_handler.sendMessage(msg);
		            }
		            
		            
		            // Reads send_alarm.txt back only to log each line; StringBuffer data is never
		            // filled.
		            try {
		                StringBuffer data = new StringBuffer();
		                // SD카드에 저장된 파일 읽기
		                File f = new File(sdPath + "/Gift_ship");
		                f.mkdir();
		                File file = new File(f, "send_alarm.txt");
		                FileInputStream fis = new FileInputStream(file);
		                BufferedReader buffer = new BufferedReader(
		                        new InputStreamReader(fis));
		                String str = buffer.readLine();
		                System.out.println("clcok_MainActivity.str.txt:"+str);
		                while (str != null) {
		                    System.out.println("clcok_send_alarm_str.txt:"+str);
		                    str = buffer.readLine();
		                    continue;
		                }
		                System.out.println("clcok_send_alarm_data.txt:"+data);
		                buffer.close();
		            } catch (Exception e) {
		                e.printStackTrace();
		            }
		            // Ends the loop after one completed pass.
		            running2 = false;
		    	}catch (InterruptedException ex) {
		    				Log.e("SampleJavaThread", "Exception in thread.", ex);
		            		}
		        } // while
		  }
		}
		 /**
		  * After a one-second wait, resets the remote count for the number inside the login text,
		  * then sets add.SMSorDestroy to 0 and finishes the activity.
		  */
		 class sms_count_reset extends Thread {
			 @Override
			 public void run() {
				 running = true;
	    	      while(running){
	    	    	  try {
	    					//에러발생위험이 있는 문장을 기술
	    					Thread.sleep(1000);
	    					String my_phone_number ="";
	    		                try {
	    						FileInputStream fis = openFileInput("login_name.txt");
	    						byte[] data = new byte[fis.available()];
	    						while (data.length > 0 && fis.read(data) != -1) {;}
	    						fis.close();
	    						my_phone_number = new String(data);
	    					 } catch(IOException e) {
	    					}
	    	    				System.out.print("my_phone_number:"+my_phone_number);
	    	    				// Takes the text after the first "(" and drops ")": abc(123)
	    	    				// becomes 123. A login text without "(" throws
	    	    				// ArrayIndexOutOfBoundsException, which the InterruptedException
	    	    				// handler does not catch.
	    	    				my_phone_number = my_phone_number.split("\\(")[1].replace(")","");
	    						DynamoDBManager.ResetSMScount(my_phone_number);
								add.SMSorDestroy = 0;
	    		 				 finish();
	    	    				running = false;
	    				}catch (InterruptedException ex) {
	    						Log.e("SampleJavaThread", "Exception in thread.", ex);
	    				}

	    	      }

			}
		}	             
		    	
		/**
		 * Started on each send click. Compares the value stored for Address with our own number
		 * and writes our full login text followed by /0 when they differ.
		 */
		class SMS_Receiver_count extends Thread {
			/**
			 * This field shadows the outer Running, so each thread instance keeps its own loop
			 * flag.
			 */
			private boolean Running = true;

			public void run() {
				while (Running) {
					try {
						// 에러발생위험이 있는 문장을 기술
						Thread.sleep(1000);
						String my_phone_number ="";
						try {
					     
							FileInputStream fis = openFileInput("login_name.txt");
							byte[] data = new byte[fis.available()];
							while (data.length > 0 && fis.read(data) != -1) {;}
							fis.close();
							my_phone_number = new String(data);
						 } catch(IOException e) {
						}
						// The full login text, parentheses included, is kept because it is what
						// gets written back.
						String Send_SMS_count_myphone_number = my_phone_number;
						my_phone_number = my_phone_number.split("\\(")[1].replace(")","");
						Receiver_count_number = DynamoDBManager.SMS_Receiver_count(Address);
						System.out.println("Receiver_count_number:"+Receiver_count_number);
						System.out.println("Receiver_count_Address:"+my_phone_number);
						// Example: with login abc(123) and a returned value of 456, UpdateSMScount
						// receives Address and abc(123)/0; a returned value of 123 leaves the
						// record unchanged.
						if(!Receiver_count_number.equals(my_phone_number)){
							DynamoDBManager.UpdateSMScount(Address,
									Send_SMS_count_myphone_number+"/0");
						}
						Running = false;
					} catch (InterruptedException ex) {
						Log.e("SampleJavaThread", "Exception in thread.",
								ex);
					}
				}
			}
		}
		
		/**
		 * All handlers here are created in onCreate on the main thread, so handleMessage runs
		 * there and may touch views and dialogs.
		 */
		public class Progress_handler extends Handler{
			 @Override
			 public void handleMessage(Message msg){
				 // Stored in a field so that the limit handlers and onDestroy can dismiss it
				 // later.
				 mProgressDialog = ProgressDialog.show(PopUpActivity.this, "",
						 "전송중입니다...", true);
			 }
		}
		 
		/**
		 * Confirms the send, opens sendalarmadd with SendSMSalarm as the New_send_message extra,
		 * sets add.SMSorDestroy to 0 and closes this screen.
		 */
		public class save_alarm_handler extends Handler {
		        @Override
		        public void handleMessage(Message msg) {
		            Toast toast = Toast.makeText(PopUpActivity.this, Fullname+"님께 전송 되었습니다.", Toast.LENGTH_SHORT);
		            toast.show();
					Intent intent = new Intent(PopUpActivity.this,sendalarmadd.class);
					intent.putExtra( "New_send_message", SendSMSalarm);
					startActivity(intent);
					add.SMSorDestroy = 0;
					PopUpActivity.this.finish();
		    	}
		} 
		 public class full_text_handler extends Handler {
		        @Override
		        public void handleMessage(Message msg) {
		            // Only shows a toast; unlike the other handlers it leaves the progress dialog
		            // and the screen open.
		            Toast toast = Toast.makeText(PopUpActivity.this, "보낸 알람이 5개입니다. 삭제 후 보내세요.", Toast.LENGTH_SHORT);
		            toast.show();
		    	}
		} 
		 public class receive_alarm_handler extends Handler {
		        @Override
		        public void handleMessage(Message msg) {
		            // The progress message was queued earlier by the same thread on the same main
		            // looper, so mProgressDialog is already set when this runs.
		            Toast toast = Toast.makeText(PopUpActivity.this, Fullname+"님께서 받으신 알림이 5개 입니다.", Toast.LENGTH_SHORT);
		            toast.show();
		            mProgressDialog.dismiss();
					add.SMSorDestroy = 0;
					PopUpActivity.this.finish();
		    	}
		} 
		 public class send_alarm_handler extends Handler {
		        @Override
		        public void handleMessage(Message msg) {
		            // Same order guarantee as receive_alarm_handler: the dialog exists before this
		            // dismisses it and closes the screen.
		            Toast toast = Toast.makeText(PopUpActivity.this, "알림은 5개 까지 기록가능합니다.", Toast.LENGTH_SHORT);
		            toast.show();
		            mProgressDialog.dismiss();
					add.SMSorDestroy = 0;
					PopUpActivity.this.finish();
		    	}
		} 
}
