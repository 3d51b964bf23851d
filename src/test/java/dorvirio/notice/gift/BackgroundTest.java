/*
 * Exercises the app's background entry points under Robolectric. These are the boot and restart
 * broadcasts, the package-removal receiver, a Firebase push and its notification, and the three
 * alarm schedulers fed broken lines. The login mode is written to login_set_number.txt through
 * mode(). Started services are then read back in order from the shadow application's queue.
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;


@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * login_set_number.txt is the file where "1", "2" or "0" records the login mode.
     */
    private void mode(String mode) throws Exception {
        Ui.file("login_set_number.txt", mode);
    }

    /**
     * Pops the next service recorded as started, so successive calls check the order; null once
     * the queue is empty.
     */
    private String nextService() {
        Intent next = shadowOf(app).getNextStartedService();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void bootStartsTheServicesOnlyWhenLoggedIn() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Runs the main looper so the receiver handles the broadcast before anything is asserted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With no mode written yet, booting starts nothing.
        assertNull(nextService());

        mode("2");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Once mode "2" is set, boot starts the four services in exactly this order.
        assertEquals(Send_Alarm_service.class.getName(), nextService());
        assertEquals(Receive_Alarm_service.class.getName(), nextService());
        assertEquals(alarm_service.class.getName(), nextService());
        assertEquals(Screen_service.class.getName(), nextService());
    }

    @Test
    public void restartAndRemovalBroadcasts() throws Exception {
        app.sendBroadcast(new Intent("ACTION.RESTART.Receive_Alarm_service"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Receive_Alarm_service.class.getName(), nextService());

        mode("2");
        // Robolectric registers the manifest filter without its data scheme, so the receiver is handed the intent.
        new DeleteBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:other.app")));
        // Removing any package resets the mode to "0".
        assertEquals("0", PhoneList.read_file(app, "login_set_number.txt"));
    }

    /**
     * Sets the mode, delivers a data message and checks that notification id 0 shows its text. It
     * returns the intent that tapping the notification would open.
     */
    private Intent notified(String mode) throws Exception {
        mode(mode);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("message", "새 알람").build());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("새 알람", shadowOf(shown).getContentText().toString());
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushOpensTheModesHomeOrLogin() throws Exception {
        assertEquals(PhoneList.class.getName(), notified("2").getComponent().getClassName());
        assertEquals(FriendList.class.getName(), notified("1").getComponent().getClassName());
        assertEquals(login.class.getName(), notified("0").getComponent().getClassName());
        // Both "0" and an empty mode fall back to the login screen.
        assertEquals(login.class.getName(), notified("").getComponent().getClassName());
    }

    /** A line that isn't an alarm ends the pass: the schedulers wait or stop instead of reading again at once. */
    @Test
    public void aBrokenAlarmLineDoesNotSpinTheSchedulers() throws Exception {
        // Every alarm file gets a single line without the '#' fields of an alarm line.
        File ship = new File(Environment.getExternalStorageDirectory(), "Gift_ship");
        ship.mkdirs();
        for (String name : new String[] {"my_alarm.txt", "receive_alarm.txt", "send_alarm.txt"}) {
            Files.write(new File(ship, name).toPath(), "broken\n".getBytes());
        }
        mode("2");
        // The thread counts are taken before the services start, so the later checks pass only if
        // any threads started for broken lines have already ended.
        int receiving = Ui.threads(alarm_service.class.getName()).size();
        int sending = Ui.threads(s_alarm_service.class.getName()).size();
        Robolectric.buildService(My_alarm_service.class).create().startCommand(0, 1);
        Robolectric.buildService(alarm_service.class).create();
        Robolectric.buildService(s_alarm_service.class).create();
        // After half a second, five samples 20 ms apart require every My_alarm_service thread to
        // be sleeping rather than running, which is what a loop that kept re-reading would show.
        Thread.sleep(500);
        for (int i = 0; i < 5; i++, Thread.sleep(20)) {
            for (Thread.State state : Ui.threads(My_alarm_service.class.getName())) {
                assertEquals(Thread.State.TIMED_WAITING, state);
            }
        }
        assertEquals(receiving, Ui.threads(alarm_service.class.getName()).size());
        assertEquals(sending, Ui.threads(s_alarm_service.class.getName()).size());
    }
}
