// Shell: filled by issue 5
package dorvirio.notice.gift;

import android.app.Activity;

public class MultiGalleryOrCamera extends Activity {
}
