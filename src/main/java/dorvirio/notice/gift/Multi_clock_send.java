package dorvirio.notice.gift;

import android.content.Intent;

/**
 * clock_send for several friends: the Multifriends list goes on to MultiPhotoSelect.
 */
public class Multi_clock_send extends clock_send {
    @Override
    protected Intent next() {
        return new Intent(this, MultiPhotoSelect.class)
                .putExtra("Multifriends", getIntent().getSerializableExtra("Multifriends"));
    }
}
