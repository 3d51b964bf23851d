package dorvirio.notice.gift;

import android.content.Intent;

/**
 * GalleryOrCamera for several friends: the photo is taken or picked and uploaded the same way,
 * and the memo step is MultiAlarmMemo, with the Multifriends list.
 */
public class MultiGalleryOrCamera extends GalleryOrCamera {
    @Override
    public void startActivity(Intent intent) {
        if (intent.getComponent() != null && intent.getComponent().getClassName().equals(AlarmMemo.class.getName())) {
            intent.setClass(this, MultiAlarmMemo.class);
            intent.putExtra("Multifriends", getIntent().getSerializableExtra("Multifriends"));
        }
        super.startActivity(intent);
    }
}
