package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time of the appointment, and through BeforeAlarm how long before it the alarm rings.
 * PhotoSelect gets the appointment as text (set_time) and the ringing time in millis
 * (clock_send_date_time), with the tone and gift that MusicList picked.
 */
public class clock_send extends Activity {
    // BeforeAlarm's rows 0 to 6: 1, 2, 3, 4, 6 hours, one day, none
    private static final long[] BEFORE_MILLIS = {3600000L, 7200000L, 10800000L, 14400000L, 21600000L, 86400000L, 0L};
    private static final String[] BEFORE_TEXT = {"1시간 전", "2시간 전", "3시간 전", "4시간 전", "6시간 전", "하루 전", "없음"};
    private int before_alarm = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.clock_send);

        findViewById(R.id.clock_before_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(new Intent(clock_send.this, BeforeAlarm.class), 1);
            }
        });
        findViewById(R.id.clock_next_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Calendar appointment = picked(clock_send.this);
                long ring = appointment.getTimeInMillis() - BEFORE_MILLIS[before_alarm];
                Intent intent = next();
                intent.putExtra("set_time", date_text(appointment.getTime()));
                intent.putExtra("clock_send_date_time", String.valueOf(ring));
                intent.putExtra("music_position", getIntent().getIntExtra("music_position", 0));
                intent.putExtra("moving_CurrentVolume", getIntent().getIntExtra("moving_CurrentVolume", 0));
                intent.putExtra("select_gift", getIntent().getStringExtra("select_gift"));
                intent.putExtra("beforealarm", before_alarm);
                System.out.println("clock_send_ring:" + new Date(ring));
                startActivity(intent);
                finish();
            }
        });
    }

    /** The minute that the screen's clock_date and clock_time pickers show. */
    static Calendar picked(Activity screen) {
        DatePicker date = (DatePicker) screen.findViewById(R.id.clock_date);
        TimePicker time = (TimePicker) screen.findViewById(R.id.clock_time);
        Calendar picked = Calendar.getInstance();
        picked.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getHour(), time.getMinute(), 0);
        picked.set(Calendar.MILLISECOND, 0);
        return picked;
    }

    /** The time as the alarm lines carry it, "yyyy/M/d (E) a h:mm", as PopUpActivity writes it. */
    static String date_text(Date date) {
        return new SimpleDateFormat("yyyy/M/d (E) a h:mm", Locale.US).format(date);
    }

    /** The photo step, with who gets the alarm. */
    protected Intent next() {
        return new Intent(this, PhotoSelect.class).putExtra("name", getIntent().getStringExtra("send_name"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BeforeAlarm answers 10 when no row was picked.
        if (data != null && data.getIntExtra("before_Position", 10) < BEFORE_MILLIS.length) {
            before_alarm = data.getIntExtra("before_Position", 10);
            ((TextView) findViewById(R.id.clock_before_text)).setText("미리 알림: " + BEFORE_TEXT[before_alarm]);
        }
    }
}
