/*
 * Shows a two-button menu. One button opens myalarmadd and closes this screen. The other reads two
 * small files from the app's internal storage, a friend count and a running flag, and uses them to
 * choose between a message dialog, a retry dialog and opening FriendList. Both files are read
 * again on every tap, so their current contents decide the branch each time.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;

public class notice extends Activity {
	/**
	 * These are public static so other classes can reach the buttons, and each onCreate reassigns
	 * them.
	 */
	public static Button my_alarm;
	public static Button friend_alarm;
	
	public static TextView alarm_count_text;
	private boolean m_isVibrator = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notice);
		my_alarm = (Button)findViewById(R.id.my_alarm);
		friend_alarm = (Button)findViewById(R.id.friend_alarm);

		findViewById(R.id.my_alarm).setOnClickListener(MyButtonListener); 
		findViewById(R.id.friend_alarm).setOnClickListener(FriendButtonListener);

	}
	private View.OnClickListener MyButtonListener = new View.OnClickListener() {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.my_alarm:
				Intent intent = new Intent(notice.this, myalarmadd.class);
				startActivity(intent);
				// finish() takes this menu off the back stack, so leaving myalarmadd does not
				// return here.
				finish();
				break;
			}
		}
	};
	private View.OnClickListener FriendButtonListener = new View.OnClickListener() {
		public void onClick(View view) {
			// This stays 0 if the file is missing or unreadable, which sends the tap down the
			// branch for counts other than 1.
			int facebook_friend_number = 0;
			
			try {
				FileInputStream file = openFileInput("facebook_friend_number"+".txt");
				// The buffer is sized by available() and read until the end of the stream. For an
				// empty file the loop is skipped and the string is empty.
				byte[] data = new byte[file.available()];
				while (data.length > 0 && file.read(data) != -1) {
					
				}
				file.close();
				String facebook_friend_number_str = new String(data);
				facebook_friend_number= Integer.parseInt(facebook_friend_number_str);	
			} catch (IOException e) {
				
			}
			
			// If the file can't be read, this stays empty and matches neither "true" nor "false".
			// No dialog or activity opens in that case, but finish() still runs.
			String facebook_running="";
			try {
				FileInputStream file = openFileInput("FaceBookFriend_running"+".txt");
				byte[] data = new byte[file.available()];
				while (data.length > 0 && file.read(data) != -1) {
					
				}
				file.close();
				facebook_running = new String(data);
				System.out.println("facebook_running1:"+facebook_running);
			} catch (IOException e) {
				
			}	
			System.out.println("facebook_running2:"+facebook_running);
			System.out.println("facebook_friend_number:"+facebook_friend_number);

			switch (view.getId()) {
			case R.id.friend_alarm:
				// A count of exactly 1 opens a dialog whose only button dismisses it, and this
				// activity stays open.
				if (facebook_friend_number==1) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							notice.this);
					alert.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss(); // dialog 종료
								}
							});
					alert.setMessage("친구 목록이 없습니다.");
					alert.show();
					break;
				}else if(facebook_friend_number!=1){
					// The value "true" shows a retry dialog and "false" opens FriendList.
					if (facebook_running.equals("true")) {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								notice.this);
						alert.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss(); // dialog 종료
									}
								});
						alert.setMessage("다시 시도해 주십시오.");
						alert.show();
					}else if (facebook_running.equals("false")) {
						Intent intent = new Intent(notice.this, FriendList.class);
						startActivity(intent);
					}				
					// This runs for any flag value on this branch, including right after the retry
					// dialog is shown.
					finish();
				}
			}
		}
	};
}
