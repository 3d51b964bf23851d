/*
 * Keeps two other services cycling from a background thread: every two minutes it stops and
 * restarts Send_Alarm_service, then Receive_Alarm_service. The loop runs while the volatile
 * running flag holds, and onDestroy clears that flag. The thread therefore exits at its next
 * check, after the current sleep ends. Two Handler subclasses recolor MainActivity's static views:
 * one sets the sun background with black text, the other sets a second background with white text.
 */
package dorvirio.notice.gift;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

public class Time_service extends Service implements Runnable{
    public static final String TAG = "Time_service";
    private long time;
    public static int int_time;
    public static int count = 0;
    public static int OnOff = 1;
    /**
     * Volatile so the worker thread sees the false that onDestroy writes on the main thread.
     */
    volatile boolean running = true;
    afternoon handler;
    night handler2;
    public static int handler_test_count;
    String Date_Time[];
    String Time[];
    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("Time_service_activity");
        // Both handlers bind to the looper of the thread that runs onCreate, which is the main
        // thread, so their handleMessage may change views.
        handler = new afternoon();
        handler2 = new night();
        // The service is its own Runnable, so the two-minute sleep blocks this worker thread and
        // not the main thread.
        Thread myThread = new Thread(this);
        myThread.start();
    }
    @Override
    public void run() {
        while(running)
        {
            try {
                System.out.println("Time_service_Send_alarm_service_before");
                //전송서비스
                Intent Send_Alarm_service1 = new Intent(this, Send_Alarm_service.class);
                // Stopping before starting ends an instance that is running, so the start that
                // follows creates it anew instead of only sending another start command.
                stopService(Send_Alarm_service1);
                startService(Send_Alarm_service1);

                System.out.println("Time_service_Receive_alarm_service_before");
                //수신서비스
                Intent Receive_Alarm_service1 = new Intent(this, Receive_Alarm_service.class);
                stopService(Receive_Alarm_service1);
                startService(Receive_Alarm_service1);

                System.out.println("Time_service_run");
                // 1000*60*2 = 120000 ms, two minutes. An interrupt here lands in the catch, is
                // logged, and the loop goes on while running is true.
                Thread.sleep(1000*60*2);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
        Log.i(TAG, "Time_service_onDestroy");
    }

    public class afternoon extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            // Needs MainActivity's static views to be set already; the main looper taken in
            // onCreate puts this on the UI thread.
            MainActivity.flayout.setBackgroundResource(R.drawable.background_sun2);
            MainActivity.main_login_text.setTextColor(Color.BLACK);
            MainActivity.gift_alarm_text.setTextColor(Color.BLACK);
            MainActivity.gift_alarm_text2.setTextColor(Color.BLACK);
            MainActivity.send_alarm_text.setTextColor(Color.BLACK);
            MainActivity.receive_alarm_text.setTextColor(Color.BLACK);
        }
    }
    public class night extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            MainActivity.flayout.setBackgroundResource(R.drawable.after_background);
            MainActivity.main_login_text.setTextColor(Color.WHITE);
            MainActivity.gift_alarm_text.setTextColor(Color.WHITE);
            MainActivity.gift_alarm_text2.setTextColor(Color.WHITE);
            MainActivity.send_alarm_text.setTextColor(Color.WHITE);
            MainActivity.receive_alarm_text.setTextColor(Color.WHITE);
        }
    }
}
