/*
 * Robolectric tests for the two home screens: the phone home, built from contact and
 * received-alarm files in the external Gift_ship directory, and the Facebook home, built from a
 * signed-in account and a saved friend-name file. Each test first registers a server user with
 * Servers.user and writes the local files, then builds the activity and counts its list rows. Both
 * tests end with loggedOut, which presses logout on the same activity and checks that the server
 * record, the local file and the preference all read zero.
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks logout and waits for the activity to finish before asking which activity comes next.
     * It then checks three separate stores that must all be reset: login_number on the server
     * record keyed by id, login_set_number.txt, and the login_set_num preference. Here id is the
     * key the test passed to Servers.user.
     */
    private void loggedOut(android.app.Activity home, String id) throws Exception {
        home.findViewById(R.id.home_logout_button).performClick();
        Servers.await(home::isFinishing);
        assertEquals(login.class.getName(), Ui.next(home));
        assertEquals(0, Servers.mapper().load(DynamoDBManager.UserPreference.class, id).getlogin_number());
        assertEquals("0", PhoneList.read_file(app, "login_set_number.txt"));
        assertEquals("0", app.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("login_set_num", ""));
    }

    @Test
    public void phoneHomeListsContactsAndGiftsAndLogsOut() throws Exception {
        Servers.user("01030000001", "Han(01030000001)");
        Ui.file("login_name.txt", "Han(01030000001)");
        File ship = new File(Environment.getExternalStorageDirectory(), "Gift_ship");
        ship.mkdirs();
        // One number is written with dashes and one without. The second row's name is later
        // asserted as the name, a newline and the undashed number.
        Files.write(new File(ship, "phone_number.txt").toPath(), "Kim/010-1111-2222\nLee/01033334444\n".getBytes());
        // The gift list is expected to hold one row built from these two lines, which differ only
        // in the trailing AIremind7 field.
        Files.write(new File(ship, "receive_alarm.txt").toPath(),
                ("Kim(01011112222)#1800000000000#t,6#m%g#5#7#1#AIremind7\n"
                + "Lee(01033334444)#1800000000000#t,6#m%g#5#7#1\n").getBytes());
        PhoneList home = Robolectric.buildActivity(PhoneList.class).setup().get();

        ListView contacts = home.findViewById(R.id.phone_list);
        assertEquals(2, contacts.getAdapter().getCount());
        assertEquals("Lee\n01033334444", ((Friend_list) contacts.getAdapter().getItem(1)).getName());
        ListView gifts = home.findViewById(R.id.gift_list);
        assertEquals(1, gifts.getAdapter().getCount());
        // The notice button is checked on the same activity that is then logged out, so loggedOut
        // runs after one activity has already been started.
        home.findViewById(R.id.home_notice_button).performClick();
        assertEquals(notice.class.getName(), Ui.next(home));
        loggedOut(home, "01030000001");
    }

    @Test
    public void facebookHomeFiltersFriendsAndLogsOut() throws Exception {
        Servers.user("3101", "Seo");
        File account = File.createTempFile("account", ".json");
        Files.write(account.toPath(), "{\"id\":\"3101\",\"name\":\"Seo\"}".getBytes());
        // The system property names the JSON account file. It is cleared right after signIn, so
        // only that call runs with it set.
        System.setProperty("facebook.account", account.getPath());
        AccessToken.setCurrentAccessToken(AccessToken.signIn());
        System.clearProperty("facebook.account");
        // The two comma-separated names become the two rows counted below.
        Ui.file("FaceBookFriend_name_id.txt", "Choi,Kang");
        FriendList home = Robolectric.buildActivity(FriendList.class).setup().get();

        ListView friends = home.findViewById(R.id.friend_list);
        assertEquals(2, friends.getAdapter().getCount());
        ((EditText) home.findViewById(R.id.friend_search)).setText("KA");
        // The query "KA" leaves only Kang, so the filter matches regardless of letter case, and
        // Choi drops out.
        assertEquals(1, friends.getAdapter().getCount());
        assertEquals("Kang", ((Friend_list_Adapter.ListContents) friends.getAdapter().getItem(0)).getMsg1());
        loggedOut(home, "3101");
    }
}
