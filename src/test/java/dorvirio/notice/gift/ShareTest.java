/*
 * Checks that each of the share screen's three buttons starts an intent carrying the text the
 * screen built: a subject and store link, a kakaolink URI with text, button and action query
 * parameters, and a chooser wrapping a plain text send. press builds a fresh share activity for
 * each button and returns the first activity it started, so each press is checked on its own.
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * A new share screen per press keeps a press from seeing intents started by an earlier one.
     */
    private Intent press(int button) {
        share s = Robolectric.buildActivity(share.class).setup().get();
        s.findViewById(button).performClick();
        return shadowOf(s).getNextStartedActivity();
    }

    @Test
    public void eachButtonHandsOnWhatShareBuilt() {
        Intent facebook = press(R.id.share_facebook);
        assertEquals("AI 리마인드", facebook.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(facebook.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=dorvirio.notice.gift"));

        Intent kakao = press(R.id.share_kakao);
        assertEquals("kakaolink", kakao.getData().getScheme());
        assertTrue(kakao.getData().getQueryParameter("text").startsWith("AI 리마인드\n\n알람 선물"));
        assertEquals("AI 리마인드 설치하기", kakao.getData().getQueryParameter("button"));
        // The action parameter carries the exec key and referrer that a tap on the message's
        // button passes back to the app.
        assertTrue(kakao.getData().getQueryParameter("action").contains("android;execparamkey2=2222;referrer=kakaotalklink"));

        Intent chooser = press(R.id.share_defaul);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as EXTRA_INTENT, so the text is read from that
        // inner intent.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("서로의 약속을"));
    }
}
