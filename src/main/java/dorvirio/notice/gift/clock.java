// Shell: filled by issue 6
package dorvirio.notice.gift;

import android.app.Activity;

public class clock extends Activity {
    public static Activity clock_Activity;
    public static long date_time;
    public static String string_date_Time;
}
