/*
 * Lets the user pick a sound from a fixed list of 26 raw audio clips plus a vibration entry, set
 * the music stream volume, and pass the choice on to clock_send. onCreate reads a saved name from
 * selectname.txt, fills the list, sets the music stream to half its maximum and ties a seek bar to
 * that stream. Each list click stores the index in the static Position and in music_position.txt,
 * releases any preview still marked playing, then starts the new clip or vibrates. Confirming
 * packs the name, index, seek bar volume and chosen label into an Intent and closes this screen,
 * and onPause releases a preview that is still marked playing.
 */
package dorvirio.notice.gift;

import android.app.ActionBar;
import android.app.Activity;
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

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Single screen whose handlers share mp, music_count, select_gift and the static Position; list
 * clicks change them and the confirm button reads them.
 */
public class MusicList extends Activity{

    /**
     * At most one preview player is held at a time; it is released by the next list click or by
     * onPause, but only while music_count is 1.
     */
    MediaPlayer mp;
    /**
     * Backed by items, so a click position is the same as the index into items.
     */
    ArrayAdapter<String> adapter;

    public static float Mul = 0.5f;
    int music_count = 0; // 음악 재생 중인지 확인

    // 정지 한 음악 구분
    public static int music_check, music_check_number;
    // 메인 화면에서 리스트 번호 판단
    public static int Position, zero, one, two, three, four;
    // 현재 음량 저장
    public static int nCurrentVolume, moving_CurrentVolume;

    /**
     * These fields are referenced only here in this class.
     */
    private ArrayList<String> Multifriends;
    private Button music_list_back;
    /**
     * name carries the text read from selectname.txt to the confirm Intent; select_gift is the
     * label sent with it.
     */
    private String name, select_name, select_gift;
    String title;
    ArrayList<String> items;

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#ffffff")));
        setContentView(R.layout.music_list);

        // These statics outlive the activity, so the index is reset on each open. Without a click,
        // confirm sends 26, the vibration entry.
        Position = 26;
        // Stays empty if the file is missing (FileNotFoundException is an IOException) or has no
        // bytes.
        name = "";
        try {
            FileInputStream fis = openFileInput("selectname.txt");
            // The buffer is sized from available(), so the whole local file is expected in one
            // read; an empty file gives a zero-length array and the loop is skipped.
            byte[] data = new byte[fis.available()];
            while (data.length > 0 && fis.read(data) != -1) {}
            fis.close();
            // Decoded with the platform default charset.
            name = new String(data);
        } catch (IOException e) { }
        System.out.println("name_MusicList:" + name);

        // The order here must match the position branches in mItemClickListener: index 0 is Alarm,
        // 25 is Whistle Mix, 26 is the vibration entry.
        items = new ArrayList<String>();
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

        // The single-choice row layout lets the list show a check mark on the selected row.
        adapter = new ArrayAdapter<String>(this, R.layout.list_item_single_choice, items);
        listView = (ListView)findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE); // 선택 모드 설정 (단수)
        listView.setOnItemClickListener(mItemClickListener);
        // 음악 설정 하기
        findViewById(R.id.music_check).setOnClickListener(mClickListener);

        // Any value other than 1 means no player is known to be playing. Starting at 26 lets the
        // first click and onPause skip mp.release() while mp is still null.
        music_count = 26;
        // This value is sent if confirm is pressed with no click, with Position 26, the vibration
        // entry.
        select_gift = "진동";

        // 음악 재생시 음량 조절
        final SeekBar seekbar = (SeekBar) findViewById(R.id.seekBar);
        // 음악 시작할 때의 음량
        final AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Sets the music stream to half its maximum before the seek bar is set up, truncated
        // toward zero; for example a maximum of 15 gives (int) 7.5 = 7.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.5),
                AudioManager.FLAG_PLAY_SOUND);
        // 미디어 재생 중 현재볼륨값 가져오기 및 MAX값 변경 해 주기
        final AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        // The seek bar range is set to the stream's own steps, so one progress unit equals one
        // volume step and the progress value can be passed straight to setStreamVolume.
        int nMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        nCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The reading taken after the reset is both the starting seek bar position and the volume
        // sent on confirm if the bar is never moved.
        moving_CurrentVolume = nCurrentVolume;
        // SeekBar 의 최대값 변경
        seekbar.setMax(nMax);
        seekbar.setProgress(nCurrentVolume);
        // Each drag step writes the volume at once, so a preview that is playing gets louder or
        // quieter while the bar moves.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int frogress, boolean b) {
                // Flags 0 means no volume panel is shown and no feedback sound is played on each
                // change.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, frogress, 0);
                System.out.println("moving_CurrentVolume:" + frogress);
                // Kept static, so the last value the bar reached is what the confirm button sends.
                moving_CurrentVolume = frogress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        music_list_back = (Button) findViewById(R.id.music_list_back);
        // Closes without sending anything, but any index already clicked stays in Position and in
        // music_position.txt.
        music_list_back.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs when confirm or back calls finish(), as well as when another screen covers this one, so
     * a preview stops whenever this screen is left.
     */
    public void onPause() {
        super.onPause();
        // Releases only while a preview is marked playing. The reset stops the next click from
        // releasing this player again.
        if(music_count == 1) { mp.release(); }
        music_count = 0;
    }

    /**
     * Checked on each call to vibrator().
     */
    private boolean m_isVibrator = true;
    /** 1초 동안 진동을 발생 시킨다. **/
    private void vibrator() {
        if (m_isVibrator == true) {
            Vibrator vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // A pattern of 0 ms wait then 1000 ms on, and repeat index -1, gives a single
            // one-second buzz with no loop.
            long[] pattern = {0, 1000};
            vibe.vibrate(pattern, -1);
        }
    }

    /**
     * Handles a click on any row. The position picks the branch, and each branch in turn releases
     * the old player, creates and starts a new one for its raw resource, and records the label to
     * send.
     */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            String s = "Select item = " + items.get(position);
            // Static, so the confirm button and other classes can read the last clicked index.
            Position = position;
            try {
                // MODE_PRIVATE replaces the file on each click, so it holds only the latest index
                // as decimal text, for example "5" after Darth_Vader-ringtone. Write errors are
                // ignored and the click still goes on to play the clip.
                FileOutputStream fos = openFileOutput("music_position.txt", MODE_PRIVATE);
                String music_number = String.valueOf(position);
                fos.write(music_number.getBytes());
                fos.close();
            } catch (IOException ioe) {
            }

            if(position == 0) {
                if(music_count == 1) {
                    // The earlier player is released before mp is pointed at a new one.
                    mp.release();
                }
                zero = position;
                // MediaPlayer.create returns a player that is already prepared, so start() can
                // follow directly with no prepare call.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.alarm);
                // The clip plays once and stops on its own; music_count stays 1 afterwards, so the
                // finished player is still released later.
                mp.setLooping(false);
                mp.start();
                // The label sent on confirm matches the list entry text for positions 0 to 25.
                select_gift = "Alarm";
                // Marks mp as playing, so the next selection or onPause releases it first.
                music_count = 1;
            }
            else if(position == 1) {
                if(music_count == 1) {
                    mp.release();
                }
                one = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.amazing_ringtone_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Amazing_Ringtone-ringtone";
                music_count = 1;
            }
            else if(position == 2) {
                if(music_count == 1) {
                    mp.release();
                }
                two = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.banana_song_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Banana_Song-ringtone";
                music_count = 1;
            }
            else if(position == 3) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.best_christmas_tone_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Best_Christmas_Tone-ringtone";
                music_count = 1;
            }
            else if(position == 4) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.best_wake_up_sound_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Best_Wake_Up_Sound-ringtone";
                music_count = 1;
            }
            else if(position == 5) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.darth_vader_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Darth_Vader-ringtone";
                music_count = 1;
            }
            else if(position == 6) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.eighty_five_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Eighty-five-ringtone";
                music_count = 1;
            }
            else if(position == 7) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.elegance);
                mp.setLooping(false);
                mp.start();
                select_gift = "Elegance";
                music_count = 1;
            }
            else if(position == 8) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.fur_elise_mix);
                mp.setLooping(false);
                mp.start();
                select_gift = "Fur Elise Mix";
                music_count = 1;
            }
            else if(position == 9) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.galaxy_note_5_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "galaxy_note_5-ringtone";
                music_count = 1;
            }
            else if(position == 10) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.google_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Google-ringtone";
                music_count = 1;
            }
            else if(position == 11) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.hello_2015_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "HELLO_2015-ringtone";
                music_count = 1;
            }
            else if(position == 12) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.iphone_6_plus_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Iphone_6_Plus-ringtone";
                music_count = 1;
            }
            else if(position == 13) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.jack_sparrow_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Jack_Sparrow-ringtone";
                music_count = 1;
            }
            else if(position == 14) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.kill_bill_whistle_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Kill_Bill_-_Whistle-ringtone";
                music_count = 1;
            }
            else if(position == 15) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.morning_notification_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Morning_Notification-ringtone";
                music_count = 1;
            }
            else if(position == 16) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.navy_alarm_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Navy_Alarm-ringtone";
                music_count = 1;
            }
            else if(position == 17) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.nuclear_alarm);
                mp.setLooping(false);
                mp.start();
                select_gift = "Nuclear Alarm";
                music_count = 1;
            }
            else if(position == 18) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.office_phone_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Office_Phone-ringtone-1397736";
                music_count = 1;
            }
            else if(position == 19) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.old_school_ringtone_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Old_School_Ringtone-ringtone";
                music_count = 1;
            }
            else if(position == 20) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.on_my_way_home_sting);
                mp.setLooping(false);
                mp.start();
                select_gift = "On_My_Way_Home_Sting";
                music_count = 1;
            }
            else if(position == 21) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Ringtone";
                music_count = 1;
            }
            else if(position == 22) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.super_mario_bros_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Super_Mario_Bros-ringtone";
                music_count = 1;
            }
            else if(position == 23) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.super_ringtone_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "Super_Ringtone-ringtone";
                music_count = 1;
            }
            else if(position == 24) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.vip_ringtone);
                mp.setLooping(false);
                mp.start();
                select_gift = "VIP Ringtone";
                music_count = 1;
            }
            else if(position == 25) {
                if(music_count == 1) {
                    mp.release();
                }
                three = position;
                mp = MediaPlayer.create(getApplicationContext(), R.raw.whistle_mix);
                mp.setLooping(false);
                mp.start();
                select_gift = "Whistle Mix";
                music_count = 1;
            }
            else if(position == 26) {
                if(music_count == 1) {
                    // Releases a preview that is still marked playing, so the clip is not left
                    // sounding while the vibration runs.
                    mp.release();
                }
                four = position;
                vibrator();
                select_gift = "진동";
            }
        }
    };

    /**
     * Attached in onCreate only to the music_check button, which is why the switch has one case.
     */
    Button.OnClickListener mClickListener = new Button.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.music_check :
                    Intent intent_music = new Intent(getApplicationContext(), clock_send.class);
                    intent_music.putExtra("send_name", name);
                    // Position starts at 26 on each open, so with no click the vibration index is
                    // sent together with the matching "진동" label.
                    intent_music.putExtra("music_position", Position);
                    // Sends the seek bar value, or the half-maximum starting volume if the bar was
                    // never moved.
                    intent_music.putExtra("moving_CurrentVolume", moving_CurrentVolume);
                    intent_music.putExtra("select_gift", select_gift);
                    startActivity(intent_music);
                    // Closing here removes the list from the back stack, and the onPause that
                    // follows releases a playing preview.
                    finish();
                    break;
            }
        }
    };
}
