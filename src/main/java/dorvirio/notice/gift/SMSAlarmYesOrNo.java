/*
 * Shows a lock-screen popup announcing new alarm messages and vibrates for one second. The count
 * comes from the launching intent, and a capacity warning appears when the total reaches five. Yes
 * forwards the list of new message texts to receivealarmadd. Both Yes and No then request an
 * interstitial ad that shows itself once loaded, and close this screen. The nested addhandler
 * shows a long toast from the pointdialog layout for any message it handles.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SMSAlarmYesOrNo extends Activity{

	
	private static final String TAG = "광고클릭!";
	/**
	 * Public static, so other classes can reach the views of the most recently created instance.
	 */
	public static Button ok_button;
	public static Button cancel_button;
	private TextView alarm_total_count_text;
	public static TextView alarm_count_text;
	addhandler add_handelr;
	private boolean m_isVibrator=true;
	private  View.OnClickListener OKButtonListener = new Button.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			

			switch (v.getId()) {
	
			case R.id.Yes_button:
				
				Intent Intent_receivealaramadd = new Intent(SMSAlarmYesOrNo.this, receivealarmadd.class);
				// Forwards the list read from "New_receive_str" under the key "new_string"; it is
				// null when the launching intent carried no such list.
				Intent_receivealaramadd.putExtra("new_string", New_Receive_string);
				
				startActivity(Intent_receivealaramadd);
				// The ad is shown from onAdLoaded, asynchronously, so requesting it does not hold
				// up the finish() below.
				frontinterstitial = new InterstitialAd(SMSAlarmYesOrNo.this);
				frontinterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				AdRequest frontRequest= new AdRequest.Builder()
				.build();
				frontinterstitial.loadAd(frontRequest);
				frontinterstitial.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {//광고읽기 성공시
						super.onAdLoaded();
						frontinterstitial.show();//광고 보여주기
					}
				});
				finish();

					
				break;
				}
			}
		};
			
			
	private View.OnClickListener CanCelButtonListener = new Button.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
	
			case R.id.No_button:
				frontinterstitial = new InterstitialAd(SMSAlarmYesOrNo.this);
				frontinterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				AdRequest frontRequest2= new AdRequest.Builder()
				.build();
				frontinterstitial.loadAd(frontRequest2);
				frontinterstitial.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {//광고읽기 성공시
						super.onAdLoaded();
						frontinterstitial.show();//광고 보여주기
					}
				});
				finish();
				break;
				}
			}
	};
	/**
	 * Reassigned on each button press; the listener reads this field, so show() acts on the latest
	 * request.
	 */
	private InterstitialAd frontinterstitial;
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
		
		
		setContentView(R.layout.sms_alarm_yes_or_no);
		
		
		
		add_handelr = new addhandler();
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		New_Receive_string = new ArrayList<String> ();
		
		ok_button = (Button)findViewById(R.id.Yes_button);
		cancel_button =  (Button)findViewById(R.id.No_button);
		alarm_count_text = (TextView)findViewById(R.id.alarm_count_text);
		alarm_total_count_text = (TextView)findViewById(R.id.alarm_total_count_text);
		 Intent intent =getIntent();
		 // getInt yields 0 when a key is absent, so a missing count shows as 0.
		 int receive_alarm_count = intent.getExtras().getInt("receive_alarm_count");
		int receive_alarm_total_count = intent.getExtras().getInt("receive_alarm_total_count");
		 New_Receive_string = intent .getStringArrayListExtra ("New_receive_str");//New_receive_str받은 신규메시지내용
		
		 System.out.println("dialog_메시지 수:" + receive_alarm_count );
		findViewById(R.id.Yes_button).setOnClickListener(OKButtonListener);
		findViewById(R.id.No_button).setOnClickListener(CanCelButtonListener);
		alarm_count_text.setText(String.valueOf(receive_alarm_count));
		// Only an exact total of 5 shows the warning; any other total leaves the layout's default
		// text.
		if(receive_alarm_total_count == 5 ){
		alarm_total_count_text.setText("받으신 알림이 5개입니다. 추가 수신을 위해서는 삭제가 필요합니다." );
		}
		
		vibrator();//진동
		setFinishOnTouchOutside (false);//바깥 터치시 팝업창 꺼짐 막기
	}
	
	private void vibrator() {
		if(m_isVibrator) {
			Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(1000);
		}
	}
	
	
	
	private ArrayList<String> New_Receive_string;

	}
