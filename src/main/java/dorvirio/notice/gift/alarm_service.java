/*
 * Turns the lines of Gift_ship/receive_alarm.txt into exact system alarms that open alarm_alarm.
 * onCreate keeps the AlarmManager in a static field, reads login_set_number.txt into login_count
 * and starts a worker thread. The thread does one pass: it reads each line and splits it on '#',
 * then schedules an alarm for every entry whose time is still ahead. It then clears running and
 * sleeps 60 s before exiting. pendingIntent() builds its intent from the static RequestCode and
 * Send_str, so both must be set before each call. BeforeAlarm separately posts an advance notice
 * that opens add.
 */
package dorvirio.notice.gift;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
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
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class alarm_service extends Service implements Runnable {
    AlarmManager Manager;
    private Context mContext;
    public static final String TAG = "MyService";
    private TextView Timetext;
    public static int alarm_check_count = 0;
    private int count = 0;
    public static String Send_str;
    boolean running = true;
    /**
     * Parallel per-pass lists: index i in each one refers to line i of receive_alarm.txt, and run
     * replaces all of them at the start of a pass.
     */
    public static ArrayList<String> Alarm_number;
    public static ArrayList<String> Alarm_long_number;
    public static ArrayList<String> Alarm_time_text;
    public static String[] Alarm_number_cut;
    public static ArrayList<String> Alarm_name;
    public static int requestcode_count;
    public static int RequestCode;
    public  static ArrayList<Integer> requestCode;
    private int login_count;
    public static AlarmManager mManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Kept in a static field so code outside this service can reach the same AlarmManager.
        alarm_service.mManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        System.out.println("Alarm_service_oncreate");
        System.out.println("alarm_service_receive_alarm2");
        System.out.println("alarm_service_date_time:"+clock.date_time);
        System.out.println("alarm_service_string_date_time:"+clock.string_date_Time);

        // Read once per service creation; a missing or empty file leaves login_count at 0.
        try {
            FileInputStream fis = openFileInput("login_set_number.txt");
            byte[] data = new byte[fis.available()];
            while (data.length > 0 && fis.read(data) != -1) ;
            fis.close();
            login_count = Integer.parseInt(new String(data));
        }
        catch(IOException | NumberFormatException e){}

        running = true;
        Thread myThread = new Thread(this);
        myThread.start();
    }

    @Override
    public void run() {
        while(running)
        {
            try {
                count++;
                System.out.println("Alarm_service_run");
                System.out.println("alarm_service_receive_alarm3");
                Alarm_number = new ArrayList<String>();
                Alarm_long_number = new ArrayList<String>();
                Alarm_time_text = new ArrayList<String>();
                Alarm_name = new ArrayList<String>();
                requestCode = new ArrayList<Integer>();
                String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                try {
                    File f = new File(sdPath, "Gift_ship");
                    // mkdir creates Gift_ship if it is missing. A missing file throws
                    // FileNotFoundException, which is caught here and leaves every list empty, so
                    // no alarm is set.
                    f.mkdir();
                    File file = new File(f, "receive_alarm.txt");
                    FileInputStream fis = new FileInputStream(file);
                    BufferedReader buffer = new BufferedReader(new InputStreamReader(fis));
                    String str = buffer.readLine(); // 첫 번째 줄 읽기

                    while (str != null) {
                        Alarm_number.add(str);
                        str = buffer.readLine();
                    }

                    buffer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each line needs at least three '#'-separated fields. For "A#1234567890123#T",
                // the name is A, the alarm time in epoch milliseconds is 1234567890123, and the
                // time text is T. A shorter line throws, and the outer catch ends the pass before
                // anything is scheduled.
                for (int i = 0; i < Alarm_number.size(); i++) {
                    System.out.println("Alarm_number[" + i + "] : " + Alarm_number.get(i));
                    Alarm_number_cut = Alarm_number.get(i).split("#");
                    Alarm_long_number.add(Alarm_number_cut[1]);
                    Alarm_time_text.add(Alarm_number_cut[2]);
                    Alarm_name.add(Alarm_number_cut[0]);
                    System.out.println("Alarm_number_long[" + i + "] : " + Alarm_long_number.get(i));
                }

                System.out.println("Alarm_long_number: "+Alarm_long_number.size());
                for(int i = 0; i < Alarm_long_number.size(); i++){
                    System.out.println("requestCode["+ i+ "] : ");
                    // Characters 5 to 12 of the time string become the request code, so
                    // "1234567890123" gives 67890123. Eight digits always fit in an int, but a
                    // time string shorter than 13 characters throws.
                    requestCode.add(Integer.parseInt(Alarm_long_number.get(i).substring(5, 13)));
                }

                long now_date_time;
                long date_time;

                now_date_time = System.currentTimeMillis();
                requestcode_count = 0;
                Send_str = "#";

                // Entries at or before now are skipped. For later ones, RequestCode and Send_str
                // are set first because pendingIntent() reads both statics.
                for (int i = 0; i < Alarm_long_number.size(); i++) {
                        RequestCode = 0;
                        System.out.println("requestCode.get[" + i + "] : " + requestCode.get(i));
                        date_time = Long.parseLong(new String(Alarm_long_number.get(i)));
                        System.out.println("requestCode date_time: " + date_time);
                        if (now_date_time < date_time) {
                            if(login_count == 1 || login_count == 2)
                            {
                                System.out.println("requestCode date_time2: "+date_time);
                            }
                            RequestCode = Integer.parseInt(Alarm_long_number.get(i).substring(5, 13));
                            System.out.println("r_RequestCode2: " + RequestCode);
                            Send_str = Alarm_number.get(i);
                            System.out.println("r_Send_str: " + Send_str);
                            // API 23+ uses setAlarmClock, which fires exactly even in idle mode
                            // and is shown to the user as the next alarm. API 19–22 need setExact,
                            // because plain set is inexact from API 19. Older versions use set,
                            // which is exact there.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Android 6.0 (API 23)
                                // Both calls pass the same request code, intent and flag, so they
                                // yield matching PendingIntents for the display and the firing
                                // action.
                                mManager.setAlarmClock(new AlarmManager.AlarmClockInfo(date_time, pendingIntent()), pendingIntent());
                                System.out.println("Receive_VersionCheck_setAlarmClock");
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // Android 4.4 (API 19)
                                mManager.setExact(AlarmManager.RTC_WAKEUP, date_time, pendingIntent());
                                System.out.println("Receive_VersionCheck_setAlarmClock2");
                            } else {
                                mManager.set(AlarmManager.RTC_WAKEUP, date_time, pendingIntent());
                                System.out.println("Receive_VersionCheck_setAlarmClock3");
                            }
                        }
                    }
                    // running is cleared after the first pass, so the loop body runs once. The
                    // thread then sleeps 2000*30 = 60000 ms and exits at the loop check.
                    running = false;
                Thread.sleep(2000*30);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                // A failed pass ends the loop as a finished one does.
                running = false;
            }
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    private PendingIntent pendingIntent()

    {
        Intent i = new Intent(getApplicationContext(), alarm_alarm.class);
        // The whole line, such as "A#1234567890123#T", becomes the intent's data URI. alarm_alarm
        // can read it back, and it also makes the intents for different entries differ.
        i.setData(Uri.parse(Send_str));
        System.out.println("r_pendingintent_RequestCode2: "+RequestCode);
        // Request codes taken from the time digits keep entries apart; FLAG_UPDATE_CURRENT updates
        // a matching PendingIntent instead of adding a second one.
        PendingIntent pi = PendingIntent.getActivity(this, RequestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);

        return pi;

    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        System.out.println("alarm_service_onDestroy");
    }

    //전 알림
    void BeforeAlarm(String time, String name, int id)
    {

        // Posts a notice that a received alarm from the given name will ring after the given time
        // text; tapping it launches add as the launcher entry.
        NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        //알림을 눌렀을 때 앱을 실행하기 위한 인텐트
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(getApplicationContext(), add.class);

        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Every call shares request code 0, so FLAG_UPDATE_CURRENT keeps updating one
        // PendingIntent instead of creating more.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder mBuilder = new Notification.Builder(this);

        mBuilder.setSmallIcon(R.drawable.jong10);

        Notification.BigTextStyle style = new Notification.BigTextStyle(mBuilder);
        mBuilder.setTicker(time + "뒤에 알림이 울립니다.");
        mBuilder.setWhen(System.currentTimeMillis());
        style.setBigContentTitle("받은알림에서 확인.");

        style.bigText(time + "뒤에 " + name + "님께" + "\n" + "받은 알림이 울립니다.");
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true); //알람 클릭하면 알람이 사라지도록 하는 것

        // A notification posted again with the same id replaces the earlier one.
        nm.notify(id, mBuilder.build());
    }
}
