package dorvirio.notice.gift;

import java.util.ArrayList;

/**
 * AlarmMemo for several friends: one R slot for each of the Multifriends and one S slot for the
 * sender, whose name field lists them all, each followed by ','.
 */
public class MultiAlarmMemo extends AlarmMemo {
    @Override
    String receivers() {
        StringBuilder names = new StringBuilder();
        for (String name : friends()) {
            names.append(name).append(",");
        }
        return names.toString();
    }

    @Override
    void send(String login_name, String send_alarm_text, String me_send_alarm_text) {
        DynamoDBManager.Send_alarm_scan2(login_name, friends(), send_alarm_text, me_send_alarm_text);
    }

    @SuppressWarnings("unchecked")
    private ArrayList<String> friends() {
        return (ArrayList<String>) getIntent().getSerializableExtra("Multifriends");
    }
}
