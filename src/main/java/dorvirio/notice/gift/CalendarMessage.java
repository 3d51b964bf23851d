/*
 * Shows a lock-screen dialog that offers to add a reminder to the device calendar. onCreate reads
 * a sender name, a millisecond timestamp string and a message from the launching intent, splits
 * the timestamp into year, month, day, hour and minute strings, and wires the two buttons. The OK
 * button either asks for calendar read and write permission or, when both are held, builds an
 * ACTION_INSERT intent for the calendar app. onRequestPermissionsResult repeats that same build
 * once a grant comes back under request code 12. The part of the message before a % sign is Base64
 * text that Decrypt turns back into plain text for the event description.
 */
package dorvirio.notice.gift;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CalendarMessage extends Activity  {

	private static final String	TAG						= "광고클릭!";
	
	public static TextView alarm_count_text;
	private TextView alarm_total_count_text;
	/**
	 * Loop flag for the sms_user_scan thread, which is the only code shown that sets or clears it.
	 */
	private boolean running;
	addhandler	add_handelr;
	
	private String SendName;
	private String CalendarMessage_2;
	
	private String addCalendarDateTime;
	/**
	 * Text pieces of the timestamp: four-digit year, two-digit month, day, 24-hour hour and
	 * minute, plus the AM/PM marker. All of them stay null unless the timestamp string is longer
	 * than 12 characters.
	 */
	private String strNow1;
	private String strNow2;
	private String strNow3;
	private String strNow4;
	private String strNow5;
	private String strNow6;
	
	private ArrayList<String> New_Receive_string;
	
	public static Button ok_button;
	public static Button cancel_button;

    /**
     * Gate checked by vibrator(); it starts true and no shown code changes it.
     */
    private boolean m_isVibrator = true;
    
    private InterstitialAd frontinterstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀바 제거

		setContentView(R.layout.calendar_message);
		
		SendName="";
		CalendarMessage_2="";
		addCalendarDateTime="";
		
		// The three extras are used below without null checks, so the launcher must supply each of
		// them for the length and equals calls to run.
		Intent i = getIntent();
		
		SendName = i.getStringExtra("SendName");
		addCalendarDateTime = i.getStringExtra("addCalendarDateTime");
		CalendarMessage_2 = i.getStringExtra("CalendarMessage");
		
		
		System.out.println("CalendarSendName:"+SendName);
		System.out.println("CalendaraddCalendarDateTime:"+addCalendarDateTime);
		System.out.println("CalendarCalendarMessage:"+CalendarMessage_2);
		
		// A value over 12 characters is taken as epoch milliseconds: 1500000000000 has 13 digits
		// and passes, while a 10-digit seconds value fails and leaves the strNow fields null.
		// Non-digit text throws NumberFormatException here. Each piece is formatted in the
		// device's default time zone and locale.
		if(addCalendarDateTime.length()>12)
		{
		
			Date date1=new Date(Long.parseLong(addCalendarDateTime));
			SimpleDateFormat sdfNow1= new SimpleDateFormat("yyyy"); 
			strNow1 = sdfNow1.format(date1);
	
			Date date2=new Date(Long.parseLong(addCalendarDateTime));
			SimpleDateFormat sdfNow2= new SimpleDateFormat("MM"); 
			strNow2 = sdfNow2.format(date2);		
			
	
			Date date3=new Date(Long.parseLong(addCalendarDateTime));
			SimpleDateFormat sdfNow3= new SimpleDateFormat("dd"); 
			strNow3 = sdfNow3.format(date3);	
			
			// 24시간 형식의 시
			Date date4=new Date(Long.parseLong(addCalendarDateTime));
			// HH gives 00–23, so the hour passed to Calendar.set later needs no AM/PM correction.
			SimpleDateFormat sdfNow4= new SimpleDateFormat("HH"); 
			strNow4 = sdfNow4.format(date4);	
			
			Date date5=new Date(Long.parseLong(addCalendarDateTime));
			SimpleDateFormat sdfNow5= new SimpleDateFormat("mm"); 
			strNow5 = sdfNow5.format(date5);	
			
			Date date6=new Date(Long.parseLong(addCalendarDateTime));
			SimpleDateFormat sdfNow6= new SimpleDateFormat("a"); 
			strNow6 = sdfNow6.format(date6);	
			
		}
		System.out.println("CalendarLongYear:"+strNow1+"\n");
		System.out.println("CalendarLongMonth:"+strNow2+"\n");
		System.out.println("CalendarLongDay:"+strNow3+"\n");
		System.out.println("CalendarLongHour:"+strNow4+"\n");
		System.out.println("CalendarLongMinute:"+strNow5+"\n");
		
		// Held in static fields, so these references outlive this instance and are replaced on
		// each onCreate.
		ok_button = (Button) findViewById(R.id.calendar_ok_button);
		cancel_button = (Button) findViewById(R.id.calendar_cancel_button); 
		
		// Created here on the main thread, so messages sent to it run handleMessage on that
		// thread's looper.
		add_handelr = new addhandler();
		
		// 화면 항상 켜짐
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				|WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				|WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		findViewById(R.id.calendar_ok_button).setOnClickListener(OKButtonListener);	
		findViewById(R.id.calendar_cancel_button).setOnClickListener(CanCelButtonListener);
		
		// Touches outside the dialog window do not close it, so the dialog ends through a button,
		// the permission result or Back rather than a stray tap.
		setFinishOnTouchOutside( false );
		
	}
	
	/**
	 * Both permission checks must pass before any event is built. If either is missing, both are
	 * requested under code 12 and the activity stays open to wait for onRequestPermissionsResult.
	 */
	private View.OnClickListener OKButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
		    /*
		     * 1. id 값으로 각각의 버튼 구분
		     */
		    switch (v.getId()) {

		    case R.id.calendar_ok_button:
		    	
		    	if (ContextCompat.checkSelfPermission(CalendarMessage.this,
			            Manifest.permission.READ_CALENDAR)
			            != PackageManager.PERMISSION_GRANTED
			    		|| ContextCompat.checkSelfPermission(CalendarMessage.this,
						        Manifest.permission.WRITE_CALENDAR)
						        != PackageManager.PERMISSION_GRANTED) 
				{
			        // Should we show an explanation?
			        if (ActivityCompat.shouldShowRequestPermissionRationale(CalendarMessage.this ,
			                Manifest.permission.READ_CONTACTS)) 
			        {
			        	// Each branch issues the same request, and the answer returns to
			        	// onRequestPermissionsResult with requestCode 12.
			        	ActivityCompat.requestPermissions(CalendarMessage.this ,
			                    new String[]{Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR},
			                    12);
			        	
			        	System.out.println("Calendarif");
			        	
			        } 
			        else 
			        {
			            // No explanation needed, we can request the permission.
			        	ActivityCompat.requestPermissions(CalendarMessage.this,
			                    new String[]{Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR},
			                    12);
			        
			        	System.out.println("Calendarelse");
			     
			        }
			    }
			    else
	            {
	                
	                // All three conditions must hold for an event to be built; whatever the
	                // outcome, the activity finishes after this block.
	                if(SendName.equals("")==false)
	                if(addCalendarDateTime.length()>12)
	                if(CalendarMessage_2.equals("")==false)
	                {
	                    // Stays empty when the message has no % or decryption throws, so the
	                    // description then holds just the sender name and a slash.
	                    String decyptMessage = "";
	                    
	                    // CalendarMessage_2에 %가 들어가면 string을 자른다.
	                    if(CalendarMessage_2.contains("%")==true)
	                    {
	                        // split takes a regex, but % has no special meaning there; for
	                        // "abc%xyz" only "abc" is decrypted and the rest is dropped.
	                        String[] split_Message = CalendarMessage_2.split("%");
	                        try {
	                            decyptMessage=CalendarMessage.Decrypt(split_Message[0], "key");
	                        } catch (Exception e) {
	                            e.printStackTrace();
	                        }

	                    }
	                    
	                    // Begin and end get the same fields, so the event starts and ends at the
	                    // same minute. Calendar months are zero-based: strNow2 "03" becomes 3 - 1
	                    // = 2, which is MARCH. Seconds and milliseconds keep the current clock's
	                    // values, because the five-field set leaves them untouched.
	                    Calendar beginTimeCal = Calendar.getInstance();
	                    beginTimeCal.set(Integer.parseInt(strNow1), Integer.parseInt(strNow2)-1, Integer.parseInt(strNow3), Integer.parseInt(strNow4), Integer.parseInt(strNow5));
	                    final Calendar endTimeCal = Calendar.getInstance();
	                    endTimeCal.set(Integer.parseInt(strNow1), Integer.parseInt(strNow2)-1, Integer.parseInt(strNow3), Integer.parseInt(strNow4), Integer.parseInt(strNow5));
	                    
	                    // ACTION_INSERT on Events.CONTENT_URI opens the calendar app's new-event
	                    // screen filled in with these extras. The user saves the event there, and
	                    // this activity does not wait for a result.
	                    final Intent intent = new Intent(Intent.ACTION_INSERT)
	                    .setData(Events.CONTENT_URI)
	                    .putExtra(Events.TITLE, "[AI 리마인드] \n")
	                    .putExtra(Events.EVENT_LOCATION, "")
	                    .putExtra(Events.DESCRIPTION, SendName+"/"+decyptMessage)
	                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTimeCal.getTimeInMillis())
	                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeCal.getTimeInMillis());
	                    startActivity(intent);
	                    
	         
	                }   
	                
	                CalendarMessage.this.finish();
	            }
	            
		    break;

		    
		    default :
		    break;

		    }

		  }
	}; // anonymous class - Button OKButton 
	
	
	
	/**
	 * Handles the answer to the request made by the OK button. Only grantResults[0], the
	 * READ_CALENDAR entry, is checked. A grant repeats the OK path's event build; a denial, or a
	 * cancelled request with empty arrays, shows a toast and closes the dialog.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
	        String permissions[], int[] grantResults) {
	    switch (requestCode) {
	        case 12:
	        {
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) 
	            {
	            	System.out.println("onRequestPermissionsResult_승인");
	            	
	            	if(SendName.equals("")==false)
	                if(addCalendarDateTime.length()>12)
	                if(CalendarMessage_2.equals("")==false)
	                {
	                    String decyptMessage = "";
	                    
	                    // CalendarMessage_2에 %가 들어가면 string을 자른다.
	                    if(CalendarMessage_2.contains("%")==true)
	                    {
	                        String[] split_Message = CalendarMessage_2.split("%");
	                        try {
	                            decyptMessage=CalendarMessage.Decrypt(split_Message[0], "key");
	                        } catch (Exception e) {
	                            e.printStackTrace();
	                        }

	                    }
	                    
	                    Calendar beginTimeCal = Calendar.getInstance();
	                    beginTimeCal.set(Integer.parseInt(strNow1), Integer.parseInt(strNow2)-1, Integer.parseInt(strNow3), Integer.parseInt(strNow4), Integer.parseInt(strNow5));
	                    final Calendar endTimeCal = Calendar.getInstance();
	                    endTimeCal.set(Integer.parseInt(strNow1), Integer.parseInt(strNow2)-1, Integer.parseInt(strNow3), Integer.parseInt(strNow4), Integer.parseInt(strNow5));
	                    
	                    // Same intent as the OK path, except that the title has no trailing line
	                    // break.
	                    final Intent intent = new Intent(Intent.ACTION_INSERT)
	                    .setData(Events.CONTENT_URI)
	                    .putExtra(Events.TITLE, "[AI 리마인드] ")
	                    .putExtra(Events.EVENT_LOCATION, "")
	                    .putExtra(Events.DESCRIPTION, SendName+"/"+decyptMessage)
	                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTimeCal.getTimeInMillis())
	                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeCal.getTimeInMillis());
	                    startActivity(intent);
	                    
	         
	                }   
	                
	                CalendarMessage.this.finish();
	            } 
	            else 
	            {
	               
	            	System.out.println("onRequestPermissionsResult_거부");
	            	Toast.makeText(this, "캘린더에 일정을 추가하기 위해서는 권한허용이 필요 합니다.", Toast.LENGTH_SHORT).show();
	            	CalendarMessage.this.finish();
	            }
	            return;
	        }
	    }
	}

	
	/**
	 * Closes the dialog without touching the calendar.
	 */
	private View.OnClickListener CanCelButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
		    /*
		     * 1. id 값으로 각각의 버튼 구분
		     */
		    switch (v.getId()) {

		    case R.id.calendar_cancel_button:

		    	CalendarMessage.this.finish();
		    break;

		    default :
		    break;

		    }

		  }
	}; // anonymous class - Button CanCelButton 
	
	
	/**
	 * Vibrates for one second when m_isVibrator is set.
	 */
	@SuppressWarnings("unused")
	private void vibrator()
	{
		if(m_isVibrator)
		{
        	Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        	vibrator.vibrate(1000);
        }
	}
	
	// 포인트 안내 레이아웃을 Toast로 표시
	public class addhandler extends Handler
	{
		/**
		 * Every message, whatever it holds, inflates the pointdialog layout into a long-duration
		 * custom Toast; msg itself is never read.
		 */
		@Override
		public void handleMessage(Message msg)
		{
		    LayoutInflater Toastinflater = getLayoutInflater();
		    View Toastlayout = Toastinflater.inflate(R.layout.pointdialog, (ViewGroup) findViewById(R.id.toast_layout_root));
			final Toast mytoast = new Toast(getApplicationContext());                 // Toast 생성
		    mytoast.setDuration(Toast.LENGTH_LONG);
		    mytoast.setView(Toastlayout);
		    mytoast.show();
		}
}
	
	/**
	 * Reverses AES-128 CBC encryption with PKCS5 padding. The key text is UTF-8 encoded and copied
	 * into 16 bytes, and those same bytes also serve as the IV. The input is decoded as Base64
	 * with the DEFAULT flag, and the plaintext bytes are read as UTF-8. Malformed Base64 or broken
	 * padding throws, and both calls in this class catch it.
	 */
	public static String Decrypt(String text, String key) throws Exception 
    { 
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); 
        byte[] keyBytes = new byte[16]; 
        byte[] b = key.getBytes("UTF-8"); 
        int len = b.length; 
        // Longer keys are cut and shorter ones zero-filled: a 20-byte key keeps its first 16
        // bytes, and a 5-byte key fills bytes 0–4 and leaves 11 zeros.
        if (len > keyBytes.length) len = keyBytes.length; 
        System.arraycopy(b, 0, keyBytes, 0, len); 
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES"); 
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes); 
        cipher.init(Cipher.DECRYPT_MODE,keySpec,ivSpec); 

        byte[] results = cipher.doFinal(Base64.decode(text,0)); 
        return new String(results,"UTF-8"); 
    }

	/**
	 * Runs a single one-second sleep and stops: running is set true, the sleep passes, then
	 * running is cleared and the loop ends. An interrupt skips the clearing, so the loop logs and
	 * sleeps again.
	 */
	class sms_user_scan extends Thread
	{
		public void run() 
		{
			running = true;
			while (running)
			{
				try
				{
					Thread.sleep(1000); // sleep for 1000 ms
					running = false;	// 쓰레드 종료
				}
				catch (InterruptedException ex)
				{
					Log.e("SampleJavaThread", "Exception in thread.", ex);
				}
			}
		}
	}
	
} // class CalendarMessage
