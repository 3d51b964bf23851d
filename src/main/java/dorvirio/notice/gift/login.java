// Shell: filled by issue 4
package dorvirio.notice.gift;

import android.app.Activity;

public class login extends Activity {
    public static AmazonClientManager clientManager;
    public static String id, name, email, age, sex;
    public static int login_counter;
    public static String login_set_number;
}
