/*
 * Builds the Facebook-mode home. It fills a Friend_list_Adapter with one row for each non-empty
 * comma-separated name in the app's private friend file and ties the search box to the adapter's
 * filter. It then attaches the shared home buttons with MultiFriendList as the multi-send target
 * and logs out on a worker thread. The public statics are row views and screen flags that other
 * classes set and read; onCreate sets only clientManager.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.util.ArrayList;

/**
 * Home in Facebook mode: the friends who use the app (FaceBookFriend_name_id.txt, written at log
 * in) through Friend_list_Adapter, with a box for its filter, and the way to the other screens.
 * The static views are the rows' views, which the list adapters set while they bind.
 */
public class FriendList extends Activity {
    public static TextView freind_name, send_count, receive_count;
    public static ImageView line11, line22, send_gift, receive_gift, Heart;
    public static TextView first_text, sender_text, message_text, dotdot, d_day1, before1;
    public static Button alarm_mark;
    public static TextView first_text2, sender_text2, message_text2, dotdot2, d_day2, before2;
    public static AmazonClientManager clientManager = null;
    /**
     * Other classes compare these flags to a marker; Receive_Alarm_service refreshes
     * receivealarmadd only when the receive flag equals 123.
     */
    public static int sendalarmadd_activity_check;
    public static int receivealarmadd_activity_check;
    /**
     * This list backs the adapter and is what filter() rewrites, so a new adapter over the same
     * list shows the filtered rows.
     */
    private ArrayList<Friend_list_Adapter.ListContents> shown;
    private Friend_list_Adapter adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.friend_list);
        clientManager = new AmazonClientManager(this);

        shown = new ArrayList<Friend_list_Adapter.ListContents>();
        adapter = new Friend_list_Adapter(this, shown);
        // read_file gives "" when the file is missing, and "".split(",") yields one empty string,
        // which the length check skips, so the list starts empty.
        String names = PhoneList.read_file(this, "FaceBookFriend_name_id.txt");
        for (String name : names.split(",")) {
            if (name.length() > 0) {
                // Every row starts with counts "0" and flag 0.
                adapter.add(name, "0", "0", 0);
            }
        }
        listView = (ListView) findViewById(R.id.friend_list);
        listView.setAdapter(adapter);

        // filter() refills the list this screen handed in, which then becomes the shown adapter.
        ((EditText) findViewById(R.id.friend_search)).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                adapter.filter(s.toString());
                // Each keystroke sets a new adapter instead of notifying the old one; both read
                // the same shown list.
                listView.setAdapter(new Friend_list_Adapter(FriendList.this, shown));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        PhoneList.home_buttons(this, MultiFriendList.class);
        findViewById(R.id.home_logout_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The token is read on the main thread before the worker starts. With no token the
                // server logout is skipped, but the local logout still runs.
                final AccessToken token = AccessToken.getCurrentAccessToken();
                final Handler done = new Handler() {
                    public void handleMessage(Message msg) {
                        // This runs on the main thread after the server call: the Facebook session
                        // ends first, then the stored mode is cleared and login opens.
                        LoginManager.getInstance().logOut();
                        PhoneList.logged_out(FriendList.this);
                    }
                };
                new Thread() {
                    public void run() {
                        if (token != null) {
                            DynamoDBManager.test_logout(token.getUserId());
                        }
                        done.sendEmptyMessage(0);
                    }
                }.start();
            }
        });
    }
}
