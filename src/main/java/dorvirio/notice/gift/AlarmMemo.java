/*
 * Sends a gift alarm to a friend. A tap on the send button starts a worker thread that encrypts
 * the memo and the chosen gift and builds one record from the extras the earlier steps put on the
 * intent. It then hands the record to send(), which writes it through DynamoDBManager. The thread
 * reads the two static full-check flags right after that call and posts the outcome to
 * done_handler on the main thread. done_handler dismisses the progress dialog, shows a toast,
 * opens sendalarmadd only on success and closes the screen. receivers() and send() are the two
 * points a subclass overrides.
 */
package dorvirio.notice.gift;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The last step of sending: the memo. The alarm record is built as PopUpActivity builds its own,
 * name#ringMillis#appointment,before#memo%gift#tone#volume#0[#photo], memo and gift encrypted.
 * Send_alarm_scan1 puts it into the friend's first free R slot and the sender's first free S slot;
 * then the record goes into Gift_ship/send_alarm.txt and sendalarmadd shows it, marked new.
 */
public class AlarmMemo extends Activity {
    /**
     * These are static, and every onCreate replaces the managers an earlier memo screen set; each
     * one builds its DynamoDB client only on its first ddb() call.
     */
    public static AmazonClientManager r_clientManager, r_clientManager1, r_clientManager2, r_clientManager3, r_clientManager4, r_clientManager5;
    public static AmazonClientManager clientManager1, clientManager2, clientManager3, clientManager4, clientManager5;
    /**
     * Both flags are zeroed before send() and read right after it, so they only reflect the latest
     * send. The sender's flag is checked first, so when both slots are full the sender's case
     * wins.
     */
    public static int Send_Alarm_full_check;
    public static int Receive_Alarm_full_check;
    /**
     * The click listener shows this dialog before the worker starts, and done_handler dismisses
     * it, so done_handler relies on a tap having happened first.
     */
    private ProgressDialog mProgressDialog;
    private Handler done_handler;
    String send_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alarm_memo);
        r_clientManager = new AmazonClientManager(this);
        r_clientManager1 = new AmazonClientManager(this);
        r_clientManager2 = new AmazonClientManager(this);
        r_clientManager3 = new AmazonClientManager(this);
        r_clientManager4 = new AmazonClientManager(this);
        r_clientManager5 = new AmazonClientManager(this);
        clientManager1 = new AmazonClientManager(this);
        clientManager2 = new AmazonClientManager(this);
        clientManager3 = new AmazonClientManager(this);
        clientManager4 = new AmazonClientManager(this);
        clientManager5 = new AmazonClientManager(this);
        // This value is read once here and used both for the toasts and for the record's name
        // field, so an override of receivers() changes both.
        send_name = receivers();
        ((TextView) findViewById(R.id.memo_to)).setText("To. " + send_name);

        // what: 0 saved, 1 the sender's five slots are full, 2 the friend's
        done_handler = new Handler() {
            public void handleMessage(Message msg) {
                // The Handler was built on the main thread, so this runs there. The dialog is
                // dismissed and finish() is called whatever the result code.
                mProgressDialog.dismiss();
                if (msg.what == 1) {
                    Toast.makeText(AlarmMemo.this, "알림은 5개 까지 기록가능합니다.", Toast.LENGTH_SHORT).show();
                } else if (msg.what == 2) {
                    Toast.makeText(AlarmMemo.this, send_name + "님께서 받으신 알림이 5개 입니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AlarmMemo.this, send_name + "님께 전송 되었습니다.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(AlarmMemo.this, sendalarmadd.class);
                    // Only the code-0 message carries an obj, the name followed by the first six
                    // fields, so this cast is reached only with that string.
                    intent.putExtra("New_send_message", (String) msg.obj);
                    startActivity(intent);
                }
                finish();
            }
        };
        findViewById(R.id.memo_send_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is shown before the thread starts, so it exists by the time
                // done_handler dismisses it.
                mProgressDialog = ProgressDialog.show(AlarmMemo.this, "", "전송중입니다...", true);
                // The memo text is read here on the main thread and handed to the worker as a
                // plain string.
                new Send_alarm(((EditText) findViewById(R.id.memo_text)).getText().toString()).start();
            }
        });
    }

    /** The receiver's name as the S slot carries it. */
    String receivers() {
        // This is the "name" extra of the previous step, or null when it is absent.
        return getIntent().getStringExtra("name");
    }

    /** Writes the friend's R slot and the sender's S slot. */
    void send(String login_name, String send_alarm_text, String me_send_alarm_text) {
        // run() reads the full-check flags as soon as this returns, so they must be set by then.
        DynamoDBManager.Send_alarm_scan1(login_name, send_name, send_alarm_text, me_send_alarm_text);
    }

    class Send_alarm extends Thread {
        private String memo;

        Send_alarm(String memo) {
            this.memo = memo;
        }

        public void run() {
            Intent i = getIntent();
            String login_name = PhoneList.read_file(AlarmMemo.this, "login_name.txt");
            // This stays empty if either encryption throws, and the record is then still sent with
            // an empty memo field.
            String en = "";
            try {
                // Memo and gift are encrypted separately and joined by '%'. Newlines are stripped
                // because records are split on '#' and stored one per line.
                en = PopUpActivity.Encrypt(memo, "key").replace("\n", "") + "%"
                        + PopUpActivity.Encrypt(i.getStringExtra("select_gift"), "key").replace("\n", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String PhotoCount = i.getStringExtra("PhotoCount");
            // Fields 1 to 7 are the same in both slots; a photo comes as the eighth. sendalarmadd marks
            // the new row by the first six.
            String six = "#" + i.getStringExtra("clock_send_date_time") + "#" + i.getStringExtra("set_time") + ","
                    + i.getIntExtra("beforealarm", 6) + "#" + en + "#" + i.getIntExtra("music_position", 0) + "#"
                    + i.getIntExtra("moving_CurrentVolume", 0);
            // With PhotoCount "123" the tail ends "#0#123", an eight-field record. With null or
            // "0" it ends "#0", seven fields, which PhoneList's eight-field check treats as having
            // no photo.
            String rest = six + "#0" + (PhotoCount == null || PhotoCount.equals("0") ? "" : "#" + PhotoCount);
            // The first string passed to send() begins with the receiver's name, the second with
            // login_name; the rest of both is identical. Missing beforealarm defaults to 6 and
            // missing music or volume to 0.
            String send_alarm_text = send_name + rest;

            // Both flags are reset right before the send, so a 1 left over from an earlier send
            // cannot be read as full.
            Send_Alarm_full_check = 0;
            Receive_Alarm_full_check = 0;
            send(login_name, send_alarm_text, login_name + rest);
            System.out.println("AlarmMemo_send:" + send_alarm_text);
            if (Send_Alarm_full_check == 1) {
                done_handler.sendEmptyMessage(1);
            } else if (Receive_Alarm_full_check == 1) {
                done_handler.sendEmptyMessage(2);
            } else {
                try {
                    // The record is appended, one line per send, only when neither flag is set. A
                    // failure to write is ignored and the success message is still sent.
                    File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gift_ship");
                    dir.mkdirs();
                    FileOutputStream fos = new FileOutputStream(new File(dir, "send_alarm.txt"), true);
                    fos.write((send_alarm_text + "\n").getBytes());
                    fos.close();
                } catch (IOException e) {
                }
                // The message carries the name plus the first six fields, without the "#0" and
                // photo tail.
                done_handler.obtainMessage(0, send_name + six).sendToTarget();
            }
        }
    }
}
