/*
 * Shows a single-choice list of 27 alert sounds, plays a short preview of the tapped one, and lets
 * a seek bar set the music stream volume. On creation it sets the music stream to half its maximum
 * and starts the seek bar at that level; each seek bar move writes the stream volume and stores it
 * in a static field. Each tap saves the row index to a private file and a static field, releases
 * any playing preview, then creates and starts the matching raw sound or, for the last row,
 * vibrates once. The player mp and the flag music_count are shared by the tap handler and onPause,
 * which releases the player when the screen leaves the foreground.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class My_MusicList extends Activity {
	private boolean m_isVibrator = true;	// 진동 변수
    private String name, select_gift;
    /**
     * Index of the last tapped row, reset to 0 in onCreate; being static, it outlives this
     * activity instance and is shared by every instance.
     */
    public static int Position;
    public static float Mul= 0.5f;
    /**
     * nCurrentVolume holds the music stream level read just after the halving in onCreate;
     * moving_CurrentVolume then follows every seek bar change.
     */
    public static int nCurrentVolume, moving_CurrentVolume;
    /**
     * The tap handler writes the row index into these: zero for row 0, one for row 1, two for row
     * 2, three for every row from 3 to 25, and four for row 26.
     */
    public static int zero=0, one=0, two=0, three=0, four=0;
    public static int music_check = 0, music_check_number;

    String title;
    /**
     * Read before each release of mp: it is 1 once a preview has started, 0 after onPause, and 26
     * right after onCreate.
     */
    int music_count = 0;
	/**
	 * Holds at most one preview player at a time; each sound tap replaces it with a new one.
	 */
	MediaPlayer mp;
	ArrayList<String> items;
	ListView listView;
	ArrayAdapter<String> adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_music_list);
		Position = 0;
		name = "";
		// getStringExtra returns null when the launching intent lacks this extra; the value is
		// only printed here.
		name = getIntent().getStringExtra("name");
		System.out.println("name_MusicList:"+name);
		// The list order is the contract with onItemClick: each index selects the branch with the
		// same number there, so adding or reordering a row needs the matching branch changed too.
		items = new ArrayList<String>();//선언
		items.add("Alarm");			//순서대로 리스트에 배치
		items.add("Amazing_Ringtone-ringtone");
		items.add("Banana_Song-ringtone");
		items.add("Best_Christmas_Tone-ringtone");
		items.add("Best_Wake_Up_Sound-ringtone");
		items.add("Darth_Vader-ringtone");
		items.add("Eighty-five-ringtone");
		items.add("Elegance");
		items.add("Fur Elise Mix");
		items.add("galaxy_note_5-ringtone");
		items.add("Google-ringtone");
		items.add("HELLO_2015-ringtone");
		items.add("Iphone_6_Plus-ringtone");
		items.add("Jack_Sparrow-ringtone");
		items.add("Kill_Bill_-_Whistle-ringtone");
		items.add("Morning_Notification-ringtone");
		items.add("Navy_Alarm-ringtone");
		items.add("Nuclear Alarm");
		items.add("Office_Phone-ringtone-1397736");
		items.add("Old_School_Ringtone-ringtone");
		items.add("On_My_Way_Home_Sting");
		items.add("Ringtone");
		items.add("Super_Mario_Bros-ringtone");
		items.add("Super_Ringtone-ringtone");
		items.add("VIP Ringtone");
		items.add("Whistle Mix");
		items.add("진 동");
		adapter = new ArrayAdapter<String>(this, R.layout.list_item_single_choice, items);//어댑터정의
		listView = (ListView)findViewById(R.id.my_list);//listview는 findviewbyid를 해줘야한다.
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//단일 선택이 가능하도록 변경
		listView.setOnItemClickListener(mItemClickListener);//리스너를 설정해줌
		findViewById(R.id.my_music_check).setOnClickListener(mClickListener);
		// Any value other than 1 means no player exists yet, so the first tap skips the release and
		// never touches the still-null mp.
		music_count = 26;
		// Same value the last row sets, so before any tap the selection counts as vibration.
		select_gift = "진동";

		SeekBar seekbar = (SeekBar)findViewById(R.id.my_seekBar);

		// 음량을 반으로 맞춤
		AudioManager audio;
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Half the maximum is truncated by the int cast; with a maximum of 15, 15 * 0.5 = 7.5
		// becomes 7. FLAG_PLAY_SOUND plays the system feedback sound for the change.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC,  (int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.5) , AudioManager.FLAG_PLAY_SOUND);

		// 음량을 반으로 맞춤 끝

		final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// 최대 볼륨.

		final int nMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// 현재 볼륨
		nCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Read back after the halving, so with a maximum of 15 both fields start at 7 and the bar
		// opens at 7.
		moving_CurrentVolume = nCurrentVolume;

		// With the bar's maximum equal to the stream maximum, progress 0..nMax maps straight onto
		// the volume index with no scaling.
		seekbar.setMax(nMax);
		seekbar.setProgress(nCurrentVolume);

		// Attached after setProgress, so setting the bar's starting position does not call
		// onProgressChanged and does not write the volume again.
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// fromUser is ignored, so a change from any source writes the volume; flags 0
				// means no volume panel and no sound while dragging.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						progress, 0);
				System.out.println("moving_CurrentVolume:"+progress);
				moving_CurrentVolume = progress;
			}
		});

	}
	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {//리스너
		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			String s = "Select item = " + items.get(position);
			Position = position;
			try {
				// MODE_PRIVATE replaces the file on each write, so it holds only the latest index
				// as decimal text; tapping row 12 leaves "12". An IOException is caught and
				// ignored, and the preview still plays.
				FileOutputStream fos = openFileOutput("music_position.txt", Context.MODE_PRIVATE);
				String music_number = String.valueOf(position);
				fos.write(music_number.getBytes());
				fos.close();
			} catch ( IOException e ) {

			}


			// Rows 0 to 25 each repeat the same steps with their own raw resource and label, and
			// row 26 vibrates instead; with 27 rows, every tapped position matches one branch.
			if(position == 0)
			{
				// A value of 1 means mp holds a started player. Releasing it before mp is replaced
				// stops two previews from overlapping and frees the old player, whose reference is
				// lost on the next line.
				if(music_count==1)
					mp.release();
				zero=position;
				// MediaPlayer.create returns an already prepared player, which is why start can
				// follow without a prepare call.
				mp = MediaPlayer.create(getApplicationContext(), R.raw.alarm);
				// The sound plays once and stops, but the player stays held until the next tap or
				// onPause releases it.
				mp.setLooping(false);
				mp.start();
				// Records the chosen sound as the same text its row shows in the list.
				select_gift = "Alarm";
				// Marks mp as holding a started player, so the next tap or onPause releases it.
				music_count=1;
			}

			else if(position == 1)
			{
				if(music_count==1)
					mp.release();
				one=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.amazing_ringtone_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Amazing_Ringtone-ringtone";
				music_count=1;
			}
			else if(position == 2)
			{
				if(music_count==1)
					mp.release();
				two=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.banana_song_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Banana_Song-ringtone";
				music_count=1;
			}
			else if(position == 3)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.best_christmas_tone_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Best_Christmas_Tone-ringtone";
				music_count=1;
			}
			else if(position == 4)
			{
				if(music_count==1)
					mp.release();
				// Rows 3 to 25 all write into three, so it keeps only the latest of those indices.
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.best_wake_up_sound_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Best_Wake_Up_Sound-ringtone";
				music_count=1;
			}

			else if(position == 5)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.darth_vader_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Darth_Vader-ringtone";
				music_count=1;
			}

			else if(position == 6)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.eighty_five_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Eighty-five-ringtone";
				music_count=1;
			}

			else if(position == 7)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.elegance);
				mp.setLooping(false);
				mp.start();
				select_gift = "Elegance";
				music_count=1;
			}

			else if(position == 8)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.fur_elise_mix);
				mp.setLooping(false);
				mp.start();
				select_gift = "Fur Elise Mix";
				music_count=1;
			}

			else if(position == 9)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.galaxy_note_5_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "galaxy_note_5-ringtone";
				music_count=1;
			}

			else if(position == 10)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.google_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Google-ringtone";
				music_count=1;
			}

			else if(position == 11)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.hello_2015_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "HELLO_2015-ringtone";
				music_count=1;
			}

			else if(position == 12)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.iphone_6_plus_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Iphone_6_Plus-ringtone";
				music_count=1;
			}

			else if(position == 13)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.jack_sparrow_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Jack_Sparrow-ringtone";
				music_count=1;
			}

			else if(position == 14)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.kill_bill_whistle_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Kill_Bill_-_Whistle-ringtone";
				music_count=1;
			}

			else if(position == 15)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.morning_notification_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Morning_Notification-ringtone";
				music_count=1;
			}

			else if(position == 16)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.navy_alarm_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Navy_Alarm-ringtone";
				music_count=1;
			}

			else if(position == 17)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.nuclear_alarm);
				mp.setLooping(false);
				mp.start();
				select_gift = "Nuclear Alarm";
				music_count=1;
			}

			else if(position == 18)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.office_phone_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Office_Phone-ringtone-1397736";
				music_count=1;
			}

			else if(position == 19)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.old_school_ringtone_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Old_School_Ringtone-ringtone";
				music_count=1;
			}

			else if(position == 20)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.on_my_way_home_sting);
				mp.setLooping(false);
				mp.start();
				select_gift = "On_My_Way_Home_Sting";
				music_count=1;
			}

			else if(position == 21)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Ringtone";
				music_count=1;
			}

			else if(position == 22)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.super_mario_bros_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Super_Mario_Bros-ringtone";
				music_count=1;
			}

			else if(position == 23)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.super_ringtone_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "Super_Ringtone-ringtone";
				music_count=1;
			}

			else if(position == 24)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.vip_ringtone);
				mp.setLooping(false);
				mp.start();
				select_gift = "VIP Ringtone";
				music_count=1;
			}

			else if(position == 25)
			{
				if(music_count==1)
					mp.release();
				three=position;
				mp = MediaPlayer.create(getApplicationContext(), R.raw.whistle_mix);
				mp.setLooping(false);
				mp.start();
				select_gift = "Whistle Mix";
				music_count=1;
			}

			else if(position == 26)
			{
				if(music_count==1)
					mp.release();
				// This branch leaves music_count unchanged. After a sound has played, a later tap
				// releases mp again, which does nothing more.
				four=position;
				// If a sound was playing, the release above has already stopped it, so the
				// vibration replaces the preview rather than overlapping it.
				vibrator();
				select_gift = "진동";
			}
			
		}
	};

	View.OnClickListener mClickListener = new View.OnClickListener() {//뒤로가기버튼 리스너
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.my_music_check:
				// Finishing takes the activity through onPause, which releases any playing
				// preview.
				finish();
				break;

			}
		}
	};

	@Override
	public void onPause() {//휴대폰 전원 버튼도 check 버튼과 똑같이 눌러주면 음악종료
		super.onPause();
		// Resetting the count to 0 stops the next tap from releasing a player that was already
		// released here.
		if(music_count==1)
			mp.release();
		music_count=0;
	}
	private void vibrator(){//진동함수
		// m_isVibrator starts true and is not changed in this class, so every call vibrates.
		if(m_isVibrator){
			Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			long[] pattern = new long[]{0, 1000};	// 0초 대기후 1초동안 진동
			// A repeat index of -1 plays the pattern once without looping: no wait, then one
			// second of vibration.
			vibe.vibrate(pattern, -1);
		}
	}
}
