/*
 * Registers the device's phone number together with a name and email the user types. onCreate
 * reads and normalizes the line number into a read-only text view. The sign button checks the
 * three inputs and starts an AIremind_sign thread. That thread calls DynamoDBManager, saves the
 * combined name to a private file, then posts to the sign_complete handler to show a confirmation
 * toast and closes the activity. The handler is created in onCreate, so its messages are handled
 * on the main thread.
 */
package dorvirio.notice.gift;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;

public class AIremindLogin extends Activity{
	/**
	 * Loop flag for AIremind_sign: run sets it true at the start and false after one full pass, so
	 * a pass that completes ends the thread.
	 */
	private boolean running;
	sign_complete handler;
	private EditText my_name;
	private EditText my_email;
	private String PhoneNumber;
	private String MyName;
	private String MyEmail;
	private TextView my_phone_number;
	private Button sign_button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#ffffff")));
		setContentView(R.layout.ai_remind_login);
		
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNum = telManager.getLine1Number();
		 
		// Convert an international number (e.g. +82...) to the national form
	   if(phoneNum != null && phoneNum.length() > 0 && phoneNum.charAt(0) == '+' ){
		 	// Drops the plus sign and the two characters after it, then adds a leading zero:
		 	// "+821012345678" becomes "1012345678" and then "01012345678".
		 	String national_phone_number = phoneNum.substring(3, phoneNum.length());
		 	phoneNum = "0"+national_phone_number; 	 
	 	} 
		// Hyphens are removed, so "010-1234-5678" is shown and later sent as "01012345678". A null
		// number leaves the view empty, which the sign button then reports as having no number.
		if(phoneNum != null && phoneNum.contains("-")){
			phoneNum = phoneNum.replace("-", "");
		}
		
		handler = new sign_complete();
		my_phone_number = (TextView)findViewById(R.id.my_phone_number);
		my_phone_number.setText(phoneNum);
		
		my_name = (EditText)findViewById(R.id.my_name);
		my_email= (EditText)findViewById(R.id.my_email);
		
		sign_button = (Button)findViewById(R.id.sign_button);
		
		findViewById(R.id.sign_button).setOnClickListener(Sign);
	}
	private View.OnClickListener Sign  = new View.OnClickListener(){
		public void onClick(View v){
			switch (v.getId()){
			case R.id.sign_button:
				PhoneNumber = my_phone_number.getText().toString();
				MyName = my_name.getText().toString();
				MyEmail = my_email.getText().toString();
				// Each failed check shows its own toast, so several can queue at once. They only
				// warn; the start condition below repeats the same checks.
				if(PhoneNumber.length()==0)Toast.makeText(AIremindLogin.this, "가입할 수 있는 전화번호가 없습니다.", Toast.LENGTH_SHORT).show();
				if(MyName.length()==0)Toast.makeText(AIremindLogin.this, "이름을 입력하세요", Toast.LENGTH_SHORT).show();
				if(MyEmail.length()==0 || !MyEmail.contains("@"))Toast.makeText(AIremindLogin.this, "email을 입력하세요.", Toast.LENGTH_SHORT).show();
				
				System.out.println("PhoneNumber:"+PhoneNumber);
				System.out.println("MyName:"+MyName);
				System.out.println("MyEmail:"+MyEmail);
				
				Thread thread = new AIremind_sign();
				// The thread starts only when the phone number, the name and an email containing
				// "@" are all present. Otherwise the created thread is never started.
				if(PhoneNumber.length() != 0 && MyName.length() != 0 && MyEmail.length() != 0 && MyEmail.contains("@"))
				{
					thread.start();
				}
				default:
					break;
			}
		}
	};
	public class sign_complete extends Handler{
		public void handleMessage(Message msg)
		{
			Toast.makeText(AIremindLogin.this, "가입되었습니다. AI remind 로그인 버튼을 클릭하세요.", Toast.LENGTH_SHORT).show();
		}
	}
	class AIremind_sign extends Thread{
		@Override
		public void run(){
			running = true;
			while(running){
				try{
					Thread.sleep(1000);
					String My_name="";
					if(MyName != null && MyEmail != null && MyEmail.contains("@")) {
						MyEmail.split("@");
						
						// Builds the key as the name followed by the phone number in parentheses,
						// so "abc" and "01012345678" give "abc(01012345678)". The same string goes
						// to both DynamoDBManager calls and into the file.
						My_name = My_name + MyName +"("+PhoneNumber+")"; 
						System.out.println("My_name:"+My_name);
					}
					DynamoDBManager.test_phone_login(PhoneNumber,My_name,MyEmail);
					
					DynamoDBManager.phone_login_alarm(My_name);
				    try { 
				    	// Stores the key in the app's private storage. A write failure is ignored,
				    	// and the confirmation message is still sent.
				    	FileOutputStream fos3 = openFileOutput("phone_login_myname.txt", MODE_PRIVATE);
				    	fos3.write(My_name.getBytes());
				    	fos3.close();
				    	
			        } catch (IOException e) { }
				    // The message carries no data; sign_complete only shows the success toast.
				    Message msg = handler.obtainMessage();
		            handler.sendMessage(msg);
		            finish();
		            running = false;
				}catch (InterruptedException ex){
					Log.e("SampleJavaThread", "Exception in thread.", ex);
				}
			}
		}
	}
}
