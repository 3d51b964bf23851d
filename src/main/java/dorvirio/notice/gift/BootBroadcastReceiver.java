/*
 * Restores saved state from private files after the device boots. It reads the login count and,
 * when that count is 1 or 2, restarts the alarm-sending, alarm-receiving, alarm and screen
 * services. It then loads the saved alarm number and date-time string into fields of this receiver
 * instance.
 */
package dorvirio.notice.gift;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class BootBroadcastReceiver extends BroadcastReceiver{
	
	public static int boot_login_count;
	public static int login_count;
	public int alarm_set_number;
	public String string_date_time;
	
	@Override
	public void onReceive(Context context, Intent intent){
		System.out.println("BootBroadcastReceiver");
		if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
			Log.d("Enter BootBroadcast", "Boot");
			
			// Reset to 0 each time a boot broadcast arrives.
			boot_login_count = 0;
			
			try{
				FileInputStream fis = context.openFileInput("login_set_number.txt"); 
	        	byte[] data = new byte[fis.available()];        	 
	        	while(data.length > 0 && fis.read(data) != -1 );
	        	fis.close();      
	        	String jj = new String(data); 
	        	// A missing file or non-numeric text leaves login_count at its earlier static
	        	// value, which is 0 in a fresh process, so no services start.
	        	login_count = Integer.parseInt(jj);
	        } catch (IOException | NumberFormatException e) { }
			
			final Intent Send_Alarm_service1 = new Intent(context, Send_Alarm_service.class);
			final Intent Receive_Alarm_service1 = new Intent(context, Receive_Alarm_service.class);
			
			if(login_count == 1 || login_count == 2){
				// Each service is stopped before it is started, so it is created afresh instead of
				// only receiving another start call.
				context.stopService(Send_Alarm_service1);
	        	context.startService(Send_Alarm_service1);
				context.stopService(Receive_Alarm_service1);
	        	context.startService(Receive_Alarm_service1);
	        	final Intent myIntent = new Intent(context, alarm_service.class);
    	        myIntent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
    	        context.stopService(myIntent);
    	        context.startService(myIntent);
    	        final Intent OnOffIntent = new Intent(context, Screen_service.class);
    	        OnOffIntent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
    	        context.stopService(OnOffIntent);
    	        context.startService(OnOffIntent);
	        	
			}
			
			try{
				FileInputStream fis = context.openFileInput("alarm_set_number.txt"); 
	        	byte[] data = new byte[fis.available()];        	 
	        	while(data.length > 0 && fis.read(data) != -1 );
	        	fis.close();      
	        	String jj = new String(data);
	        	alarm_set_number = Integer.parseInt(jj);
			} catch (IOException e) { }
			
			try{
				FileInputStream fis = context.openFileInput("String_date_time.txt"); 
	        	byte[] data = new byte[fis.available()];        	 
	        	while(data.length > 0 && fis.read(data) != -1 );
	        	fis.close();     
	        	// The whole file content is kept as read, with no trimming or parsing.
	        	string_date_time = new String(data);
				
			} catch (IOException e) {}
		}
	}
}
