/*
 * Shows a full-screen alarm screen when a scheduled alarm fires, driven by a '#'-separated record
 * carried in the launching intent's data URI (name, time key, time text, message, sound index,
 * volume level, photo number). onCreate picks a plain or photo layout and fills the texts. It then
 * reads every alarm line from Gift_ship/my_alarm.txt on external storage, sorts the lines by time
 * and finds the next one due. It cancels this alarm's pending intent, sets the music stream
 * volume, and deletes the fired line from the file. onResume starts a looping ringtone or a
 * vibration. onPause, the back key and the stop button silence it, cancel the intent and reset the
 * static counters shared with MainActivity and alarm_service.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class My_alarm_alarm extends Activity {
	/**
	 * Only read by vibrator(). It is initialised to true and no shown code assigns it, so the
	 * vibration branch runs whenever sound index 26 is chosen.
	 */
	private boolean m_isVibrator = true;
	
	/**
	 * The time key (sorted column 0) of the first stored alarm that is not yet more than 20
	 * seconds in the past.
	 */
	public static String before_requestcode;
	public static ArrayList<String> Alarm_text;
	public static Button stop_button;
	/**
	 * One row per line of my_alarm.txt with fields reordered so the time key is column 0; rows are
	 * 10 wide, but only columns 0 to 6 are filled.
	 */
	public static String[][] listv_alarm;
	/**
	 * Holds at most one entry: the next-due alarm rebuilt in the file's own field order.
	 */
	public static ArrayList<String> sorting_alarm;
	public static String sorting_alarm_String;

	private TextView m_tvState = null;
	private String[] Alarm_str;
	private ImageView ai_remind_l;
	private Bitmap bmp;
	public static TextView My_Time_message;
	public static TextView My_name_message;
	public static TextView My_text_message;

	private LinearLayout my_alarm_background;
	/**
	 * Starts as "1" and is replaced by an eight-character slice of the URI's time field before
	 * pendingIntent() is first used, since Integer.parseInt needs a number that fits in an int.
	 */
	public static String requestcode;

	MediaPlayer mp;
	/**
	 * Sound index from URI field 4: 0 to 25 pick a raw ringtone resource in onResume, and 26 means
	 * vibrate only.
	 */
	public static int music_count;
	/**
	 * Set to 1 once a MediaPlayer has been started, so the pause paths know to pause mp rather
	 * than cancel vibration.
	 */
	private int music_counter = 0;
	public int music_number;
	/**
	 * First holds the 0 to 15 level parsed from URI field 5, then the 0.0 to 1.0 fraction of the
	 * maximum music volume that onCreate maps it to.
	 */
	public static float music_volume;
	public static android.app.AlarmManager mManager;

	private Uri alarm_get_uri;

	String Photo_num;

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    Intent intent = getIntent();
	    alarm_get_uri = intent.getData();
	    // The URI string is the raw alarm record, so it must hold at least seven '#' fields or the
	    // indexing below throws.
	    String alarm_get_uri_str = alarm_get_uri.toString();
	    String[] alarm_get_uri_cut = alarm_get_uri_str.split("#");

	    
	    // Field 6 is "0" when the alarm has no photo; otherwise it names
	    // Gift_ship/MyPhoto/<value>.JPEG on external storage, which is drawn as the background.
	    if(alarm_get_uri_cut[6].equals("0"))
	    {
	    	setContentView(R.layout.my_alarm);
	    }
	    else
	    {
	    	setContentView(R.layout.my_alarm_photo);
	    	my_alarm_background = (LinearLayout) findViewById(R.id.my_alarm_background);
	    	Drawable Dr = new BitmapDrawable(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString()+"/Gift_ship/MyPhoto/"+alarm_get_uri_cut[6]+".JPEG"));
			my_alarm_background.setBackgroundDrawable(Dr);
			
	    	
			Photo_num = alarm_get_uri_cut[6];
			// Tapping the photo background opens PhotoImage with the photo number and an
			// "alarm_alarm_count" marker of "2".
			my_alarm_background.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(My_alarm_alarm.this,PhotoImage.class);
					intent.putExtra("PhotoImage",Photo_num);
					intent.putExtra("alarm_alarm_count", "2");
			    	startActivity(intent);
				}
			});
	    }
		  

		My_Time_message = (TextView) findViewById(R.id.My_Time_message);
		My_name_message = (TextView) findViewById(R.id.My_name_message);
		My_text_message = (TextView) findViewById(R.id.My_text_message);
		
	    mManager= (android.app.AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
	    requestcode="1";
	    System.out.println("My_alarm_alarm_get_data:"+alarm_get_uri.toString());
		Alarm_str=alarm_get_uri.toString().split("#");
		Toast toast = Toast.makeText(this, "alarm Set_number:"+MainActivity.Set_number, Toast.LENGTH_SHORT);
		toast.show();
		
		// Marks an alarm as currently showing; onPause and the stop button set it back to 0.
		alarm_service.alarm_check_count=1;
		Thread thread = new receive_alarm_table_delete();
		
		// Default of vibrate-only, overwritten from the URI a few lines below.
		music_count = 26;
		
		//알람에서 폰을 잠금해제하는 코드
		this.getWindow().addFlags(
		        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
		        WindowManager.LayoutParams.FLAG_FULLSCREEN |
		        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
		        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
		        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
					
		stop_button = (Button) findViewById(R.id.My_stop_button);
		findViewById(R.id.My_stop_button).setOnClickListener(mClickListener);	
		
		My_Time_message.setText(Alarm_str[2]);
		My_name_message.setText(Alarm_str[0]);
		My_text_message.setText(Alarm_str[3]);
		music_volume = Float.parseFloat(Alarm_str[5]);
		music_count = Integer.parseInt(Alarm_str[4]);
		
		//알람 리스트 정렬
		String[][] alarm_cut3 = new String[100][10];
		Alarm_text = new ArrayList<String>();
		sorting_alarm = new ArrayList<String>();
		int alarm_count = 0;
		String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

		try {
			 File f = new File(sdPath,"Gift_ship");
			 f.mkdir();
			 
			 
			File file = new File(f,"my_alarm.txt");
			// 읽기 스트림
			FileInputStream fis = new FileInputStream(file);
			//보조 스트림
			BufferedReader buffer = new BufferedReader(new InputStreamReader(fis));
			// 한줄씩 읽기
			String str = buffer.readLine();
			while(str != null){
				Alarm_text.add(str);
				alarm_count++;
				str = buffer.readLine();
			}
			buffer.close();// 버퍼 닫기
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		listv_alarm = new String[Alarm_text.size()][10];
		for (int i = 0; i < Alarm_text.size(); i++) {
			System.out.println("my_Alarm_text["+i+"]:"+Alarm_text.get(i));
			String[] alarm_cut2=Alarm_text.get(i).split("#");
			for(int j=0; j < alarm_cut2.length; j++){
				alarm_cut3[i][j]=alarm_cut2[j];
				System.out.println("my_alarm_cut3["+i+"]["+j+"] : "+alarm_cut3[i][j]);
			}
			// Reorders the fields so the time key sits in column 0 for sorting and comparing, with
			// the name moved to column 2; columns 3 to 6 keep their places.
			listv_alarm[i][0]=alarm_cut3[i][1];
			listv_alarm[i][1]=alarm_cut3[i][2];
			listv_alarm[i][2]=alarm_cut3[i][0];
			listv_alarm[i][3]=alarm_cut3[i][3];
			listv_alarm[i][4]=alarm_cut3[i][4];
			listv_alarm[i][5]=alarm_cut3[i][5];
			listv_alarm[i][6]=alarm_cut3[i][6];
		}
		 // Orders rows by column 0 with String.compareTo, which matches numeric order only while
		 // the time keys have the same number of digits, e.g. "1700000000000" before
		 // "1700000060000".
		 Comparator<String[]> noAsc = new Comparator<String[]>() {
		        public int compare(String[] arr1, String[] arr2) {
			        if (arr1[0].compareTo(arr2[0])>0)
			        {
			        	System.out.println("arr1[0]\ufffd\ufffd \u016d"+arr1[0]+"\n\ufffd\ufffd"+arr2[0]);
			        	
			        	return 1;
			        }    
			        else
			        {
			        	System.out.println("arr1[0]\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd"+arr1[0]+"\n\ufffd\ufffd"+arr2[0]);
			        	return -1;
			        }    
		        }
		 };
		
		 if(alarm_count>0){
				// Arrays.asList is backed by listv_alarm itself, so this sorts the rows of the
				// static array in place.
				Collections.sort(Arrays.asList(listv_alarm), noAsc);
		 }
		 
		 
		//현재 시각 이후의 첫 알람 찾기
		long mNow;
		// Twenty seconds of slack, so the alarm that has just fired still counts as due; the first
		// sorted row at or after this moment is the next alarm.
		mNow = System.currentTimeMillis()-20000;
		
		for(int i = 0; i < Alarm_text.size(); i++){
			if(Long.parseLong(listv_alarm[i][0]) >= mNow){
					// Rebuilds the line in the file's original order (name, time key, time text,
					// message, sound, volume, photo) by undoing the column swap.
					sorting_alarm.add(listv_alarm[i][2]+"#"+listv_alarm[i][0]+"#"
							+listv_alarm[i][1]+"#"+listv_alarm[i][3]+"#"+listv_alarm[i][4]+"#"
							+listv_alarm[i][5]+"#"+listv_alarm[i][6]);
					  before_requestcode = listv_alarm[i][0];
					  break;
			}
		}
		
		
		 
		//알람에 마구 들어간 리스트 값 보여주기
		if(sorting_alarm.size()>0){
			for (int i = 0; i < sorting_alarm.size(); i++) {
				System.out.println("my_sorting_alarm["+i+"] : "+sorting_alarm.get(i));
				System.out.println("m_requestcode: "+requestcode);
			}
		}
				
			//시간 차에 의한 리스트 삭제
				
				long Now;
				// Walks the sorted rows and only logs those already past the 20-second window; at
				// the first row still due, it removes the adapter item at that same index, if the
				// adapter has any, and then stops.
				if(Alarm_text.size()>0){
					Now = System.currentTimeMillis()-20000;
					for(int i = 0; i < Alarm_text.size(); i++){
						if(Long.parseLong(listv_alarm[i][0]) < Now){
							System.out.println("my_alarm_alarm_Now:"+Now);
							System.out.println("my_alarm_alarm_설정시간:"+listv_alarm[i][0]);
						}
						else{
							if(myalarmadd.Myadapter.getCount() != 0)
					    	{   
								
					    		myalarmadd.Myadapter.remove(i);
					    		myalarmadd.Myadapter.notifyDataSetChanged();
					    		
					    	}
							break;
							
						}
					}
					
						
				}else{
					// With no stored lines these defaults replace the URI values: vibrate only,
					// and 0.5, which matches none of the level branches below and so stays as half
					// of the maximum volume.
					music_count = 26;
		            music_volume = 0.5f;
				}
		
		
		
		// Takes characters 5 to 12 of the time field as the request code, e.g. "1612345678901"
		// gives "45678901".
		requestcode=Alarm_str[1].substring(5, 13);

		 // A PendingIntent is matched by request code and intent data, so this cancels the one
		 // scheduled for this record only if both match the values used when it was set.
		 My_alarm_service.mManager.cancel(pendingIntent());
		
		
		// Maps level 0 to 15 to a volume fraction in steps of 0.07, with levels 14 and 15 jumping
		// to 0.95 and 1.00; e.g. level 5 gives 0.35.
		if(music_volume == 0)
		{
			music_volume = 0.00f;
		}
		else if(music_volume == 1)
		{
			music_volume = 0.07f;
		}
		else if(music_volume == 2)
		{
			music_volume = 0.14f;
		}
		else if(music_volume == 3)
		{
			music_volume = 0.21f;
		}
		else if(music_volume == 4)
		{
			music_volume = 0.28f;
		}
		else if(music_volume == 5)
		{
			music_volume = 0.35f;
		}
		else if(music_volume == 6)
		{
			music_volume = 0.42f;
		}
		else if(music_volume == 7)
		{
			music_volume = 0.49f;
		}
		else if(music_volume == 8)
		{
			music_volume = 0.56f;
		}
		else if(music_volume == 9)
		{
			music_volume = 0.63f;
		}
		else if(music_volume == 10)
		{
			music_volume = 0.70f;
		}
		else if(music_volume == 11)
		{
			music_volume = 0.77f;
		}
		else if(music_volume == 12)
		{
			music_volume = 0.84f;
		}
		else if(music_volume == 13)
		{
			music_volume = 0.91f;
		}
		else if(music_volume == 14)
		{
			music_volume = 0.95f;
		}
		else if(music_volume == 15)
		{
			music_volume = 1.00f;
		}
		
		
		
		AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// The fraction scales the stream maximum and is truncated; with a maximum of 15 and level
		// 5, 15 × 0.35 = 5.25 sets volume 5.
		audio.setStreamVolume(
				AudioManager.STREAM_MUSIC  ,
				(int)(audio.getStreamMaxVolume(
						AudioManager.STREAM_MUSIC ) * music_volume ), 
				AudioManager.FLAG_PLAY_SOUND       );

		String SdPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Gift_ship/";
		String txtPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Gift_ship/"+"/my_alarm.txt";

		thread.start();
		
		File file = new File(SdPath,"my_alarm.txt");
		 
        // dummy collects every line to keep, each ending in "\r\n", and becomes the whole new
        // file.
        String lineString = "";
        String dummy = "";
        
		// The fired line is deleted from the file only when a next-due alarm was found above.
		if(sorting_alarm.size()>0){
		
		        //알람삭제용
				try {
				BufferedReader br = new BufferedReader( new InputStreamReader( new FileInputStream(file) ) );
					        
				// The lines are searched for the entry equal to the alarm URI. Setting i to 10
				// ends the search at the first match, so at most one copy is dropped, or at the
				// end of the file, which is then written back as it was.
				for(int i = 0; i<10; )
				{
					lineString = br.readLine();
					//삭제 문자열 비교
					if(lineString == null || lineString.equals(alarm_get_uri.toString())) {
						i = 10;
						Log.d("mstag", "삭제되는 데이터 = "+ lineString);
		            } else {
		                dummy += lineString + "\r\n";
		            }
				}
				// Lines after the first match are copied unchanged, so any later duplicates of the
				// record remain.
				while(true) {
		            lineString = br.readLine();
		            //EOF면 바로 빠져나오기
		            if(lineString == null) break;
		            else {
		                dummy += lineString + "\r\n";
		            }
		        }
		        // FileWriter replaces the whole file with the kept lines while the reader is still
		        // open; the reader is closed afterwards.
		        FileWriter fw = new FileWriter(txtPath);
		        fw.write(dummy);
		        fw.close();
		        br.close();
			
			} catch (Exception e){e.printStackTrace();} 
		}
		
		System.out.println("music_count:"+music_count);
	  }

	  @Override
	    protected void onResume() {
	        super.onResume();
	        
			// Each index from 0 to 25 creates a looping MediaPlayer for its own raw resource and
			// sets music_counter; index 26 starts the endless vibration instead.
			if(music_count == 0)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.alarm);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count1");
	   	 		System.out.println("music_count1_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 1)
		    {
			    mp = MediaPlayer.create(getApplicationContext(),R.raw.amazing_ringtone_ringtone);
			    mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count2");
	   	 		System.out.println("music_count2_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 2)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.banana_song_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count3");
	   	 		System.out.println("music_count3_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 3)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.best_christmas_tone_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count4");
	   	 		System.out.println("music_count4_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 4)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.best_wake_up_sound_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count5");
	   	 		System.out.println("music_count5_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 5)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.darth_vader_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count6");
	   	 		System.out.println("music_count6_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
			else if(music_count == 6)
		    {
				mp = MediaPlayer.create(getApplicationContext(),R.raw.eighty_five_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count7");
	   	 		System.out.println("music_count7_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 7)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.elegance);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count8");
	   	 		System.out.println("music_count8_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 8)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.fur_elise_mix);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count9");
	   	 		System.out.println("music_count9_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 9)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.galaxy_note_5_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count10");
	   	 		System.out.println("music_count10_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 10)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.google_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count11");
	   	 		System.out.println("music_count11_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 11)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.hello_2015_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count12");
	   	 		System.out.println("music_count12_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 12)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.iphone_6_plus_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count13");
	   	 		System.out.println("music_count13_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 13)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.jack_sparrow_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count14");
	   	 		System.out.println("music_count14_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 14)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.kill_bill_whistle_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count15");
	   	 		System.out.println("music_count15_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 15)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.morning_notification_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count16");
	   	 		System.out.println("music_count16_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 16)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.navy_alarm_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count17");
	   	 		System.out.println("music_count17_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 17)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.nuclear_alarm);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count18");
	   	 		System.out.println("music_count18_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 18)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.office_phone_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count19");
	   	 		System.out.println("music_count19_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 19)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.old_school_ringtone_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count20");
	   	 		System.out.println("music_count20_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 20)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.on_my_way_home_sting);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count21");
	   	 		System.out.println("music_count21_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 21)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count22");
	   	 		System.out.println("music_count22_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 22)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.super_mario_bros_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count23");
	   	 		System.out.println("music_count23_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 23)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.super_ringtone_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count24");
	   	 		System.out.println("music_count24_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 24)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.vip_ringtone);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count25");
	   	 		System.out.println("music_count25_volume:"+music_volume);
	   	 		music_counter = 1;
		    }
		    else if(music_count == 25)
		    {
		    	mp = MediaPlayer.create(getApplicationContext(),R.raw.whistle_mix);
		        mp.setLooping(true);
	   	 		mp.start();
	   	 		System.out.println("music_count26");
	   	 		System.out.println("music_count26_volume:"+music_volume);
	   	 		music_counter = 1;
		    }	
		    else if(music_count == 26)
		    {
		    	vibrator();
	   	 		System.out.println("music_count_vibrator");
	   	 		System.out.println("music_count5_volume:"+music_volume);
		    }		    
	    

	    
	    //저장된 음악 위치 읽기
		try{
			// Reads the whole of music_position.txt from app-private storage into one buffer sized
			// by available(), then parses it as the stored music number.
			FileInputStream fis = openFileInput("music_position.txt");
			byte[] data = new byte[fis.available()];

			while(data.length > 0 && fis.read(data) != -1){}
			
			fis.close();
			
			music_number=Integer.parseInt(new String(data));
		}catch(IOException e){}
	    
	}
	  
	  
	 @Override
	 public void onBackPressed() {
		 super.onBackPressed();
		 // Called after the activity has finished, so the scheduled intent for this record is
		 // cancelled as well.
		 My_alarm_service.mManager.cancel(pendingIntent());
		 
	}
	
	@Override
	public void onPause() {
		// Fetched before the pause so that vibration can be cancelled when no MediaPlayer was
		// started.
		Vibrator vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE); // Onpause시 진동 해제
		super.onPause();

		// Leaving the screen by any route silences the alarm: it pauses the player or stops the
		// vibration, cancels the intent, clears the shared counters and removes notification 111.
		if (music_counter == 1) {
			mp.pause();
		} else {
			vibe.cancel();
		}
		My_alarm_service.mManager.cancel(pendingIntent());
		MainActivity.Set_number = 0;
		alarm_service.alarm_check_count = 0;

		NotificationManager notificationManager = (NotificationManager) this
				.getSystemService(Activity.NOTIFICATION_SERVICE);
		notificationManager.cancel(111);

	}
	  
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		System.out.println("My_alarm_alarm_onDestroy()");
	}
	
	
	 
	  /**
	   * Rebuilds the intent that launched this activity, with the same component and data URI,
	   * under requestcode; with FLAG_UPDATE_CURRENT it returns the matching existing
	   * PendingIntent, which callers then pass to cancel.
	   */
	  private PendingIntent pendingIntent() {
	      System.out.println("my_requestcode:"+requestcode);
	      System.out.println("My_alarm_alarm_alarm_get_uri:"+alarm_get_uri.toString());
	      Intent i = new Intent(getApplicationContext(), My_alarm_alarm.class);
	      i.setData(Uri.parse(alarm_get_uri.toString()));
	      PendingIntent pi = PendingIntent.getActivity(this, Integer.parseInt(requestcode), i, PendingIntent.FLAG_UPDATE_CURRENT);
	      return pi;
	 }
	  
	  /**
	   * The stop button does the same cleanup as onPause, then writes "0" into date_time_text.txt
	   * and alarm_set_number.txt in private storage and finishes the activity. Finishing runs
	   * onPause again, which repeats that cleanup.
	   */
	  View.OnClickListener mClickListener = new View.OnClickListener() {
			 public void onClick(View v) {
				 Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				 switch(v.getId())
				 {
					 case R.id.My_stop_button:
							 My_alarm_service.mManager.cancel(pendingIntent());//알람 삭제
							 
							 if(music_counter == 1)
							 {
								 mp.pause();
							 }
							 else
							 {
								 vibe.cancel();
							 }
							 
							 MainActivity.Set_number = 0;
							 alarm_service.alarm_check_count = 0;
							 
							 try {
									
									// MODE_PRIVATE truncates the file, so it holds only "0"
									// afterwards; write errors are ignored.
									FileOutputStream fos1 = openFileOutput("date_time_text.txt", Context.MODE_PRIVATE);
									String content1 = "0";
									//텍스트문자열을 바이트형으로 하여 파일에 저장
									fos1.write(content1.getBytes());
									fos1.close();
									
							        }catch (IOException e) {}
							 try {
									
									FileOutputStream fos3 = openFileOutput("alarm_set_number.txt", Context.MODE_PRIVATE);
									String content3 = "0";
									//텍스트문자열을 바이트형으로 하여 파일에 저장
									fos3.write(content3.getBytes());
									fos3.close();
									
							        }catch (IOException e) {}
							 
							 NotificationManager notificationManager = (NotificationManager)getSystemService(Activity.NOTIFICATION_SERVICE);
							 notificationManager.cancel(111);
							 finish();
						 break;
				 }
			 }
		 };
		 
		 

		class receive_alarm_table_delete extends Thread {
			private boolean running = true;

			public void run() {
				while (running) {

					try {
						Thread.sleep(10);
						running=false;
					} catch (InterruptedException ex) {
						Log.e("SampleJavaThread", "Exception in thread.", ex);
					}
				}
			}
		}
	
	private void vibrator()
	{
		if(m_isVibrator)
		{
			Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); // 진동을 무한으로 주기 위해 

			// Starts at once, then vibrates 2 s, pauses 1 s, vibrates 2 s and pauses 1 s; a repeat
			// index of 0 loops the whole pattern until cancel() is called in onPause or by the
			// stop button.
			long[] pattern = {0, 2000, 1000, 2000, 1000 }; // miliseconds

			vibe.vibrate(pattern, 0); // 0 이면 패턴을 처음부터 무한 반복
		}
	    
	}

}
