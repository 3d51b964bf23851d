package dorvirio.notice.gift;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * The poller of chat requests: while no request is shown (SMSMessageCount.txt is not "1"), it asks
 * user_Info.SMS_count every five seconds and, when it names a sender ("name(phone)/flag"), opens
 * ReceiveSMS with it. It also starts Time_service, which keeps the alarm services running.
 */
public class Screen_service extends Service implements Runnable {
    public static final String TAG = "Screen_service";
    boolean running = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        startService(new Intent(this, Time_service.class));
        new Thread(this).start();
    }

    @Override
    public void run() {
        while (running) {
            try {
                String login_name = PhoneList.read_file(this, "login_name.txt");
                if (!PhoneList.read_file(this, "SMSMessageCount.txt").equals("1") && login_name.contains("(")) {
                    String SMS_count = DynamoDBManager.SMS_scan(login_name.split("\\(")[1].replace(")", ""));
                    if (SMS_count != null && SMS_count.contains("(")) {
                        Intent intent = new Intent(this, ReceiveSMS.class);
                        intent.putExtra("SMS_count", SMS_count);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                Thread.sleep(5000);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }
}
