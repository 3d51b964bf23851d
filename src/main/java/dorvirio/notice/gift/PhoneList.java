/*
 * Builds the phone-mode home and holds file helpers that other screens share. onCreate lists each
 * "name/number" line of phone_number.txt as a contact. It fills the gift box from
 * receive_alarm.txt with the downloaded photo of each alarm that has one, wires the shared home
 * buttons with MultiPhoneList as the multi-send target, and logs out on a worker thread. read_file
 * and write_file use the app's private storage, while read_lines takes a full path; all three
 * swallow I/O errors.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Home in phone mode: the contacts of Gift_ship/phone_number.txt through ListViewAdapter, the gift
 * box (the photos of the received alarms) through GiftBoxAdapter, and the way to the other screens.
 */
public class PhoneList extends Activity {
    public static ImageView gift_pic;
    public static TextView gift_name;
    public static AmazonClientManager clientManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.phone_list);
        clientManager = new AmazonClientManager(this);

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gift_ship/";
        ArrayList<Friend_list> contacts = new ArrayList<Friend_list>();
        for (String line : read_lines(path + "phone_number.txt")) {
            // A line with no '/' or more than one is skipped; the row shows the name and the
            // number on two lines.
            String[] name_number = line.split("/");
            if (name_number.length == 2) {
                contacts.add(new Friend_list(name_number[0] + "\n" + name_number[1], "0", "0", "", 0));
            }
        }
        ((ListView) findViewById(R.id.phone_list)).setAdapter(new ListViewAdapter(this, contacts));

        GiftBoxAdapter gifts = new GiftBoxAdapter();
        for (String line : read_lines(path + "receive_alarm.txt")) {
            String[] alarm = line.split("#");
            // Only eight-field records whose photo id is not "0" have a picture. The path matches
            // where Receive_Alarm_service saves downloads, and field 0 becomes the label.
            if (alarm.length == 8 && !alarm[7].equals("0")) {
                gifts.add(path + "PhotoDown/" + alarm[7] + ".JPEG", alarm[0]);
            }
        }
        ((ListView) findViewById(R.id.gift_list)).setAdapter(gifts);

        home_buttons(this, MultiPhoneList.class);
        findViewById(R.id.home_logout_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // login_name.txt holds "name(phone)"; user_Info is keyed by the phone.
                final String phone = read_file(PhoneList.this, "login_name.txt").split("\\(")[1].replace(")", "");
                final Handler done = new Handler() {
                    public void handleMessage(Message msg) {
                        logged_out(PhoneList.this);
                    }
                };
                new Thread() {
                    public void run() {
                        // The server call runs off the main thread; done then clears the mode and
                        // opens login back on the main thread.
                        DynamoDBManager.test_phone_logout(phone);
                        done.sendEmptyMessage(0);
                    }
                }.start();
            }
        });
    }

    static String read_file(Context context, String file) {
        try {
            FileInputStream fis = context.openFileInput(file);
            // available() sizes the buffer. An empty file gives an empty array, which skips the
            // read loop and returns "".
            byte[] data = new byte[fis.available()];
            while (data.length > 0 && fis.read(data) != -1) {
            }
            fis.close();
            return new String(data);
        } catch (IOException e) {
            // A missing file or a read error gives "", so callers get empty text instead of an
            // exception.
            return "";
        }
    }

    public static void write_file(Context context, String file, String text) {
        try {
            // MODE_PRIVATE replaces the file's contents rather than appending to them.
            FileOutputStream fos = context.openFileOutput(file, MODE_PRIVATE);
            fos.write(text.getBytes());
            fos.close();
        } catch (IOException e) {
        }
    }

    /**
     * A missing file gives an empty list, and lines read before an error are kept.
     */
    static ArrayList<String> read_lines(String file) {
        ArrayList<String> lines = new ArrayList<String>();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            reader.close();
        } catch (IOException e) {
        }
        return lines;
    }

    /** The buttons that both homes share; logout is the home's own listener. */
    static void home_buttons(final Activity home, final Class<?> multi) {
        // One listener serves all five buttons and picks the target by view id. Any id not listed,
        // here only the receive button, opens receivealarmadd with an empty new-alarm list.
        View.OnClickListener open = new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                switch (v.getId()) {
                case R.id.home_notice_button:
                    intent = new Intent(home, notice.class);
                    break;
                case R.id.home_multi_button:
                    intent = new Intent(home, multi);
                    break;
                case R.id.home_share_button:
                    intent = new Intent(home, share.class);
                    break;
                case R.id.home_send_button:
                    // "String" tells sendalarmadd that no new alarm is to be shown.
                    intent = new Intent(home, sendalarmadd.class).putExtra("New_send_message", "String");
                    break;
                default:
                    intent = new Intent(home, receivealarmadd.class).putStringArrayListExtra("new_string", new ArrayList<String>());
                    break;
                }
                home.startActivity(intent);
            }
        };
        for (int id : new int[] {R.id.home_notice_button, R.id.home_multi_button, R.id.home_share_button,
                R.id.home_send_button, R.id.home_receive_button}) {
            // Each home layout must contain all five ids, or findViewById returns null here.
            home.findViewById(id).setOnClickListener(open);
        }
    }

    /** Clears the mode on the device, then goes back to login. */
    static void logged_out(Activity home) {
        // Both the private file and the "pref" setting go to "0"; Receive_Alarm_service reads this
        // file and polls only in modes 1 and 2.
        write_file(home, "login_set_number.txt", "0");
        SharedPreferences.Editor editor = home.getSharedPreferences("pref", MODE_PRIVATE).edit();
        editor.putString("login_set_num", "0");
        editor.commit();
        home.startActivity(new Intent(home, login.class));
        // finish removes the home, so going back from login does not return to it.
        home.finish();
    }
}
