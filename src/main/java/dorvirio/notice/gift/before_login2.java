/*
 * Pre-login screen activity that only shows the before_login2 layout and adds no behaviour.
 */
package dorvirio.notice.gift;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class before_login2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.before_login2);
    }
}
