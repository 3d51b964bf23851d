// Shell: filled by issue 5
package dorvirio.notice.gift;

import android.app.Activity;

public class clock_send extends Activity {
}
