package dorvirio.notice.gift;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The local servers that stubs/start.sh runs, read through the app's own endpoint setting. */
class Servers {
    static DynamoDBMapper mapper() {
        return new DynamoDBMapper(new AmazonClientManager(RuntimeEnvironment.getApplication()).ddb());
    }

    /** A registered user, as sign-up leaves one in user_Info. */
    static void user(String id, String name) {
        DynamoDBManager.UserPreference user = new DynamoDBManager.UserPreference();
        user.setID(id);
        user.setNAME(name);
        user.setPW("33");
        user.setlogin_number(0);
        mapper().save(user);
    }

    /** Runs the main looper until the app's worker threads have made done true (20 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
