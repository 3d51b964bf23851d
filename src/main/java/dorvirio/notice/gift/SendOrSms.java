/*
 * Presents a choice over the lock screen for a contact passed in as the "number" and "fullname"
 * intent extras. OK goes straight to MusicList. Cancel starts a background thread that rebuilds
 * the saved login name around this device's number and calls DynamoDBManager's UpdateSMScount and
 * UpdateSMScountsend. The thread then writes the contact and two flag values to private files and
 * opens PopUpActivity. The device number is read once in onCreate and reaches the thread through
 * the phoneNum field.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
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

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SendOrSms extends Activity {
	private static final String TAG = "광고클릭!";
	private String number;
	private String phoneNum="01012345678";
	private String fullname;	
	private TextView alarm_total_count_text;
	private boolean m_isVibrator=true;
	public static Button ok_button;
	public static Button cancel_button;
	public static TextView alarm_count_text;
	/**
	 * Loop flag for sms_user_scan: set true when the thread starts and false after its single pass
	 * completes.
	 */
	private boolean running;
	addhandler add_handelr;
	private ArrayList<String> New_Receive_string;
	private InterstitialAd frontinterstitial;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.send_or_sms);

		number = "";
		Intent i = getIntent();
		number = i.getStringExtra("number");
		fullname = i.getStringExtra("fullname");
		
        System.out.println("SendOrSmsCheck_number:"+number);
        System.out.println("SendOrSmsCheck_fullname:"+fullname);
        
		running = false;
		
		add_handelr=new addhandler();

		// 검은색 화면위에 그리기 위한 옵션입니다
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
				);

		findViewById(R.id.send_or_sms_sign_ok_button).setOnClickListener(
				OKButtonListener);
		findViewById(R.id.send_or_sms_sign_cancel_button).setOnClickListener(
				CanCelButtonListener);

		// 자신의 전화번호를 알아오기 위한 작업입니다

		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number may return null or an empty string; both normalization steps below skip
		// those cases.
		phoneNum = telManager.getLine1Number();
		
		// Drops the plus sign and the next two characters and prefixes 0. For example,
		// "+821012345678" becomes "1012345678" and then "01012345678". This only fits two-digit
		// country codes.
		if (phoneNum != null && phoneNum.length() > 0 && phoneNum.charAt(0) == '+') {
			String national_phone_number = phoneNum
					.substring(3, phoneNum.length());
			phoneNum = ("0") + national_phone_number;
		}

		if (phoneNum != null && phoneNum.contains("-")) {
			phoneNum = phoneNum.replace("-", "");
		}
		// Stops a touch outside the window from closing the activity when it is shown as a dialog.
		this.setFinishOnTouchOutside(false);

	}

	private View.OnClickListener OKButtonListener = new View.OnClickListener() {

		public void onClick(View v) {
			// The id check means this listener acts only when attached to the OK button.
			switch (v.getId()) {
			case R.id.send_or_sms_sign_ok_button:

				Intent intent = new Intent(SendOrSms.this, MusicList.class);
				startActivity(intent);
				finish();

				break;
			}
		}
	};
	private View.OnClickListener CanCelButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.send_or_sms_sign_cancel_button:			
				// The network calls and file writes run off the UI thread; the thread itself
				// starts the next activity and finishes this one.
				sms_user_scan thread=new sms_user_scan();
				thread.start();

				break;
			}

		}
	};

	private void vibrator() {
		if (m_isVibrator) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(1000);
		}
	}

	class sms_user_scan extends Thread {
		public void run() {
			running = true;
			while (running) {
				try {
					// Waits one second before acting. An interruption is logged, and because
					// running is still true, the loop tries again.
					Thread.sleep(1000);
					String my_phone_number = ""; 
					   try {   
							FileInputStream fis = openFileInput("login_name.txt"); 
							// The buffer is sized from available(), so an empty file yields an
							// empty name. Any IOException leaves my_phone_number as "".
							byte[] readByte = new byte[fis.available()];              
					 	    while(readByte.length > 0 && fis.read(readByte) != -1);       
					 	    fis.close();
					 	    my_phone_number = new String(readByte);					 	                       
					   } catch (IOException ex) {    
					  		}   
					   
					    // Keeps the text before the first "(" and replaces the rest with this
					    // device's number. For example, "name(0100000)" becomes
					    // "name(01012345678)" when phoneNum is "01012345678".
					    if(my_phone_number.contains("("))
					   {
						   
						   String [] MyPhoneNumber = my_phone_number.split("\\(");
						   my_phone_number = MyPhoneNumber[0]+"("+phoneNum+")";
					   }
					   
					   System.out.print("my_phone_number:"+my_phone_number);
					// The first call gets the contact number and the sender string with "/1"
					// appended. The second gets this device's number and the contact number.
					DynamoDBManager.UpdateSMScount(number, my_phone_number+"/1");
					DynamoDBManager.UpdateSMScountsend(phoneNum, number);
					
					// Each file is written with MODE_PRIVATE, replacing earlier contents. A failed
					// write is ignored and the remaining steps still run.
					Intent intent = new Intent(SendOrSms.this, PopUpActivity.class);
					try
					{
						 FileOutputStream fos3=openFileOutput("number.txt", MODE_PRIVATE);
						 fos3.write(number.getBytes());
						 fos3.close();
					}
					catch(IOException e)
					{
					}
					try
					{
						 FileOutputStream fos3=openFileOutput("fullname.txt", MODE_PRIVATE);
						 fos3.write(fullname.getBytes());
						 fos3.close();
					}
					catch(IOException e)
					{
					}
					try
					{
						 FileOutputStream fos3=openFileOutput("SendReceiveCount.txt", MODE_PRIVATE);
						 fos3.write("2".getBytes());
						 fos3.close();
					}
					catch(IOException e)
					{
					}
					
					
					try
					{
						 FileOutputStream fos3=openFileOutput("SmsCheck.txt", MODE_PRIVATE);
						 fos3.write("1".getBytes());
						 fos3.close();	 
					}
					catch(IOException e)
					{
					}
					
					startActivity(intent);
					finish();
					// Ends the loop so the work above happens once per thread.
					running = false;

				} catch (InterruptedException ex) {
					Log.e("SampleJavaThread", "Exception in thread.", ex);
				}
			}
		}
	}

	/**
	 * Shows the pointdialog layout as a long custom Toast, whatever the message holds. It is
	 * created in onCreate with the default constructor, so it is bound to the main thread's
	 * looper.
	 */
	public class addhandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			LayoutInflater inflater = getLayoutInflater();

	        View layout = inflater.inflate(R.layout.pointdialog,(ViewGroup) findViewById(R.id.toast_layout_root));
	        Toast toast = new Toast(getApplicationContext());
	        toast.setDuration(Toast.LENGTH_LONG);
	        toast.setView(layout);
	        toast.show();
			
		}

	}
}
