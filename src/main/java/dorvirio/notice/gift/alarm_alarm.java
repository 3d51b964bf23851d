/*
 * Full-screen alarm screen shown when a received appointment alarm fires; it displays the sender,
 * the time and the decrypted message, then plays a chosen ringtone or vibrates until it is
 * stopped. All of its input arrives as the intent's data URI, a '#'-separated record that onCreate
 * splits and parses. The same string is the record's line in receive_alarm.txt on external storage
 * and the key that a background thread sends to DynamoDBManager for remote deletion. onCreate also
 * cancels the pending system alarm, sets the music stream volume and rewrites the local file.
 * onResume starts the sound, and onPause or the stop button silence it and reset shared counters,
 * two private files and notification 111.
 */
package dorvirio.notice.gift;

import android.app.Activity;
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
import android.view.Window;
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
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class alarm_alarm extends Activity{
    /**
     * Gate for vibrator(); it starts true and nothing in this class changes it.
     */
    private boolean m_isVibrator = true;
    private TextView m_tvState = null;

	/**
	 * Intent data; its string form is both the '#'-separated record and the exact line matched in
	 * receive_alarm.txt and sent for remote deletion.
	 */
	private Uri alarm_get_uri; 
    /**
     * Fields of the record: [0] sender name, [1] time string whose characters 5..12 become the
     * request code, [2] display time with an optional ',index', [3] Base64 ciphertext with an
     * optional '%' suffix, [4] sound index, [5] volume step, [7] photo id when exactly 8 fields
     * are present.
     */
    private String[] Alarm_str;
    private LinearLayout alarm_background;

    public static AmazonClientManager r_clientManager = null;
	public static AmazonClientManager r_clientManager1 = null;
	public static AmazonClientManager r_clientManager2 = null;
	public static AmazonClientManager r_clientManager3 = null;
	public static AmazonClientManager r_clientManager4 = null;
	public static AmazonClientManager r_clientManager5 = null;

    private TextView PhotoCheck;
    public static Button stop_button;

    /**
     * Raw lines of receive_alarm.txt, refilled on every onCreate.
     */
    public static ArrayList<String> Alarm_text;

    public static ArrayList<String> sorting_alarm; 

    /**
     * One row per file line with fields reordered: column 0 holds field 1 (the millisecond time),
     * column 1 field 2, column 2 field 0, and columns 3..6 keep fields 3..6.
     */
    public static String[][] listv_alarm;
    public static AlarmManager mManager; 
    public static String sorting_alarm_String;
    /**
     * Eight-character slice of field 1, parsed as the PendingIntent request code; it is "1" until
     * onCreate parses the record.
     */
    public static String requestcode;
    public static String before_requestcode;

    private TextView before_text;
    public static TextView Time_message;
    public static TextView name_message;
    public static TextView text_message;
    TextView ToOrFrom;

    /**
     * Starts as the 0..15 step from the record, then is replaced by a 0.0..1.0 fraction of the
     * maximum music stream volume.
     */
    public static float music_volume;
    /**
     * Sound choice: 0..25 select a raw ringtone in onResume, 26 selects vibration, and any other
     * value makes no sound.
     */
    public static int music_count;

    MediaPlayer mp;
    /**
     * Set to 1 once a MediaPlayer has started, so onPause and the stop button pause mp instead of
     * cancelling vibration; it stays 0 in vibration mode.
     */
    private int music_counter = 0;
    /**
     * Parsed from the private file music_position.txt in onResume.
     */
    public int music_number;

    /* Activity onCreate */
    @Override
    protected void onCreate(Bundle savedInstanceState)
   {
        // Parsing, display, cancelling the system alarm and rewriting the file all happen here;
        // later steps read sorting_alarm_String, requestcode and music_volume, so the order of the
        // steps matters.
        super.onCreate(savedInstanceState);
       // Precondition: the launching intent carries the record as its data; without it, the
       // toString call below throws NullPointerException.
       alarm_get_uri = getIntent().getData();
       System.out.println("alarm_alarm_get_data:"+alarm_get_uri.toString());
       Alarm_str = alarm_get_uri.toString().split("#");

       // Only an 8-field record can carry a photo id; a field 7 of "0", or any other field count,
       // uses the layout without a photo.
       if(Alarm_str.length==8){
           System.out.println("alarm_setContentView");
           if(Alarm_str[7].equals("0")) {
               setContentView(R.layout.not_photo_alarm);
           } else {
               setContentView(R.layout.alarm);
               alarm_background = (LinearLayout) findViewById(R.id.alarm_background);
               // Tapping the photo background opens PhotoImage with the photo id and an
               // alarm_alarm_count of "0".
               alarm_background.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       Intent intent = new Intent(alarm_alarm.this, PhotoImage.class);
                       intent.putExtra("PhotoImage", Alarm_str[7]);
                       intent.putExtra("alarm_alarm_count", "0");
                       startActivity(intent);
                   }
               });
           }
       }else{
           setContentView(R.layout.not_photo_alarm);
           System.out.println("not_photo_alarm_setContentView");
       }
        System.out.println("alarm_service_receive_alarm4");

        Time_message = (TextView) findViewById(R.id.Time_message);
        name_message = (TextView) findViewById(R.id.name_message);
        text_message = (TextView) findViewById(R.id.text_message);
        ToOrFrom = (TextView) findViewById(R.id.ToOrFrom);

        ToOrFrom.setText("From");
        // Each onCreate replaces the shared AlarmManager and all six static client managers with
        // new instances bound to this activity.
        mManager = (AlarmManager)this.getSystemService(ALARM_SERVICE);
        r_clientManager = new AmazonClientManager(alarm_alarm.this);
        r_clientManager1 = new AmazonClientManager(alarm_alarm.this);
        r_clientManager2 = new AmazonClientManager(alarm_alarm.this);
        r_clientManager3 = new AmazonClientManager(alarm_alarm.this);
        r_clientManager4 = new AmazonClientManager(alarm_alarm.this);
        r_clientManager5 = new AmazonClientManager(alarm_alarm.this);
        // requestcode is a placeholder until field 1 is parsed; alarm_check_count set to 1 marks
        // an alarm screen as showing until onPause or the stop button sets it back to 0.
        requestcode = "1";
        alarm_service.alarm_check_count =1;
        // The delete thread is created now but started only after sorting_alarm_String is set,
        // because run() sends that string to DynamoDBManager.
        Thread thread = new alarm_alarm.receive_alarm_table_delete();

        // Defaults that fields 4 and 5 of the record overwrite below.
        music_count =26;
        music_volume = (float)0.5;

          // Show over the lock screen and wake the display
          final Window win = this.getWindow();
          // Lets the alarm appear over the lock screen, turn the display on and keep it on while
          // this activity is in front.
          win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                  | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                  | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                  | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                  | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
          );
          // The button is kept in a public static field and wired to mClickListener, which handles
          // only this id.
          stop_button = (Button) findViewById(R.id.stop_button);
          findViewById(R.id.stop_button).setOnClickListener(mClickListener);


        before_text = (TextView) findViewById(R.id.before_text);

        // alarm_background exists only when the photo layout was set, which used the same 8-field,
        // non-"0" test as this block.
        if (Alarm_str.length==8){
            if(!Alarm_str[7].equals("0")) {
                // Photo path is external storage + /Gift_ship/PhotoDown/<id>.JPEG; a missing or
                // unreadable file decodes to a null bitmap.
                Drawable Dr = new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString() + "/Gift_ship/PhotoDown/" + Alarm_str[7] + ".JPEG"));
                alarm_background.setBackgroundDrawable(Dr);
            }
        }

        // Stays empty when decryption fails, since the exception is only printed.
        String decryption_message ="";

        //text Decrypt
        if(Alarm_str[3].contains("%")){
            String[] ss = Alarm_str[3].split("%");
            try {
                decryption_message = Decrypt(ss[0], "key");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            try {
                decryption_message= Decrypt(Alarm_str[3], "key");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println("receive_Time_message:"+Alarm_str[2]);
        System.out.println("receive_name_message:"+Alarm_str[0]);
        System.out.println("receive_text_message:"+decryption_message);


        String date_time_text ="";
        // 6 is used when field 2 has no ',index' part, which selects the last message below.
        int before_number = 6;

        // "time,beforeIndex" carries how long before the appointment this alarm fires
        if(Alarm_str[2].contains(",")) {
            String[] date_time_text_cut = Alarm_str[2].split(",");
            date_time_text = date_time_text_cut[0];
            before_number = Integer.parseInt(date_time_text_cut[1]);
        }else{
            date_time_text = Alarm_str[2];
        }

        // Indices 0..6 each pick a fixed message; any other index leaves before_text as the layout
        // set it.
        if(before_number==0) {
            before_text.setText("\uc57d\uc18d \uc2dc\uac04\uae4c\uc9c0 1\uc2dc\uac04 \ub0a8\uc558\uc2b5\ub2c8\ub2e4.");
        } else if(before_number==1) {
            before_text.setText("\uc57d\uc18d \uc2dc\uac04\uae4c\uc9c0 2\uc2dc\uac04 \ub0a8\uc558\uc2b5\ub2c8\ub2e4.");
        } else if(before_number==2) {
            before_text.setText("\uc57d\uc18d \uc2dc\uac04\uae4c\uc9c0 3\uc2dc\uac04 \ub0a8\uc558\uc2b5\ub2c8\ub2e4.");
        } else if(before_number==3) {
            before_text.setText("\uc57d\uc18d \uc2dc\uac04\uae4c\uc9c0 4\uc2dc\uac04 \ub0a8\uc558\uc2b5\ub2c8\ub2e4.");
        } else if(before_number==4) {
            before_text.setText("\uc57d\uc18d \uc2dc\uac04\uae4c\uc9c0 6\uc2dc\uac04 \ub0a8\uc558\uc2b5\ub2c8\ub2e4.");
        } else if(before_number==5) {
            before_text.setText("\uc57d\uc18d \uc2dc\uac04\uae4c\uc9c0 1\uc77c \ub0a8\uc558\uc2b5\ub2c8\ub2e4.");
        } else if(before_number==6) {
            before_text.setText("\uc57d\uc18d \uc2dc\uac04\uc785\ub2c8\ub2e4.");
        }

        Time_message.setText(date_time_text);
        name_message.setText(Alarm_str[0]);
        text_message.setText(decryption_message);
        // Lets a long message scroll inside its TextView.
        text_message.setMovementMethod(new ScrollingMovementMethod());

       // Field 4 must be an integer and field 5 a number, or parsing throws here.
       music_count= Integer.parseInt(Alarm_str[4]);
        System.out.println("receive_music_count:" + music_count);

        music_volume=Float.parseFloat(Alarm_str[5]);
        System.out.println("receive_music_volume:" + music_volume);



        // Stored for the delete thread, which reads it after thread.start() below.
        sorting_alarm_String=alarm_get_uri.toString();

        // Characters 5..12 of field 1, so the field needs at least 13 characters; for example,
        // "1234567890123" gives "67890123", and eight digits always fit in an int.
        requestcode = Alarm_str[1].substring(5,13);

        // Cancels the alarm scheduled for this record so it is not delivered again; see
        // pendingIntent() for how the match is built.
        alarm_service.mManager.cancel(pendingIntent());

        // Map the 0..15 volume step to a stream volume fraction
        if(music_volume==0) {
            music_volume = 0.0f;
        } else if(music_volume==1) {
            music_volume = 0.07f;
        } else if(music_volume==2) {
            music_volume = 0.14f;
        } else if(music_volume==3) {
            music_volume = 0.21f;
        } else if(music_volume==4) {
            music_volume = 0.28f;
        } else if(music_volume==5) {
            music_volume = 0.35f;
        } else if(music_volume==6) {
            music_volume = 0.42f;
        } else if(music_volume==7) {
            music_volume = 0.49f;
        } else if(music_volume==8) {
            music_volume = 0.56f;
        } else if(music_volume==9) {
            music_volume = 0.63f;
        } else if(music_volume==10) {
            music_volume = 0.7f;
        } else if(music_volume==11) {
            music_volume = 0.77f;
        } else if(music_volume==12) {
            music_volume = 0.84f;
        } else if(music_volume==13) {
            music_volume = 0.91f;
        } else if(music_volume==14) {
            music_volume = 0.95f;
        } else if(music_volume==15) {
            music_volume = 1.0f;
        }

        // Scratch grid for split lines; it holds at most 100 lines of at most 10 '#' fields each,
        // and the copy loop throws beyond that.
        int[] cut3Size = {100, 10};
        String[][] alarm_cut3 =  (String[][]) Array.newInstance(String.class, cut3Size);

        Alarm_text= new ArrayList<String>();
        sorting_alarm= new ArrayList<String>();
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        int alarm_count =0;
        try {
            // Creates Gift_ship if it is absent; if receive_alarm.txt cannot be opened, Alarm_text
            // stays empty and the sort and the scan below do nothing.
            File f  = new File(sdPath, "Gift_ship");
            f.mkdir();


            File file = new File(f,"receive_alarm.txt");
            FileInputStream fis = new FileInputStream(file);
            BufferedReader buffer = new BufferedReader( new InputStreamReader(fis));
            String str = buffer.readLine();


            while(str != null){
                Alarm_text.add(str);
                alarm_count++;

                str = buffer.readLine();
            }

            buffer.close();

        }
        catch(Exception e){
            e.printStackTrace();
        }

        int[] listSize = {Alarm_text.size(), 10};
        listv_alarm= (String[][]) Array.newInstance(String.class, listSize);



        // Each file line becomes one row; only columns 0..6 are filled, from the line's first
        // seven fields.
        for(int i=0;i<Alarm_text.size();i++){
            System.out.println("receive_Alarm_text["+i+"]:" +Alarm_text.get(i));
            String[] alarm_cut2 = Alarm_text.get(i).split("#");
            for (int j = 0; j < alarm_cut2.length; j++) {
                alarm_cut3[i][j] = alarm_cut2[j];
                System.out.println("receive_alarm_cut3["+i+"]["+j+"]" + " : " + alarm_cut3[i][j]);
            }
            listv_alarm[i][0] = alarm_cut3[i][1];
            listv_alarm[i][1] = alarm_cut3[i][2];
            listv_alarm[i][2] = alarm_cut3[i][0];
            listv_alarm[i][3] = alarm_cut3[i][3];
            listv_alarm[i][4] = alarm_cut3[i][4];
            listv_alarm[i][5] = alarm_cut3[i][5];
            listv_alarm[i][6] = alarm_cut3[i][6];

        }
        // Ascending by alarm time
        Comparator<String[]> noAsc = new Comparator<String[]>() {
            public int compare(String []arr1, String []arr2){

                int result;

                if(arr1[0].compareTo(arr2[0]) > 0 ) {
                    System.out.println("arr1[0]\ufffd\ufffd \u016d"+arr1[0]+"\n\ufffd\ufffd"+arr2[0]);
                    result = 1;}
                else {

                    System.out.println("arr1[0]\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd"+arr1[0]+"\n\ufffd\ufffd"+arr2[0]);
                    result = -1;}
                return result;
            }
        };

        if(alarm_count >0){
            Arrays.sort(listv_alarm, noAsc);
        }

        if(Alarm_text.size()>0) {

            // Rows whose time is more than 50 s (50000 ms) before now count as past and are only
            // logged; the scan stops at the first row that is not past.
            long Now = System.currentTimeMillis();
            Now = Now - 50000;
            System.out.println("receive_alarm_alarm_Now11:" + Now);

            for (int i = 0; i < Alarm_text.size(); i++) {
                // Column 0 must parse as a long, or this comparison throws NumberFormatException.
                if (Long.parseLong(listv_alarm[i][0]) < Now) {
                    System.out.println("receive_alarm_alarm_Now22:" + Now);
                    System.out.println("receive_alarm_alarm_\uc124\uc815\uc2dc\uac04:" + listv_alarm[i][0]);
                    System.out.println("receive_alarm_alarm___if\uc124\uc815\uc2dc\uac04:" + listv_alarm[i][1]);
                } else {
                    // First alarm not yet past: drop it from the open receive list
                    System.out.println("receive_alarm_alarm___else\uc124\uc815\uc2dc\uac04:" + listv_alarm[i][1]);
                    // When the check equals 123 and the receive list adapter is not empty, the
                    // item at the same index i as this sorted row is removed and the list is
                    // redrawn.
                    if (FriendList.receivealarmadd_activity_check == 123) {
                        System.out.println("receivealarmadd.Receiveadapter.getCount():" + receivealarmadd.Receiveadapter.getCount());
                        System.out.println("receivealarmadd.Receiveadapter.i:" + i);
                        if(receivealarmadd.Receiveadapter.getCount()!=0) {
                            receivealarmadd.Receiveadapter.remove(i);
                            receivealarmadd.Receiveadapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }

            }
        }

        // The stream maximum differs by device, so the fraction is scaled against it;
        // FLAG_PLAY_SOUND plays the volume-change sound.
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*music_volume), AudioManager.FLAG_PLAY_SOUND);

        String SdPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Gift_ship/";
        String txtPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Gift_ship//receive_alarm.txt";

        thread.start();

        File file = new File(SdPath, "receive_alarm.txt") ;

        // Rewrite receive_alarm.txt without the entry of the alarm that just fired
        String dummy = "";
        try{
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));

            String line;

            int count = 0;

            while(count<10){
                line = br.readLine();
                // For lines A, U, B, U, where U is the URI string, the file becomes A, B, U: only
                // the first match is dropped.
                if(line == null || line.equals(alarm_get_uri.toString())){
                    count=12;
                    Log.d("mstag", "\uc0ad\uc81c\ub418\ub294 \ub370\uc774\ud130 = "+line);

                } else {
                    dummy += line + "\r\n";
                }
            }

            while((line = br.readLine()) != null){
                dummy += line+"\r\n";
            }

            // Writing happens only if the whole read succeeded; each kept line ends with \r\n.
            FileWriter fw = new FileWriter(txtPath);
            fw.write(dummy);
            fw.close();
            br.close();
        }catch(Exception e){
            e.printStackTrace();
        }

        System.out.println("music_count:" + music_count);


    }

    /**
     * Starts the sound each time the activity comes to the front: 0..25 create a looping
     * MediaPlayer on one raw resource, 26 starts the repeating vibration, and any other value does
     * neither.
     */
    @Override
    protected void onResume() {
        super.onResume();
           if (music_count==0){
                 // MediaPlayer.create returns a prepared player, so start() can follow at once;
                 // looping keeps it sounding until it is paused.
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.alarm);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count1");
                 System.out.println("music_count1_volume:" + music_volume);
               music_counter =1;
            }else if(music_count==1){
                 mp = MediaPlayer.create(getApplicationContext(),R.raw.amazing_ringtone_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count2");
                 System.out.println("music_count2_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==2){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.banana_song_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count3");
                 System.out.println("music_count3_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==3){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.best_christmas_tone_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count4");
                 System.out.println("music_count4_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==4){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.best_wake_up_sound_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count5");
                 System.out.println("music_count5_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==5){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.darth_vader_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count6");
                 System.out.println("music_count6_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==6){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.eighty_five_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count7");
                 System.out.println("music_count7_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==7){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.elegance);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count8");
                 System.out.println("music_count8_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==8){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.fur_elise_mix);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count9");
                 System.out.println("music_count9_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==9){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.galaxy_note_5_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count10");
                 System.out.println("music_count10_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==10){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.google_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count11");
                 System.out.println("music_count11_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==11){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.hello_2015_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count12");
                 System.out.println("music_count12_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==12){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.iphone_6_plus_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count13");
                 System.out.println("music_count13_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==13){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.jack_sparrow_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count14");
                 System.out.println("music_count14_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==14){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.kill_bill_whistle_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count15");
                 System.out.println("music_count15_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==15){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.morning_notification_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count16");
                 System.out.println("music_count16_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==16){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.navy_alarm_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count17");
                 System.out.println("music_count17_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==17){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.nuclear_alarm);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count18");
                 System.out.println("music_count18_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==18){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.office_phone_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count19");
                 System.out.println("music_count19_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==19){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.old_school_ringtone_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count20");
                 System.out.println("music_count20_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==20){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.on_my_way_home_sting);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count21");
                 System.out.println("music_count21_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==21){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count22");
                 System.out.println("music_count22_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==22){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.super_mario_bros_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count23");
                 System.out.println("music_count23_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==23){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.super_ringtone_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count24");
                 System.out.println("music_count24_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==24){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.vip_ringtone);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count25");
                 System.out.println("music_count25_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==25){
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.whistle_mix);
                 mp.setLooping(true);
                 mp.start();
                 System.out.println("music_count26");
                 System.out.println("music_count26_volume:" + music_volume);
                 music_counter =1;
            }else if(music_count==26){
             vibrator();
                 System.out.println("music_count_vibrator");
                 System.out.println("music_count5_volume:" + music_volume);
            }
        try {
            // Reads the whole private file into one buffer sized by available(); an empty file
            // skips the read loop, and a missing file is ignored, leaving music_number unchanged.
            FileInputStream fis = openFileInput("music_position.txt");
            byte[] data = new byte[fis.available()];
            while (data.length > 0 && fis.read(data) != -1) {;}
            fis.close();
            music_number = Integer.parseInt(new String(data));
        } catch (IOException e) {
        }
    }

    /**
     * Back finishes the activity, which runs onPause and so silences the alarm and resets the
     * shared state.
     */
    public void onBackPressed()
    {
        super.onBackPressed();
    }

	 /**
	  * Any move away from the screen silences the alarm: it pauses mp if a player started and
	  * otherwise cancels vibration. It then resets MainActivity.Set_number and
	  * alarm_service.alarm_check_count to 0, writes "0" into date_time_text.txt and
	  * alarm_set_number.txt, and removes notification 111.
	  */
	 @Override 
	 public void onPause() { 
		 Vibrator vibe = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

		 super.onPause();
		 if(music_counter==1) {
			 mp.pause();
             System.out.println("music_count_pause");
		 }else{

             vibe.cancel();
         }
			MainActivity.Set_number = 0;
             alarm_service.alarm_check_count=0;
			FileOutputStream fos1;
			try {
				fos1 = openFileOutput("date_time_text.txt",Context.MODE_PRIVATE);
				fos1.write("0".getBytes());
				fos1.close();
			} catch (IOException e) {
			}

            FileOutputStream fos3;
            try {
                fos3 = openFileOutput("alarm_set_number.txt",Context.MODE_PRIVATE);
                fos3.write("0".getBytes());
                fos3.close();
            } catch (IOException e) {
            }
             ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancel(111);

	 } 

	/////////////////////////////////////////////////////////
	//      Button handling
	/////////////////////////////////////////////////////////
	View.OnClickListener mClickListener = new View.OnClickListener() {
		// The stop button does the same silencing and resetting as onPause, then closes the
		// activity.
		public void onClick(View v) {
			Vibrator vibe = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			switch(v.getId()) {
			
			case R.id.stop_button:

				if(music_counter==1) {
					mp.pause();
					System.out.println("music_count_stop_button");
				}else{
					vibe.cancel();
				}
				MainActivity.Set_number = 0;
                alarm_service.alarm_check_count=0;
				FileOutputStream fos1;
				try {
					fos1 = openFileOutput("date_time_text.txt",Context.MODE_PRIVATE);
					fos1.write("0".getBytes());
					fos1.close();
				} catch (IOException e) {
				}

                FileOutputStream fos3;
                try {
                fos3 = openFileOutput("alarm_set_number.txt",Context.MODE_PRIVATE);
                fos3.write("0".getBytes());
                fos3.close();
                } catch (IOException e) {
                }
                ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancel(111);
				 // finish() leads to onPause as well, so those reset steps run a second time
				 // there.
				 alarm_alarm.this.finish();
				break;
			default:
				break;
			}
		}
	};

    // Deletes the fired alarm from the remote receive table once
    class receive_alarm_table_delete extends Thread {

        /**
         * Cleared after one pass that gets past the sleep, so the remote delete is sent once.
         */
        private boolean running = true;

        /**
         * Sleeps 10 ms, reads the login name from the private file login_name.txt (empty if it
         * cannot be read), then asks DynamoDBManager to delete the record for that name. An
         * interrupted sleep is logged, and the loop tries again because running is still true.
         */
        public void run() {
            while(running) {

                try {
                    Thread.sleep(10);

                    String login_name="";

                    FileInputStream fis;
                    try {
                        fis = openFileInput("login_name.txt");
                        byte[] data = new byte[fis.available()];
                        while (data.length > 0 && fis.read(data) != -1) {
                            ;
                        }
                        fis.close();
                        login_name = new String(data);
                    } catch (IOException e) {
                    }

                    DynamoDBManager.Receive_alarm_alarm_delete(sorting_alarm_String,login_name);
                    running = false;

                } catch (InterruptedException ex) {
                    Log.e("SampleJavaThread", "Exception in thread.", ex);
                }
            }

        }

    }

    /////////////////////////////////////////////////////////
    //      Vibration
    /////////////////////////////////////////////////////////
    private void vibrator() {
        // The pattern {0, 2000, 1000, 2000, 1000} means no delay, 2 s on, 1 s off, 2 s on, 1 s
        // off; repeat index 0 restarts it from the beginning until cancel() is called.
        if( m_isVibrator ) {
            Vibrator vibe = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

           long[] pattern = {0, 2000, 1000, 2000, 1000};

            vibe.vibrate(pattern, 0);
        }
    }

    /**
     * Rebuilds the intent the alarm was set with (this activity plus the record URI) under the
     * parsed request code. PendingIntent matches on those, so the result can cancel the scheduled
     * alarm. requestcode must be numeric or parseInt throws.
     */
    private PendingIntent pendingIntent() {

        System.out.println("alarm_alarm_requestcode:"+requestcode);

         Intent i = new Intent(getApplicationContext(), alarm_alarm.class);
         i.setData(Uri.parse(alarm_get_uri.toString()));
                PendingIntent pi = PendingIntent.getActivity(this,Integer.parseInt(requestcode),i,PendingIntent.FLAG_UPDATE_CURRENT);

        return pi;
    }
    /**
     * Key bytes are the UTF-8 bytes of key, cut to 16 or padded with zeros to 16 for AES-128; for
     * example, a 3-byte key gives those 3 bytes and then 13 zeros. The same 16 bytes serve as the
     * CBC IV. text is Base64 with DEFAULT flags, and a wrong key or bad padding throws from
     * doFinal.
     */
    public static String Decrypt(String text, String key) throws Exception
    {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);

        cipher.init(Cipher.DECRYPT_MODE,keySpec,ivSpec);

        byte [] results = cipher.doFinal(Base64.decode(text, 0));
        return new String(results,"UTF-8");
    }

}
