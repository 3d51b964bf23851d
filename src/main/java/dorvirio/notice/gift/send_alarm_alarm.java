/*
 * Shows a full-screen reminder for a sent alarm whose details arrive in the launching intent's
 * data URI as '#'-separated fields, then sounds it and removes it from the stored lists. onCreate
 * splits the URI, decrypts the message and fills the static text views. It also converts the
 * volume step, cancels the matching pending alarm and may remove the entry from the open adapter
 * list. It then starts a background thread that hands the entry and the login name to
 * DynamoDBManager, and rewrites send_alarm.txt without this alarm's line. onResume starts the
 * looping tune or vibration chosen by music_count; onPause and the stop button silence it, reset
 * shared counters and private flag files, and cancel notification 111.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class send_alarm_alarm extends Activity {
    /**
     * The launching URI split on '#': index 0 holds comma-separated names, 1 a millisecond time
     * string, 2 the time text with an optional ",index" suffix, 3 the Base64 encrypted message, 4
     * the sound index and 5 the volume step; an eighth element, when present, names a photo or is
     * "0".
     */
    private String[] Alarm_str;
    TextView ToOrFrom;
    private LinearLayout alarm_background;
    private TextView before_text;
    private Uri s_alarm_get_uri;

    private boolean m_isVibrator = true;
    private TextView m_tvState = null;
    private TextView PhotoCheck;
    /**
     * Digits cut from the alarm's time field; pendingIntent() parses them as the request code, so
     * the value must be set from the URI before that call.
     */
    public static String requestcode, before_requestcode;
    /**
     * Arrives as a step from 0 to 15 and is turned into a fraction of the music stream's maximum
     * before it is applied.
     */
    public static float music_volume;
    /**
     * Sound choice read by onResume: 0 to 25 pick a looping raw tune, 26 vibrates, and any other
     * value does neither.
     */
    public static int music_count;
    /**
     * Becomes 1 once mp has been started, so the pause handlers know whether to pause the player
     * or cancel vibration.
     */
    private int music_counter = 0;
    public static TextView Time_message, name_message, text_message;
    public static Button stop_button;
    public static String sorting_alarm_String;
    /**
     * One row per line of send_alarm.txt, reordered so column 0 holds the time, column 1 the time
     * text, column 2 the names, then message, sound, volume and the flag field.
     */
    public static String[][] listv_alarm;
    /**
     * sorting_alarm holds this alarm's first six fields; the two delete lists hold the line as it
     * is stored, with flag "0" or "1", used to find it in send_alarm.txt.
     */
    public static ArrayList<String> sorting_alarm, s_delete_alarm1, s_delete_alarm2, Alarm_text;
    public static AlarmManager mManager;
    public static AmazonClientManager clientManager1 = null;
    public static AmazonClientManager clientManager2 = null;
    public static AmazonClientManager clientManager3 = null;
    public static AmazonClientManager clientManager4 = null;
    public static AmazonClientManager clientManager5 = null;
    public static AmazonClientManager clientManager = null;
    MediaPlayer mp;
    private int login_set_number;
    public int music_number;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i2 = getIntent();
        // The URI is required: with no data, toString below throws and the activity fails to
        // start.
        s_alarm_get_uri = i2.getData();

        System.out.println("send_alarm_alarm_get_data:" + s_alarm_get_uri.toString());

        Alarm_str = s_alarm_get_uri.toString().split("#");

        // The photo layout is used only when an eighth field exists and is not "0"; every other
        // case uses the plain layout, and alarm_background stays null there.
        if(Alarm_str.length == 8){
            System.out.println("send_alarm_setContentView");
            if(Alarm_str[7].equals("0")){
                setContentView(R.layout.not_photo_alarm);
            }
            else {
                setContentView(R.layout.alarm);
                alarm_background = (LinearLayout) findViewById(R.id.alarm_background);
                alarm_background.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping the photo background opens PhotoImage with the photo name and a
                        // count extra of "1".
                        Intent intent2 = new Intent(send_alarm_alarm.this, PhotoImage.class);
                        intent2.putExtra("PhotoImage", Alarm_str[7]);
                        intent2.putExtra("alarm_alarm_count", "1");
                        startActivity(intent2);
                    }
                });
            }
        }
        else{
            setContentView(R.layout.not_photo_alarm);
            System.out.println("send_not_photo_alarm_setContentView");
        }

        System.out.println("s_alarm_service_receive_alarm4");

        // The static views are bound here, before any text is written, since later steps write
        // through these fields.
        Time_message = (TextView)findViewById(R.id.Time_message);
        name_message = (TextView)findViewById(R.id.name_message);
        text_message = (TextView)findViewById(R.id.text_message);
        ToOrFrom = (TextView)findViewById(R.id.ToOrFrom);

        mManager = (AlarmManager)getSystemService(ALARM_SERVICE);

        // This screen always labels the names as recipients.
        ToOrFrom.setText("To");

        clientManager = new AmazonClientManager(this);
        clientManager1 = new AmazonClientManager(this);
        clientManager2 = new AmazonClientManager(this);
        clientManager3 = new AmazonClientManager(this);
        clientManager4 = new AmazonClientManager(this);
        clientManager5 = new AmazonClientManager(this);

        // Placeholder request code; it is replaced from the URI before pendingIntent() runs.
        requestcode = "2";
        sorting_alarm_String = "";
        // Marks the alarm as on screen; onPause and the stop button set this counter back to 0.
        s_alarm_service.alarm_check_count = 1;

        // The thread is created now but started only after the file checks below, by which time
        // sorting_alarm_String holds this alarm's fields.
        Thread thread1 = new receive_alarm_table_delete();
        music_count = 26;

        // Lets the alarm turn the screen on and show over the lock screen, and keeps the screen on
        // while it is displayed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        stop_button = (Button)findViewById(R.id.stop_button);
        findViewById(R.id.stop_button).setOnClickListener(mClickListener);

        before_text = (TextView)findViewById(R.id.before_text);


        if(Alarm_str.length == 8) {

            if (!Alarm_str[7].equals("0")) {
                // Loads Gift_ship/PhotoUp/<photo name>.JPEG from external storage as the
                // background; this runs only on the branch that bound alarm_background.
                Drawable Dr = new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString() + "/Gift_ship/PhotoUp/" + Alarm_str[7] + ".JPEG"));
                alarm_background.setBackgroundDrawable(Dr);
            }
        }

        String decryption_message = "";

        // When the field holds "%", only the text before the first "%" is decrypted; on any
        // decrypt failure the message stays empty and the trace is printed.
        if(Alarm_str[3].contains("%")) {
            String[] text_message_cut = Alarm_str[3].split("%");

            try {
                decryption_message = Decrypt(text_message_cut[0], "key");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                decryption_message = Decrypt(Alarm_str[3], "key");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String Time_message1 = "";
        int Time_message2 = 6;

        System.out.println("receive_Time_message:" + Alarm_str[2]);
        System.out.println("receive_name_message:" + Alarm_str[0]);
        System.out.println("receive_text_message:" + decryption_message);

        // The time field may carry ",n", where n picks the lead-time text below; without a comma
        // the default 6 selects the message that the appointment time has come. For "18:00,2" the
        // view shows "18:00" with the three-hours-left text.
        if(Alarm_str[2].contains(",")){
            String [] Time_message3 = Alarm_str[2].split(",");
            Time_message1 = Time_message3[0];
            Time_message2 = Integer.parseInt(Time_message3[1]);
        }
        else{
            Time_message1 = Alarm_str[2];
        }

        // Indices 0 to 3 map to 1, 2, 3 and 4 hours left, 4 to six hours and 5 to one day; 6 and
        // any other value say the appointment time has come.
        if(Time_message2 == 0) {
            before_text.setText("약속 시간까지 1시간 남았습니다.");
        }
        else if(Time_message2 == 1) {
            before_text.setText("약속 시간까지 2시간 남았습니다.");
        }
        else if(Time_message2 == 2) {
            before_text.setText("약속 시간까지 3시간 남았습니다.");
        }
        else if(Time_message2 == 3) {
            before_text.setText("약속 시간까지 4시간 남았습니다.");
        }
        else if(Time_message2 == 4) {
            before_text.setText("약속 시간까지 6시간 남았습니다.");
        }
        else if(Time_message2 == 5) {
            before_text.setText("약속 시간까지 1일 남았습니다.");
        }
        else if(Time_message2 == 6) {
            before_text.setText("약속 시간입니다.");
        }
        else{
            before_text.setText("약속 시간입니다.");
        }

        Time_message.setText(Time_message1);

        // Several comma-separated names collapse to the first name plus the count of the rest, so
        // "A,B,C" shows "A 외 2명".
        if(Alarm_str[0].contains(",")){
            String [] name_message1 = Alarm_str[0].split(",");


            name_message.setText(name_message1[0] + " 외 "+String.valueOf(name_message1.length-1)+"명");
        }
        else{
            name_message.setText(Alarm_str[0]);
        }

        text_message.setText(decryption_message);
        // Lets a long message scroll inside its view.
        text_message.setMovementMethod(new ScrollingMovementMethod());

        // Both fields must parse as numbers; nothing catches a failure here, so a malformed field
        // stops onCreate.
        music_count = Integer.parseInt(Alarm_str[4]);
        System.out.println("receive_music_count:" + music_count);
        music_volume = Float.parseFloat(Alarm_str[5]);
        System.out.println("receive_music_volume:" + music_volume);

        // Characters 5 through 12 of the time field become the request code, so the field needs at
        // least 13 characters; "1500000123456" gives "00123456", later parsed as 123456.
        requestcode = Alarm_str[1].substring(5, 13);

        // Cancels the scheduled alarm whose PendingIntent matches the one rebuilt from this URI
        // and request code, so that alarm does not fire again.
        s_alarm_service.mManager.cancel(pendingIntent());



        // Steps 1 to 13 scale by 0.07 each (step 10 gives 0.7), 14 gives 0.95 and 15 gives 1; 0
        // stays 0 and any other value passes through unchanged.
        if(music_volume == 0) {
            music_volume = 0;
        }
        else if(music_volume == 1) {
            music_volume = 0.07f;
        }
        else if(music_volume == 2) {
            music_volume = 0.14f;
        }
        else if(music_volume == 3) {
            music_volume = 0.21f;
        }
        else if(music_volume == 4) {
            music_volume = 0.28f;
        }
        else if(music_volume == 5) {
            music_volume = 0.35f;
        }
        else if(music_volume == 6) {
            music_volume = 0.42f;
        }
        else if(music_volume == 7) {
            music_volume =0.49f;
        }
        else if(music_volume == 8) {
            music_volume = 0.56f;
        }
        else if(music_volume == 9) {
            music_volume = 0.63f;
        }
        else if(music_volume == 10) {
            music_volume = 0.7f;
        }
        else if(music_volume == 11) {
            music_volume = 0.77f;
        }
        else if(music_volume == 12) {
            music_volume = 0.84f;
        }
        else if(music_volume == 13) {
            music_volume = 0.91f;
        }
        else if(music_volume == 14) {
            music_volume = 0.95f;
        }
        else if(music_volume == 15) {
            music_volume = 1;
        }

        // Scratch table for parsing the file: send_alarm.txt may hold at most 100 lines of at most
        // 10 '#' fields, or the copy below runs out of bounds.
        String[][] alarm_cut3 = new String[100][10];

        Alarm_text = new ArrayList<String>();
        sorting_alarm = new ArrayList<String>();
        s_delete_alarm1 = new ArrayList<String>();
        s_delete_alarm2 = new ArrayList<String>();

        // Fields 0 to 5 joined with a trailing '#', the form handed to the delete thread.
        sorting_alarm.add(Alarm_str[0] + "#" + Alarm_str[1] + "#" + Alarm_str[2] + "#" + Alarm_str[3]+ "#" + Alarm_str[4] + "#" + Alarm_str[5] + "#");

        sorting_alarm_String = sorting_alarm.get(0);

        // A stored line ends in a 0 or 1 flag and, for photo alarms, the photo name; building both
        // flag variants lets the match below find the line whichever flag it carries.
        if(Alarm_str.length == 7){
            s_delete_alarm1.add(Alarm_str[0]+"#"+ Alarm_str[1]+"#"+ Alarm_str[2]+"#"+ Alarm_str[3]+"#"+ Alarm_str[4]+"#"+
                    Alarm_str[5] + "#0");

            s_delete_alarm2.add(Alarm_str[0]+"#"+ Alarm_str[1]+"#"+ Alarm_str[2]+"#"+ Alarm_str[3]+"#"+ Alarm_str[4]+"#"+
                    Alarm_str[5] + "#1");
        }
        else if(Alarm_str.length == 8){
            s_delete_alarm1.add(Alarm_str[0]+"#"+ Alarm_str[1]+"#"+ Alarm_str[2]+"#"+ Alarm_str[3]+"#"+ Alarm_str[4]+"#"+
                    Alarm_str[5] + "#0"+"#"+Alarm_str[7]);

            s_delete_alarm2.add(Alarm_str[0]+"#"+ Alarm_str[1]+"#"+ Alarm_str[2]+"#"+ Alarm_str[3]+"#"+ Alarm_str[4]+"#"+
                    Alarm_str[5] + "#1"+"#"+Alarm_str[7]);

        }
        // Only 7- or 8-field URIs fill these lists; with any other count get(0) throws here.
        System.out.println("s_delete_alarm1:" + s_delete_alarm1.get(0));
        System.out.println("s_delete_alarm2:" + s_delete_alarm2.get(0));

        int alarm_count = 0;




        // A missing or unreadable file is caught and leaves Alarm_text empty, which later forces
        // vibration at half volume.
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            File f = new File(sdPath, "Gift_ship");
            f.mkdir();
            File file = new File(f, "send_alarm.txt");
            FileInputStream fis = new FileInputStream(file);
            BufferedReader buffer = new BufferedReader(new InputStreamReader(fis));
            String str = buffer.readLine();


            while (str != null) {

                Alarm_text.add(str);
                str = buffer.readLine();
                alarm_count++;
            }
            buffer.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        System.out.println("send_Alarm_text.size:"+Alarm_text.size());

        listv_alarm = new String[Alarm_text.size()][10];

        for(int i=0; i < Alarm_text.size(); i++) {
            System.out.println("send_Alarm_text[" + i + "]:" + Alarm_text.get(i));
            String[] alarm_cut2 = Alarm_text.get(i).split("#");
            for (int j = 0; j < alarm_cut2.length; j++) {
                alarm_cut3[i][j] = alarm_cut2[j];
                System.out.println("send_alarm_cut3[" + i + "][" + j + "] : " + alarm_cut3[i][j]);
            }
            // Columns are reordered so the time field comes first, the key used by the comparator
            // and by the past-time checks.
            listv_alarm[i][0] = alarm_cut3[i][1];//설정시간
            listv_alarm[i][1] = alarm_cut3[i][2];//메시지
            listv_alarm[i][2] = alarm_cut3[i][0];//이름
            listv_alarm[i][3] = alarm_cut3[i][3];//문자내용
            listv_alarm[i][4] = alarm_cut3[i][4];//음악
            listv_alarm[i][5] = alarm_cut3[i][5];//볼륨

            listv_alarm[i][6] = alarm_cut3[i][6];
        }

        Comparator<String[]> noAsc = new Comparator<String[]>() {
            @Override
            public int compare(String[] arr1, String[] arr2) {
                // Orders rows by column 0 as strings, ascending; for digit strings of equal length
                // this matches numeric time order.
                int compareValue;
                if((arr1[0].compareTo(arr2[0])) > 0) {
                    System.out.println("arr1[0]\ufffd\ufffd \u016d" + arr1[0] + "\n\ufffd\ufffd" + arr2[0]);
                    compareValue = 1; // 오름차순 정렬시 swap 이 발생하도록
                }
                else {
                    System.out.println("arr1[0]\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd" + arr1[0] + "\n\ufffd\ufffd" + arr2[0]);
                    compareValue = -1;
                }
                return compareValue;
            }
        };

        if(alarm_count > 0) {
            // Arrays.asList is backed by listv_alarm, so sorting the list reorders the array rows
            // in place.
            Collections.sort(Arrays.asList(listv_alarm), noAsc);
        }

        // Rows timed more than 50 seconds before now count as past; this loop only logs them and
        // stops at the first row that is not past.
        long nNow = System.currentTimeMillis() - 50000;
        System.out.println("send_alarm_alarm_nNow1:"+nNow);

        for(int i=0;i < Alarm_text.size() ; i++) {

            if ((Long.parseLong(listv_alarm[i][0]) < nNow)) {
                System.out.println("send_alarm_alarm_nNow2:"+nNow);

                System.out.println("send_alarm_alarm_n설정시간:" + listv_alarm[i][0]);
            }
            else{
                break;
            }
        }

        if(sorting_alarm.size() > 0) {
            for(int h=0;h<sorting_alarm.size();h++){
                System.out.println("send_sorting_alarm["+h+"] : "+sorting_alarm.get(h));
                System.out.println("send_alarm_alarm_requestcode: "+requestcode);
            }
        }
        if (Alarm_text.size() > 0) {

            // Same 50-second margin: an alarm whose time passed 30 seconds ago still counts as
            // current.
            long Now = System.currentTimeMillis() - 50000;
            System.out.println("send_alarm_alarm_Now11:"+Now);

            for (int i = 0; i < Alarm_text.size() ; i++) {

                // Past rows are skipped; the index i of the first current row, taken from the
                // sorted array, is used directly as the adapter position to remove.
                if ((Long.parseLong(listv_alarm[i][0]) < Now)) {

                    System.out.println("send_alarm_alarm_Now22:"+Now);
                    System.out.println("send_alarm_alarm_설정시간listv_alarm["+i+"]:" + listv_alarm[i][0]);
                    System.out.println("send_alarm_alarm___if설정시간:" + listv_alarm[i][1]);
                    continue;
                }

                // the first alarm that is not yet past is removed from the open list
                if (FriendList.sendalarmadd_activity_check == 123) {
                    // Removal is tried only while the flag equals 123 and the adapter has rows; a
                    // failed removal is logged and ignored.
                    if (sendalarmadd.Sendadapter.getCount() != 0) {

                        System.out.println("sendalarmadd.Sendadapter.getCount():" + sendalarmadd.Sendadapter.getCount());
                        System.out.println("sendalarmadd.Sendadapter.i:" + i);

                        try {
                            sendalarmadd.Sendadapter.remove(i);
                            sendalarmadd.Sendadapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            System.out.println("send_alarm_alarm_delete_fail");
                        }
                    }
                }
                break;
            }
        }
        else{
            // With no stored alarms the sound falls back to vibration and the volume to half.
            music_count = 26;
            music_volume = 0.5f;
        }

        AudioManager audio1 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Sets the device-wide music stream to the chosen fraction of its maximum; with a maximum
        // of 15 and a fraction of 0.7 the cast gives 10.
        audio1.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                (int)(audio1.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * music_volume),
                AudioManager.FLAG_PLAY_SOUND);

        String SdPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Gift_ship/";
        String str = "";
        String txtPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Gift_ship/"+"/send_alarm.txt";

        // Started here, the thread sends this alarm's fields and the login name while the file
        // below is rewritten.
        thread1.start();

        File file = new File(SdPath, "send_alarm.txt");
        try{

            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String line;

            // copy the file, dropping the line of this alarm
            for (int i = 0; i < 10; )
            {
                // Lines before this alarm are kept; reaching the matching line or the end of the
                // file sets i to 10 to leave the loop, and the matching line itself is not copied.
                line = br.readLine();
                if (line == null || line.equals(s_delete_alarm1.get(0)) || line.equals(s_delete_alarm2.get(0)))
                {

                    i = 10;
                    Log.d("mstag", "삭제되는 데이터 = " + line);
                }

                else {
                    str += line + "\r\n";
                }
            }
            // The rest of the file is copied unchanged; every kept line is rejoined with "\r\n",
            // and the file is overwritten with the result.
            while ((line = br.readLine()) != null)
                str += line + "\r\n";

            // If no line matched, the file is written back with the same lines.
            FileWriter fw = new FileWriter(txtPath);
            fw.write(str);
            fw.close();

            br.close();


        }catch(Exception e){
            e.printStackTrace();
        }

        System.out.println("music_count:" + music_count);

    }

    /**
     * The stop button silences the alarm and clears shared state the same way onPause does, then
     * closes the activity.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

            switch (v.getId()) {

                case R.id.stop_button:

                    // Pauses the player when a tune was started; otherwise cancels vibration,
                    // which also covers the case where neither was started.
                    if (music_counter == 1) {;
                        mp.pause();
                        System.out.println("music_count_stop_button");
                    } else {
                        vibe.cancel();
                    }
                    // Resets the shared counters to 0 and overwrites both private flag files with
                    // "0"; write errors are ignored.
                    MainActivity.Set_number = 0;
                    s_alarm_service.alarm_check_count = 0;

                    try {
                        FileOutputStream fos1 = openFileOutput("date_time_text.txt",
                                Context.MODE_PRIVATE);
                        fos1.write("0".getBytes());
                        fos1.close();
                    } catch (IOException e) {}

                    try {
                        FileOutputStream fos3 = openFileOutput("alarm_set_number.txt",
                                Context.MODE_PRIVATE);
                        fos3.write("0".getBytes());
                        fos3.close();
                    } catch (IOException e) {}

                    ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(111);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs the stop button's silencing and reset steps without finishing, so each pause stops the
     * sound; the next onResume starts a new player or vibration.
     */
    public void onPause() {
        Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        super.onPause();
        if (music_counter == 1) {
            mp.pause();
            System.out.println("music_count_pause");
        } else {
            vibe.cancel();
        }

        MainActivity.Set_number = 0;
        s_alarm_service.alarm_check_count = 0;

        try {
            FileOutputStream fos1 = openFileOutput("date_time_text.txt",
                    Context.MODE_PRIVATE);
            fos1.write("0".getBytes());
            fos1.close();
        } catch (IOException e) {}

        try {
            FileOutputStream fos3 = openFileOutput("alarm_set_number.txt",
                    Context.MODE_PRIVATE);
            fos3.write("0".getBytes());
            fos3.close();
        } catch (IOException e) {}

        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(111);
    }

    /**
     * Vibrates only while m_isVibrator is true; the pattern waits 0 ms, buzzes 2 s, pauses 1 s,
     * buzzes 2 s and pauses 1 s, and repeat index 0 loops it until cancel().
     */
    private void vibrator() {

        if (m_isVibrator == true) {

            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

            long[] pattern = { 0, 2000, 1000, 2000, 1000 };
            vibe.vibrate(pattern, 0);
        }
    }

    /**
     * Runs a single pass of work in the background after onCreate starts it.
     */
    class receive_alarm_table_delete extends Thread {
        private boolean running = true;
        public void run() {

            // The loop repeats only when the sleep is interrupted; after one pass that completes,
            // running becomes false.
            while(running)
            {

                try {

                    Thread.sleep(10);

                    String login_name = "";

                    try {
                        // The buffer is sized by available(); the length check prevents an endless
                        // loop on an empty file, since reading into a zero-length array returns 0
                        // rather than -1. A missing file leaves login_name empty.
                        FileInputStream fis = openFileInput("login_name.txt");
                        byte[] data1 = new byte[fis.available()];
                        while (data1.length > 0 && fis.read(data1) != -1) { }

                        fis.close();
                        login_name = new String(data1);
                    }
                    catch (IOException e) {
                    }

                    // Passes this alarm's six joined fields and the login name to DynamoDBManager.
                    DynamoDBManager.Send_alarm_alarm_delete(sorting_alarm_String,login_name);

                    running = false;

                } catch (InterruptedException ex) {
                    Log.e("SampleJavaThread", "Exception in thread.", ex);
                }
            }
        }
    }

    /**
     * Rebuilds the intent with the same component and data URI and the request code from
     * requestcode; a PendingIntent matches an existing one only when these agree, which lets the
     * caller cancel the alarm.
     */
    private PendingIntent pendingIntent() {
        System.out.println("send_alarm_alarm_requestcode2:"+requestcode);
        Intent i = new Intent(getApplicationContext(), send_alarm_alarm.class);
        i.setData(Uri.parse(s_alarm_get_uri.toString()));
        PendingIntent pi = PendingIntent.getActivity(this, Integer.parseInt(requestcode), i, PendingIntent.FLAG_UPDATE_CURRENT );
        return pi;
    }

    // the key bytes, padded to 16, are also used as the IV
    public static String Decrypt(String text, String key)
            throws Exception {
        // The key string's UTF-8 bytes are copied into a 16-byte array, cut at 16 or left
        // zero-filled, giving an AES-128 key; the input is Base64-decoded with default flags,
        // decrypted in CBC mode with PKCS5 padding and returned as UTF-8. A wrong key or damaged
        // text throws.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] keyBytes= new byte[16];
        byte[] b= key.getBytes("UTF-8");
        int len= b.length;
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        cipher.init(cipher.DECRYPT_MODE,keySpec,ivSpec);

        byte [] results = cipher.doFinal(Base64.decode(text, 0));
        return new String(results,"UTF-8");
    }

    /**
     * Builds a new looping MediaPlayer from the raw tune selected by music_count 0 to 25 and sets
     * music_counter, or starts vibration for 26; loudness comes from the music stream volume set
     * in onCreate, not from the player.
     */
    protected void onResume() {
        super.onResume();

        if (music_count == 0) {
            mp = MediaPlayer.create(getApplicationContext(), R.raw.alarm);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count1");
            System.out.println("music_count1_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 1) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.amazing_ringtone_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count2");
            System.out.println("music_count2_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 2) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.banana_song_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count3");
            System.out.println("music_count3_volume:" + music_volume);


            music_counter = 1;

        } else if (music_count == 3) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.best_christmas_tone_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count4");
            System.out.println("music_count4_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 4) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.best_wake_up_sound_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count5");
            System.out.println("music_count5_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 5) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.darth_vader_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count6");
            System.out.println("music_count6_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 6) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.eighty_five_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count7");
            System.out.println("music_count7_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 7) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.elegance);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count8");
            System.out.println("music_count8_volume:" + music_volume);

            music_counter = 1;


        } else if (music_count == 8) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.fur_elise_mix);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count9");
            System.out.println("music_count9_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 9) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.galaxy_note_5_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count10");
            System.out.println("music_count10_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 10) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.google_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count11");
            System.out.println("music_count11_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 11) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.hello_2015_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count12");
            System.out.println("music_count12_volume:" + music_volume);

            music_counter = 1;


        } else if (music_count == 12) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.iphone_6_plus_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count13");
            System.out.println("music_count13_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 13) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.jack_sparrow_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count14");
            System.out.println("music_count14_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 14) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.kill_bill_whistle_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count15");
            System.out.println("music_count15_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 15) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.morning_notification_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count16");
            System.out.println("music_count16_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 16) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.navy_alarm_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count17");
            System.out.println("music_count17_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 17) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.nuclear_alarm);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count18");
            System.out.println("music_count18_volume:" + music_volume);

            music_counter = 1;


        } else if (music_count == 18) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.office_phone_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count19");
            System.out.println("music_count19_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 19) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.old_school_ringtone_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count20");
            System.out.println("music_count20_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 20) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.on_my_way_home_sting);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count21");
            System.out.println("music_count21_volume:" + music_volume);

            music_counter = 1;

        } else if (music_count == 21) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count22");
            System.out.println("music_count22_volume:" + music_volume);

            music_counter = 1;


        } else if (music_count == 22) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.super_mario_bros_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count23");
            System.out.println("music_count23_volume:" + music_volume);

            music_counter = 1;


        } else if (music_count == 23) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.super_ringtone_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count24");
            System.out.println("music_count24_volume:" + music_volume);

            music_counter = 1;


        } else if (music_count == 24) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.vip_ringtone);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count25");
            System.out.println("music_count25_volume:" + music_volume);

            music_counter = 1;


        } else if (music_count == 25) {

            mp = MediaPlayer.create(getApplicationContext(), R.raw.whistle_mix);
            mp.setLooping(true);
            mp.start();
            System.out.println("music_count26");
            System.out.println("music_count26_volume:" + music_volume);

            music_counter = 1;


        } else if (music_count == 26) {

            vibrator();

            System.out.println("music_count_vibrator");
            System.out.println("music_count5_volume:" + music_volume);

        }

        // Reads music_position.txt into music_number; a missing file is ignored and music_number
        // keeps its previous value.
        try {
            FileInputStream fis = openFileInput("music_position.txt");
            byte[] data = new byte[fis.available()];
            while (data.length > 0 && fis.read(data) != -1) {
            }
            fis.close();

            music_number = Integer.parseInt(new String(data));

        } catch (IOException e) {
        }

    }

    /**
     * True only when the top activity of the most recent running task is sendalarmadd.
     */
    private boolean isActivityTop() {
        ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);

        // 현재 실행중인 최상위 Activity 정보를 가져옴.
        List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);
        //최상위에 있는 정보는 0번째에 들어있음.

        if(info.get(0).topActivity.getClassName().equals(sendalarmadd.class.getName())){
            return true;
        }

        return false;
    }
}
