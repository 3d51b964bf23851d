package dorvirio.notice.gift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/** What a person does and sees on a screen. */
class Ui {
    /** The app's start, add, which sets up the client managers that DynamoDBManager uses. */
    static add launch() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        return Robolectric.buildActivity(add.class).setup().get();
    }

    /** One of the app's private files, as the app writes it. */
    static void file(String name, String text) {
        PhoneList.write_file(org.robolectric.RuntimeEnvironment.getApplication(), name, text);
    }

    /** The screen that the given one started last, created and shown. */
    static <T extends Activity> T open(Class<T> screen, Activity from) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError(screen.getName() + " expected, " + intent.getComponent().getClassName() + " started");
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** A finger put down on the view, for the handlers that act on ACTION_DOWN. */
    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** The states of the threads that are inside the run() of the named class. */
    static java.util.List<Thread.State> threads(String runner) {
        java.util.List<Thread.State> states = new java.util.ArrayList<Thread.State>();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals(runner) && frame.getMethodName().equals("run")) {
                    states.add(thread.getKey().getState());
                    break;
                }
            }
        }
        return states;
    }

    /** Draws an activity's window into target/screens/NAME.png (the test needs @GraphicsMode(NATIVE)). */
    static File shot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
