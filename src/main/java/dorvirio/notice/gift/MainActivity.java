package dorvirio.notice.gift;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * State shared between screens, left from the former home screen: the adapters count their rows
 * here, the alarm screens reset Set_number, and Time_service recolours the views when they are set.
 */
public class MainActivity {
    public static int customAdapter_count;
    public static int alarm_count;
    public static int Set_number;
    public static ArrayList<String> remove_array;
    public static CustomAdapter2 adapter;
    public static ListView listView;
    public static View flayout;
    public static TextView main_login_text;
    public static TextView gift_alarm_text;
    public static TextView gift_alarm_text2;
    public static TextView send_alarm_text;
    public static TextView receive_alarm_text;
}
