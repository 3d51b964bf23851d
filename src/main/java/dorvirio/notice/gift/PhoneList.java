// Shell: filled by issue 4
package dorvirio.notice.gift;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

public class PhoneList extends Activity {
    public static ImageView gift_pic;
    public static TextView gift_name;
    public static AmazonClientManager clientManager;
}
