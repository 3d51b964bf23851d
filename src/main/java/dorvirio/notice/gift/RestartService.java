/*
 * Starts Receive_Alarm_service when a broadcast with action "ACTION.RESTART.Receive_Alarm_service"
 * arrives; other actions are only logged.
 */
package dorvirio.notice.gift;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RestartService  extends BroadcastReceiver {
	
	
	public static int login_count = 0;
	public static int boot_login_count = 0;
	
	public int alarm_set_number;
	public String string_date_time;
	
	
	@Override
	public void onReceive(Context context, Intent intent) {

		Log.i("000 RestartService", "RestartService called : " + intent.getAction());
		
		if (intent.getAction().equals("ACTION.RESTART.Receive_Alarm_service")) {
			Log.i("000 RestartService", "ACTION.RESTART.Receive_Alarm_service ");
			

			// If the service is already running, startService delivers a new start request instead
			// of creating a second instance.
			Intent i = new Intent(context, Receive_Alarm_service.class);
			context.startService(i);
		}
	}

}
