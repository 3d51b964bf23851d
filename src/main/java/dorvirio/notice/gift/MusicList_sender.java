/*
 * Shows a single-choice list of five rows: tapping one of the first four plays a bundled sound
 * clip once through the shared MediaPlayer mp, and tapping the fifth runs one vibration. Each tap
 * first releases the player left by an earlier tap, guarded by music_count, and then records the
 * tapped index in public static fields such as Position. onPause releases the last player, and the
 * music_check button ends the activity through finish().
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class MusicList_sender extends Activity {

	/**
	 * Set to 1 once mp holds a started player, and back to 0 in onPause. Every release call checks
	 * it first, so mp is never touched before the first tap creates it.
	 */
	int music_count = 0;
	/**
	 * These are static, so their values belong to the class and outlive the activity instance
	 * while the process lives. zero, one, two and four are each set to the tapped index by their
	 * own branch, so once that row has been tapped they hold 0, 1, 2 or 4.
	 */
	public static int four;
	public static int music_check_number;
	public static int one;
	public static int two;
	public static int three;
	public static int zero;
	public static int music_check;
	/**
	 * Index of the last tapped row, set on every tap before any branch runs, including a tap on
	 * the vibration row.
	 */
	public static int Position;
	ArrayList<String> items;
	/**
	 * One player at a time: each sound tap releases the old player before creating a new one, so
	 * two clips never sound together.
	 */
	MediaPlayer mp;
	ArrayAdapter<String> adapter;
	ListView listView;
	String title;
	/**
	 * Gates vibrator(); it starts true and no shown code sets it to false.
	 */
	private boolean m_isVibrator =true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Must come before setContentView, because Android refuses window feature requests once
	    // content has been set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.music_list);
		
		// Row order fixes what each index means in onItemClick: indices 0 to 3 are the clip rows
		// labelled 1 to 4, and index 4, the last label, is the vibration row.
		items = new ArrayList<String>();
		items.add("1");
		items.add("2");
		items.add("3");
		items.add("4");
		items.add("진동");

		// The single-choice row layout together with CHOICE_MODE_SINGLE keeps a check mark on the
		// last tapped row only.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, items);
		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(mItemClickListener);
		
		findViewById(R.id.music_check).setOnClickListener(mClickListener);

	}
	/**
	 * Releases any playing clip when the screen leaves the foreground. The count is reset
	 * afterwards, so the next tap does not release again, and the toast always shows 0.
	 */
	public void onPause() { 
        super.onPause(); 
		if(music_count==1){
		mp.release();
		}
		music_count=0;

		Toast toast = Toast.makeText(this,"onPause music number:"+music_count, Toast.LENGTH_LONG);
		                                  
		toast.show();	                                      
	}                             		
	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView parent, View v, int position, long id) {
			// Example: tapping the third row gives position 2, and the toast reads "Select item =
			// 3  position:2".
			String mes = "Select item = " + items.get(position);
			Toast.makeText(MusicList_sender.this, mes + "  position:" + position, Toast.LENGTH_SHORT).show();
			Position=position;
			// Every sound branch runs the same steps: release the previous player if music_count
			// says one exists, create a new player from a raw resource, turn looping off so the
			// clip plays once, start it, and set music_count. Example: tapping row 1 and then row
			// 2 releases the first player before the second clip is created.
			if(position==0){
				if(music_count==1){
					mp.release();
					}                   	
				zero=position;
				// MediaPlayer.create returns a player that is already prepared, so start() can
				// follow at once, and the application context keeps the player from holding a
				// reference to this activity.
				mp = MediaPlayer.create(getApplicationContext(), R.raw.alarm);
				mp.setLooping(false);	
				mp.start();
				// Set after start so onPause and the next tap know there is a player to release.
				music_count = 1;
			}
			else if(position==1){
				if(music_count==1){
					mp.release();
					}                   	
				one=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.amazing_ringtone_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}
			else if(position==2){
				if(music_count==1){
					mp.release();
					}                   	
				two=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.banana_song_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}
			else if(position==3){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.best_christmas_tone_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}
			else if(position==26){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.best_wake_up_sound_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==5){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.darth_vader_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==6){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.eighty_five_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==7){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.elegance);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==8){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.fur_elise_mix);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==9){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.galaxy_note_5_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==10){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.google_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==11){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.hello_2015_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==12){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.iphone_6_plus_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==13){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.jack_sparrow_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==14){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.kill_bill_whistle_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==15){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.morning_notification_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==16){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.navy_alarm_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==17){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.nuclear_alarm);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==18){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.office_phone_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==19){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.old_school_ringtone_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==20){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.on_my_way_home_sting);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==21){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==22){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.super_mario_bros_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==23){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.super_ringtone_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==24){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.vip_ringtone);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}		
			else if(position==25){
				if(music_count==1){
					mp.release();
					}                   	
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.whistle_mix);
				mp.setLooping(false);
				mp.start();
				music_count = 1;
			}
			else if(position==4){
				if(music_count==1){
					mp.release();
					}                   	
				four=position;
				vibrator();
			}
		}
	};
	
	/**
	 * Only the music_check button is handled. finish() leads to onPause, which releases any clip.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			 switch (v.getId()) {
			 case R.id.music_check:
			 	finish();
			 	break ;
			 }
		}
	};
	/**
	 * The pattern {0,1000} means no initial delay followed by 1000 ms of vibration, and repeat
	 * index -1 runs the pattern once; nothing happens when m_isVibrator is false.
	 */
	private void vibrator() {
		if(m_isVibrator) {
		    Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		    long[] pattern = {0,1000};
		    vibe.vibrate(pattern,-1);
		}
	}
}
