package org.facebook.testdong;

import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import dorvirio.notice.gift.DynamoDBManager;
import dorvirio.notice.gift.PhoneList;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The signed-in user's Facebook friends who use the app. Check_friend_name holds their ids, which
 * DynamoDBManager.check_user_Info() turns into names; the files tell the other screens about them:
 * FaceBookFriend_running.txt ("true" while they are fetched), FaceBookFriend_name_id.txt (the names,
 * comma-separated) and facebook_friend_number.txt (their number plus the user, so 1 means none).
 */
public class facebooktest {
    public static ArrayList<String> Check_friend_name = new ArrayList<String>();

    public static void friends(Context context, AccessToken token) {
        PhoneList.write_file(context, "FaceBookFriend_running.txt", "true");
        Check_friend_name = new ArrayList<String>();
        DynamoDBManager.login_id_check_scan();
        GraphRequest.newMyFriendsRequest(token, new GraphRequest.GraphJSONArrayCallback() {
            public void onCompleted(JSONArray objects) {
                for (int i = 0; i < objects.length(); i++) {
                    String id = objects.optJSONObject(i).optString("id");
                    // Only friends with a user_Info row have a name to look up.
                    if (DynamoDBManager.cut_check_login_id.contains(id)) {
                        Check_friend_name.add(id);
                    }
                }
            }
        }).executeAndWait();
        DynamoDBManager.check_user_Info();
        PhoneList.write_file(context, "FaceBookFriend_name_id.txt", android.text.TextUtils.join(",", DynamoDBManager.Check_friend_name));
        PhoneList.write_file(context, "facebook_friend_number.txt", String.valueOf(Check_friend_name.size() + 1));
        PhoneList.write_file(context, "FaceBookFriend_running.txt", "false");
    }
}
