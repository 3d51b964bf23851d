// Shell: filled by issue 5
package dorvirio.notice.gift;

import android.app.Activity;

public class Multi_clock_send extends Activity {
}
