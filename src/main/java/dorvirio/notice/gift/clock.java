package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import java.util.Date;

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
                date_time = clock_send.picked(clock.this).getTimeInMillis();
                string_date_Time = clock_send.date_text(new Date(date_time));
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
