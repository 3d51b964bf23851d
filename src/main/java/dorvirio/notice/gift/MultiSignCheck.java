/*
 * Notice screen that MultiPhoneList opens when some selected numbers are not found on the server.
 * It shows the multi_sign_check layout over the lock screen and wakes the display. Its cancel
 * button only finishes the screen, which brings back the list that launched it. addhandler shows
 * the pointdialog layout as a long toast for any message, and vibrator buzzes for one second while
 * m_isVibrator is true.
 */
package dorvirio.notice.gift;

import android.app.Activity;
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

public class MultiSignCheck extends Activity{
	private ArrayList<String> New_Receive_string;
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
		setContentView(R.layout.multi_sign_check);
		
		add_handelr = new addhandler();
		
		  getWindow().addFlags(
				   WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                   | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                   | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                   | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
          
		  // Cancel only finishes, so the user lands back on the MultiPhoneList screen underneath.
		  findViewById(R.id.multi_sign_cancel_button).setOnClickListener(CanCelButtonListener);
	}
	
        private View.OnClickListener OKButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// The switch makes this listener act only on a view with id sign_ok_button, whatever
			// view it is set on.
			switch (v.getId()) {
			case R.id.sign_ok_button: 
				
				finish();
			}
		}
	};
	private View.OnClickListener CanCelButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.multi_sign_cancel_button:
				
				finish();
			}
		}
	};

	private void vibrator(){
		//진동사용 여부에 따라 진동을 켜주거나 꺼줌
		if(m_isVibrator){
			// Runs only when m_isVibrator is true, which is its initial value; the call needs the
			// VIBRATE permission.
			Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vib.vibrate(1000);
			}
	}
	

	
	/**
	 * Any message shows the pointdialog layout as a long custom toast; it runs on the UI thread
	 * because it is created in onCreate.
	 */
	public class addhandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			       
	  
			//LayoutInflater와 View의 객체생성
			 LayoutInflater Toastinflater = getLayoutInflater();
			 View Toastlayout =Toastinflater.inflate(R.layout.pointdialog, (ViewGroup) findViewById(R.id.toast_layout_root)); //레이아웃전개자 안에 해당 보기 및 배치를 가져온다



			 //Toast 사용하려는 측 context, 시간
			 Toast toast = new Toast(getApplicationContext());
			 toast.setDuration(toast.LENGTH_LONG);
			 toast.setView(Toastlayout);
			 toast.show();
		}
}   
}
