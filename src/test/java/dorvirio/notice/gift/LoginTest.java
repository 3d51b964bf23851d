/*
 * Tests the login screen's two paths. The phone path stubs the telephony line number and presses
 * the app's login button. The Facebook path points the facebook.account property at a JSON account
 * file. Results are checked across server records from Servers.mapper, local files read through
 * PhoneList.read_file, the pref preferences, and the activities and services that get started.
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs Ui.launch and sets the device's line number on the shadow TelephonyManager before
     * building login. Every login in this class therefore sees the number passed in.
     */
    private login screen(String number) {
        Ui.launch();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
        return Robolectric.buildActivity(login.class).setup().get();
    }

    /**
     * Clears the account property after every test so one test's account file cannot reach the
     * next.
     */
    @After
    public void noAccount() {
        System.clearProperty("facebook.account");
    }

    @Test
    public void aRegisteredNumberLogsInToThePhoneHome() throws Exception {
        Servers.user("01020000001", "Park(01020000001)");
        // The server user is stored as "01020000001" and the device reports "+821020000001", so
        // the login must match the +82 form to the leading-zero form for these assertions to hold.
        login screen = screen("+821020000001");
        screen.findViewById(R.id.airemind_login_button).performClick();
        Servers.await(screen::isFinishing);

        assertEquals(PhoneList.class.getName(), Ui.next(screen));
        assertEquals("Park(01020000001)", PhoneList.read_file(app, "login_name.txt"));
        // A phone login stores "2" both in login_set_number.txt and in the login_set_num
        // preference, and login_number on the server becomes 1.
        assertEquals("2", PhoneList.read_file(app, "login_set_number.txt"));
        assertEquals("2", app.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("login_set_num", ""));
        assertEquals(1, Servers.mapper().load(DynamoDBManager.UserPreference.class, "01020000001").getlogin_number());
        assertEquals(Receive_Alarm_service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void anUnregisteredNumberIsSentToSignUp() throws Exception {
        // No server user exists for this number. The screen starts SignCheck without necessarily
        // finishing, so the test waits for a started activity instead of isFinishing.
        login screen = screen("010-2000-0002");
        screen.findViewById(R.id.airemind_login_button).performClick();
        Servers.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(SignCheck.class.getName(), Ui.next(screen));
    }

    private ListView facebookHome(String account) throws Exception {
        File file = File.createTempFile("account", ".json");
        Files.write(file.toPath(), account.getBytes());
        System.setProperty("facebook.account", file.getPath());
        login screen = screen("+821020000003");
        screen.findViewById(R.id.facebook_login_button).performClick();
        Servers.await(screen::isFinishing);
        // FriendList is built from the exact intent that login started, so it receives whatever
        // extras login put in it.
        FriendList home = Robolectric.buildActivity(FriendList.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        return home.findViewById(R.id.friend_list);
    }

    @Test
    public void facebookLogsInToTheFriendsWhoUseTheApp() throws Exception {
        // Only friend 3002 is registered as a user, and 3003 is not, so the friend list is
        // expected to hold one row.
        Servers.user("3002", "Choi");
        ListView friends = facebookHome("{\"id\":\"3001\",\"name\":\"Jung\",\"email\":\"jung@example.com\",\"gender\":\"female\","
                + "\"age_range\":{\"min\":21},\"friends\":[{\"id\":\"3002\",\"name\":\"Choi\"},{\"id\":\"3003\",\"name\":\"Yoon\"}]}");

        DynamoDBManager.UserPreference me = Servers.mapper().load(DynamoDBManager.UserPreference.class, "3001");
        assertEquals("Jung", me.getNAME());
        // The account's age_range min of 21 is stored as the string "21".
        assertEquals("21", me.getAGE());
        // The Alarm record is keyed by the user's name rather than the id, and a new record's R1
        // slot holds "false".
        assertEquals("false", Servers.mapper().load(DynamoDBManager.Alarm.class, "Jung").getR1());
        assertEquals("Jung", PhoneList.read_file(app, "login_name.txt"));
        // A Facebook login stores "1" in login_set_num, where a phone login stores "2".
        assertEquals("1", app.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("login_set_num", ""));
        assertEquals(1, friends.getAdapter().getCount());
        assertEquals("Choi", ((Friend_list_Adapter.ListContents) friends.getAdapter().getItem(0)).getMsg1());
        assertTrue(PhoneList.read_file(app, "FaceBookFriend_running.txt").equals("false"));

        // A later account whose one friend doesn't use the app gets an empty list, not the last one's.
        friends = facebookHome("{\"id\":\"3004\",\"name\":\"Kang\",\"email\":\"kang@example.com\",\"gender\":\"male\","
                + "\"age_range\":{\"min\":21},\"friends\":[{\"id\":\"3005\",\"name\":\"Lim\"}]}");
        assertEquals(0, friends.getAdapter().getCount());
    }
}
