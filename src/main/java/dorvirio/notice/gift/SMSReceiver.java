/*
 * Listens for incoming SMS. When the sender equals the number given to the two-argument
 * constructor, it passes the joined message text, sender and timestamp to PopUpActivity. It first
 * reads the running tasks to see whether PopUpActivity is already on top. If so, it delivers to
 * that screen as single-top; otherwise it starts one in a new task and finishes the instance held
 * in PopUpActivity.activity.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Log;

import java.util.Date;
import java.util.List;

public class SMSReceiver extends BroadcastReceiver {


	private String ReceivePhoneNumber;
	private Activity activity;
	private List<ActivityManager.RunningTaskInfo> task_info;
	
	/**
	 * With this constructor ReceivePhoneNumber stays null, so origNumber.equals(null) is false and
	 * no popup is started.
	 */
	public SMSReceiver(){}
	
	public SMSReceiver(Activity activity ,String ReceivePhoneNumber){
		
		this.activity = activity;
		this.ReceivePhoneNumber = ReceivePhoneNumber;
		
	}
	
	
	
	@Override
	public void onReceive(Context context, Intent intent) {

		
		if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())){
			System.out.print("SMSReceiver");
			// "pdus" holds one byte array per message part; sender and timestamp are taken from
			// the first part only.
			Object[] messages = (Object[])intent.getExtras().get("pdus");
			SmsMessage[] smsMessage = new SmsMessage[messages.length];

			for(int i=0; i<messages.length; i++)
			{
				smsMessage[i] = SmsMessage.createFromPdu((byte[])messages[i]);
				
			 }
			
			// Must run before the sender check, because task_info is read below to find the top
			// activity.
			getRunActivity(context);
			
			// 발신 시간
			
			Date curDate = new Date(smsMessage[0].getTimestampMillis());
			
			
			
			// SMS 발신번호 가져옴
			String origNumber = smsMessage[0].getOriginatingAddress();
			
			// SMS 메시지 내용 가져옴
			// A long SMS arrives in several parts, which together make the message.
			String message = "";
			for (SmsMessage part : smsMessage) message += part.getMessageBody();
			
			Log.d("문자 내용", "발신자 : " +origNumber + ", 내용 : "+message);
		
			System.out.println("PopUpActivity.class.getName() : " + PopUpActivity.class.getName());
		
			if ( origNumber.equals(ReceivePhoneNumber)  ) {
				
				// Only the first entry, the most recently active task, is checked.
				if (task_info.get(0).topActivity.getClassName().equals("dorvirio.notice.gift.PopUpActivity" )){
					
					// The received broadcast intent is reused as the activity intent, so its
					// original extras travel along with the added ones.
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("msgcontent", message);
					intent.putExtra("sender", origNumber);
					intent.putExtra("receivetime", curDate);
					intent.setClassName(context, PopUpActivity.class.getName());
					
					context.startActivity(intent);
					
				} else {

					// NEW_TASK is needed to start an activity from a receiver's context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					intent.putExtra("msgcontent", message);
					intent.putExtra("sender", origNumber);
					intent.putExtra("receivetime", curDate);
					intent.setClassName(context, PopUpActivity.class.getName());
					context.startActivity(intent);
					
					if (PopUpActivity.activity != null){
					
					PopUpActivity.activity.finish();
					
					System.out.println("Exist PopUpActivity");
					
					}
					
				}
				
			}
		}
	}
	
	/**
	 * Stores the running-task list in task_info for onReceive, then logs each task's top activity
	 * and activity count.
	 */
	void getRunActivity(Context context) { 
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE); 
        task_info = am.getRunningTasks(9999); 
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(Integer.MAX_VALUE); 

        for (int i = 0; i < task_info.size(); i++) { 
            Log.d("RunnigActask_info", "[" + i + "] activity:"
            		+ task_info.get(i).topActivity.getPackageName() 
            		+" >> "
            		+ task_info.get(i).topActivity.getClassName()
                    ); 
        } 
        
        for(int i = 0; i < list.size(); i++) { 
            Log.e("RunnigAcservices", String.valueOf(list.get(i).numActivities)); 
        } 
    }
	
}
