/*
 * Shows a full-screen popup for a request passed in the "SMS_count" extra, over the lock screen,
 * and vibrates for one second. onCreate splits the extra into a display part and a mode flag. It
 * writes "1" to SMSMessageCount.txt and starts a thread that reads this user's number from
 * login_name.txt and resets its count through DynamoDBManager. Accepting stores the sender's
 * number and full display text in private files, then a second thread records the receipt, opens
 * PopUpActivity and closes this screen. Cancelling writes "0" to SMSMessageCount.txt and closes.
 * Both threads share the running flag.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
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
import java.util.List;

public class ReceiveSMS extends Activity{

	
	private static final String TAG = "광고클릭!";
	/**
	 * Public static, so other classes reach the buttons and label of the most recently created
	 * instance.
	 */
	public static Button ok_button;
	public static Button cancel_button;
	private TextView alarm_total_count_text;
	private InterstitialAd frontinterstitial;
	public static TextView sms_count_text;
	addhandler add_handelr;
	private boolean m_isVibrator=true;
	/**
	 * Accept handler: stores the sender data in private files, then starts the thread that records
	 * the receipt and moves on to PopUpActivity.
	 */
	private  View.OnClickListener OKButtonListener = new Button.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.sms_ok_button:
				

				String number;
				
				// Takes the text after the first "(" and drops ")", so "name(0101234)" gives
				// "0101234"; without a "(" a fixed default number is stored instead.
				if(SendPhoneNumber_Cut[0].contains("(")){
				String[] number_cut = SendPhoneNumber_Cut[0].split("\\(");
				 number=number_cut[1].replace(")", "");
				System.out.println("number.txt:"+number);
				}
				else{
					 number="0123456789";
				}
				
				// Each file is overwritten in MODE_PRIVATE; a failed write is ignored and the
				// following steps still run.
				try {
				FileOutputStream fos3 = openFileOutput("number.txt",MODE_PRIVATE); 
				 fos3.write(number.getBytes());
				 fos3.close();
				 } catch (IOException e) {
				 } 
				try {
					FileOutputStream fos3 = openFileOutput("fullname.txt",MODE_PRIVATE); 
					 fos3.write(SendPhoneNumber_Cut[0].getBytes());
					 fos3.close();
					 } catch (IOException e) {
					 } 
					try {
						FileOutputStream fos3 = openFileOutput("SendReceiveCount.txt",MODE_PRIVATE); 
						 fos3.write("1".getBytes());
						 fos3.close();
						 } catch (IOException e) {
						 } 
					sms_count_receive_set thread = new sms_count_receive_set();
					thread.start();
					break;
			}
		}
	};
			
			
	/**
	 * Writing "0" replaces the "1" that onCreate put in SMSMessageCount.txt, then closes the popup
	 * without starting the receive thread.
	 */
	private View.OnClickListener CanCelButtonListener = new Button.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
	
			case R.id.sms_cancel_button:
				try {
					 FileOutputStream fos3 = openFileOutput("SMSMessageCount.txt",MODE_PRIVATE); 
					 fos3.write("0".getBytes());
					 fos3.close();
					 } catch (IOException e) {
					 } 
					finish();
					break;
				}
			}
	};
	
	
	private String SMSorSendSMS;
	/**
	 * Shows the pointdialog layout as a long toast for any message it handles; the message's
	 * contents are not read.
	 */
	public class addhandler extends Handler{
		public void handleMessage(Message msg) {
			LayoutInflater result_inflater = getLayoutInflater();
			View layout = result_inflater.inflate(R.layout.pointdialog, (ViewGroup)findViewById(R.id.toast_layout_root));

			Toast toast = new Toast(getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);

			toast.show();

		}
	}
			
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		
		
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		setContentView(R.layout.receive_sms);
		// Cleared before either worker thread starts; both threads set and clear this same flag.
		running = false;
		System.out.print("ReceiveSMSActivity");
		
		add_handelr = new addhandler();
		
		// Turns the screen on and shows this popup over the keyguard, full-screen and kept on
		// while it is open.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		New_Receive_string = new ArrayList<String> ();
		
		ok_button = (Button)findViewById(R.id.sms_ok_button);
		cancel_button =  (Button)findViewById(R.id.sms_cancel_button);
		sms_count_text = (TextView)findViewById(R.id.sms_count_text);
		Intent intent =getIntent();
		 // The extra must be present, because split is called on it directly.
		 SendPhoneNumber= intent.getStringExtra("SMS_count");
		 SendPhoneNumber_cut = SendPhoneNumber.split("\\(");
		 
		
		// Created here but started only after SMSMessageCount.txt has been written below.
		sms_count_reset thread = new sms_count_reset();
		 System.out.println("SendPhoneNumber_cut[0]");
		 SendPhoneNumber_Cut = new String[2];
		 SMSorSendSMS = "";
		 SMSname = "";
		 
		 
		 // With a "/", the part before it is shown and the part after it is the mode:
		 // "name(0101234)/0" gives display "name(0101234)" and mode "0". Without one, the whole
		 // extra is shown and mode "1" is used.
		 if(SendPhoneNumber.contains("/")){
		 SendPhoneNumber_Cut = SendPhoneNumber.split("/");
		 System.out.println("SendPhoneNumber_cut[0]if:"+ SendPhoneNumber_Cut[0]);
		 SMSorSendSMS = SendPhoneNumber_Cut[1];
		 }
		 else{
			 SendPhoneNumber_Cut[0]=SendPhoneNumber;
			 System.out.println("SendPhoneNumber_cut[0]else:"+ SendPhoneNumber_Cut[0]);
			 SMSorSendSMS="1";
		 }
		 try {
			 FileOutputStream fos3 = openFileOutput("SMSMessageCount.txt",MODE_PRIVATE); 
			 fos3.write("1".getBytes());
			 fos3.close();
			 } catch (IOException e) {
			 } 
			
		 
		 thread.start();
		findViewById(R.id.sms_ok_button).setOnClickListener(OKButtonListener);
		findViewById(R.id.sms_cancel_button).setOnClickListener(CanCelButtonListener);
	
		// Mode "0" relabels the buttons for viewing a message; any other mode keeps the layout's
		// labels and shows the request text.
		if(SMSorSendSMS.equals("0")){
			
			sms_count_text.setText(SendPhoneNumber_Cut[0] + "님의 SMS를 보세요~");
			ok_button.setText("보기");
			cancel_button.setText("닫기");
			
			
		}else{
		sms_count_text.setText(SendPhoneNumber_Cut[0] + "님이 SMS를 신청했습니다.");
		}
		
		vibrator();//진동
		setFinishOnTouchOutside (false);//바깥 터치시 팝업창 꺼짐 막기
		
	}
	
	/**
	 * Vibrates once for 1000 ms while m_isVibrator is true.
	 */
	private void vibrator() {
		if(m_isVibrator) {
			Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(1000);
		}
	}
	 
	
	
	private ArrayList<String> New_Receive_string;
	private boolean running;
	private String[] SendPhoneNumber_Cut;
	private String[] SendPhoneNumber_cut;
	private String SMSname;
	private  String SendPhoneNumber;
	private List<ActivityManager.RunningTaskInfo> task_info;
	
	
	
	
    /**
     * Logs the package and class of each running task's top activity, then the activity count of
     * each task.
     */
    void getRunActivity() { 
        ActivityManager am = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE); 
        task_info = am.getRunningTasks(9999); 
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(Integer.MAX_VALUE); 

        for (int i = 0; i < task_info.size(); i++) { 
            Log.d("RunnigActask_info", "[" + i + "] activity:"
            		+ task_info.get(i).topActivity.getPackageName() 
            		+" >> "
            		+ task_info.get(i).topActivity.getClassName()
                    ); 
        } 
        
        for(int i = 0; i < list.size(); i++) { 
            Log.e("RunnigAcservices", String.valueOf(list.get(i).numActivities)); 
        } 
    }

	private String my_phone_number;
	 /**
	  * Runs after a one-second delay. It reads this user's number from login_name.txt, opens
	  * PopUpActivity and finishes this screen, then records the receipt with the raw SMS_count
	  * extra.
	  */
	 class sms_count_receive_set extends Thread {
		 
		
	        @Override
	        public void run() {

	        	running = true;

	            // A normal pass sets running to false and ends the loop; an interrupted sleep
	            // skips that line, so the wait starts again.
	            while (running) {
	                try {
	                    // 스레드 실행 정지

	                    Thread.sleep(1000);
	                            
	                            
	                          my_phone_number="";
	           	    	  try{
	       	             FileInputStream fis=openFileInput("login_name.txt");
	       	             // available() sizes the buffer to the whole file, and the loop reads into
	       	             // it until end of stream.
	       	             byte[] data=new byte[fis.available()];
	       	             while(data.length > 0 && fis.read(data)!=-1){}
	       	             fis.close();
	       	             my_phone_number=new String(data);
	       	             }
	       	             catch(IOException e){}
	           	          System.out.print("my_phone_number:"+my_phone_number);
	           	          String [] my_phone_number_cut = my_phone_number.split("\\(");
	           	          // Same parsing as the accept button: "name(0101234)" yields "0101234".
	           	          my_phone_number = my_phone_number_cut[1].replace(")", "");
	                            
	                            
	                            
	                          add.SMSorDestroy= 1;
		          
							Intent intent = new Intent(ReceiveSMS.this, PopUpActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
							
							
							// finish() only schedules the activity's end, so this thread still
							// goes on to make the update.
							DynamoDBManager.UpdateSMScountreceive(my_phone_number, SendPhoneNumber);
							
							
	                            
	                    running = false;
	                } catch (InterruptedException ex) {
	                    Log.e("SampleJavaThread", "Exception in thread.", ex);
	                    
	                }
	            }


	        }
	    };

	    /**
	     * Started from onCreate: after one second it reads this user's number and asks
	     * DynamoDBManager to reset its count.
	     */
	    class sms_count_reset extends Thread {

		        @Override
		        public void run() {

		        	running = true;

		            while (running) {
		                try {
		                    // 스레드 실행 정지

		                    Thread.sleep(1000);
		                            
		                            
		                     String my_phone_number="";
		           	    	  try{
		       	             FileInputStream fis=openFileInput("login_name.txt");
		       	             byte[] data=new byte[fis.available()];
		       	             while(data.length > 0 && fis.read(data)!=-1){}
		       	             fis.close();
		       	             my_phone_number=new String(data);
		       	             }
		       	             catch(IOException e){}
		           	        System.out.print("my_phone_number:"+my_phone_number);
		           	        
		           	        String [] my_phone_number_cut = my_phone_number.split("\\(");
		           	        // Also drops a "/" suffix: a stored "name(0101234)/x" becomes
		           	        // "0101234)" and then "0101234".
		           	        if(my_phone_number_cut[1].contains("/")){
		           	        String number = my_phone_number_cut[1].split("/")[0];
		           	        my_phone_number_cut[1]= number;
		           	        }
		           	        my_phone_number = my_phone_number_cut[1].replace(")", "");
		                
		                		DynamoDBManager.ResetSMScount2(my_phone_number);
	                            
	                    running = false;
	                } catch (InterruptedException ex) {
	                    Log.e("SampleJavaThread", "Exception in thread.", ex);
	                    
	                }
	            }


	        }
	    };
	    
	}
