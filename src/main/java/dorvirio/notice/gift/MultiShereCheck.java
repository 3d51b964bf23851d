/*
 * Asks whether to invite a contact by text message. The number comes from the "number" extra. OK
 * opens an SMS compose screen addressed to it with a prepared invitation body and finishes, while
 * cancel just finishes. addhandler shows the pointdialog layout as a long toast for any message it
 * receives, and vibrator buzzes for one second while m_isVibrator is true.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MultiShereCheck extends Activity{
	private ArrayList<String> New_Receive_string;
	private String number;
	private static final String TAG = "광고클릭!";
	public static TextView alarm_count_text;
	private TextView alarm_total_count_text;
	addhandler add_handelr;

	private boolean m_isVibrator  =true;
	public static Button ok_button;
	public static Button cancel_button;
	private InterstitialAd frontinterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.share_check);
		
		number = "";
		// A missing extra leaves null, and the SMS address below then reads "smsto:null".
		number = getIntent().getStringExtra("number");

		System.out.println("ShareCheck_number:"+number);
		
		add_handelr = new addhandler();
		    
		  // Lets this dialog show over the lock screen and turns the screen on and keeps it on
		  // while it is visible.
		  getWindow().addFlags(
				   WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                   | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                   | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                   | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
          
		  findViewById(R.id.share_ok_button).setOnClickListener(OKButtonListener);
		  findViewById(R.id.share_cancel_button).setOnClickListener(CanCelButtonListener);
		  
	}

	
        private View.OnClickListener OKButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.share_ok_button:
				
		        // The smsto: scheme with ACTION_SENDTO opens a compose screen instead of sending,
		        // so the user still confirms the message.
		        String smsNumber = "smsto:" + number;        // 수신자 번호
		        Uri smsNumberUri = Uri.parse(smsNumber);
		        
		        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsNumberUri);
		        // sms_body is the extra that SMS apps read to prefill the message text.
		        sendIntent.putExtra("sms_body", "AI 리마인드\n\n알람 선물 그리고 즐거움!\n서로의 약속을 \"선물전송\"과 함께 설정함으로써 서로의 신뢰성과 친밀도를 향상시킬 수 있는 AI 리마인드!\nhttps://play.google.com/store/apps/details?id=dorvirio.notice.gift");        // 전송할 메시지 내용
		        startActivity(sendIntent); 
		        finish();
				
			}
		}
	};
	private View.OnClickListener CanCelButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.share_cancel_button:
				
				finish();
			}
		}
	};

	private void vibrator(){
		//진동사용 여부에 따라 진동을 켜주거나 꺼줌
		if(m_isVibrator){
			Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 1000 ms; the app needs the VIBRATE permission for this call.
			vib.vibrate(1000);
			}
	}
	

	
	/**
	 * Created in onCreate on the UI thread, so handleMessage runs there and may touch views; the
	 * message contents are ignored.
	 */
	public class addhandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			       
	  
			//LayoutInflater와 View의 객체생성
			 LayoutInflater Toastinflater = getLayoutInflater();
			 // The root comes from this screen's layout; findViewById returns null if that layout
			 // has no toast_layout_root view.
			 View Toastlayout =Toastinflater.inflate(R.layout.pointdialog, (ViewGroup) findViewById(R.id.toast_layout_root)); //레이아웃전개자 안에 해당 보기 및 배치를 가져온다



			 //Toast 사용하려는 측 context, 시간
			 Toast toast = new Toast(getApplicationContext());
			 toast.setDuration(toast.LENGTH_LONG);
			 toast.setView(Toastlayout);
			 toast.show();
		}
}
}
