/*
 * Handles a package-removed broadcast by writing "0" to login.login_set_number and to the private
 * file login_set_number.txt.
 */
package dorvirio.notice.gift;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class DeleteBroadcastReceiver extends BroadcastReceiver {
	
	public static int login_count;
  
    public static int boot_login_count;
	public String string_date_time;
	public int alarm_set_number;


	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("DeleteBroadcastReceiver");
		String action = intent.getAction();
		Log.d("Enter DeleteBroadcast","Boot");
		// Reset on every broadcast, before the action is checked.
		boot_login_count=0;
		if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			System.out.println("ACTION_PACKAGE_REMOVED");
			
			
			String file3 = "login_set_number.txt";

			try {
				// MODE_PRIVATE replaces the file's contents; a failure to open or write the file
				// is swallowed silently.
				FileOutputStream fos3 = context.openFileOutput(file3,
						Context.MODE_PRIVATE);
				login.login_set_number=String.valueOf(0);
				fos3.write(login.login_set_number.getBytes());
				fos3.close();
			} catch (IOException e) {

			}
		}


	}
}
