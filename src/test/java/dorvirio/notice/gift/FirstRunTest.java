package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private void contact(DeviceProvider contacts, String name, String number) {
        ContentValues row = new ContentValues();
        row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        contacts.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
    }

    @Test
    public void theContactsAreReadThenTheGuideOpens() throws Exception {
        // Registered under the contacts authority, so the app's contact query reads these rows.
        DeviceProvider contacts = Robolectric.setupContentProvider(DeviceProvider.class, ContactsContract.AUTHORITY);
        contact(contacts, "Kim", "010-1111-2222");
        contact(contacts, "Lee", "01033334444");
        add splash = Ui.launch();
        // Advances the main looper by three seconds so the splash screen's delayed start of the
        // next activity fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Processdialog dialog = Robolectric.buildActivity(Processdialog.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        // Waits until the dialog finishes, which happens only after the contacts have been read.
        Servers.await(dialog::isFinishing);
        assertEquals(app_introduce.class.getName(), Ui.next(dialog));
        File list = new File(Environment.getExternalStorageDirectory(), "Gift_ship/phone_number.txt");
        // Each line is "name/number", with the number kept as entered, hyphens included, in
        // insertion order.
        assertEquals(Arrays.asList("Kim/010-1111-2222", "Lee/01033334444"), Files.readAllLines(list.toPath()));
        assertEquals("Lee", add.phoneBook[1].getName());
    }
}
