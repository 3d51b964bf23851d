/*
 * Shows a full-screen dialog activity, even over the lock screen, before sign-up. OK opens the
 * terms activity and closes this one; Cancel only closes it. A toast handler and a vibrate helper
 * are also defined here.
 */
package dorvirio.notice.gift;

import android.app.Activity;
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

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SignCheck extends Activity{
	private static final String TAG = "광고클릭!";
	private boolean m_isVibrator=true;
	public static Button ok_button;
	public static Button cancel_button;
	public static TextView alarm_count_text;
	private TextView alarm_total_count_text;
	addhandler add_handelr;
	private ArrayList<String> New_Receive_string;

	private InterstitialAd frontinterstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//타이틀바 제거
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//액티비티를 XML레이아웃시킴
		setContentView(R.layout.sign_check);
		
		//핸들러 설정 인스턴스 생성
		add_handelr=new addhandler();

		// These flags together turn the screen on, keep it on, and let this window appear above
		// the keyguard.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON //화면을 켜진 상태로 유지한다.
				| WindowManager.LayoutParams.FLAG_FULLSCREEN //전체 화면으로 표시한다.
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON //화면이 켜져있지 않은 상태에서는 화면을 켠다
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED//현재 Window가 Lock 화면위에 올라오게 한다. 
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);//Lock Screen을 없앤다.

		//ok,cancel 버튼 리스너 설정
		findViewById(R.id.sign_ok_button).setOnClickListener(OKButtonListener);
		findViewById(R.id.sign_cancel_button).setOnClickListener(CanCelButtonListener);
	}
	
	/**
	 * Vibrates for one second when m_isVibrator is true, which is its initial value.
	 */
	private void vibrator()
	{
		if(m_isVibrator)
		{
			((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(1000);
		}
	}
	
	private View.OnClickListener OKButtonListener = new View.OnClickListener() {	
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.sign_ok_button:
				
		        // Opens terms and then finishes, so going back from terms does not return to this
		        // dialog.
		        Intent intent = new Intent(SignCheck.this, terms.class);
		        startActivity(intent);
				finish();
				break;
			}
		}
	};
	
	private View.OnClickListener CanCelButtonListener = new View.OnClickListener() {	
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.sign_cancel_button:
				finish();
				break;
			}
		}
	};
	
	/**
	 * Inflates the pointdialog layout into a long custom Toast, on the looper of the thread that
	 * created it in onCreate.
	 */
	public class addhandler extends Handler{  //토스트 표시 핸들러
	    public void handleMessage(Message msg) {
	    	
			LayoutInflater Toastinflater = getLayoutInflater();
			View Toastlayout = Toastinflater.inflate(R.layout.pointdialog, (ViewGroup) findViewById(R.id.toast_layout_root));
			
		    Toast toast = new Toast(getApplicationContext());
		    toast.setDuration(Toast.LENGTH_LONG);
		    toast.setView(Toastlayout);
		    toast.show();

	     }
	  }	
}
