package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * My own alarm: date, time, memo and, through My_MusicList, the tone and volume. It builds the
 * my_alarm.txt line name#millis#timeText#memo#tone#volume#0 and hands it to MyPhotoSelect, which
 * saves it and finishes this screen; myalarmadd gets the line back as "key".
 */
public class clock extends Activity {
    public static Activity clock_Activity;
    public static long date_time;
    public static String string_date_Time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.clock);
        clock_Activity = this;
        final String name = PhoneList.read_file(this, "login_name.txt");

        findViewById(R.id.clock_tone_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(clock.this, My_MusicList.class).putExtra("name", name));
            }
        });
        findViewById(R.id.clock_next_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePicker date = (DatePicker) findViewById(R.id.clock_date);
                TimePicker time = (TimePicker) findViewById(R.id.clock_time);
                Calendar alarm = Calendar.getInstance();
                alarm.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getHour(), time.getMinute(), 0);
                alarm.set(Calendar.MILLISECOND, 0);
                date_time = alarm.getTimeInMillis();
                string_date_Time = new SimpleDateFormat("yyyy/M/d (E) a h:mm", Locale.US).format(new Date(date_time));
                String memo = ((EditText) findViewById(R.id.clock_memo)).getText().toString();
                // MyPhotoSelect appends the line as it is, so it carries its own line break.
                String line = name + "#" + date_time + "#" + string_date_Time + "#" + memo + "#"
                        + My_MusicList.Position + "#" + My_MusicList.moving_CurrentVolume + "#0\n";
                setResult(1, new Intent().putExtra("key", line));
                startActivity(new Intent(clock.this, MyPhotoSelect.class).putExtra("my_Alarm_text", line));
            }
        });
    }
}
