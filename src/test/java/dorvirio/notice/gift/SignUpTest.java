/*
 * Walks the sign-up chain SignCheck, terms, AIremindLogin under Robolectric, and checks what a
 * sign-up saves to the local DynamoDB tables. The @Before step stubs media info, starts add, and
 * sets the device's line number, and that number becomes the user's id. form opens each screen
 * from the intent the one before it started, so the screens run in the app's order, and sign fills
 * and submits the form.
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * One mapper is shared by the tests for loading the rows that sign-up wrote.
     */
    private final DynamoDBMapper db = Servers.mapper();

    @Before
    public void launchedWithANumber() {
        // Robolectric's media player needs info for every data source it is given; this gives each
        // source 300 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Robolectric.buildActivity(add.class).setup();
        // With "+821012345678" the user id becomes "01012345678": the +82 country code is replaced
        // by a leading 0.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+821012345678");
    }

    private AIremindLogin form() {
        SignCheck check = Robolectric.buildActivity(SignCheck.class).setup().get();
        check.findViewById(R.id.sign_ok_button).performClick();
        terms t = Robolectric.buildActivity(terms.class, shadowOf(check).getNextStartedActivity()).setup().get();
        ((CheckBox) t.findViewById(R.id.termscheck)).setChecked(true);
        // The terms button is pressed through Ui.touch, not performClick, after the box is ticked.
        Ui.touch(t.findViewById(R.id.termsbutton));
        return Robolectric.buildActivity(AIremindLogin.class, shadowOf(t).getNextStartedActivity()).setup().get();
    }

    private void sign(Activity form, String name, String email) {
        ((EditText) form.findViewById(R.id.my_name)).setText(name);
        ((EditText) form.findViewById(R.id.my_email)).setText(email);
        form.findViewById(R.id.sign_button).performClick();
    }

    @Test
    public void signingUpWritesTheUserAndTenEmptySlots() throws Exception {
        AIremindLogin form = form();
        sign(form, "name", "me@example.com");
        // The success toast appears only after the background write ends, so waiting for it also
        // waits for the saved rows.
        Servers.await(() -> "가입되었습니다. AI remind 로그인 버튼을 클릭하세요.".equals(ShadowToast.getTextOfLatestToast()));

        DynamoDBManager.UserPreference user = db.load(DynamoDBManager.UserPreference.class, "01012345678");
        // The saved name has the number appended in brackets, the same form that keys the Alarm
        // row below.
        assertEquals("name(01012345678)", user.getNAME());
        assertEquals("me@example.com", user.getEMAIL());
        assertEquals("33", user.getPW());
        DynamoDBManager.Alarm slots = db.load(DynamoDBManager.Alarm.class, "name(01012345678)");
        for (String slot : new String[] {slots.getS1(), slots.getS2(), slots.getS3(), slots.getS4(), slots.getS5(),
                slots.getR1(), slots.getR2(), slots.getR3(), slots.getR4(), slots.getR5()}) {
            assertEquals("false", slot);
        }
    }

    @Test
    public void anEmailWithoutAtWritesNothing() throws Exception {
        // A dashed number ends up as the id "01055550001" with the dashes removed; the test uses
        // it to look for a row that must not exist.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("010-5555-0001");
        AIremindLogin form = form();
        sign(form, "nobody", "no-at-sign");
        assertEquals("email을 입력하세요.", ShadowToast.getTextOfLatestToast());
        // The pause gives any background write time to happen before the test checks that none
        // did.
        Thread.sleep(1500);
        assertNull(db.load(DynamoDBManager.UserPreference.class, "01055550001"));
    }
}
