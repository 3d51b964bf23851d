/*
 * Runs a background thread that, every ten seconds, rereads Gift_ship/my_alarm.txt from external
 * storage and registers a system alarm for each line whose time still lies ahead. Each line is
 * split on '#', its second field is parsed as epoch milliseconds, and characters 5 to 12 of that
 * field become the request code. The static RequestCode and My_str are assigned just before
 * pendingIntent() reads them, so that helper depends on both being set for the current line first.
 * onCreate starts the loop and onDestroy ends it.
 */
package dorvirio.notice.gift;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class My_alarm_service extends Service implements Runnable{


    public static final String TAG = "MyService";
    AlarmManager Manager;
    private TextView Timetext;
    private Context mContext;

    public static AlarmManager mManager;
    public static int requestcode_count;
    public static String[] Alarm_number_cut;
    public static int RequestCode;
    public static String My_str;
    public static int alarm_check_count = 0;

    public static ArrayList<Integer> requestCode;
    public static ArrayList<String> Alarm_number;
    public static ArrayList<String> Alarm_long_number;

    private int count = 0;
    boolean running = true;


    public void onCreate() {
        super.onCreate();

        mManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        System.out.println("My_alarm_service_date_time:"+clock.date_time);
        System.out.println("My_alarm_service_string_date_time:"+clock.string_date_Time); //현재시간 나타냄

        running = true;

        Thread myThread = new Thread(this);
        myThread.start();

    }


    public void run() {

        // running is checked only here, so after onDestroy the thread finishes its current pass
        // and sleep before stopping.
        while (running) {
            try {
                count++;

                // The lists are rebuilt on each pass so entries from earlier reads do not pile up;
                // index i in each list refers to the same file line.
                Alarm_number = new ArrayList<String>();
                Alarm_long_number = new ArrayList<String>();
                requestCode = new ArrayList<Integer>();

                File dir = null;
                FileInputStream fis = null;
                BufferedReader buffer = null;

                String com_fos = Environment.getExternalStorageDirectory().getAbsolutePath();
                String databaseName = "my_alarm.txt";
                String result;

                try {
                    dir = new File(com_fos, "Gift_ship");
                    // mkdir creates Gift_ship if it is absent; a missing my_alarm.txt makes the
                    // stream constructor throw, the inner catch swallows it, and the pass
                    // schedules nothing.
                    dir.mkdir();
                    File text = new File(dir, databaseName);
                    // 읽기
                    fis = new FileInputStream(text);

                    buffer = new BufferedReader(new InputStreamReader(fis));

                    result = buffer.readLine();
                    while (result != null) {
                        Alarm_number.add(result);
                        result = buffer.readLine();
                    }
                    buffer.close();

                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            for(int i=0; i< Alarm_number.size(); i++){
                System.out.println("My_Alarm_number["+i+"] : " + Alarm_number.get(i));

                // For a line "memo#1234567890123" the field "1234567890123" is kept; a line
                // without '#' throws here and the outer catch ends the whole pass.
                Alarm_number_cut = Alarm_number.get(i).split("#");
                Alarm_long_number.add(Alarm_number_cut[1]);
                System.out.println("My_Alarm_number_long["+i+"] : "+ Alarm_long_number.get(i));

            }
            System.out.println("My_Alarm_long_number: " + Alarm_long_number.size());

            for (int i=0; i<Alarm_long_number.size(); i++){
                System.out.println("My_requestCode["+i+"] : " );
                // substring(5, 13) takes eight characters, so "1234567890123" gives 67890123; a
                // field shorter than 13 characters throws and ends the pass.
                requestCode.add(  Integer.parseInt(Alarm_long_number.get(i).substring(5, 13))  );
            }

            // Read once per pass, so every entry is compared with the same moment; entries at or
            // before it are skipped but stay in the file.
            long now_date_time = System.currentTimeMillis();
            requestcode_count = 0;
            My_str = "#";

            for (int i=0; i<Alarm_long_number.size(); i++) {
                System.out.println("My_requestCode.get[" + i + "] : " + requestCode.get(i));

                long date_time = 0;
                date_time = Long.parseLong(new String(Alarm_long_number.get(i)));
                System.out.println("My_requestCode date_time: " + date_time);
                if (now_date_time < date_time) {
                    // Both statics must be set before the pendingIntent() calls below, since that
                    // helper builds the intent from them.
                    RequestCode = Integer.parseInt(Alarm_long_number.get(i).substring(5, 13));
                    System.out.println("m_RequestCode2: " + RequestCode);

                    My_str = Alarm_number.get(i);
                    System.out.println("My_Send_str: " + My_str);

                    // API 23 and up use setAlarmClock, with the launch intent also serving as the
                    // show intent; API 19 to 22 use setExact because set may fire inexactly there;
                    // older versions use set. Registering again with a matching PendingIntent
                    // replaces the earlier alarm, so repeats every ten seconds do not stack.
                    if (Build.VERSION.SDK_INT >= 23) {
                        mManager.setAlarmClock(
                                new AlarmManager.AlarmClockInfo(date_time, pendingIntent()), pendingIntent());
                        System.out.println("MyVersionCheck_setAlarmClock1");

                    }  else if(Build.VERSION.SDK_INT >= 19){
                        mManager.setExact(AlarmManager.RTC_WAKEUP, date_time, pendingIntent() );
                        System.out.println("MyVersionCheck_setAlarmClock2");
                    } else {
                        mManager.set(AlarmManager.RTC_WAKEUP, date_time, pendingIntent() );
                        System.out.println("MyVersionCheck_setAlarmClock3");
                    }
                 }

                }


                System.out.println("My_Alarm_service");

                Thread.sleep(10000);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                // A failed pass waits like a finished one instead of starting again at once.
                try { Thread.sleep(10000); } catch (InterruptedException ie) { }
            }
        }
    }


        @Override
    public IBinder onBind(Intent intent) {
        return null;
    }




    /**
     * Builds a launch of My_alarm_alarm carrying the whole file line as its data URI, keyed by
     * RequestCode; with FLAG_UPDATE_CURRENT, calls with the same code and data return the same
     * pending launch.
     */
    private PendingIntent pendingIntent(){

        System.out.println("m_pendingintent_RequestCode: " + RequestCode );
        Intent i = new Intent(getApplicationContext(), My_alarm_alarm.class);
        i.setData(Uri.parse(My_str));
        PendingIntent pi = PendingIntent.getActivity(this, RequestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;
    }


    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }



}
