// Shell: filled by issue 5
package dorvirio.notice.gift;

import android.app.Activity;

public class AlarmMemo extends Activity {
    public static AmazonClientManager r_clientManager, r_clientManager1, r_clientManager2, r_clientManager3, r_clientManager4, r_clientManager5;
    public static AmazonClientManager clientManager1, clientManager2, clientManager3, clientManager4, clientManager5;
    public static int Send_Alarm_full_check, Receive_Alarm_full_check;
}
