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

    /** A registered user, as sign-up leaves one: a user_Info row and ten empty alarm slots. */
    static void user(String id, String name) {
        DynamoDBManager.UserPreference user = new DynamoDBManager.UserPreference();
        user.setID(id);
        user.setNAME(name);
        user.setPW("33");
        user.setlogin_number(0);
        user.setSMS_count("0");
        user.setSMS_S_count("0");
        user.setSMS_R_count("0");
        user.setSMS_Receive_count("0");
        mapper().save(user);
        DynamoDBManager.Alarm slots = new DynamoDBManager.Alarm();
        slots.setID(name);
        for (String slot : new String[] {"S1", "S2", "S3", "S4", "S5", "R1", "R2", "R3", "R4", "R5"}) {
            set(slots, slot, "false");
        }
        mapper().save(slots);
    }

    static DynamoDBManager.Alarm slots(String name) {
        return mapper().load(DynamoDBManager.Alarm.class, name);
    }

    /** Slot "S1".."R5" of an Alarm row, through its getter or setter. */
    static String get(DynamoDBManager.Alarm slots, String slot) {
        try {
            return (String) DynamoDBManager.Alarm.class.getMethod("get" + slot).invoke(slots);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(DynamoDBManager.Alarm slots, String slot, String value) {
        try {
            DynamoDBManager.Alarm.class.getMethod("set" + slot, String.class).invoke(slots, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
