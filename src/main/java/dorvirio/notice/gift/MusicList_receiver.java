/*
 * Shows a full-screen single-choice list with four sound entries and a vibration entry, and lets
 * the user preview each one. Tapping a row records its index in static fields (Position and one of
 * zero to four), then either plays the matching raw sound once through a new MediaPlayer or
 * vibrates for one second. The click listener and onPause share mp and music_count: any player
 * still held is released before a new one is created and again when the screen pauses. The check
 * button only closes the screen, which lets onPause do the cleanup.
 */
package dorvirio.notice.gift;

import android.app.Activity;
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

public class MusicList_receiver extends Activity{
    ArrayList<String> items;
    ArrayAdapter<String> adapter;
    ListView listView;

    /**
     * Index of the most recently tapped row. It is static, so the value stays readable without an
     * instance and keeps its value after this Activity finishes.
     */
    public static int Position;

    MediaPlayer mp;
    String title;
    /**
     * Each field is written only by its own branch of the item listener and is never reset here,
     * so a value persists until the process ends. three is written by the position 3 branch and by
     * every numbered branch above it except 4.
     */
    public static int zero, one, two, three, four;
    public static int music_check;
    public static int music_check_number;

    /**
     * 1 means mp holds a started player that may need releasing; 0 means there is nothing to release.
     */
    int music_count=0;

    /**
     * Gate checked by vibrator(); it starts true and is not reassigned anywhere in this class.
     */
    private boolean m_isVibrator = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.music_list);


        // The insertion order fixes the row indices that the item listener branches on: "1" to "4"
        // become positions 0 to 3, and the vibration label becomes position 4.
        items = new ArrayList<String>(); //list item 세트로 전체 저장
        items.add("1");
        items.add("2");
        items.add("3");
        items.add("4");
        items.add("진동");


        //리스트 어댑터 생성 및 세팅
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, items);
        // The single-choice row layout combined with CHOICE_MODE_SINGLE below draws one radio
        // button per row and keeps only the tapped row checked.
        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(mItemClickListener);

        // The check button goes to mClickListener, whose only action is to close the screen.
        findViewById(R.id.music_check).setOnClickListener(mClickListener);
    }

    /** 음악 선택되었을 때 */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        // Selects the preview by the tapped index alone; the row text is used only for the toast.
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // For example, tapping the third row gives the label "3" at index 2, so the toast
            // reads "Select item = 3  position:2".
            String mes = "Select item = " + items.get(position);
            Toast.makeText(MusicList_receiver.this,mes+"  position:"+position,Toast.LENGTH_SHORT).show();
            // Stored before the branching, so Position is updated on every tap, the vibration row
            // included.
            Position = position;

            //음악이 두번 이상 트는 것을 방지하기 위해서 music_count가 1인 경우에 이전 곡을 해제
            if(position==0) {
                // mp stays null until the first tap, so the music_count check is what keeps this
                // release from running on an empty player.
                if(music_count == 1){
                    mp.release();
                }

                // Each branch writes the tapped index into its own static field, so zero ends up
                // 0, one 1, two 2, and four 4.
                zero = position;

                // Each tap creates a new player and overwrites mp, so only the most recent one can
                // be released later; releasing first keeps two sounds from playing at once.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.alarm);
                // MediaPlayer.create returns an already prepared player, so start can follow at
                // once. With looping off, the sound plays a single time, and the player then holds
                // its resources until release is called.
                mp.setLooping(false);
                mp.start();
                // Set only after start so that later taps and onPause know there is a player to
                // release.
                music_count=1;
            }

            else if(position==1) {
                if(music_count == 1){
                    mp.release();
                }

                one = position;

                // Same release, create, start, flag sequence as position 0; only the raw resource
                // and the static field differ.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.amazing_ringtone_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }

            else if(position==2) {
                if(music_count == 1){
                    mp.release();
                }

                two = position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.banana_song_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }

            else if(position==3) {
                if(music_count == 1){
                    mp.release();
                }

                three = position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.best_christmas_tone_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }

            else if(position==26) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.best_wake_up_sound_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==5) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.darth_vader_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==6) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.eighty_five_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }

            else if(position==7) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.elegance);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }

            else if(position==8) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.fur_elise_mix);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==9) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.galaxy_note_5_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==10) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.google_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==11) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.hello_2015_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==12) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.iphone_6_plus_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==13) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.jack_sparrow_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==14) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.kill_bill_whistle_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==15) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.morning_notification_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==16) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.navy_alarm_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==17) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.nuclear_alarm);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==18) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.office_phone_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==19) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.old_school_ringtone_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==20) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.on_my_way_home_sting);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==21) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==22) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.super_mario_bros_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==23) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.super_ringtone_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==24) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.vip_ringtone);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }
            else if(position==25) {
                if(music_count == 1){
                    mp.release();
                }

                three=position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.whistle_mix);
                mp.setLooping(false);
                mp.start();
                music_count=1;
            }

            else if(position==4) {


                // Tapping the vibration row releases any preview still held, so a sound does not
                // keep playing alongside the vibration.
                if(music_count == 1){
                    mp.release();
                }

                // With the row order set in onCreate, this stores 4.
                four=position;

                // No MediaPlayer is created on this path; the feedback comes only from the
                // vibrator.
                vibrator();
            }


        }
    };

    /** 음악 취소 버튼이 되었을 때 */
    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Only the music_check id is handled; a click from any other view matches no case and
            // does nothing.
            switch (v.getId()) {

                case R.id.music_check:

                    // Closing the screen runs onPause, which releases any preview that is still
                    // playing.
                    finish();
                    break;

            }

        }
    };

    @Override
    public void onPause(){
        // Activity subclasses must call through to super.onPause, or Android throws
        // SuperNotCalledException.
        super.onPause();

        // onPause runs when the check button finishes the screen and also whenever the Activity
        // leaves the foreground, so a playing preview stops in both cases.
        if(music_count==1) {
            mp.release();
        }
        // Reset after releasing so the next tap does not release a player that is already released; the
        // toast built after this line therefore always shows 0.
        music_count = 0;
        Toast toast = Toast.makeText(this,"onPause music number:"+music_count,Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Vibrates once for one second when m_isVibrator is set. The pattern {0, 1000} means wait 0
     * ms, then vibrate for 1000 ms. A repeat index of -1 plays the pattern once instead of looping
     * from an index. Calling the vibrator service requires the VIBRATE permission.
     */
    private void vibrator(){

        if(m_isVibrator) {
            // getSystemService returns an Object, so it is cast to Vibrator before its methods can
            // be called.
            Vibrator vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            long[] pattern = {0, 1000};
            vibe.vibrate(pattern, -1);
        }
    }
}
