// Shell: filled by issue 4
package dorvirio.notice.gift;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class FriendList extends Activity {
    public static TextView freind_name, send_count, receive_count;
    public static ImageView line11, line22, send_gift, receive_gift, Heart;
    public static TextView first_text, sender_text, message_text, dotdot, d_day1, before1;
    public static Button alarm_mark;
    public static TextView first_text2, sender_text2, message_text2, dotdot2, d_day2, before2;
    public static AmazonClientManager clientManager;
    public static int sendalarmadd_activity_check, receivealarmadd_activity_check;
}
