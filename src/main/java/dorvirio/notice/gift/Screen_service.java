// Shell: filled by issue 7
package dorvirio.notice.gift;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class Screen_service extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
