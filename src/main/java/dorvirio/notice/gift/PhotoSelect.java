/*
 * Shows a two-button prompt, over the lock screen if needed, that relays the alarm settings it was
 * started with. OK passes them to GalleryOrCamera and cancel passes them to AlarmMemo, each with
 * PhotoCount set to "0". Either button finishes this screen so it does not stay on the back stack.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class PhotoSelect extends Activity {
    private static final String TAG = "광고클릭!";
    private String set_time;
    private String clock_send_date_time;
    private String name;
    private String phoneNum;
    private String select_gift;

    private int music_position;
    private int moving_Current_Volume;

    // need to send alarm clock
    private boolean running;
    private String fullname;
    private int before_alarm;
    private String PhotoCount;                  // photo count 값

    private ArrayList<String> New_Receive_string;
    public static Button ok_button;
    public static Button cancel_button;
    private boolean m_isVibrator = true;


    public static TextView alarm_count_text;
    private TextView alarm_total_count_text;
    private String number;

    private InterstitialAd frontinterstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.photoselect);

        // need to send alarm clock
        Intent i = getIntent();

        // The keys read here mirror those written by both button listeners, so renaming a key
        // means changing it in all three places.
        set_time = i.getStringExtra("set_time");
        clock_send_date_time = i.getStringExtra("clock_send_date_time");
        name = i.getStringExtra("name");

        // getInt gives 0 for an int extra that is absent.
        music_position =i.getExtras().getInt("music_position");
        moving_Current_Volume =i.getExtras().getInt("moving_CurrentVolume");
        select_gift = i.getStringExtra("select_gift");
        before_alarm =i.getExtras().getInt("beforealarm");

        System.out.println("PhotoSelect_set_time:"+set_time);
        System.out.println("PhotoSelect_clock_send_date_time:"+clock_send_date_time);
        System.out.println("PhotoSelect_name:"+name);
        System.out.println("PhotoSelect_music_position:"+music_position);
        System.out.println("PhotoSelect_music_Current_volume:"+moving_Current_Volume);
        System.out.println("PhotoSelect_select_gift:"+select_gift);
        System.out.println("PhotoSelect_before_alarm:"+select_gift);


        // PhotoCount is always "0" from this screen and is passed on unchanged by either button.
        PhotoCount = "0";
        running = false;

        // Together these flags also wake the screen, hide the status bar and keep the display on
        // while the prompt is up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD); // 잠금화면 위로 다이얼로그가 보이게끔 하는 부분
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        findViewById(R.id.photo_sign_ok_button).setOnClickListener(OKButtonListener);
        findViewById(R.id.photo_sign_cancel_button).setOnClickListener(CanCelButtonListener);


        // A touch outside the window does not finish the activity, so one of the two buttons must
        // be used.
        setFinishOnTouchOutside(false);



    }

    private OnClickListener OKButtonListener = new OnClickListener() {
        public void onClick(View v) {
            // The switch checks the id even though this listener is attached only to the OK
            // button.
            switch(v.getId()){
                case R.id.photo_sign_ok_button:

                    Intent i = new Intent(PhotoSelect.this, GalleryOrCamera.class);

                    // need to send alarm clock
                    i.putExtra("set_time", set_time);
                    // clock_send_date_time is already a String; String.valueOf turns a null value
                    // into the text "null" instead of passing null on.
                    i.putExtra("clock_send_date_time", String.valueOf(clock_send_date_time));
                    i.putExtra("name", name);

                    i.putExtra("music_position", music_position);
                    i.putExtra("moving_CurrentVolume",moving_Current_Volume);
                    i.putExtra("select_gift", select_gift);
                    i.putExtra("beforealarm", before_alarm);
                    i.putExtra("PhotoCount",PhotoCount);



                    startActivity(i);
                    // finish() right after startActivity removes this prompt, so Back from
                    // GalleryOrCamera does not return to it.
                    finish();
                    break;


            }
        }
    };

    private OnClickListener CanCelButtonListener = new OnClickListener() {
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.photo_sign_cancel_button:
                    // Cancel sends the same set of extras, under the same keys, to AlarmMemo
                    // instead.
                    Intent i = new Intent(PhotoSelect.this, AlarmMemo.class);

                    // need to send alarm clock
                    i.putExtra("set_time", set_time);
                    i.putExtra("clock_send_date_time", String.valueOf(clock_send_date_time));

                    i.putExtra("name", name);

                    i.putExtra("music_position", music_position);
                    i.putExtra("moving_CurrentVolume",moving_Current_Volume);
                    i.putExtra("select_gift", select_gift);
                    i.putExtra("beforealarm", before_alarm);
                    i.putExtra("PhotoCount",PhotoCount);

                    startActivity(i);
                    finish();
                    break;
            }
        }
    };


}
