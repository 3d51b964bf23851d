/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification whose text is
 * the "message" value of the data payload. sendNotification reads a login mode number from the
 * private file login_set_number.txt and uses it to choose the screen a tap on the notification
 * opens: FriendList for 1, PhoneList for 2, and login for any other value. Every branch builds the
 * same notification apart from that target.
 */
package dorvirio.notice.gift;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.FileInputStream;
import java.io.IOException;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMsgService";
	private boolean m_isVibrator = true;
	private int login_set_number;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    	
        // A payload without a "message" key gives null here, and that null becomes the
        // notification text.
        sendNotification(remoteMessage.getData().get("message"));

    }


    private void sendNotification(String messageBody) {
    	// Reset first so a missing, empty or unreadable file falls through to the login screen branch.
    	login_set_number=0;
    	// the stored login mode picks which screen the notification opens
        try{
			FileInputStream fis = openFileInput("login_set_number.txt");
			// For a local file stream, available() gives the remaining byte count, so the array
			// holds the whole file. The length check stops the loop on an empty file, because
			// reading into a zero-length array returns 0 rather than -1 and the loop would never
			// end.
			byte[] data = new byte[fis.available()];
			while (data.length > 0 && fis.read(data)!= -1) {}
			fis.close();
			String set_number = new String(data);
			// parseInt does not trim whitespace, so a file holding "1" gives 1, but "1" followed
			// by a newline throws and leaves the value at 0, which opens the login screen.
			login_set_number= Integer.parseInt(set_number);
        }catch(IOException | NumberFormatException e) {}
        
        
		if(  login_set_number==1 )  {
    		Intent intent = new Intent(this, FriendList.class);
    	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    // FLAG_ONE_SHOT lets the pending intent be used only once. CLEAR_TOP on the intent
    	    // removes any activities above an existing FriendList instead of stacking another
    	    // copy.
    	    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

    	    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    	    // Auto-cancel removes the notification when it is tapped, and the count badge is fixed
    	    // at 999 rather than counting messages.
    	    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
    	        .setSmallIcon(R.drawable.remind_icon3)
    	        .setContentTitle("AI remind 알림모드")
    	        .setContentText(messageBody)
    	        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
    	        .setAutoCancel(true)
    	        .setSound(defaultSoundUri)
    	        .setNumber(999)
    	        .setContentIntent(pendingIntent);
  
    	    NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    	    // All three branches post with id 0, so a new message replaces any notification still
    	    // shown instead of adding a second one.
    	    notificationManager.notify(0, notificationBuilder.build());

        }
    	else if( login_set_number==2) {
    		
    		Intent intent = new Intent(this, PhoneList.class);
    	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

    	    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    	    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
    	        .setSmallIcon(R.drawable.remind_icon3)
    	        .setContentTitle("AI remind 알림모드")
    	        .setContentText(messageBody)
    	        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
    	        .setAutoCancel(true)
    	        .setSound(defaultSoundUri)
    	        .setNumber(999)
    	        .setContentIntent(pendingIntent);
    	    NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    	    notificationManager.notify(0, notificationBuilder.build());

    	}
    	else {

    		Intent intent = new Intent(this, login.class);
    	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

    	    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    	    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
    	        .setSmallIcon(R.drawable.remind_icon3)
    	        .setContentTitle("AI remind 알림모드")
    	        .setContentText(messageBody)
    	        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
    	        .setAutoCancel(true)
    	        .setSound(defaultSoundUri)
    	        .setNumber(999)
    	        .setContentIntent(pendingIntent);
 
    	    NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    	    notificationManager.notify(0, notificationBuilder.build());

    	}
    	
    }
	

  
	/**
	 * The pattern {0,2000,1000,2000,1000} alternates 2000 ms of vibration with 1000 ms pauses, and
	 * repeat index 0 restarts it from the beginning until the vibration is cancelled.
	 */
	private void vibrator() {	
		if(m_isVibrator) {
		    Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		    long[] pattern = {0,2000,1000,2000,1000};
		    vibe.vibrate(pattern,0);	
		 
		}
	}
}
