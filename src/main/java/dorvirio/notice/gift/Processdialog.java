// Shell: filled by issue 4
package dorvirio.notice.gift;

import android.app.Activity;

public class Processdialog extends Activity {
}
