/*
 * Signs the user in by one of two paths and then opens that mode's home screen. The phone button
 * reads the device number, and a Phone_login thread checks it against DynamoDBManager. The
 * Facebook button starts the Facebook login, and its success callback runs a Facebook_login thread
 * that loads the profile into the static fields and fetches the user's friends. Each thread calls
 * save_login before it messages login_handler, so the files and the preference are written before
 * the handler, on the main thread, restarts the services and opens FriendList or PhoneList.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import org.facebook.testdong.facebooktest;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Log in. "AI remind login" signs in with the device's number (mode 2, PhoneList), the Facebook
 * button with the Facebook account (mode 1, FriendList). Both write login_name.txt,
 * login_set_number.txt and pref login_set_num, and start the background services.
 */
public class login extends Activity {
    /**
     * Replaced on every onCreate with a manager built on this activity.
     */
    public static AmazonClientManager clientManager = null;
    /**
     * The fields from id to sex are filled by the Graph callback in Facebook_login; the phone path
     * leaves them untouched.
     */
    public static String id;
    public static String name;
    public static String email;
    public static String age;
    public static String sex;
    /**
     * Set to 1 only on the Facebook path.
     */
    public static int login_counter;
    /**
     * Holds the mode last written by save_login: "1" for Facebook, "2" for phone.
     */
    public static String login_set_number;
    /**
     * Built in onCreate with no looper argument, so it runs on the main thread; the worker threads
     * send it messages rather than touching views themselves.
     */
    private Handler login_handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login);
        clientManager = new AmazonClientManager(this);

        // what: 0 not registered, 1 Facebook mode, 2 phone mode
        login_handler = new Handler() {
            public void handleMessage(Message msg) {
                // An unregistered number opens SignCheck without finishing this screen or starting
                // any service, so the user comes back here afterwards.
                if (msg.what == 0) {
                    startActivity(new Intent(login.this, SignCheck.class));
                    return;
                }
                // Any other code is a finished login: 1 leads to FriendList, and anything else, in
                // practice 2, leads to PhoneList.
                start_services();
                startActivity(new Intent(login.this, msg.what == 1 ? FriendList.class : PhoneList.class));
                finish();
            }
        };
        findViewById(R.id.airemind_login_button).setOnClickListener(PhoneLogin);
        findViewById(R.id.facebook_login_button).setOnClickListener(FacebookLogin);
        // Success hands the token to a thread because the Graph calls inside it block; cancel and
        // error only show a toast and leave the user on this screen.
        LoginManager.getInstance().registerCallback(new FacebookCallback<AccessToken>() {
            public void onSuccess(AccessToken token) {
                new Facebook_login(token).start();
            }

            public void onCancel() {
                Toast.makeText(login.this, "로그인이 취소되었습니다.", Toast.LENGTH_SHORT).show();
            }

            public void onError(FacebookException error) {
                Toast.makeText(login.this, "로그인 실패: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private View.OnClickListener PhoneLogin = new View.OnClickListener() {
        public void onClick(View v) {
            // The number is converted as AIremindLogin converts it: "+8210..." becomes "010...".
            String phoneNum = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            // For example, "+821012345678" loses its first three characters to give "1012345678",
            // and the leading "0" makes "01012345678".
            if (phoneNum != null && phoneNum.length() > 0 && phoneNum.charAt(0) == '+') {
                phoneNum = "0" + phoneNum.substring(3);
            }
            // getLine1Number can return null; a null number goes on to Phone_login, which treats
            // it as not registered.
            if (phoneNum != null) {
                phoneNum = phoneNum.replace("-", "");
            }
            new Phone_login(phoneNum).start();
        }
    };

    private View.OnClickListener FacebookLogin = new View.OnClickListener() {
        public void onClick(View v) {
            LoginManager.getInstance().logInWithReadPermissions(login.this,
                    Arrays.asList("public_profile", "email", "user_friends"));
        }
    };

    class Phone_login extends Thread {
        private String phone;

        Phone_login(String phone) {
            this.phone = phone;
        }

        public void run() {
            DynamoDBManager.Phone_number_Scan();
            // The membership check reads DynamoDBManager.sign_phone_number, which is read only
            // after Phone_number_Scan has run.
            if (phone == null || !DynamoDBManager.sign_phone_number.contains(phone)) {
                login_handler.sendEmptyMessage(0);
                return;
            }
            String my_name = DynamoDBManager.phone_login_name(phone);
            DynamoDBManager.test_phone_login2(phone);
            System.out.println("login_phone:" + my_name);
            save_login(my_name, "2");
            login_handler.sendEmptyMessage(2);
        }
    }

    class Facebook_login extends Thread {
        private AccessToken token;

        Facebook_login(AccessToken token) {
            this.token = token;
        }

        public void run() {
            // executeAndWait blocks until onCompleted has run, so the fields are set before
            // save_login uses name.
            GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
                public void onCompleted(JSONObject me) {
                    id = me.optString("id");
                    name = me.optString("name");
                    email = me.optString("email");
                    sex = me.optString("gender");
                    // When age_range is absent, age becomes the empty string.
                    JSONObject age_range = me.optJSONObject("age_range");
                    age = age_range == null ? "" : age_range.optString("min");
                }
            }).executeAndWait();
            login_counter = 1;
            DynamoDBManager.test();
            DynamoDBManager.login_alarm();
            // Blocks while friends() writes the FaceBookFriend files, so they exist by the time
            // FriendList opens.
            facebooktest.friends(login.this, token);
            System.out.println("login_facebook:" + name);
            save_login(name, "1");
            login_handler.sendEmptyMessage(1);
        }
    }

    /**
     * Writes the mode both to login_set_number.txt and to the "login_set_num" preference; commit
     * writes synchronously, which suits a caller that is already a worker thread.
     */
    private void save_login(String login_name, String mode) {
        login_set_number = mode;
        PhoneList.write_file(this, "login_name.txt", login_name);
        PhoneList.write_file(this, "login_set_number.txt", login_set_number);
        SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
        editor.putString("login_set_num", mode);
        editor.commit();
    }

    // The services are restarted as app_introduce restarts them.
    private void start_services() {
        // Each service is stopped and then started, so one that is already running is recreated.
        // Screen_service, for example, gets a fresh polling thread from its onCreate.
        for (Class<?> service : new Class<?>[] {Receive_Alarm_service.class, Send_Alarm_service.class,
                My_alarm_service.class, Screen_service.class}) {
            Intent intent = new Intent(login.this, service);
            stopService(intent);
            startService(intent);
        }
    }
}
