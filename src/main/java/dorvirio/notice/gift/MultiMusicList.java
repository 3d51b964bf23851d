/*
 * Lets the user pick one of 26 preview clips or a vibration row as the alert for a group send,
 * previews the choice, adjusts media volume, and then hands everything to Multi_clock_send.
 * onCreate reads the friend list from the launching intent, fills the list with labels whose
 * indexes match the branches of mItemClickListener, and wires up the seek bar and buttons. Each
 * tap stores the index in the static Position and in a private file, plays the clip or vibrates,
 * and sets the label in select_gift. The check button forwards the friends, Position, the last
 * volume and the label. onPause frees any playing clip.
 */
package dorvirio.notice.gift;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MultiMusicList extends Activity {

    String title,name;

    ListView listView;
    ArrayAdapter<String> adapter;

    /**
     * Holds whether mp has a started player: 1 after a clip starts, 26 from onCreate, 0 after
     * onPause. Only the value 1 lets mp.release() run.
     */
    int music_count=0;

    private String select_gift;
    private ArrayList<String> Multifriends;

    public static int music_check=0;
    public static int music_check_number=0;

    /**
     * Static and shared by every instance of this screen. Each tap writes its index into one of
     * these five fields: rows 0, 1 and 2 use zero, one and two, rows 3 through 25 all use three,
     * and row 26 uses four.
     */
    public static int zero=0;
    public static int one=0;
    public static int two=0;
    public static int three=0;
    public static int four=0;
    /**
     * Row index that the check button forwards as music_position. onCreate and onItemClick both
     * write it.
     */
    public static int Position = 0;
    public static float Mul=0.5f;

    /**
     * The last level set from the seek bar. It starts at the stream's current volume, so
     * confirming without moving the bar forwards that volume unchanged.
     */
    public static int moving_CurrentVolume;
    /**
     * The STREAM_MUSIC volume read once in onCreate. It sets the seek bar's starting position.
     */
    public static int nCurrentVolume;

    private Button music_list_back;

    /**
     * Set only to true in the shown code. vibrator() does nothing while it is false.
     */
    private boolean m_isVibrator =true;

    /**
     * Row labels. Each label's index must equal the branch number in onItemClick that plays that
     * clip and sets the matching select_gift text.
     */
    ArrayList<String> items;

    /**
     * Player for the clip being previewed. A new one replaces it on each clip tap.
     */
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the action bar background to white before the layout is inflated.
        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

        setContentView(R.layout.music_list);
        // Position is static and outlives this activity. It is reset here so an earlier visit's
        // choice is not forwarded when no row is tapped; 26 is the vibration that select_gift
        // names until then.
        Position=26;

        Multifriends = new ArrayList<String>();

        // The launching intent must carry this extra, because the loop below calls size() on it.
        // The same list object is later passed on unchanged to the next screen.
        Multifriends = getIntent().getStringArrayListExtra("Multifriends");

        for(int i=0; i<Multifriends.size(); i++){
            // Dashes are removed only in the logged text. The list itself keeps its original
            // strings.
            System.out.println("Multifriends.get("+i+"):" + Multifriends.get(i).replace("-",""));
        }

        // 27 rows with indexes 0 through 26. The last row is the vibration choice that Position=26
        // and the position == 26 branch refer to.
        items =  new ArrayList<String>();

        items.add("Alarm");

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

        adapter = new ArrayAdapter<String>(MultiMusicList.this,
                R.layout.list_item_single_choice, items);

        listView = (ListView)findViewById(R.id.list);
        listView.setAdapter(adapter);
        // Single choice mode keeps at most one row checked, so the highlighted row matches the
        // most recent tap that set Position.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(mItemClickListener);

        // The check button is the only way forward. The back button below leaves without
        // forwarding the choice.
        findViewById(R.id.music_check).setOnClickListener(mClickListener);

        // Any value other than 1 means no clip has been started yet, so the first tap skips
        // mp.release() while mp is still unset.
        music_count=26;

        select_gift="진동";

        final SeekBar seekbar = (SeekBar)findViewById(R.id.seekBar);

        final AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // The bar's range is 0 to the stream maximum. For example, with a maximum of 15 and a
        // current volume of 7, the bar starts at 7 of 15.
        int nMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        nCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        moving_CurrentVolume=nCurrentVolume;

        seekbar.setMax(nMax);
        // setProgress runs before the listener is attached, so this first positioning does not
        // call setStreamVolume.
        seekbar.setProgress(nCurrentVolume);

        // Only onProgressChanged acts. The two touch callbacks are empty.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Flags 0 changes the volume without showing the system volume panel. fromUser is
                // not checked, so any progress change is applied to the stream.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        progress, 0);

                System.out.println("moving_CurrentVolume:"+progress);

                // Kept so the check button forwards the level that was set last.
                moving_CurrentVolume=progress;

            }
        });
        music_list_back= (Button)findViewById(R.id.music_list_back);
        music_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the screen without starting the next one. Position and music_position.txt
                // still hold whatever the last tap wrote.
                finish();
            }
        });
    }

    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView parent, View view,
                                int position, long id) {

            String s = "Select item = " + items.get(position); //현재 선택된 아이템의 텍스트

            // Set first, so the chosen index is recorded even if the file write below fails.
            Position=position;

            try {
                // MODE_PRIVATE replaces the file's contents on each tap. The file then holds just
                // the decimal index as text, for example "13" after tapping Jack_Sparrow-ringtone.
                FileOutputStream fos = openFileOutput("music_position.txt", Context.MODE_PRIVATE);
                String music_number = String.valueOf(position);

                // Any IOException is caught and ignored. Playback and select_gift are still
                // updated, so the file can lag behind Position.
                fos.write(music_number.getBytes());
                fos.close();

            } catch (IOException e) {

            }

            // Each branch must match the row of the same index in items, and the label it stores
            // in select_gift is what the next screen receives. The previous clip is released before
            // mp is replaced, since the old player would otherwise keep sounding with no reference
            // left to stop or free it.
            if (position == 0) {

                // music_count is 1 only after a clip has been started. This guard keeps mp.release()
                // from running while mp is still unset (first tap, music_count is 26) or after
                // onPause has already released it (music_count is 0).
                if(music_count==1) {
                    mp.release();
                }
                zero=position;

                // create() loads and prepares the raw resource, so start() can follow at once.
                // Looping is turned off so the preview plays a single time.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.alarm);
                mp.setLooping(false);
                mp.start();

                select_gift="Alarm";
                // Marks mp as a started player so that the next tap or onPause will release it.
                music_count=1;

            } else if (position == 1) {

                if(music_count==1) {
                    mp.release();
                }

                one = position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.amazing_ringtone_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Amazing_Ringtone-ringtone";
                music_count=1;

            } else if (position == 2) {

                if(music_count==1) {
                    mp.release();
                }

                two = position;

                mp = MediaPlayer.create(getApplicationContext(), R.raw.banana_song_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Banana_Song-ringtone";
                music_count=1;

            } else if (position == 3) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.best_christmas_tone_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Best_Christmas_Tone-ringtone";
                music_count=1;

            } else if (position == 4) {

                if(music_count==1) {
                    mp.release();
                }

                // Rows 4 through 25 store their index in three, as row 3 does. After any of these
                // taps, three holds the last row tapped between 3 and 25.
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.best_wake_up_sound_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Best_Wake_Up_Sound-ringtone";
                music_count=1;

            } else if (position == 5) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.darth_vader_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Darth_Vader-ringtone";

                music_count=1;

            } else if (position == 6) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.eighty_five_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Eighty-five-ringtone";
                music_count=1;

            } else if (position == 7) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.elegance);
                mp.setLooping(false);
                mp.start();

                select_gift="Elegance";
                music_count=1;

            } else if (position == 8) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.fur_elise_mix);
                mp.setLooping(false);
                mp.start();

                select_gift="Fur Elise Mix";
                music_count=1;

            } else if (position == 9) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.galaxy_note_5_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="galaxy_note_5-ringtone";
                music_count=1;

            } else if (position == 10) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.google_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Google-ringtone";
                music_count=1;

            } else if (position == 11) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.hello_2015_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="HELLO_2015-ringtone";
                music_count=1;

            } else if (position == 12) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.iphone_6_plus_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Iphone_6_Plus-ringtone";
                music_count=1;

            } else if (position == 13) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.jack_sparrow_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Jack_Sparrow-ringtone";
                music_count=1;

            } else if (position == 14) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.kill_bill_whistle_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Kill_Bill_-_Whistle-ringtone";
                music_count=1;

            } else if (position == 15) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.morning_notification_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Morning_Notification-ringtone";
                music_count=1;

            } else if (position == 16) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.navy_alarm_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Navy_Alarm-ringtone";
                music_count=1;

            } else if (position == 17) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.nuclear_alarm);
                mp.setLooping(false);
                mp.start();

                select_gift="Nuclear Alarm";
                music_count=1;

            } else if (position == 18) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.office_phone_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Office_Phone-ringtone-1397736";
                music_count=1;

            } else if (position == 19) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.old_school_ringtone_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Old_School_Ringtone-ringtone";
                music_count=1;

            } else if (position == 20) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.on_my_way_home_sting);
                mp.setLooping(false);
                mp.start();

                select_gift="On_My_Way_Home_Sting";
                music_count=1;

            } else if (position == 21) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Ringtone";
                music_count=1;

            } else if (position == 22) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.super_mario_bros_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Super_Mario_Bros-ringtone";
                music_count=1;

            } else if (position == 23) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.super_ringtone_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="Super_Ringtone-ringtone";
                music_count=1;

            } else if (position == 24) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.vip_ringtone);
                mp.setLooping(false);
                mp.start();

                select_gift="VIP Ringtone";
                music_count=1;

            } else if (position == 25) {

                if(music_count==1) {
                    mp.release();
                }

                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.whistle_mix);
                mp.setLooping(false);
                mp.start();

                select_gift="Whistle Mix";
                music_count=1;

            }else if (position == 26){

                // The vibration row does not change music_count. If a clip was playing, it stays
                // counted, and the next tap releases that same, already released player again.
                if(music_count==1) {
                    mp.release();
                }

                // Only this row writes four. Every other field set here keeps the value from
                // earlier taps.
                four=position;

                // Runs one vibration pulse instead of starting a clip, so mp is not reassigned.
                vibrator();

                select_gift="진동";

            }
        }
    };

    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // mClickListener is attached only to the check button, so this is the only case
            // handled.
            switch (v.getId()) {
                case R.id.music_check:
                    Intent intent = new Intent(getApplicationContext(), Multi_clock_send.class);

                    // The extra keys are Multifriends, music_position, moving_CurrentVolume and
                    // select_gift. The receiving screen must read the same keys.
                    intent.putExtra("Multifriends",Multifriends);
                    intent.putExtra("music_position",Position);
                    intent.putExtra("moving_CurrentVolume",moving_CurrentVolume);
                    intent.putExtra("select_gift",select_gift);

                    // finish() follows, so this screen is not left on the back stack. Its onPause
                    // then releases any clip still playing.
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        // Runs whenever the screen leaves the foreground, including after the check button's
        // finish(), so a preview never keeps playing behind another screen.
        super.onPause();

        if(music_count==1) {
            mp.release();
        }

        // Reset so that a later tap does not release a player that was already released here.
        music_count=0;
    }

    private void vibrator(){
        if(m_isVibrator ){
            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern waits 0 ms and then vibrates for 1000 ms. Repeat index -1 plays the
            // pattern once with no loop. Vibration needs the VIBRATE permission.
            long[] pattern  = {0 ,  1000};
            vibe.vibrate(pattern, -1);
        }
    }

}
