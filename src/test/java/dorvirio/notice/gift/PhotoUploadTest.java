package dorvirio.notice.gift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.util.IOUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {
    @Test
    public void aPickedPhotoLandsInTheBucket() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "Gift_ship/PhotoUp").mkdirs();
        Intent sent = new Intent().putExtra("name", "friend(01022223333)").putExtra("music_position", 3)
                .putExtra("moving_CurrentVolume", 7).putExtra("beforealarm", 1).putExtra("PhotoCount", "0");
        GalleryOrCamera screen = Robolectric.buildActivity(GalleryOrCamera.class, sent).setup().get();
        screen.findViewById(R.id.gallery_button).performClick();

        // The gallery writes the picked picture where the screen asked, then returns.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
        Files.write(new File(output.getPath()).toPath(), picture);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent());

        Servers.await(screen::isFinishing);
        Intent memo = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlarmMemo.class.getName(), memo.getComponent().getClassName());
        String photo = memo.getStringExtra("PhotoCount");
        assertEquals(output.getLastPathSegment(), photo + ".JPEG");

        AmazonS3Client s3 = AmazonClientManager.s3(RuntimeEnvironment.getApplication());
        assertArrayEquals(picture, IOUtils.toByteArray(s3.getObject("airemindimage", "photo/" + photo + ".JPEG").getObjectContent()));
    }
}
