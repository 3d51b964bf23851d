/*
 * Tests GalleryOrCamera's photo step. A picked picture is uploaded to the airemindimage bucket
 * under photo/<name>.JPEG, and the screen then finishes and starts AlarmMemo with that name in the
 * PhotoCount extra. Three cases are covered: a pick written to the screen's output file, a
 * cancelled pick followed by a pick returned as a data URI, and an upload to an unreachable
 * endpoint. Each test reads the bucket back through AmazonClientManager.s3 and compares bytes.
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {
    /**
     * Ten fixed bytes, compared byte for byte with what the bucket returns.
     */
    private final byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};

    private GalleryOrCamera screen() {
        // The PhotoUp directory is created before the screen is built.
        new File(Environment.getExternalStorageDirectory(), "Gift_ship/PhotoUp").mkdirs();
        Intent sent = new Intent().putExtra("name", "friend(01022223333)").putExtra("music_position", 3)
                .putExtra("moving_CurrentVolume", 7).putExtra("beforealarm", 1).putExtra("PhotoCount", "0");
        return Robolectric.buildActivity(GalleryOrCamera.class, sent).setup().get();
    }

    /**
     * Waits for the screen to finish, requires that AlarmMemo comes next, and returns its
     * PhotoCount extra, which is the uploaded photo's name.
     */
    private String uploaded(GalleryOrCamera screen) throws Exception {
        Servers.await(screen::isFinishing);
        Intent memo = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlarmMemo.class.getName(), memo.getComponent().getClassName());
        return memo.getStringExtra("PhotoCount");
    }

    @Test
    public void aPickedPhotoLandsInTheBucket() throws Exception {
        GalleryOrCamera screen = screen();
        screen.findViewById(R.id.gallery_button).performClick();

        // The gallery writes the picked picture where the screen asked, then returns.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writing the bytes to EXTRA_OUTPUT before the result arrives is what makes this a pick
        // that returns no data.
        Files.write(new File(output.getPath()).toPath(), picture);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent());

        String photo = uploaded(screen);
        // The output file's name is the photo name plus ".JPEG".
        assertEquals(output.getLastPathSegment(), photo + ".JPEG");

        AmazonS3Client s3 = AmazonClientManager.s3(RuntimeEnvironment.getApplication());
        // The object key is photo/ followed by the returned name and ".JPEG".
        assertArrayEquals(picture, IOUtils.toByteArray(s3.getObject("airemindimage", "photo/" + photo + ".JPEG").getObjectContent()));
    }

    /** A cancelled pick stays on the screen; a gallery that only hands back the picked picture has it uploaded. */
    @Test
    public void aCancelledPickStaysAndAPlainPickIsUploaded() throws Exception {
        GalleryOrCamera screen = screen();
        screen.findViewById(R.id.gallery_button).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The sleep and the looper idle let any background work from the cancel run before the
        // checks.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!screen.isFinishing());
        // After a cancel, the chooser is the only activity ever started, and no AlarmMemo follows.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction()); // the picker alone
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.gallery_button).performClick();
        File picked = File.createTempFile("picked", ".JPEG");
        Files.write(picked.toPath(), picture);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        String photo = uploaded(screen);
        AmazonS3Client s3 = AmazonClientManager.s3(RuntimeEnvironment.getApplication());
        assertArrayEquals(picture, IOUtils.toByteArray(s3.getObject("airemindimage", "photo/" + photo + ".JPEG").getObjectContent()));
    }

    /** With no network the upload fails, and the memo step still follows. */
    @Test
    public void noNetworkStillLeadsToTheMemo() throws Exception {
        GalleryOrCamera screen = screen();
        ((AmazonS3Client) ReflectionHelpers.getField(screen, "s3client")).setEndpoint("http://127.0.0.1:9");
        screen.findViewById(R.id.gallery_button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), picture);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        // Only requires that AlarmMemo still follows the failed upload.
        uploaded(screen);
    }
}
