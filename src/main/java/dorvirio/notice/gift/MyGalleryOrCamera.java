// Shell: filled by issue 6
package dorvirio.notice.gift;

import android.app.Activity;

public class MyGalleryOrCamera extends Activity {
}
