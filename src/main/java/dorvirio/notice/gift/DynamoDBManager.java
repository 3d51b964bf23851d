/*
 * Maps the app's DynamoDB tables to annotated nested bean classes and offers static helpers that
 * read and write them through DynamoDBMapper or raw Scan and DescribeTable calls. Each helper
 * takes its client from another class's clientManager and works synchronously. Most helpers return
 * null and leave their results in public static lists and counters, so callers read those fields
 * after the call and before another call replaces them. The Alarm table is the centre: each ID has
 * five send slots S1–S5 and five receive slots R1–R5, each holding either "false" or a
 * '#'-separated record. Single-slot views let a save touch one slot only.
 */
package dorvirio.notice.gift;

import android.widget.TextView;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;
import com.amazonaws.services.cognitoidentity.model.ResourceNotFoundException;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.DescribeTableRequest;
import com.amazonaws.services.dynamodbv2.model.DescribeTableResult;
import com.amazonaws.services.dynamodbv2.model.ScanRequest;
import com.amazonaws.services.dynamodbv2.model.ScanResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.facebook.testdong.facebooktest;

/**
 * Every member is static, so the result fields below are shared by all callers and threads, and
 * each call overwrites what the previous call left in them.
 */
public class DynamoDBManager {
    private static final String TAG = "DynamoDBManager";
    /**
     * Bean for the user_Info table, keyed by ID alone, so there is one item per ID and saving an
     * existing ID replaces that user's modeled attributes. The four SMS counters are stored as
     * strings rather than numbers, and the methods below write both "0" and raw phone text into
     * them. login_number is the only numeric attribute.
     */
    @DynamoDBTable(tableName = "user_Info")
    public static class UserPreference {

        private String ID;
        private String PW;
        private String EMAIL;
        private String NAME;
        private String AGE;
        private String SEX;
        /**
         * Primitive int, so an item read without this attribute leaves it at 0, and a new bean
         * saves 0 unless it is set. The logout methods write 0, and the phone login methods write
         * 1.
         */
        private int login_number;
        private String SMS_count;
        private String SMS_S_count;
        private String SMS_R_count;
        private String SMS_Receiver_count;
        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        @DynamoDBAttribute(attributeName = "PW")
        public String getPW() {
            return PW;
        }

        public void setPW(String PW) {
            this.PW = PW;
        }

        @DynamoDBAttribute(attributeName = "EMAIL")
        public String getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }

        @DynamoDBAttribute(attributeName = "NAME")
        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        @DynamoDBAttribute(attributeName = "AGE")
        public String getAGE() {
            return AGE;
        }

        public void setAGE(String AGE) {
            this.AGE = AGE;
        }

        @DynamoDBAttribute(attributeName = "SEX")
        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        @DynamoDBAttribute(attributeName = "login_number")
        public int getlogin_number() {
            return login_number;
        }

        public void setlogin_number(int login_number) {
            this.login_number = login_number;
        }

        @DynamoDBAttribute(attributeName = "SMS_count")
        public String getSMS_count() {
            return SMS_count;
        }

        public void setSMS_count(String SMS_count) {
            this.SMS_count = SMS_count;
        }

        @DynamoDBAttribute(attributeName = "SMS_S_count")
        public String getSMS_S_count() {
            return SMS_S_count;
        }

        public void setSMS_S_count(String SMS_S_count) {
            this.SMS_S_count = SMS_S_count;
        }

        @DynamoDBAttribute(attributeName = "SMS_R_count")
        public String getSMS_R_count() {
            return SMS_R_count;
        }

        public void setSMS_R_count(String SMS_R_count) {
            this.SMS_R_count = SMS_R_count;
        }

        /**
         * The Java property is named SMS_Receive_count, but the stored attribute is
         * SMS_Receiver_count. The mapper pairs this getter with the setter of the same property
         * name, and the annotation fixes the column name, so renaming only one accessor breaks the
         * mapping.
         */
        @DynamoDBAttribute(attributeName = "SMS_Receiver_count")
        public String getSMS_Receive_count() {
            return SMS_Receiver_count;
        }

        public void setSMS_Receive_count(String SMS_Receive_count) {
            this.SMS_Receiver_count = SMS_Receive_count;
        }
    }
    /**
     * Bean for the chat table. Within this class, only test() writes it, creating one item per
     * login.name with zeroed counters.
     */
    @DynamoDBTable(tableName = "chat")
    public static class Chattingmember {
        private String name;
        private int my_count;
        private String myname;

        private int number;
        private int your_count;
        private int SC;

        /**
         * The stored key attribute is TTT even though the property is name, so a scan or query
         * against this table must filter on TTT.
         */
        @DynamoDBHashKey(attributeName = "TTT")
        public String getname() {
            return name;
        }

        public void setname(String name) {
            this.name = name;
        }

        /**
         * The table holds the annotated names, not the field names: my_count is stored as my,
         * number as NU and your_count as your.
         */
        @DynamoDBAttribute(attributeName = "my")
        public int getMy_count() {
            return my_count;
        }

        public void setMy_count(int my_count) {
            this.my_count = my_count;
        }

        @DynamoDBAttribute(attributeName = "NU")
        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        @DynamoDBAttribute(attributeName = "your")
        public int getYour_count() {
            return your_count;
        }

        public void setYour_count(int your_count) {
            this.your_count = your_count;
        }

        @DynamoDBAttribute(attributeName = "SC")
        public int getSC() {
            return SC;
        }

        public void setSC(int SC) {
            this.SC = SC;
        }

        @DynamoDBAttribute(attributeName = "myname")
        public String getmyname() {
            return myname;
        }

        public void setmyname(String myname) {
            this.myname = myname;
        }


    }

    /**
     * Bean for chat_start, keyed by MyName only. Each MyName has at most one item, and saving
     * another item with the same MyName overwrites its ChatText, ScanCount and YourName.
     */
    @DynamoDBTable(tableName = "chat_start")
    public static class Chat_start {
        private String MyName;

        private int ScanCount;
        private String ChatText;
        private String YourName;


        @DynamoDBHashKey(attributeName = "MyName")
        public String getMyName() {
            return MyName;
        }

        public void setMyName(String MyName) {
            this.MyName = MyName;
        }

        @DynamoDBAttribute(attributeName = "ChatText")
        public String getChatText() {
            return ChatText;
        }

        public void setChatText(String ChatText) {
            this.ChatText = ChatText;
        }

        @DynamoDBAttribute(attributeName = "ScanCount")
        public int getScanCount() {
            return ScanCount;
        }

        public void setScanCount(int ScanCount) {
            this.ScanCount = ScanCount;
        }

        @DynamoDBAttribute(attributeName = "YourName")
        public String getYourName() {
            return YourName;
        }

        public void setYourName(String YourName) {
            this.YourName = YourName;
        }

    }

    /**
     * Same shape as Chat_start but bound to the chat_receive table, so the two tables can hold
     * separate items under the same MyName.
     */
    @DynamoDBTable(tableName = "chat_receive")
    public static class chat_receive {
        private String MyName;

        private int ScanCount;
        private String ChatText;
        private String YourName;


        @DynamoDBHashKey(attributeName = "MyName")
        public String getMyName() {
            return MyName;
        }

        public void setMyName(String MyName) {
            this.MyName = MyName;
        }

        @DynamoDBAttribute(attributeName = "ChatText")
        public String getChatText() {
            return ChatText;
        }

        public void setChatText(String ChatText) {
            this.ChatText = ChatText;
        }

        @DynamoDBAttribute(attributeName = "ScanCount")
        public int getScanCount() {
            return ScanCount;
        }

        public void setScanCount(int ScanCount) {
            this.ScanCount = ScanCount;
        }

        @DynamoDBAttribute(attributeName = "YourName")
        public String getYourName() {
            return YourName;
        }

        public void setYourName(String YourName) {
            this.YourName = YourName;
        }

    }

    /**
     * Bean for ChatSend with a composite key: hash MyName plus numeric range TextCount. One MyName
     * can own many items, one per TextCount, and a load needs both values.
     */
    @DynamoDBTable(tableName = "ChatSend")
    public static class ChatSend {
        private String MyName;
        private int TextCount;
        private int ScanCount;
        private String ChatText;
        private String YourName;


        @DynamoDBHashKey(attributeName = "MyName")
        public String getMyName() {
            return MyName;
        }

        public void setMyName(String MyName) {
            this.MyName = MyName;
        }

        /**
         * TextCount is the sort key, so a query returns one MyName's items in TextCount order, and
         * saving with a TextCount that is already in use replaces that item.
         */
        @DynamoDBRangeKey(attributeName = "TextCount")
        public int getTextCount() {
            return TextCount;
        }

        public void setTextCount(int TextCount) {
            this.TextCount = TextCount;
        }

        @DynamoDBAttribute(attributeName = "ChatText")
        public String getChatText() {
            return ChatText;
        }

        public void setChatText(String ChatText) {
            this.ChatText = ChatText;
        }

        @DynamoDBAttribute(attributeName = "ScanCount")
        public int getScanCount() {
            return ScanCount;
        }

        public void setScanCount(int ScanCount) {
            this.ScanCount = ScanCount;
        }

        @DynamoDBAttribute(attributeName = "YourName")
        public String getYourName() {
            return YourName;
        }

        public void setYourName(String YourName) {
            this.YourName = YourName;
        }


    }

    /**
     * Same key layout as ChatSend, but bound to the ChatReceive table.
     */
    @DynamoDBTable(tableName = "ChatReceive")
    public static class ChatReceive {
        private String MyName;
        private int TextCount;
        private int ScanCount;
        private String ChatText;
        private String YourName;


        @DynamoDBHashKey(attributeName = "MyName")
        public String getMyName() {
            return MyName;
        }

        public void setMyName(String MyName) {
            this.MyName = MyName;
        }

        /**
         * As in ChatSend, the pair MyName plus TextCount identifies one message item.
         */
        @DynamoDBRangeKey(attributeName = "TextCount")
        public int getTextCount() {
            return TextCount;
        }

        public void setTextCount(int TextCount) {
            this.TextCount = TextCount;
        }

        @DynamoDBAttribute(attributeName = "ChatText")
        public String getChatText() {
            return ChatText;
        }

        public void setChatText(String ChatText) {
            this.ChatText = ChatText;
        }

        @DynamoDBAttribute(attributeName = "ScanCount")
        public int getScanCount() {
            return ScanCount;
        }

        public void setScanCount(int ScanCount) {
            this.ScanCount = ScanCount;
        }

        @DynamoDBAttribute(attributeName = "YourName")
        public String getYourName() {
            return YourName;
        }

        public void setYourName(String YourName) {
            this.YourName = YourName;
        }


    }

    /**
     * Bean for ChatExitCheck, keyed by My alone. You and exit_count are plain attributes, so one
     * My value holds a single You and counter at a time.
     */
    @DynamoDBTable(tableName = "ChatExitCheck")
    public static class ChatExitCheck {
        private String My;
        private String You;
        private int exit_count;


        @DynamoDBHashKey(attributeName = "My")
        public String getMy() {
            return My;
        }

        public void setMy(String My) {
            this.My = My;
        }

        @DynamoDBAttribute(attributeName = "You")
        public String getYou() {
            return You;
        }

        public void setYou(String You) {
            this.You = You;
        }

        @DynamoDBAttribute(attributeName = "exit_count")
        public int getexit_count() {
            return exit_count;
        }

        public void setexit_count(int exit_count) {
            this.exit_count = exit_count;
        }


    }

    /**
     * Bean for Send_Alarm, keyed by Myname plus a range attribute, so each pair of names has one
     * item holding Text, Time and Alarm_count.
     */
    @DynamoDBTable(tableName = "Send_Alarm")
    public static class Send_Alarm {
        private String Myname;
        private String Your_name;
        private String Text;
        private String Time;
        private int Alarm_count;

        @DynamoDBHashKey(attributeName = "Myname")
        public String getMyname() {
            return Myname;
        }

        public void setMyname(String Myname) {
            this.Myname = Myname;
        }

        /**
         * The range attribute is spelled Your_Name here, with a capital N, while Receive_Alarm
         * uses Your_name. Hand-built key conditions must use the spelling of the table they
         * target.
         */
        @DynamoDBRangeKey(attributeName = "Your_Name")
        public String getYour_name() {
            return Your_name;
        }

        public void setYour_name(String Your_name) {
            this.Your_name = Your_name;
        }

        @DynamoDBAttribute(attributeName = "Text")
        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        @DynamoDBAttribute(attributeName = "Time")
        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        @DynamoDBAttribute(attributeName = "Alarm_count")
        public int getAlarm_count() {
            return Alarm_count;
        }

        public void setAlarm_count(int Alarm_count) {
            this.Alarm_count = Alarm_count;
        }

    }

    /**
     * Bean for Receive_Alarm with the same pair key (Myname plus range Your_name), and two extra
     * attributes, Alarm_Text and Alarm_Time.
     */
    @DynamoDBTable(tableName = "Receive_Alarm")
    public static class Receive_Alarm {
        private String Myname;
        private String Your_name;
        private String Text;
        private String Time;
        private String Alarm_Text;
        private String Alarm_Time;
        private int Alarm_count;

        @DynamoDBHashKey(attributeName = "Myname")
        public String getMyname() {
            return Myname;
        }

        public void setMyname(String Myname) {
            this.Myname = Myname;
        }

        @DynamoDBRangeKey(attributeName = "Your_name")
        public String getYour_name() {
            return Your_name;
        }

        public void setYour_name(String Your_name) {
            this.Your_name = Your_name;
        }

        @DynamoDBAttribute(attributeName = "Text")
        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        @DynamoDBAttribute(attributeName = "Alarm_Text")
        public String getAlarm_Text() {
            return Alarm_Text;
        }

        public void setAlarm_Text(String Alarm_Text) {
            this.Alarm_Text = Alarm_Text;
        }

        @DynamoDBAttribute(attributeName = "Time")
        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        @DynamoDBAttribute(attributeName = "Alarm_Time")
        public String getAlarm_Time() {
            return Alarm_Time;
        }

        public void setAlarm_Time(String Alarm_Time) {
            this.Alarm_Time = Alarm_Time;
        }

        @DynamoDBAttribute(attributeName = "Alarm_count")
        public int getAlarm_count() {
            return Alarm_count;
        }

        public void setAlarm_count(int Alarm_count) {
            this.Alarm_count = Alarm_count;
        }

    }

    /**
     * Full bean for the Alarm table: one item per ID with send slots S1–S5 and receive slots
     * R1–R5. Each slot holds the literal "false" when free, or a '#'-separated record whose field
     * 0 names the other party, as send_count_reset reads it. The methods below call equals on slot
     * values, so a slot must never be null. Saving this bean writes all ten slots at once.
     */
    @DynamoDBTable(tableName = "Alarm")
    public static class Alarm {
        private String ID;
        private String S1;
        private String S2;
        private String S3;
        private String S4;
        private String S5;
        private String R1;
        private String R2;
        private String R3;
        private String R4;
        private String R5;

        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        @DynamoDBAttribute(attributeName = "S1")
        public String getS1() {
            return S1;
        }

        public void setS1(String S1) {
            this.S1 = S1;
        }

        @DynamoDBAttribute(attributeName = "R1")
        public String getR1() {
            return R1;
        }

        public void setR1(String R1) {
            this.R1 = R1;
        }

        @DynamoDBAttribute(attributeName = "S2")
        public String getS2() {
            return S2;
        }

        public void setS2(String S2) {
            this.S2 = S2;
        }

        @DynamoDBAttribute(attributeName = "R2")
        public String getR2() {
            return R2;
        }

        public void setR2(String R2) {
            this.R2 = R2;
        }
        @DynamoDBAttribute(attributeName = "S3")
        public String getS3() {
            return S3;
        }

        public void setS3(String S3) {
            this.S3 = S3;
        }

        @DynamoDBAttribute(attributeName = "R3")
        public String getR3() {
            return R3;
        }

        public void setR3(String R3) {
            this.R3 = R3;
        }
        @DynamoDBAttribute(attributeName = "S4")
        public String getS4() {
            return S4;
        }

        public void setS4(String S4) {
            this.S4 = S4;
        }

        @DynamoDBAttribute(attributeName = "R4")
        public String getR4() {
            return R4;
        }

        public void setR4(String R4) {
            this.R4 = R4;
        }
        @DynamoDBAttribute(attributeName = "S5")
        public String getS5() {
            return S5;
        }

        public void setS5(String S5) {
            this.S5 = S5;
        }

        @DynamoDBAttribute(attributeName = "R5")
        public String getR5() {
            return R5;
        }

        public void setR5(String R5) {
            this.R5 = R5;
        }

    }
    /**
     * Same Alarm table, but only ID and S1 have annotated getters, so the mapper models just those
     * two attributes and ignores the other fields. Loading and then saving an Alarm1 writes S1
     * alone. Under the mapper's default update behaviour, the other nine slots stay as stored.
     */
    @DynamoDBTable(tableName = "Alarm")
    public static class Alarm1 {
        private String ID;
        private String S1;
        private String S2;
        private String S3;
        private String S4;
        private String S5;



        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        @DynamoDBAttribute(attributeName = "S1")
        public String getS1() {
            return S1;
        }

        public void setS1(String S1) {
            this.S1 = S1;
        }



    }
    /**
     * Single-slot view like Alarm1, but for S2: a save writes only ID and S2.
     */
    @DynamoDBTable(tableName = "Alarm")
    public static class Alarm2 {
        private String ID;
        private String S1;
        private String S2;
        private String S3;
        private String S4;
        private String S5;




        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }


        @DynamoDBAttribute(attributeName = "S2")
        public String getS2() {
            return S2;
        }

        public void setS2(String S2) {
            this.S2 = S2;
        }


    }
    /**
     * Single-slot view for S3; the other declared fields have no accessors and are never read or
     * written.
     */
    @DynamoDBTable(tableName = "Alarm")
    public static class Alarm3 {
        private String ID;
        private String S1;
        private String S2;
        private String S3;
        private String S4;
        private String S5;




        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }




        @DynamoDBAttribute(attributeName = "S3")
        public String getS3() {
            return S3;
        }

        public void setS3(String S3) {
            this.S3 = S3;
        }

    }
    /**
     * Single-slot view for S4, used when the send slot at index 3 is chosen.
     */
    @DynamoDBTable(tableName = "Alarm")
    public static class Alarm4 {
        private String ID;
        private String S1;
        private String S2;
        private String S3;
        private String S4;
        private String S5;




        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }





        @DynamoDBAttribute(attributeName = "S4")
        public String getS4() {
            return S4;
        }

        public void setS4(String S4) {
            this.S4 = S4;
        }


    }
    /**
     * Single-slot view for S5, used when the send slot at index 4 is chosen.
     */
    @DynamoDBTable(tableName = "Alarm")
    public static class Alarm5 {
        private String ID;
        private String S1;
        private String S2;
        private String S3;
        private String S4;
        private String S5;




        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }





        @DynamoDBAttribute(attributeName = "S5")
        public String getS5() {
            return S5;
        }

        public void setS5(String S5) {
            this.S5 = S5;
        }

    }


    /**
     * Another full view of the Alarm table with the R slots declared first; it models the same ten
     * slots as Alarm.
     */
    @DynamoDBTable(tableName = "Alarm")
    public static class r_Alarm {
        private String ID;

        private String R1;
        private String R2;
        private String R3;
        private String R4;
        private String R5;
        private String S1;
        private String S2;
        private String S3;
        private String S4;
        private String S5;





        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        @DynamoDBAttribute(attributeName = "R1")
        public String getR1() {
            return R1;
        }

        public void setR1(String R1) {
            this.R1 = R1;
        }


        @DynamoDBAttribute(attributeName = "R2")
        public String getR2() {
            return R2;
        }

        public void setR2(String R2) {
            this.R2 = R2;
        }

        @DynamoDBAttribute(attributeName = "R3")
        public String getR3() {
            return R3;
        }

        public void setR3(String R3) {
            this.R3 = R3;
        }

        @DynamoDBAttribute(attributeName = "R4")
        public String getR4() {
            return R4;
        }

        public void setR4(String R4) {
            this.R4 = R4;
        }

        @DynamoDBAttribute(attributeName = "R5")
        public String getR5() {
            return R5;
        }

        public void setR5(String R5) {
            this.R5 = R5;
        }

        @DynamoDBAttribute(attributeName = "S1")
        public String getS1() {
            return S1;
        }

        public void setS1(String S1) {
            this.S1 = S1;
        }

        @DynamoDBAttribute(attributeName = "S2")
        public String getS2() {
            return S2;
        }

        public void setS2(String S2) {
            this.S2 = S2;
        }

        @DynamoDBAttribute(attributeName = "S3")
        public String getS3() {
            return S3;
        }

        public void setS3(String S3) {
            this.S3 = S3;
        }

        @DynamoDBAttribute(attributeName = "S4")
        public String getS4() {
            return S4;
        }

        public void setS4(String S4) {
            this.S4 = S4;
        }

        @DynamoDBAttribute(attributeName = "S5")
        public String getS5() {
            return S5;
        }

        public void setS5(String S5) {
            this.S5 = S5;
        }


    }
    /**
     * Single-slot view for R1: only ID and R1 are modeled, so a save rewrites R1 and nothing else
     * in the item.
     */
    @DynamoDBTable(tableName = "Alarm")
    public static class r_Alarm1 {
        private String ID;

        private String R1;





        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        @DynamoDBAttribute(attributeName = "R1")
        public String getR1() {
            return R1;
        }

        public void setR1(String R1) {
            this.R1 = R1;
        }


    }
    /**
     * Single-slot view for R2, used when the receive slot at index 1 is chosen.
     */
    @DynamoDBTable(tableName = "Alarm")
    public static class r_Alarm2 {
        private String ID;

        private String R2;





        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }




        @DynamoDBAttribute(attributeName = "R2")
        public String getR2() {
            return R2;
        }

        public void setR2(String R2) {
            this.R2 = R2;
        }


    }
    /**
     * Single-slot view for R3, used when the receive slot at index 2 is chosen.
     */
    @DynamoDBTable(tableName = "Alarm")
    public static class r_Alarm3 {
        private String ID;

        private String R3;





        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }




        @DynamoDBAttribute(attributeName = "R3")
        public String getR3() {
            return R3;
        }

        public void setR3(String R3) {
            this.R3 = R3;
        }


    }
    /**
     * Single-slot view for R4, used when the receive slot at index 3 is chosen.
     */
    @DynamoDBTable(tableName = "Alarm")
    public static class r_Alarm4 {
        private String ID;

        private String R4;





        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }




        @DynamoDBAttribute(attributeName = "R4")
        public String getR4() {
            return R4;
        }

        public void setR4(String R4) {
            this.R4 = R4;
        }


    }
    /**
     * Single-slot view for R5, used when the receive slot at index 4 is chosen.
     */
    @DynamoDBTable(tableName = "Alarm")
    public static class r_Alarm5 {
        private String ID;

        private String R5;





        @DynamoDBHashKey(attributeName = "ID")
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }




        @DynamoDBAttribute(attributeName = "R5")
        public String getR5() {
            return R5;
        }

        public void setR5(String R5) {
            this.R5 = R5;
        }


    }

    /**
     * Bean for Date_Time, keyed by the string DateText. DateTimeMillis is a long, so it holds
     * values beyond the int range; Set_number is an int.
     */
    @DynamoDBTable(tableName = "Date_Time")
    public static class Date_Time {
        private String DateText;
        private long DateTimeMillis;
        private int Set_number;

        @DynamoDBHashKey(attributeName = "DateText")
        public String getDateText() {
            return DateText;
        }

        public void setDateText(String DateText) {
            this.DateText = DateText;
        }

        @DynamoDBAttribute(attributeName = "DateTimeMillis")
        public long getDateTimeMillis() {
            return DateTimeMillis;
        }

        public void setDateTimeMillis(long DateTimeMillis) {
            this.DateTimeMillis = DateTimeMillis;
        }

        @DynamoDBAttribute(attributeName = "Set_number")
        public int getSet_number() {
            return Set_number;
        }

        public void setSet_number(int Set_number) {
            this.Set_number = Set_number;
        }

    }
    static String addr;
    static String teststring;
    static String iptest;
    /**
     * Set by test() to the NAME read back from user_Info right after the save, so it reflects the
     * stored item rather than the field that was written.
     */
    public static String name;
    public static TextView textView;
    /**
     * Describes user_Info and returns its status string. It returns "" whenever the call throws an
     * AmazonServiceException, including for a missing table, and hands that exception to
     * add.clientManager.wipeCredentialsOnAuthError first. Client-side errors that are not
     * AmazonServiceException, such as connection failures, are not caught and reach the caller.
     */
    public static String getTestTableStatus() {
        try {
            AmazonDynamoDBClient ddb = add.clientManager.ddb();
            DescribeTableRequest request = new DescribeTableRequest().withTableName("user_Info");
            DescribeTableResult result = ddb.describeTable(request);
            String status = result.getTable().getTableStatus();

            // The empty string also marks failure, so a caller cannot tell a null status from an
            // error.
            return status == null ? "" : status;
        } catch (ResourceNotFoundException e) {
            // Did not find the table

            return "";
        } catch (AmazonServiceException e) {
            add.clientManager.wipeCredentialsOnAuthError(e);
            return "";

        }
    }
    /**
     * Same request and error handling as getTestTableStatus, also using add.clientManager's
     * client; only the local names differ.
     */
    public static String getTestTableStatus_Main() {
        try {
            AmazonDynamoDBClient Main_ddb = add.clientManager.ddb();
            DescribeTableRequest request_main = new DescribeTableRequest().withTableName("user_Info");
            DescribeTableResult result_main = Main_ddb.describeTable(request_main);
            String status = result_main.getTable().getTableStatus();

            return status == null ? "" : status;
        } catch (ResourceNotFoundException e) {
            // Did not find the table

            return "";
        } catch (AmazonServiceException e) {
            add.clientManager.wipeCredentialsOnAuthError(e);
            return "";

        }
    }
    /**
     * Scans the Alarm table for items whose ID contains the text "010", projecting only ID, and
     * gathers each ID into the static alarm_table_id list. It returns null. It also replaces
     * sign_phone_number with a new empty list, so any numbers left there by Phone_number_Scan are
     * dropped.
     */
    public static ArrayList<UserPreference> Alarm_table_id_scan() {
        AmazonDynamoDBClient ddb = app_introduce.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);

        Alarm alarm = new Alarm();
        ArrayList<UserPreference> resultList = new ArrayList<UserPreference>();

        alarm_table_id = new ArrayList<String>();


        sign_phone_number = new ArrayList<String>();

        Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        // The filter references :val, which is bound to "010". contains() on a string attribute is
        // a substring test, so an ID matches when those characters appear anywhere in it, not only
        // at the start.
        eav.put(":val", new AttributeValue().withS("010"));


        // The filter is applied after items are read, so the whole table is scanned. The
        // projection reduces each returned map to the single ID entry, which is what makes the
        // fixed-offset parsing below work.
        ScanRequest scanRequest = new ScanRequest().withTableName("Alarm")
                .withFilterExpression("contains(ID, :val)").withProjectionExpression("ID")
                .withExpressionAttributeValues(eav);
        ScanResult result = ddb.scan(scanRequest);
        for (Map<String, AttributeValue> item : result.getItems()) {
            String Alarm_table_id_item1;

            System.out.println("Alarm_table_id_item:" + item);
            System.out.println("Alarm_table_id_item.toString:" + item.toString());

            // skips the "{ID={S: " prefix of the item text and cuts at the closing parenthesis
            int start = item.toString().indexOf(')');

            // This relies on each ID's text form holding a ')' after the prefix. With no ')',
            // indexOf gives -1, substring throws StringIndexOutOfBoundsException, and the method
            // ends without finishing the list.
            Alarm_table_id_item1 = item.toString().substring(8, start);
            alarm_table_id.add(Alarm_table_id_item1);

        }

        for (int i = 0; i < alarm_table_id.size(); i++)

        {


            // Only logs each collected ID with its index; the list is not changed.
            System.out.println("Alarm_table_id_scan_alarm_table_id.get(" + i + "),size:" + alarm_table_id.get(i));

        }


        return null;
    }
    /**
     * Scans Alarm with the same "010" filter but projects SMS_Receiver_count, an attribute the
     * Alarm beans do not model. Items without that attribute come back as empty maps. Each map is
     * only printed. alarm_table_id and sign_phone_number are reset to empty lists, so both are
     * empty after the call, and the method returns null.
     */
    public static ArrayList<UserPreference> Alarm_table_SMS_Receive_count_scan() {
        AmazonDynamoDBClient ddb = app_introduce.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);

        Alarm alarm = new Alarm();
        ArrayList<UserPreference> resultList = new ArrayList<UserPreference>();

        alarm_table_id = new ArrayList<String>();


        sign_phone_number = new ArrayList<String>();

        Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        eav.put(":val", new AttributeValue().withS("010"));


        ScanRequest scanRequest = new ScanRequest().withTableName("Alarm")
                .withFilterExpression("contains(ID, :val)").withProjectionExpression("SMS_Receiver_count")
                .withExpressionAttributeValues(eav);
        ScanResult result = ddb.scan(scanRequest);
        for (Map<String, AttributeValue> item : result.getItems()) {

            System.out.println("Alarm_table_SMS_Receiver_count_item:" + item);
            System.out.println("Alarm_table_SMS_Receiver_count_item.toString:" + item.toString());

        }

        for (int i = 0; i < alarm_table_id.size(); i++)

        {

        }


        return null;
    }
    /**
     * Same scan and parsing as Alarm_table_id_scan, but it takes its client from
     * MultiPhoneList.clientManager and fills phone_multi_alarm_table_id instead of alarm_table_id.
     * sign_phone_number is again reset to empty.
     */
    public static ArrayList<UserPreference> Multi_Alarm_table_id_scan() {
        AmazonDynamoDBClient ddb = MultiPhoneList.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);

        Alarm alarm = new Alarm();
        ArrayList<UserPreference> resultList = new ArrayList<UserPreference>();

        phone_multi_alarm_table_id = new ArrayList<String>();


        sign_phone_number = new ArrayList<String>();

        Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        eav.put(":val", new AttributeValue().withS("010"));


        ScanRequest scanRequest = new ScanRequest().withTableName("Alarm")
                .withFilterExpression("contains(ID, :val)").withProjectionExpression("ID")
                .withExpressionAttributeValues(eav);
        ScanResult result = ddb.scan(scanRequest);
        for (Map<String, AttributeValue> item : result.getItems()) {
            String Multi_Alarm_table_id_item1;

            System.out.println("phone_multi_alarm_table_id_item:" + item);
            System.out.println("phone_multi_alarm_table_id_item.toString:" + item.toString());

            int start = item.toString().indexOf(')');

            // Same fixed offset 8 as in Alarm_table_id_scan; an ID whose text has no ')' throws
            // here as well.
            Multi_Alarm_table_id_item1 = item.toString().substring(8, start);
            phone_multi_alarm_table_id.add(Multi_Alarm_table_id_item1);

        }

        for (int i = 0; i < phone_multi_alarm_table_id.size(); i++)

        {


            System.out.println("phone_multi_alarm_table_id_scan_phone_multi_alarm_table_id.get(" + i + "),size:" + phone_multi_alarm_table_id.get(i));

        }


        return null;
    }

    /**
     * Scans user_Info for items whose PW attribute equals "33", projecting ID. For each item it
     * strips the text form to digits and keeps the results shorter than 14 characters in
     * sign_phone_number. It returns null.
     */
    public static ArrayList<UserPreference> Phone_number_Scan() {
        AmazonDynamoDBClient ddb = login.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);

        UserPreference userPreference = new UserPreference();

        ArrayList<String> only_number = new ArrayList<String>();


        sign_phone_number = new ArrayList<String>();

        Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        // The literal "33" is the same PW value that test() and test_phone_login write, so the
        // scan selects the items those methods created.
        eav.put(":val", new AttributeValue().withS("33"));


        ScanRequest scanRequest = new ScanRequest().withTableName("user_Info")
                .withFilterExpression("PW=:val").withProjectionExpression("ID")
                .withExpressionAttributeValues(eav);
        ScanResult result = ddb.scan(scanRequest);
        for (Map<String, AttributeValue> item : result.getItems()) {
            String only_number_item;
            System.out.println("Phone_number_Scan_item:" + item);
            // Every non-digit is removed from the map's text form, so the braces, the attribute
            // name and the S: marker vanish. For example, an item printed as {ID={S: ab12cd345,}}
            // yields "12345". Digits inside an ID with letters are kept and joined.
            only_number_item = item.toString().replaceAll("[^0-9]", "");

            only_number.add(only_number_item);

        }

        for (int i = 0; i < only_number.size(); i++)

        {


            System.out.println("only_number.get(" + i + "),size:" + only_number.get(i) + "," + only_number.get(i).length());
            // Only strings under 14 digits pass: "12345" (length 5) is kept, while an ID with 14
            // or more digits is dropped. An ID with no digits yields "" and, at length 0, is kept
            // as an empty entry.
            if (only_number.get(i).length() < 14) {

                sign_phone_number.add(only_number.get(i));
                System.out.println("small 14");

            }

        }
        for (int i = 0; i < sign_phone_number.size(); i++)

        {


            System.out.println("sign_phone_number.get(" + i + "):" + sign_phone_number.get(i));

        }


        return null;
    }

    /**
     * For each ID in facebooktest.Check_friend_name, loads that user from user_Info and appends
     * its NAME to this class's own Check_friend_name list, so entry i here matches entry i there.
     * An ID with no stored item makes load return null, and getNAME then throws, stopping the
     * loop. The method returns null.
     */
    public static ArrayList<Chattingmember> check_user_Info() {

        // The list is replaced rather than cleared, so a reference taken after an earlier call
        // keeps the old names.
        Check_friend_name = new ArrayList<String>();
        UserPreference userPreference = new UserPreference();

        AmazonDynamoDBClient ddb = add.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        for (int i = 0; i < facebooktest.Check_friend_name.size(); i++) {
            userPreference = mapper.load(UserPreference.class, facebooktest.Check_friend_name.get(i));
            Check_friend_name.add(userPreference.getNAME());
            System.out.println("Dynamo_Check_friend_name[" + i + "] :" + Check_friend_name.get(i));
        }


        return null;
    }

    /**
     * Filled by send_count_reset. Send_count_reset_get holds the used receive slots of the user
     * passed in, and get_your_text is rebuilt for each of them with the other party's five send
     * slots.
     */
    public static ArrayList<String> get_your_text, Send_count_reset_get;
    /**
     * For each used receive slot of login_name, finds the other party's mirroring send slot and
     * rewrites its seventh '#' field to 1, saving the other party's item. Field 0 of the receive
     * record names the other party, fields 1–6 are copied, and an optional eighth field is carried
     * along. Alarm items must exist for login_name and for every ID in field 0; otherwise load
     * returns null and the next getter throws.
     */
    public static ArrayList<Chattingmember> send_count_reset(String login_name) {
        System.out.println("receive_alarm_scan1");
        Send_Alarm_get_count = new ArrayList<String>();
        Send_count_reset_get = new ArrayList<String>();
        // Both static full counters are zeroed as a side effect, so a caller reading them after
        // this call sees 0 whatever the slots hold.
        Send_Alarm_full_count = 0;
        Receive_Alarm_full_count = 0;
        Alarm Item = new Alarm();

        AmazonDynamoDBClient ddb = Receive_Alarm_service.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        System.out.println("receive_alarm_scan2");
        Item = mapper.load(Alarm.class, login_name);

        Send_Alarm_get_count.add(Item.getR1());
        Send_Alarm_get_count.add(Item.getR2());
        Send_Alarm_get_count.add(Item.getR3());
        Send_Alarm_get_count.add(Item.getR4());
        Send_Alarm_get_count.add(Item.getR5());
        for (int i = 0; i < Send_Alarm_get_count.size(); i++) {
            System.out.println("receive_alarm_scan3");
            // A free slot holds just "false", which splits into a single field, so skipping it
            // here keeps the reads of fields 1–6 below inside the array. Used slots are copied in
            // slot order: R1=false, R2=x, R3=y gives [x, y].
            if (!Send_Alarm_get_count.get(i).equals("false")) {
                if (i == 0) {
                    Send_count_reset_get.add(Item.getR1());
                } else if (i == 1) {
                    Send_count_reset_get.add(Item.getR2());
                } else if (i == 2) {
                    Send_count_reset_get.add(Item.getR3());
                } else if (i == 3) {
                    Send_count_reset_get.add(Item.getR4());
                } else if (i == 4) {
                    Send_count_reset_get.add(Item.getR5());
                }


            }

        }


        System.out.println("Send_count_reset_get.size : " + Send_count_reset_get.size());
        for (int i = 0; i < Send_count_reset_get.size(); i++) {
            System.out.println("Send_count_reset_get[" + i + "] : " + Send_count_reset_get.get(i));
        }

        for (int i = 0; i < Send_count_reset_get.size(); i++) {
            get_your_text = new ArrayList<String>();
            // The shared static array is overwritten on each pass. A used record with fewer than
            // seven fields throws ArrayIndexOutOfBoundsException when fields 1–6 are read below.
            Send_count_reset_get2 = Send_count_reset_get.get(i).split("#");
            // A photo alarm's slots carry the photo id as an eighth field.
            String photo = Send_count_reset_get2.length > 7 ? "#" + Send_count_reset_get2[7] : "";
            // Field 0 is the other party's ID; their five send slots are searched for the record
            // that mirrors this receive slot.
            Alarm Item1 = mapper.load(Alarm.class, Send_count_reset_get2[0]);
            get_your_text.add(Item1.getS1());
            get_your_text.add(Item1.getS2());
            get_your_text.add(Item1.getS3());
            get_your_text.add(Item1.getS4());
            get_your_text.add(Item1.getS5());

            for (int K = 0; K < get_your_text.size(); K++) {

                System.out.println("get_your_text[" + K + "] : " + get_your_text.get(K));

            }
            System.out.println("get_your_text.size : " + get_your_text.size());
            for (int j = 0; j < get_your_text.size(); j++)

            {
                // The match rebuilds the sender-side text: login_name takes the place of field 0,
                // followed by fields 1–6 and the optional photo part. For login_name u1 and
                // receive slot u2#a#b#c#d#e#0, u2's send slots are compared with u1#a#b#c#d#e#0.
                if (get_your_text.get(j).equals(login_name + "#" + Send_count_reset_get2[1] + "#" + Send_count_reset_get2[2] + "#" + Send_count_reset_get2[3] + "#" + Send_count_reset_get2[4] + "#" + Send_count_reset_get2[5] + "#" + Send_count_reset_get2[6] + photo)) {
                    System.out.println("get_your_text(if)[" + j + "] : " + get_your_text.get(j));
                    // The item is loaded again for each match rather than reusing Item1. Because
                    // the full Alarm bean is saved, all ten of the other party's slots are written
                    // back from this fresh copy.
                    Alarm Item3 = mapper.load(Alarm.class, Send_count_reset_get2[0]);

                    if (j == 0) {

                        // Field 6 becomes 1 and the photo part is kept, so the example becomes
                        // u1#a#b#c#d#e#1. The receive slot keeps its 0, so a later run finds no
                        // match and writes nothing more.
                        Item3.setS1(login_name + "#" + Send_count_reset_get2[1] + "#" + Send_count_reset_get2[2] + "#" + Send_count_reset_get2[3] + "#" + Send_count_reset_get2[4] + "#" + Send_count_reset_get2[5] + "#" + 1 + photo);

                    } else if (j == 1) {

                        Item3.setS2(login_name + "#" + Send_count_reset_get2[1] + "#" + Send_count_reset_get2[2] + "#" + Send_count_reset_get2[3] + "#" + Send_count_reset_get2[4] + "#" + Send_count_reset_get2[5] + "#" + 1 + photo);


                    } else if (j == 2) {

                        Item3.setS3(login_name + "#" + Send_count_reset_get2[1] + "#" + Send_count_reset_get2[2] + "#" + Send_count_reset_get2[3] + "#" + Send_count_reset_get2[4] + "#" + Send_count_reset_get2[5] + "#" + 1 + photo);

                    } else if (j == 3) {

                        Item3.setS4(login_name + "#" + Send_count_reset_get2[1] + "#" + Send_count_reset_get2[2] + "#" + Send_count_reset_get2[3] + "#" + Send_count_reset_get2[4] + "#" + Send_count_reset_get2[5] + "#" + 1 + photo);


                    } else if (j == 4) {

                        Item3.setS5(login_name + "#" + Send_count_reset_get2[1] + "#" + Send_count_reset_get2[2] + "#" + Send_count_reset_get2[3] + "#" + Send_count_reset_get2[4] + "#" + Send_count_reset_get2[5] + "#" + 1 + photo);

                    }
                    // The save runs inside the loop, once per matching slot; if two send slots
                    // hold the same text, both are rewritten, each through its own load and save.
                    mapper.save(Item3);
                }
            }
        }
        return null;
    }

    /**
     * Scratch storage shared by all callers. Each [100][10] grid holds at most 10 '#' fields per
     * slot, and only rows 0–4 are used because an item has five slots per side.
     */
    public static String[] Send_count_reset_get2, delete_Send_Alarm_cut_time1, Receive_Alarm_cut_time1;
    public static String[][] delete_Send_Alarm_cut_time2, s_delete_Send_Alarm_cut_time2, Receive_Alarm_cut_time2, s_Alarm_cut_time2;
    /**
     * Frees every send slot of login_name whose first six '#' fields match
     * sendalarmadd.remove_send_alarm, by setting it to "false", then saves the whole Alarm item.
     * The comparison key is those six fields, each followed by '#', so field 6 and any photo part
     * are ignored: slot u2#a#b#c#d#e#0#p gives u2#a#b#c#d#e#. The item is saved even when nothing
     * matched.
     */
    public static ArrayList<Chattingmember> Send_alarm_delete(String login_name) {

        System.out.println("Send_alarm_delete");
        delete_Send_Alarm_check = new ArrayList<String>();
        Receive_Alarm_time = new ArrayList<String>();
        // These receive-side statics are replaced with empty containers here, so after this call
        // they hold no data.
        Receive_Alarm_cut_time2 = new String[100][10];
        Receive_Alarm_delete = new ArrayList<String>();
        delete_Send_Alarm_add = new ArrayList<String>();
        delete_Send_Alarm_cut_time2 = new String[100][10];

        Alarm item = new Alarm();
        AmazonDynamoDBClient ddb = sendalarmadd.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);

        System.out.println("Send_alarm_delete");
        item = mapper.load(Alarm.class, login_name);
        delete_Send_Alarm_check.add(item.getS1());
        delete_Send_Alarm_check.add(item.getS2());
        delete_Send_Alarm_check.add(item.getS3());
        delete_Send_Alarm_check.add(item.getS4());
        delete_Send_Alarm_check.add(item.getS5());
        for (int i = 0; i < delete_Send_Alarm_check.size(); i++) {
            delete_Send_Alarm_cut_time1 = delete_Send_Alarm_check.get(i).split("#");
            for (int j = 0; j < delete_Send_Alarm_cut_time1.length; j++) {

                // A slot with more than 10 fields overflows the row and throws
                // ArrayIndexOutOfBoundsException; a slot with fewer than 6 fields leaves null
                // cells.
                delete_Send_Alarm_cut_time2[i][j] = delete_Send_Alarm_cut_time1[j];

                System.out.println("delete_Send_Alarm_cut_time2[" + i + "][" + j + "] : " + delete_Send_Alarm_cut_time2[i][j]);
            }
            // Unfilled cells are null, and string concatenation prints them as "null". A free slot
            // "false" therefore becomes false#null#null#null#null#null#, which matches only a
            // removal key of that exact text.
            delete_Send_Alarm_add.add(delete_Send_Alarm_cut_time2[i][0] + "#" + delete_Send_Alarm_cut_time2[i][1] + "#" + delete_Send_Alarm_cut_time2[i][2] + "#" + delete_Send_Alarm_cut_time2[i][3] + "#" + delete_Send_Alarm_cut_time2[i][4] + "#" + delete_Send_Alarm_cut_time2[i][5] + "#");
        }
        for (int i = 0; i < delete_Send_Alarm_add.size(); i++) {
            System.out.println("delete_Send_Alarm_add[" + i + "]: " + delete_Send_Alarm_add.get(i));
        }
        for (int i = 0; i < delete_Send_Alarm_add.size(); i++) {
            // The comparison is exact and case-sensitive, and every matching slot is freed, not
            // just the first.
            if (delete_Send_Alarm_add.get(i).equals(sendalarmadd.remove_send_alarm)) {

                if (i == 0) {
                    item.setS1("false");
                } else if (i == 1) {
                    item.setS2("false");
                } else if (i == 2) {
                    item.setS3("false");
                } else if (i == 3) {
                    item.setS4("false");
                } else if (i == 4) {
                    item.setS5("false");
                }


            }
        }
        // Saving the full bean writes all ten slots from the copy loaded above. Any change made to
        // this item between that load and this save is replaced.
        mapper.save(item);
        return null;
    }

    /**
     * Written by test() with the login_number read back from user_Info. The loop counters named i
     * in the methods here are locals that shadow this field and never change it.
     */
    public static int i;

    /**
     * Frees each receive slot of login_name whose whole text equals
     * receivealarmadd.remove_receive_alarm, then saves the full Alarm item. Unlike the send side,
     * the entire record, including field 6 and any photo part, must match.
     */
    public static ArrayList<Chattingmember> Receive_alarm_delete(String login_name) {

        System.out.println("Receive_alarm_delete2");
        delete_Receive_Alarm_check = new ArrayList<String>();
        Receive_Alarm_time = new ArrayList<String>();
        Receive_Alarm_cut_time2 = new String[100][10];
        Receive_Alarm_delete = new ArrayList<String>();


        Alarm item = new Alarm();
        AmazonDynamoDBClient ddb = receivealarmadd.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);

        System.out.println("Receive_alarm_delete3");
        item = mapper.load(Alarm.class, login_name);
        delete_Receive_Alarm_check.add(item.getR1());
        delete_Receive_Alarm_check.add(item.getR2());
        delete_Receive_Alarm_check.add(item.getR3());
        delete_Receive_Alarm_check.add(item.getR4());
        delete_Receive_Alarm_check.add(item.getR5());
        for (int i = 0; i < delete_Receive_Alarm_check.size(); i++) {
            // Each of the five slots is tested, so duplicates are all freed; a slot that is null
            // here throws NullPointerException on equals.
            if (delete_Receive_Alarm_check.get(i).equals(receivealarmadd.remove_receive_alarm)) {

                if (i == 0) {
                    item.setR1("false");
                } else if (i == 1) {
                    item.setR2("false");
                } else if (i == 2) {
                    item.setR3("false");
                } else if (i == 3) {
                    item.setR4("false");
                } else if (i == 4) {
                    item.setR5("false");
                }


            }
        }

        // This save runs whether or not a slot matched, and rewrites all ten slots with the values
        // loaded above.
        mapper.save(item);
        return null;

    }

    /**
     * Frees the receive slot of login_name whose full text equals r_Compare_str. Slots are read
     * from a full Alarm load, but each match is written through its single-slot bean (r_Alarm1 for
     * R1, and so on). Only that attribute is saved, the send slots are not rewritten, and nothing
     * is saved when no slot matches.
     */
    public static ArrayList<Chattingmember> Receive_alarm_alarm_delete(String r_Compare_str, String login_name) {

        System.out.println("Receive_alarm_delete2");
        delete_Receive_Alarm_check = new ArrayList<String>();
        Receive_Alarm_time = new ArrayList<String>();
        Receive_Alarm_cut_time2 = new String[100][10];
        Receive_Alarm_delete = new ArrayList<String>();


        Alarm item = new Alarm();
        r_Alarm1 item3 = new r_Alarm1();
        r_Alarm2 item4 = new r_Alarm2();
        r_Alarm3 item5 = new r_Alarm3();
        r_Alarm4 item6 = new r_Alarm4();
        r_Alarm5 item7 = new r_Alarm5();
        // Six clients come from alarm_alarm's six managers, and each mapper below handles one bean
        // type.
        AmazonDynamoDBClient ddb = alarm_alarm.r_clientManager.ddb();
        AmazonDynamoDBClient ddb1 = alarm_alarm.r_clientManager1.ddb();
        AmazonDynamoDBClient ddb2 = alarm_alarm.r_clientManager2.ddb();
        AmazonDynamoDBClient ddb3 = alarm_alarm.r_clientManager3.ddb();
        AmazonDynamoDBClient ddb4 = alarm_alarm.r_clientManager4.ddb();
        AmazonDynamoDBClient ddb5 = alarm_alarm.r_clientManager5.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        DynamoDBMapper mapper1 = new DynamoDBMapper(ddb1);
        DynamoDBMapper mapper2 = new DynamoDBMapper(ddb2);
        DynamoDBMapper mapper3 = new DynamoDBMapper(ddb3);
        DynamoDBMapper mapper4 = new DynamoDBMapper(ddb4);
        DynamoDBMapper mapper5 = new DynamoDBMapper(ddb5);


        System.out.println("Receive_alarm_delete3");
        // All six loads happen before any save. If login_name has no Alarm item, load returns null
        // and the getR1 call below throws.
        item = mapper.load(Alarm.class, login_name);
        item3 = mapper1.load(r_Alarm1.class, login_name);
        item4 = mapper2.load(r_Alarm2.class, login_name);
        item5 = mapper3.load(r_Alarm3.class, login_name);
        item6 = mapper4.load(r_Alarm4.class, login_name);
        item7 = mapper5.load(r_Alarm5.class, login_name);

        delete_Receive_Alarm_check.add(item.getR1());
        delete_Receive_Alarm_check.add(item.getR2());
        delete_Receive_Alarm_check.add(item.getR3());
        delete_Receive_Alarm_check.add(item.getR4());
        delete_Receive_Alarm_check.add(item.getR5());
        System.out.println("r_Compare_str: " + r_Compare_str);
        for (int i = 0; i < delete_Receive_Alarm_check.size(); i++) {


            // Each slot is compared on its own, so if two slots hold r_Compare_str, both are
            // freed, each by its own save.
            if (delete_Receive_Alarm_check.get(i).equals(r_Compare_str)) {

                if (i == 0) {
                    item3.setR1("false");
                    mapper1.save(item3);
                    System.out.println("r_Compare_str1");
                } else if (i == 1) {
                    item4.setR2("false");
                    mapper2.save(item4);
                    System.out.println("r_Compare_str2");
                } else if (i == 2) {
                    item5.setR3("false");
                    mapper3.save(item5);
                    System.out.println("r_Compare_str3");
                } else if (i == 3) {
                    item6.setR4("false");
                    mapper4.save(item6);
                    System.out.println("r_Compare_str4");
                } else if (i == 4) {
                    item7.setR5("false");
                    mapper5.save(item7);
                    System.out.println("r_Compare_str5");
                }


            }
        }
        return null;

    }

    /**
     * Frees the send slots of login_name whose first six '#' fields, each followed by '#', equal
     * Compare_str. Each freed slot is written through its own bean, Alarm1 to Alarm5. The key is
     * built as in Send_alarm_delete, but only the changed attributes are saved, and nothing is
     * saved when no slot matches.
     */
    public static ArrayList<Chattingmember> Send_alarm_alarm_delete(String Compare_str, String login_name) {

        System.out.println("Send_alarm_alarm_delete2");
        delete_Send_Alarm_check = new ArrayList<String>();
        Send_Alarm_time = new ArrayList<String>();
        s_Alarm_cut_time2 = new String[100][10];
        Send_Alarm_delete = new ArrayList<String>();
        s_Send_Alarm_add = new ArrayList<String>();
        s_delete_Send_Alarm_cut_time2 = new String[100][10];
        Alarm item = new Alarm();
        Alarm1 item1 = new Alarm1();
        Alarm2 item2 = new Alarm2();
        Alarm3 item3 = new Alarm3();
        Alarm4 item4 = new Alarm4();
        Alarm5 item5 = new Alarm5();
        AmazonDynamoDBClient ddb = send_alarm_alarm.clientManager.ddb();
        AmazonDynamoDBClient ddb1 = send_alarm_alarm.clientManager1.ddb();
        AmazonDynamoDBClient ddb2 = send_alarm_alarm.clientManager2.ddb();
        AmazonDynamoDBClient ddb3 = send_alarm_alarm.clientManager3.ddb();
        AmazonDynamoDBClient ddb4 = send_alarm_alarm.clientManager4.ddb();
        AmazonDynamoDBClient ddb5 = send_alarm_alarm.clientManager5.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        DynamoDBMapper mapper1 = new DynamoDBMapper(ddb1);
        DynamoDBMapper mapper2 = new DynamoDBMapper(ddb2);
        DynamoDBMapper mapper3 = new DynamoDBMapper(ddb3);
        DynamoDBMapper mapper4 = new DynamoDBMapper(ddb4);
        DynamoDBMapper mapper5 = new DynamoDBMapper(ddb5);

        System.out.println("Send_alarm_alarm_delete3");
        item = mapper.load(Alarm.class, login_name);
        item1 = mapper1.load(Alarm1.class, login_name);
        item2 = mapper2.load(Alarm2.class, login_name);
        item3 = mapper3.load(Alarm3.class, login_name);
        item4 = mapper4.load(Alarm4.class, login_name);
        item5 = mapper5.load(Alarm5.class, login_name);

        delete_Send_Alarm_check.add(item.getS1());
        delete_Send_Alarm_check.add(item.getS2());
        delete_Send_Alarm_check.add(item.getS3());
        delete_Send_Alarm_check.add(item.getS4());
        delete_Send_Alarm_check.add(item.getS5());
        s_delete_Send_Alarm_add = new ArrayList<String>();
        for (int i = 0; i < delete_Send_Alarm_check.size(); i++) {
            // Here the split result is a local array; Send_alarm_delete writes the shared static
            // of the same name.
            String[] delete_Send_Alarm_cut_time1 = delete_Send_Alarm_check.get(i).split("#");
            for (int j = 0; j < delete_Send_Alarm_cut_time1.length; j++) {

                s_delete_Send_Alarm_cut_time2[i][j] = delete_Send_Alarm_cut_time1[j];

                System.out.println("delete_Send_Alarm_cut_time2[" + i + "][" + j + "] : " + s_delete_Send_Alarm_cut_time2[i][j]);
            }
            // Same key shape as in Send_alarm_delete: slot u2#a#b#c#d#e#1 gives u2#a#b#c#d#e#, and
            // a free slot gives false#null#null#null#null#null#.
            s_delete_Send_Alarm_add.add(s_delete_Send_Alarm_cut_time2[i][0] + "#" + s_delete_Send_Alarm_cut_time2[i][1] + "#" + s_delete_Send_Alarm_cut_time2[i][2] + "#" + s_delete_Send_Alarm_cut_time2[i][3] + "#" + s_delete_Send_Alarm_cut_time2[i][4] + "#" + s_delete_Send_Alarm_cut_time2[i][5] + "#");
        }
        for (int i = 0; i < s_delete_Send_Alarm_add.size(); i++) {
            System.out.println("s_delete_Send_Alarm_add[" + i + "]: " + s_delete_Send_Alarm_add.get(i));
        }
        System.out.println("s_Compare_str: " + Compare_str);
        for (int i = 0; i < s_delete_Send_Alarm_add.size(); i++) {


            // Compare_str must carry the trailing '#' to match, because every built key ends with
            // one.
            if (s_delete_Send_Alarm_add.get(i).equals(Compare_str)) {

                if (i == 0) {
                    item1.setS1("false");
                    mapper1.save(item1);
                    System.out.println("s_Compare_str1");
                } else if (i == 1) {
                    item2.setS2("false");
                    mapper2.save(item2);
                    System.out.println("s_Compare_str2");
                } else if (i == 2) {
                    item3.setS3("false");
                    mapper3.save(item3);
                    System.out.println("s_Compare_str3");
                } else if (i == 3) {
                    item4.setS4("false");
                    mapper4.save(item4);
                    System.out.println("s_Compare_str4");
                } else if (i == 4) {
                    item5.setS5("false");
                    mapper5.save(item5);
                    System.out.println("s_Compare_str5");
                }


            }
        }
        return null;

    }


    /**
     * Result lists of the scan and lookup methods. Each filling method replaces its list with a
     * new one, so a reference held from an earlier call still shows the old contents.
     */
    public static ArrayList<String> cut_check_login_id, sign_phone_number, Check_friend_name, phone_multi_alarm_table_id, alarm_table_id;

    /**
     * Slot lists used by the get, reset and delete methods; like the lists above, each is replaced
     * per call rather than cleared.
     */
    public static ArrayList<String> Send_Alarm_get, Receive_Alarm_get, Send_Alarm_get_count, delete_Receive_Alarm_check, check_login_id, Receive_Alarm_time, Receive_Alarm_delete, Send_Alarm_time, Send_Alarm_delete, delete_Send_Alarm_check,
            delete_Send_Alarm_add, s_delete_Send_Alarm_add, s_Send_Alarm_add;

    /**
     * Collects the ID of every user_Info item whose PW equals "33" into cut_check_login_id. Each
     * item's text form is cut at the first space, and the piece is then cut at the first comma.
     * check_login_id keeps the intermediate pieces. The method returns null.
     */
    public static ArrayList<Chattingmember> login_id_check_scan() {
        String[] get_login_id;
        System.out.println("login_id_check_scan");
        check_login_id = new ArrayList<String>();
        cut_check_login_id = new ArrayList<String>();

        AmazonDynamoDBClient ddb = add.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);

        Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        eav.put(":val", new AttributeValue().withS("33"));

        ScanRequest scanRequest = new ScanRequest().withTableName("user_Info").withFilterExpression("PW=:val").withProjectionExpression("ID")
                .withExpressionAttributeValues(eav);


        ScanResult result = ddb.scan(scanRequest);
        for (Map<String, AttributeValue> item : result.getItems()) {
            System.out.println("Idcheck item : " + item);

            String item_cut = item.toString();

            // The text {ID={S: abc,}} splits on spaces into [{ID={S:, abc,}}], so element 1 is
            // abc,}}.
            get_login_id = item_cut.split(" ");
            check_login_id.add(get_login_id[1]);


        }
        for (int i = 0; i < check_login_id.size(); i++) {

            System.out.println("check_login_id[" + i + "]" + check_login_id.get(i));


            String login_id = check_login_id.get(i);
            // Cutting abc,}} at the comma leaves abc. An ID that itself contains a space or comma
            // is cut short at that character.
            String[] cut_text1 = login_id.split(",");

            cut_check_login_id.add(cut_text1[0]);
        }
        for (int i = 0; i < cut_check_login_id.size(); i++) {

            System.out.println("cut_check_login_id[" + i + "]" + cut_check_login_id.get(i));


        }


        return null;
    }

    /**
     * Send_Alarm_S and Receive_Alarm_R hold the five raw slots read by the scan methods, and
     * Send_Alarm_S2 holds the slots read by Send_alarm_get.
     */
    public static ArrayList<String> Send_Alarm_S, Send_Alarm_S2;
    /**
     * Counts of used slots (0–5) found by the last scan method; the get methods and
     * send_count_reset set them to 0 without counting.
     */
    public static int Send_Alarm_full_count;
    public static int Receive_Alarm_full_count;

    /**
     * Lists the used send slots of login_name in Send_Alarm_get, in slot order, skipping any slot
     * that holds "false"; Send_Alarm_S2 keeps all five raw values. Both full counters are zeroed,
     * and the method returns null. Example: S1=x, S2=false, S3=y, S4=false, S5=false gives [x, y],
     * so a list position is not a slot number.
     */
    public static ArrayList<Chattingmember> Send_alarm_get(String login_name) {
        System.out.println("Send_alarm_get1");
        Send_Alarm_S2 = new ArrayList<String>();
        Send_Alarm_get = new ArrayList<String>();
        Send_Alarm_full_count = 0;
        Receive_Alarm_full_count = 0;
        Alarm Item = new Alarm();

        AmazonDynamoDBClient ddb = Send_Alarm_service.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);

        System.out.println("Send_alarm_get2");
        Item = mapper.load(Alarm.class, login_name);
        Send_Alarm_S2.add(Item.getS1());
        Send_Alarm_S2.add(Item.getS2());
        Send_Alarm_S2.add(Item.getS3());
        Send_Alarm_S2.add(Item.getS4());
        Send_Alarm_S2.add(Item.getS5());

        for (int i = 0; i < Send_Alarm_S2.size(); i++) {
            System.out.println("Send_alarm_get3");
            // Adding the getter chosen by i gives the same value as Send_Alarm_S2.get(i); the
            // chain keeps slot order.
            if (!Send_Alarm_S2.get(i).equals("false")) {
                if (i == 0) {
                    Send_Alarm_get.add(Item.getS1());
                } else if (i == 1) {
                    Send_Alarm_get.add(Item.getS2());
                } else if (i == 2) {
                    Send_Alarm_get.add(Item.getS3());
                } else if (i == 3) {
                    Send_Alarm_get.add(Item.getS4());
                } else if (i == 4) {
                    Send_Alarm_get.add(Item.getS5());
                }


            }

        }
        System.out.println("Send_Alarm_get.size : " + Send_Alarm_get.size());
        for (int i = 0; i < Send_Alarm_get.size(); i++) {
            System.out.println("Send_Alarm_get[" + i + "] : " + Send_Alarm_get.get(i));
        }
        return null;
    }

    public static ArrayList<String> Receive_Alarm_R;

    /**
     * Receive-side twin of Send_alarm_get, using Receive_Alarm_service's client. Receive_Alarm_R
     * gets R1–R5 as stored, and Receive_Alarm_get gets only the used ones, in slot order. Both
     * full counters are zeroed, and the method returns null.
     */
    public static ArrayList<Chattingmember> Receive_alarm_get(String login_name) {
        System.out.println("!!!Receive_alarm_get22");
        Receive_Alarm_R = new ArrayList<String>();
        Receive_Alarm_get = new ArrayList<String>();
        Send_Alarm_full_count = 0;
        Receive_Alarm_full_count = 0;
        Alarm Item = new Alarm();

        AmazonDynamoDBClient ddb = Receive_Alarm_service.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        System.out.println("receive_alarm_scan2");
        Item = mapper.load(Alarm.class, login_name);

        Receive_Alarm_R.add(Item.getR1());
        Receive_Alarm_R.add(Item.getR2());
        Receive_Alarm_R.add(Item.getR3());
        Receive_Alarm_R.add(Item.getR4());
        Receive_Alarm_R.add(Item.getR5());
        for (int i = 0; i < Receive_Alarm_R.size(); i++) {
            System.out.println("receive_alarm_scan3");
            // A null slot throws here, which is why login_alarm fills every slot with "false" up
            // front.
            if (!Receive_Alarm_R.get(i).equals("false")) {
                if (i == 0) {
                    Receive_Alarm_get.add(Item.getR1());
                } else if (i == 1) {
                    Receive_Alarm_get.add(Item.getR2());
                } else if (i == 2) {
                    Receive_Alarm_get.add(Item.getR3());
                } else if (i == 3) {
                    Receive_Alarm_get.add(Item.getR4());
                } else if (i == 4) {
                    Receive_Alarm_get.add(Item.getR5());
                }


            }

        }


        System.out.println("Receive_Alarm_get.size : " + Receive_Alarm_get.size());
        for (int i = 0; i < Receive_Alarm_get.size(); i++) {
            System.out.println("Receive_Alarm_get[" + i + "] : " + Receive_Alarm_get.get(i));
        }

        System.out.println("!!!Receive_alarm_get33");
        return null;
    }

    /**
     * Slot index 0–4 of the first free slot found by the last scan method. When no slot is free,
     * the search never assigns, and the field keeps the previous call's value; the write is then
     * skipped because the count is 5.
     */
    public static int Send_Alarm_Position, Receive_Alarm_Position;

    /**
     * Stores one alarm for a pair of users: send_alarm_text goes into the first free send slot of
     * login_name, and me_send_alarm_text into the first free receive slot of name. Either write
     * happens only if both sides have a free slot, so a full sender or a full recipient blocks
     * both. A full side is reported by setting AlarmMemo's Send_Alarm_full_check or
     * Receive_Alarm_full_check to 1. Writes go through single-slot beans. Returns null.
     */
    public static ArrayList<Chattingmember> Send_alarm_scan1(String login_name, String name, String send_alarm_text, String me_send_alarm_text) {
        System.out.println("send_alarm_scan1");
        Send_Alarm_S = new ArrayList<String>();
        Receive_Alarm_R = new ArrayList<String>();
        Send_Alarm_full_count = 0;
        Receive_Alarm_full_count = 0;
        Alarm Item = new Alarm();
        Alarm1 Item1 = new Alarm1();
        Alarm2 Item2 = new Alarm2();
        Alarm3 Item3 = new Alarm3();
        Alarm4 Item4 = new Alarm4();
        Alarm5 Item5 = new Alarm5();
        r_Alarm1 Item6 = new r_Alarm1();
        r_Alarm2 Item7 = new r_Alarm2();
        r_Alarm3 Item8 = new r_Alarm3();
        r_Alarm4 Item9 = new r_Alarm4();
        r_Alarm5 Item10 = new r_Alarm5();

        // Eleven clients are used: r_clientManager to r_clientManager5 serve the full loads and
        // the receive-side beans, while clientManager1 to clientManager5 serve the send-side
        // beans. Each mapper is used for one bean type.
        AmazonDynamoDBClient ddb = AlarmMemo.r_clientManager.ddb();
        AmazonDynamoDBClient ddb1 = AlarmMemo.r_clientManager1.ddb();
        AmazonDynamoDBClient ddb2 = AlarmMemo.r_clientManager2.ddb();
        AmazonDynamoDBClient ddb3 = AlarmMemo.r_clientManager3.ddb();
        AmazonDynamoDBClient ddb4 = AlarmMemo.r_clientManager4.ddb();
        AmazonDynamoDBClient ddb5 = AlarmMemo.r_clientManager5.ddb();
        AmazonDynamoDBClient s_ddb1 = AlarmMemo.clientManager1.ddb();
        AmazonDynamoDBClient s_ddb2 = AlarmMemo.clientManager2.ddb();
        AmazonDynamoDBClient s_ddb3 = AlarmMemo.clientManager3.ddb();
        AmazonDynamoDBClient s_ddb4 = AlarmMemo.clientManager4.ddb();
        AmazonDynamoDBClient s_ddb5 = AlarmMemo.clientManager5.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        DynamoDBMapper mapper1 = new DynamoDBMapper(ddb1);
        DynamoDBMapper mapper2 = new DynamoDBMapper(ddb2);
        DynamoDBMapper mapper3 = new DynamoDBMapper(ddb3);
        DynamoDBMapper mapper4 = new DynamoDBMapper(ddb4);
        DynamoDBMapper mapper5 = new DynamoDBMapper(ddb5);
        DynamoDBMapper s_mapper1 = new DynamoDBMapper(s_ddb1);
        DynamoDBMapper s_mapper2 = new DynamoDBMapper(s_ddb2);
        DynamoDBMapper s_mapper3 = new DynamoDBMapper(s_ddb3);
        DynamoDBMapper s_mapper4 = new DynamoDBMapper(s_ddb4);
        DynamoDBMapper s_mapper5 = new DynamoDBMapper(s_ddb5);


        System.out.println("send_alarm_scan2");
        // The recipient's slots are read and counted first. Each slot not equal to "false" adds
        // one, so the count runs from 0 to 5.
        Item = mapper.load(Alarm.class, name);
        Receive_Alarm_R.add(Item.getR1());
        Receive_Alarm_R.add(Item.getR2());
        Receive_Alarm_R.add(Item.getR3());
        Receive_Alarm_R.add(Item.getR4());
        Receive_Alarm_R.add(Item.getR5());


        for (int i = 0; i < Receive_Alarm_R.size(); i++) {

            // For R = [x, false, y, false, false], Receive_Alarm_full_count ends at 2.
            if (!Receive_Alarm_R.get(i).equals("false")) {
                Receive_Alarm_full_count++;


            }

        }
        System.out.println("Receive_Alarm_full_count : " + Receive_Alarm_full_count);


        // The sender's full item is loaded for reading, and its five single-slot views are loaded
        // as the objects that get saved.
        Item = mapper.load(Alarm.class, login_name);
        Item1 = s_mapper1.load(Alarm1.class, login_name);
        Item2 = s_mapper2.load(Alarm2.class, login_name);
        Item3 = s_mapper3.load(Alarm3.class, login_name);
        Item4 = s_mapper4.load(Alarm4.class, login_name);
        Item5 = s_mapper5.load(Alarm5.class, login_name);
        Send_Alarm_S.add(Item.getS1());
        Send_Alarm_S.add(Item.getS2());
        Send_Alarm_S.add(Item.getS3());
        Send_Alarm_S.add(Item.getS4());
        Send_Alarm_S.add(Item.getS5());

        for (int i = 0; i < Send_Alarm_S.size(); i++) {

            if (!Send_Alarm_S.get(i).equals("false")) {
                Send_Alarm_full_count++;
            }

        }
        System.out.println("Send_Alarm_full_count : " + Send_Alarm_full_count);

        for (int i = 0; i < Send_Alarm_S.size(); i++) {

            System.out.println("Send_Alarm_S.get(" + i + "):" + Send_Alarm_S.get(i));
            // The first "false" wins: for S = [x, y, false, false, false], the position is 2, so
            // S3 is written through Alarm3.
            if (Send_Alarm_S.get(i).equals("false")) {

                Send_Alarm_Position = i;

                break;

            }
        }
        System.out.println("send_alarm Send_Alarm_Position:" + Send_Alarm_Position);
        // Both counts gate the write. With the sender at 2 used slots and the recipient at 5, no
        // send slot is written, and because the send count is not 5, the branch below sets
        // nothing; the receive branch later sets the receive flag instead.
        if (Send_Alarm_full_count < 5 && Receive_Alarm_full_count < 5) {

            if (Send_Alarm_Position == 0) {
                Item1.setS1(send_alarm_text);
                System.out.println("send_alarm Send_Alarm_S_test_dong[0]:" + send_alarm_text);
                s_mapper1.save(Item1);
            } else if (Send_Alarm_Position == 1) {
                Item2.setS2(send_alarm_text);
                System.out.println("send_alarm Send_Alarm_S_test_dong[1]:" + send_alarm_text);
                s_mapper2.save(Item2);
            } else if (Send_Alarm_Position == 2) {

                Item3.setS3(send_alarm_text);
                System.out.println("send_alarm Send_Alarm_S_test_dong[2]:" + send_alarm_text);
                s_mapper3.save(Item3);
            } else if (Send_Alarm_Position == 3) {
                Item4.setS4(send_alarm_text);
                System.out.println("send_alarm Send_Alarm_S_test_dong[3]:" + send_alarm_text);
                s_mapper4.save(Item4);
            } else if (Send_Alarm_Position == 4) {
                Item5.setS5(send_alarm_text);
                System.out.println("send_alarm Send_Alarm_S_test_dong[4]:" + send_alarm_text);
                s_mapper5.save(Item5);
            }
        } else if (Send_Alarm_full_count == 5) {
            AlarmMemo.Send_Alarm_full_check = 1;
        }


        // The recipient's single-slot views are loaded after the send write, but the free-slot
        // search still uses Receive_Alarm_R as read at the start. A receive slot filled in between
        // is therefore not seen.
        Item = mapper.load(Alarm.class, name);
        Item6 = mapper1.load(r_Alarm1.class, name);
        Item7 = mapper2.load(r_Alarm2.class, name);
        Item8 = mapper3.load(r_Alarm3.class, name);
        Item9 = mapper4.load(r_Alarm4.class, name);
        Item10 = mapper5.load(r_Alarm5.class, name);

        for (int i = 0; i < Receive_Alarm_R.size(); i++) {

            System.out.println("Receive_Alarm_R.get(" + i + "):" + Receive_Alarm_R.get(i));
            if (Receive_Alarm_R.get(i).equals("false")) {

                Receive_Alarm_Position = i;

                break;

            }
        }
        System.out.println("receive_alarm Receive_Alarm_Position:" + Receive_Alarm_Position);
        if (Send_Alarm_full_count < 5 && Receive_Alarm_full_count < 5) {


            // Only the chosen receive attribute is written, through its r_Alarm bean.
            // Receive_Alarm_Position is the first "false" in Receive_Alarm_R, for example index 1
            // writes R2.
            if (Receive_Alarm_Position == 0) {
                Item6.setR1(me_send_alarm_text);
                System.out.println("receive_alarm Receive_Alarm_R_test_dong[0]:" + me_send_alarm_text);
                mapper1.save(Item6);
            } else if (Receive_Alarm_Position == 1) {
                Item7.setR2(me_send_alarm_text);
                System.out.println("receive_alarm Receive_Alarm_R_test_dong[1]:" + me_send_alarm_text);
                mapper2.save(Item7);
            } else if (Receive_Alarm_Position == 2) {
                Item8.setR3(me_send_alarm_text);
                System.out.println("receive_alarm Receive_Alarm_R_test_dong[2]:" + me_send_alarm_text);
                mapper3.save(Item8);
            } else if (Receive_Alarm_Position == 3) {

                Item9.setR4(me_send_alarm_text);
                System.out.println("receive_alarm Receive_Alarm_R_test_dong[3]:" + me_send_alarm_text);
                mapper4.save(Item9);
            } else if (Receive_Alarm_Position == 4) {

                Item10.setR5(me_send_alarm_text);
                System.out.println("receive_alarm Receive_Alarm_R_test_dong[4]:" + me_send_alarm_text);

                mapper5.save(Item10);
            }
        } else if (Receive_Alarm_full_count == 5) {
            AlarmMemo.Receive_Alarm_full_check = 1;
        }

        return null;
    }
    /**
     * Follows the same steps as Send_alarm_scan1 but takes its clients from PopUpActivity and
     * writes its full flags to PopUpActivity. A change to the slot rules in one of the two methods
     * does not reach the other.
     */
    public static ArrayList<Chattingmember> SMSSend_alarm_scan(String login_name, String name, String send_alarm_text, String me_send_alarm_text) {
        System.out.println("SMSSend_alarm_scan1");
        Send_Alarm_S = new ArrayList<String>();
        Receive_Alarm_R = new ArrayList<String>();
        Send_Alarm_full_count = 0;
        Receive_Alarm_full_count = 0;
        Alarm Item = new Alarm();
        Alarm1 Item1 = new Alarm1();
        Alarm2 Item2 = new Alarm2();
        Alarm3 Item3 = new Alarm3();
        Alarm4 Item4 = new Alarm4();
        Alarm5 Item5 = new Alarm5();
        r_Alarm1 Item6 = new r_Alarm1();
        r_Alarm2 Item7 = new r_Alarm2();
        r_Alarm3 Item8 = new r_Alarm3();
        r_Alarm4 Item9 = new r_Alarm4();
        r_Alarm5 Item10 = new r_Alarm5();

        AmazonDynamoDBClient ddb = PopUpActivity.r_clientManager.ddb();
        AmazonDynamoDBClient ddb1 = PopUpActivity.r_clientManager1.ddb();
        AmazonDynamoDBClient ddb2 = PopUpActivity.r_clientManager2.ddb();
        AmazonDynamoDBClient ddb3 = PopUpActivity.r_clientManager3.ddb();
        AmazonDynamoDBClient ddb4 = PopUpActivity.r_clientManager4.ddb();
        AmazonDynamoDBClient ddb5 = PopUpActivity.r_clientManager5.ddb();
        AmazonDynamoDBClient s_ddb1 = PopUpActivity.clientManager1.ddb();
        AmazonDynamoDBClient s_ddb2 = PopUpActivity.clientManager2.ddb();
        AmazonDynamoDBClient s_ddb3 = PopUpActivity.clientManager3.ddb();
        AmazonDynamoDBClient s_ddb4 = PopUpActivity.clientManager4.ddb();
        AmazonDynamoDBClient s_ddb5 = PopUpActivity.clientManager5.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        DynamoDBMapper mapper1 = new DynamoDBMapper(ddb1);
        DynamoDBMapper mapper2 = new DynamoDBMapper(ddb2);
        DynamoDBMapper mapper3 = new DynamoDBMapper(ddb3);
        DynamoDBMapper mapper4 = new DynamoDBMapper(ddb4);
        DynamoDBMapper mapper5 = new DynamoDBMapper(ddb5);
        DynamoDBMapper s_mapper1 = new DynamoDBMapper(s_ddb1);
        DynamoDBMapper s_mapper2 = new DynamoDBMapper(s_ddb2);
        DynamoDBMapper s_mapper3 = new DynamoDBMapper(s_ddb3);
        DynamoDBMapper s_mapper4 = new DynamoDBMapper(s_ddb4);
        DynamoDBMapper s_mapper5 = new DynamoDBMapper(s_ddb5);


        System.out.println("SMSSend_alarm_scan2");
        Item = mapper.load(Alarm.class, name);
        Receive_Alarm_R.add(Item.getR1());
        Receive_Alarm_R.add(Item.getR2());
        Receive_Alarm_R.add(Item.getR3());
        Receive_Alarm_R.add(Item.getR4());
        Receive_Alarm_R.add(Item.getR5());


        for (int i = 0; i < Receive_Alarm_R.size(); i++) {

            // The recipient's used slots are counted in the same way, so a count of 5 means no
            // receive slot is free.
            if (!Receive_Alarm_R.get(i).equals("false")) {
                Receive_Alarm_full_count++;


            }

        }
        System.out.println("SMSSend_alarm_scan"+"Receive_Alarm_full_count : " + Receive_Alarm_full_count);


        Item = mapper.load(Alarm.class, login_name);
        Item1 = s_mapper1.load(Alarm1.class, login_name);
        Item2 = s_mapper2.load(Alarm2.class, login_name);
        Item3 = s_mapper3.load(Alarm3.class, login_name);
        Item4 = s_mapper4.load(Alarm4.class, login_name);
        Item5 = s_mapper5.load(Alarm5.class, login_name);
        Send_Alarm_S.add(Item.getS1());
        Send_Alarm_S.add(Item.getS2());
        Send_Alarm_S.add(Item.getS3());
        Send_Alarm_S.add(Item.getS4());
        Send_Alarm_S.add(Item.getS5());

        for (int i = 0; i < Send_Alarm_S.size(); i++) {

            if (!Send_Alarm_S.get(i).equals("false")) {
                Send_Alarm_full_count++;
            }

        }
        System.out.println("SMSSend_alarm_scan"+"Send_Alarm_full_count : " + Send_Alarm_full_count);

        for (int i = 0; i < Send_Alarm_S.size(); i++) {

            System.out.println("SMSSend_alarm_scan"+"Send_Alarm_S.get(" + i + "):" + Send_Alarm_S.get(i));
            // The search breaks at the first free send slot, so lower slots fill first.
            if (Send_Alarm_S.get(i).equals("false")) {

                Send_Alarm_Position = i;

                break;

            }
        }
        System.out.println("SMSSend_alarm_scan"+"send_alarm Send_Alarm_Position:" + Send_Alarm_Position);
        // The combined guard means a full recipient also prevents the sender's slot from being
        // written.
        if (Send_Alarm_full_count < 5 && Receive_Alarm_full_count < 5) {

            if (Send_Alarm_Position == 0) {
                Item1.setS1(send_alarm_text);
                System.out.println("SMSSend_alarm_scan"+"send_alarm Send_Alarm_S_test_dong[0]:" + send_alarm_text);
                s_mapper1.save(Item1);
            } else if (Send_Alarm_Position == 1) {
                Item2.setS2(send_alarm_text);
                System.out.println("SMSSend_alarm_scan"+"send_alarm Send_Alarm_S_test_dong[1]:" + send_alarm_text);
                s_mapper2.save(Item2);
            } else if (Send_Alarm_Position == 2) {

                Item3.setS3(send_alarm_text);
                System.out.println("SMSSend_alarm_scan"+"send_alarm Send_Alarm_S_test_dong[2]:" + send_alarm_text);
                s_mapper3.save(Item3);
            } else if (Send_Alarm_Position == 3) {
                Item4.setS4(send_alarm_text);
                System.out.println("SMSSend_alarm_scan"+"send_alarm Send_Alarm_S_test_dong[3]:" + send_alarm_text);
                s_mapper4.save(Item4);
            } else if (Send_Alarm_Position == 4) {
                Item5.setS5(send_alarm_text);
                System.out.println("SMSSend_alarm_scan"+"send_alarm Send_Alarm_S_test_dong[4]:" + send_alarm_text);
                s_mapper5.save(Item5);
            }
        } else if (Send_Alarm_full_count == 5) {
            // The popup's send flag is set only at a full count of 5, as in Send_alarm_scan1.
            PopUpActivity.Send_Alarm_full_check = 1;
        }


        // The recipient's single-slot views are loaded just before the receive write, and the
        // position comes from the slots read at the start.
        Item = mapper.load(Alarm.class, name);
        Item6 = mapper1.load(r_Alarm1.class, name);
        Item7 = mapper2.load(r_Alarm2.class, name);
        Item8 = mapper3.load(r_Alarm3.class, name);
        Item9 = mapper4.load(r_Alarm4.class, name);
        Item10 = mapper5.load(r_Alarm5.class, name);

        for (int i = 0; i < Receive_Alarm_R.size(); i++) {

            System.out.println("SMSSend_alarm_scan"+"Receive_Alarm_R.get(" + i + "):" + Receive_Alarm_R.get(i));
            if (Receive_Alarm_R.get(i).equals("false")) {

                Receive_Alarm_Position = i;

                break;

            }
        }
        System.out.println("SMSSend_alarm_scan"+"receive_alarm Receive_Alarm_Position:" + Receive_Alarm_Position);
        if (Send_Alarm_full_count < 5 && Receive_Alarm_full_count < 5) {


            if (Receive_Alarm_Position == 0) {
                Item6.setR1(me_send_alarm_text);
                System.out.println("SMSSend_alarm_scan"+"receive_alarm Receive_Alarm_R_test_dong[0]:" + me_send_alarm_text);
                mapper1.save(Item6);
            } else if (Receive_Alarm_Position == 1) {
                Item7.setR2(me_send_alarm_text);
                System.out.println("SMSSend_alarm_scan"+"receive_alarm Receive_Alarm_R_test_dong[1]:" + me_send_alarm_text);
                mapper2.save(Item7);
            } else if (Receive_Alarm_Position == 2) {
                Item8.setR3(me_send_alarm_text);
                System.out.println("SMSSend_alarm_scan"+"receive_alarm Receive_Alarm_R_test_dong[2]:" + me_send_alarm_text);
                mapper3.save(Item8);
            } else if (Receive_Alarm_Position == 3) {

                Item9.setR4(me_send_alarm_text);
                System.out.println("SMSSend_alarm_scan"+"receive_alarm Receive_Alarm_R_test_dong[3]:" + me_send_alarm_text);
                mapper4.save(Item9);
            } else if (Receive_Alarm_Position == 4) {

                Item10.setR5(me_send_alarm_text);
                System.out.println("SMSSend_alarm_scan"+"receive_alarm Receive_Alarm_R_test_dong[4]:" + me_send_alarm_text);

                mapper5.save(Item10);
            }
        } else if (Receive_Alarm_full_count == 5) {
            // The popup's receive flag is set when the recipient has all five slots used.
            PopUpActivity.Receive_Alarm_full_check = 1;
        }

        return null;
    }


    public static int text_count = 0;

    /**
     * Multi-recipient form. send_alarm_text is written once into the sender's first free send
     * slot, then me_send_alarm_text goes into each listed recipient's first free receive slot. The
     * send write checks only the sender's count, and each recipient is checked on its own, so a
     * full recipient is skipped while the others still get the alarm. name is a raw ArrayList
     * whose elements are used as String hash keys.
     */
    public static ArrayList<Chattingmember> Send_alarm_scan2(String login_name, ArrayList name, String send_alarm_text, String me_send_alarm_text) {
        System.out.println("send_alarm_scan2");
        Send_Alarm_S = new ArrayList<String>();

        Send_Alarm_full_count = 0;

        Alarm Item = new Alarm();
        Alarm1 Item1 = new Alarm1();
        Alarm2 Item2 = new Alarm2();
        Alarm3 Item3 = new Alarm3();
        Alarm4 Item4 = new Alarm4();
        Alarm5 Item5 = new Alarm5();
        r_Alarm1 Item6 = new r_Alarm1();
        r_Alarm2 Item7 = new r_Alarm2();
        r_Alarm3 Item8 = new r_Alarm3();
        r_Alarm4 Item9 = new r_Alarm4();
        r_Alarm5 Item10 = new r_Alarm5();

        AmazonDynamoDBClient ddb = MultiAlarmMemo.r_clientManager.ddb();
        AmazonDynamoDBClient ddb1 = MultiAlarmMemo.r_clientManager1.ddb();
        AmazonDynamoDBClient ddb2 = MultiAlarmMemo.r_clientManager2.ddb();
        AmazonDynamoDBClient ddb3 = MultiAlarmMemo.r_clientManager3.ddb();
        AmazonDynamoDBClient ddb4 = MultiAlarmMemo.r_clientManager4.ddb();
        AmazonDynamoDBClient ddb5 = MultiAlarmMemo.r_clientManager5.ddb();
        AmazonDynamoDBClient s_ddb1 = MultiAlarmMemo.clientManager1.ddb();
        AmazonDynamoDBClient s_ddb2 = MultiAlarmMemo.clientManager2.ddb();
        AmazonDynamoDBClient s_ddb3 = MultiAlarmMemo.clientManager3.ddb();
        AmazonDynamoDBClient s_ddb4 = MultiAlarmMemo.clientManager4.ddb();
        AmazonDynamoDBClient s_ddb5 = MultiAlarmMemo.clientManager5.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        DynamoDBMapper mapper1 = new DynamoDBMapper(ddb1);
        DynamoDBMapper mapper2 = new DynamoDBMapper(ddb2);
        DynamoDBMapper mapper3 = new DynamoDBMapper(ddb3);
        DynamoDBMapper mapper4 = new DynamoDBMapper(ddb4);
        DynamoDBMapper mapper5 = new DynamoDBMapper(ddb5);
        DynamoDBMapper s_mapper1 = new DynamoDBMapper(s_ddb1);
        DynamoDBMapper s_mapper2 = new DynamoDBMapper(s_ddb2);
        DynamoDBMapper s_mapper3 = new DynamoDBMapper(s_ddb3);
        DynamoDBMapper s_mapper4 = new DynamoDBMapper(s_ddb4);
        DynamoDBMapper s_mapper5 = new DynamoDBMapper(s_ddb5);


        System.out.println("send_alarm_scan2");
        System.out.println("Receive_Alarm_full_count : " + Receive_Alarm_full_count);


        Item = mapper.load(Alarm.class, login_name);
        Item1 = s_mapper1.load(Alarm1.class, login_name);
        Item2 = s_mapper2.load(Alarm2.class, login_name);
        Item3 = s_mapper3.load(Alarm3.class, login_name);
        Item4 = s_mapper4.load(Alarm4.class, login_name);
        Item5 = s_mapper5.load(Alarm5.class, login_name);
        Send_Alarm_S.add(Item.getS1());
        Send_Alarm_S.add(Item.getS2());
        Send_Alarm_S.add(Item.getS3());
        Send_Alarm_S.add(Item.getS4());
        Send_Alarm_S.add(Item.getS5());

        for (int i = 0; i < Send_Alarm_S.size(); i++) {

            if (!Send_Alarm_S.get(i).equals("false")) {
                Send_Alarm_full_count++;
            }

        }
        System.out.println("Send_Alarm_full_count : " + Send_Alarm_full_count);

        for (int i = 0; i < Send_Alarm_S.size(); i++) {

            System.out.println("Send_Alarm_S.get(" + i + "):" + Send_Alarm_S.get(i));
            if (Send_Alarm_S.get(i).equals("false")) {

                Send_Alarm_Position = i;

                break;

            }
        }
        System.out.println("send_alarm Send_Alarm_Position:" + Send_Alarm_Position);
        // Only the sender's count gates this write; recipient counts are checked one by one inside
        // the loop below.
        if (Send_Alarm_full_count < 5) {

            if (Send_Alarm_Position == 0) {
                Item1.setS1(send_alarm_text);
                System.out.println("send_alarm Send_Alarm_S_test_dong[0]:" + send_alarm_text);
                s_mapper1.save(Item1);
            } else if (Send_Alarm_Position == 1) {
                Item2.setS2(send_alarm_text);
                System.out.println("send_alarm Send_Alarm_S_test_dong[1]:" + send_alarm_text);
                s_mapper2.save(Item2);
            } else if (Send_Alarm_Position == 2) {

                Item3.setS3(send_alarm_text);
                System.out.println("send_alarm Send_Alarm_S_test_dong[2]:" + send_alarm_text);
                s_mapper3.save(Item3);
            } else if (Send_Alarm_Position == 3) {
                Item4.setS4(send_alarm_text);
                System.out.println("send_alarm Send_Alarm_S_test_dong[3]:" + send_alarm_text);
                s_mapper4.save(Item4);
            } else if (Send_Alarm_Position == 4) {
                Item5.setS5(send_alarm_text);
                System.out.println("send_alarm Send_Alarm_S_test_dong[4]:" + send_alarm_text);
                s_mapper5.save(Item5);
            }
        } else if (Send_Alarm_full_count == 5) {
            // The send flag is set when the sender's five slots are all used; every recipient is
            // then skipped by the guard in the loop.
            MultiAlarmMemo.Send_Alarm_full_check = 1;
        }


        // Receive_Alarm_R and Receive_Alarm_full_count are rebuilt for each recipient, so after
        // the loop they describe only the last ID in name.
        for (int l = 0; l < name.size(); l++) {

            Item = mapper.load(Alarm.class, name.get(l));
            Item6 = mapper1.load(r_Alarm1.class, name.get(l));
            Item7 = mapper2.load(r_Alarm2.class, name.get(l));
            Item8 = mapper3.load(r_Alarm3.class, name.get(l));
            Item9 = mapper4.load(r_Alarm4.class, name.get(l));
            Item10 = mapper5.load(r_Alarm5.class, name.get(l));
            Receive_Alarm_R = new ArrayList<String>();
            Receive_Alarm_full_count = 0;
            Receive_Alarm_R.add(Item.getR1());
            Receive_Alarm_R.add(Item.getR2());
            Receive_Alarm_R.add(Item.getR3());
            Receive_Alarm_R.add(Item.getR4());
            Receive_Alarm_R.add(Item.getR5());
            for (int i = 0; i < Receive_Alarm_R.size(); i++) {

                if (!Receive_Alarm_R.get(i).equals("false")) {
                    Receive_Alarm_full_count++;
                }

            }

            for (int i = 0; i < Receive_Alarm_R.size(); i++) {

                System.out.println("Receive_Alarm_R.get_scan2(" + i + "):" + Receive_Alarm_R.get(i));
                if (Receive_Alarm_R.get(i).equals("false")) {

                    // For a full recipient, no slot is found, and the position keeps the previous
                    // recipient's value; that recipient's write is skipped by the guard below.
                    Receive_Alarm_Position = i;

                    break;

                }
            }
            System.out.println("receive_alarm Receive_Alarm_Position_scan2:" + Receive_Alarm_Position);

            // The sender's count still gates every recipient. Example: a sender with 1 used slot
            // and recipients with 5 and 3 used slots; the first gets nothing and sets the flag,
            // and the second gets its first free receive slot.
            if (Send_Alarm_full_count < 5 && Receive_Alarm_full_count < 5) {
                if (Receive_Alarm_Position == 0) {
                    Item6.setR1(me_send_alarm_text);
                    System.out.println("receive_alarm Receive_Alarm_R_test_dong_scan2[0]:" + me_send_alarm_text);
                    mapper1.save(Item6);
                } else if (Receive_Alarm_Position == 1) {
                    Item7.setR2(me_send_alarm_text);
                    System.out.println("receive_alarm Receive_Alarm_R_test_dong_scan2[1]:" + me_send_alarm_text);
                    mapper2.save(Item7);
                } else if (Receive_Alarm_Position == 2) {
                    Item8.setR3(me_send_alarm_text);
                    System.out.println("receive_alarm Receive_Alarm_R_test_dong_scan2[2]:" + me_send_alarm_text);
                    mapper3.save(Item8);
                } else if (Receive_Alarm_Position == 3) {
                    Item9.setR4(me_send_alarm_text);
                    System.out.println("receive_alarm Receive_Alarm_R_test_dong_scan2[3]:" + me_send_alarm_text);
                    mapper4.save(Item9);
                } else if (Receive_Alarm_Position == 4) {

                    Item10.setR5(me_send_alarm_text);
                    System.out.println("receive_alarm Receive_Alarm_R_test_dong_scan2[4]:" + me_send_alarm_text);

                    mapper5.save(Item10);
                }
            } else if (Receive_Alarm_full_count == 5) {
                // The flag is set as soon as any recipient is full and stays 1 for the rest of the
                // loop.
                MultiAlarmMemo.Receive_Alarm_full_check = 1;
            }
        }

        return null;
    }


    /**
     * Creates or overwrites the Alarm item keyed by login.name, with all ten slots set to "false",
     * the free marker that every slot method compares against. Because the full bean is saved, an
     * existing item for that ID loses all its stored alarms.
     */
    public static void login_alarm() {
        AmazonDynamoDBClient ddb = add.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        Alarm Item = new Alarm();
        System.out.println("login_alarm 입장");
        Item.setID(login.name);
        Item.setR1("false");
        Item.setR2("false");
        Item.setR3("false");
        Item.setR4("false");
        Item.setR5("false");
        Item.setS1("false");
        Item.setS2("false");
        Item.setS3("false");
        Item.setS4("false");
        Item.setS5("false");
        mapper.save(Item);
    }
    /**
     * Same as login_alarm, but with the ID passed in; calling it for an ID that already has alarms
     * clears every slot.
     */
    public static void phone_login_alarm(String login_name) {
        AmazonDynamoDBClient ddb = add.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        Alarm Item = new Alarm();
        System.out.println("phone_login_alarm 입장");
        Item.setID(login_name);
        Item.setR1("false");
        Item.setR2("false");
        Item.setR3("false");
        Item.setR4("false");
        Item.setR5("false");
        Item.setS1("false");
        Item.setS2("false");
        Item.setS3("false");
        Item.setS4("false");
        Item.setS5("false");
        mapper.save(Item);
    }
    /**
     * Returns the NAME stored in user_Info for the ID phoneNum, or "" if the service call throws
     * AmazonServiceException. A missing item is not caught: load returns null, and getNAME throws
     * NullPointerException to the caller.
     */
    public static String phone_login_name(String phoneNum) {
        AmazonDynamoDBClient ddb = login.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        UserPreference Item = new UserPreference();
        String num1 = "";
        try {

            System.out.println("phone_login_name1");
            Item = mapper.load(UserPreference.class, phoneNum);
            // An item stored without NAME makes num1 null, so the result can be "", null or a
            // name.
            num1 = Item.getNAME();
            System.out.println("phone_login_name_name:" + num1);
            System.out.println("phone_login_name2");

        } catch (AmazonServiceException ex) {
            System.out.println("catch안으로 들어왔어요~");
        }
        return num1;


    }
    /**
     * Looks up the NAME of each ID in phoneNum and returns the names as a raw list in input order.
     * A lookup that throws AmazonServiceException adds nothing to the result. An item without NAME
     * adds null, and a missing item throws NullPointerException, which is not caught.
     */
    public static  ArrayList Multi_phone_login_name(ArrayList<String> phoneNum) {
        AmazonDynamoDBClient ddb = MultiPhoneList.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        UserPreference Item = new UserPreference();
        ArrayList<String> num1 = new ArrayList<String>();
        for(int i=0;i<phoneNum.size();i++) {
            try {

                System.out.println("phone_login_name1");
                // Each ID costs one load call, so the lookups run one after another on the calling
                // thread.
                Item = mapper.load(UserPreference.class, phoneNum.get(i));
                num1.add(Item.getNAME());
                System.out.println("Multi_phone_login_name_name.get("+i+"):" + num1.get(i));
                System.out.println("Multi_phone_login_name2");

            } catch (AmazonServiceException ex) {
                System.out.println("catch안으로 들어왔어요~");
            }
        }
        return num1;


    }

    /**
     * Registers the logged-in user from login's static fields. It saves a user_Info item with PW
     * "33", the four SMS counters at "0" and login_number from login.login_counter. It then reads
     * the item back into the static name and i, and saves a chat item keyed by login.name with my
     * and your at 0, NU at 1 and a fixed myname string. An AmazonServiceException skips the
     * remaining steps and goes to login.clientManager.wipeCredentialsOnAuthError.
     */
    public static void test() {
        AmazonDynamoDBClient ddb = add.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        System.out.println("test안으로 들어왔어요~");

        try {
            System.out.println("test안으로 들어왔어요1~");

            UserPreference Item = new UserPreference();
            Item.setID(login.id);
            Item.setAGE(login.age);
            Item.setEMAIL(login.email);
            Item.setNAME(login.name);
            Item.setSEX(login.sex);
            Item.setPW("33");
            Item.setSMS_count("0");
            Item.setSMS_S_count("0");
            Item.setSMS_R_count("0");
            Item.setSMS_Receive_count("0");
            Item.setlogin_number(login.login_counter);
            System.out.println("test안으로 들어왔어요2~");
            System.out.println("로그인 카운터:" + login.login_counter);
            System.out.println("test안으로 들어왔어요2.5~");

            // Saving replaces this ID's modeled attributes, so a repeat login resets the SMS
            // counters to "0". If login.age or login.sex is null, that attribute is removed under
            // the mapper's default update behaviour.
            mapper.save(Item);
            System.out.println("test안으로 들어왔어요3~");

            UserPreference Item1 = new UserPreference();
            // Reading back after the save makes name and i show the stored values; a failed save
            // never reaches this line.
            Item1 = mapper.load(UserPreference.class, login.id);
            name = Item1.getNAME();
            i = Item1.getlogin_number();
            System.out.println("로그인 넘버:" + i);
            System.out.println("NAME:" + name);
            System.out.println("로그아웃");

            Chattingmember item = new Chattingmember();

            item.setname(login.name);
            item.setMy_count(0);
            item.setNumber(1);
            item.setYour_count(0);
            item.setmyname("이름");
            // One mapper saves both beans, because it picks the table from each class's
            // annotation. SC is never set and is stored as 0.
            mapper.save(item);

        } catch (AmazonServiceException ex) {
            System.out.println("catch안으로 들어왔어요~");
            login.clientManager.wipeCredentialsOnAuthError(ex);
        }
    }

    /**
     * Loads the user by login_id through FriendList's client, sets login_number to 0 and saves the
     * full bean back, rewriting every modeled attribute with its loaded value. A missing item
     * leads to a NullPointerException at the setter, which is not caught.
     */
    public static void test_logout(String login_id) {
        AmazonDynamoDBClient ddb = FriendList.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        System.out.println("test_logout안으로 들어왔어요~");

        try {
            System.out.println("test_logout안으로 들어왔어요1~");

            UserPreference Item = new UserPreference();
            Item = mapper.load(UserPreference.class, login_id);

            Item.setlogin_number(0);
            System.out.println("test_logout안으로 들어왔어요2~");

            mapper.save(Item);

        } catch (AmazonServiceException ex) {
            System.out.println("catch안으로 들어왔어요~");

            login.clientManager.wipeCredentialsOnAuthError(ex);
        }
    }
    /**
     * Creates or replaces the user_Info item for phone_number with the given name and email, PW
     * "33", login_number 1 and the four SMS counters at "0". AGE and SEX are left null, so a
     * repeat registration drops any earlier values for them. Service errors are swallowed with no
     * action, so the caller cannot tell whether the save happened.
     */
    public static void test_phone_login(String phone_number,String my_name,String my_email) {
        AmazonDynamoDBClient ddb = add.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);


        System.out.println("test_phone_login 들어왔어요~");

        try {
            System.out.println("test_phone_login 들어왔어요1~");

            UserPreference Item = new UserPreference();
            Item.setID(phone_number);
            Item.setEMAIL(my_email);
            Item.setNAME(my_name);
            Item.setPW("33");
            Item.setlogin_number(1);
            Item.setSMS_count("0");
            Item.setSMS_S_count("0");
            Item.setSMS_R_count("0");
            Item.setSMS_Receive_count("0");

            System.out.println("test_phone_login 들어왔어요2~");

            System.out.println("test_phone_login 들어왔어요2.5~");

            // This single save is the whole effect of the method; nothing is read back.
            mapper.save(Item);
            System.out.println("test_phone_login 들어왔어요3~");


        } catch (AmazonServiceException ex) {
        }
    }
    /**
     * Returns the SMS_count text of my_phone_number. It returns "" when the service call throws,
     * and null when the item exists without that attribute.
     */
    public static String SMS_scan(String my_phone_number) {
        AmazonDynamoDBClient ddb = add.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);


        System.out.println("SMS_scan 들어왔어요~");
        String count = "";
        try {
            System.out.println("SMS_scan 들어왔어요1~");

            UserPreference Item = new UserPreference();
            Item = mapper.load(UserPreference.class, my_phone_number);
            // Only this one attribute is read; the item is not saved back.
            count = Item.getSMS_count();


            System.out.println("SMS_scan 들어왔어요2~");

            System.out.println("SMS_scan 들어왔어요2.5~");

            System.out.println("SMS_scan 들어왔어요3~");


        } catch (AmazonServiceException ex) {
        }
        return count;
    }
    /**
     * Stores phoneNumber as the SMS_count text for login_id. The rest of the item is saved back
     * with its loaded values, so the call needs an existing item.
     */
    public static void UpdateSMScount(String login_id,String phoneNumber) {
        AmazonDynamoDBClient ddb = add.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);


        System.out.println("UpdateSMScount 들어왔어요~");

        try {
            System.out.println("UpdateSMScount 들어왔어요1~");

            UserPreference Item = new UserPreference();
            Item = mapper.load(UserPreference.class, login_id);

            Item.setSMS_count(phoneNumber);


            System.out.println("UpdateSMScount 들어왔어요2~");


            mapper.save(Item);



        } catch (AmazonServiceException ex) {
            System.out.println("UpdateSMScount_catch안으로 들어왔어요~");

            login.clientManager.wipeCredentialsOnAuthError(ex);
        }
    }
    /**
     * Sets SMS_S_count to "0" and stores phoneNumber unchanged as SMS_Receiver_count, through the
     * setter whose property name drops the r.
     */
    public static void UpdateSMScountsend(String login_id,String phoneNumber) {
        AmazonDynamoDBClient ddb = add.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);


        System.out.println("UpdateSMScount 들어왔어요~");

        try {
            System.out.println("UpdateSMScount 들어왔어요1~");

            UserPreference Item = new UserPreference();
            Item = mapper.load(UserPreference.class, login_id);

            Item.setSMS_S_count("0");
            Item.setSMS_Receive_count(phoneNumber);


            System.out.println("UpdateSMScount 들어왔어요2~");


            mapper.save(Item);



        } catch (AmazonServiceException ex) {
            System.out.println("UpdateSMScount_catch안으로 들어왔어요~");

            login.clientManager.wipeCredentialsOnAuthError(ex);
        }
    }
    /**
     * Sets SMS_R_count to "0" and stores in SMS_Receiver_count a value cut from phoneNumber. It
     * takes the text between the first "(" and the next "(" or the end, keeps the part before the
     * first "/", and removes every ")". Examples: abc(123/456) gives 123, abc(123) gives 123, and
     * 123/456 gives 123.
     */
    public static void UpdateSMScountreceive(String login_id,String phoneNumber) {
        AmazonDynamoDBClient ddb = add.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        String Receive_count_phonenum_="";
        String[] phonenum_array;
        System.out.println("UpdateSMScount 들어왔어요~");

        try {
            System.out.println("UpdateSMScount 들어왔어요1~");

            UserPreference Item = new UserPreference();
            Item = mapper.load(UserPreference.class, login_id);

            Item.setSMS_R_count("0");
            phonenum_array = new String[2];


            System.out.println("Receive_count_phonenum_:" + phoneNumber);
            if (phoneNumber.contains("(")) {


                // Index 0 is the text before the first "(", and index 1 the text after it. An
                // input ending in "(" has no index 1, because split drops trailing empty strings,
                // so the read below throws.
                phonenum_array = phoneNumber.split("\\(");

                System.out.println("Receive_count_phonenum_if:" + phonenum_array[1].replace(")", ""));
                if (phonenum_array[1].contains("/")) {
                    Receive_count_phonenum_ = phonenum_array[1].split("/")[0];
                } else {
                    Receive_count_phonenum_ = phonenum_array[1];
                }
            } else {

                // Without a "(", the whole input is used; the two-slot array above only holds it.
                phonenum_array[0] = phoneNumber;
                System.out.println("Receive_count_phonenum_else:" + phonenum_array[0].replace(")", ""));
                if (phonenum_array[0].contains("/")) {
                    Receive_count_phonenum_ = phonenum_array[0].split("/")[0];
                } else {
                    Receive_count_phonenum_ = phonenum_array[0];
                }
            }
            // The ")" left over from the bracketed case is removed here, so abc(123) stores 123.
            Item.setSMS_Receive_count(Receive_count_phonenum_.replace(")", ""));


            System.out.println("UpdateSMScount 들어왔어요2~");


            mapper.save(Item);



        } catch (AmazonServiceException ex) {
            System.out.println("UpdateSMScount_catch안으로 들어왔어요~");

            login.clientManager.wipeCredentialsOnAuthError(ex);
        }
    }
    /**
     * Returns the stored SMS_Receiver_count of login_id, or "" on a service failure. It also saves
     * the loaded item back unchanged, so each read performs a write too.
     */
    public static String SMS_Receiver_count(String login_id) {
        AmazonDynamoDBClient ddb = PopUpActivity.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);


        System.out.println("SMS_Receiver_count 들어왔어요~");
        String Receiver_count = "";
        try {
            System.out.println("SMS_Receiver_count 들어왔어요1~");

            UserPreference Item = new UserPreference();
            Item = mapper.load(UserPreference.class, login_id);
            Receiver_count = Item.getSMS_Receive_count();



            System.out.println("SMS_Receiver_count 들어왔어요2~");


            // This save rewrites every modeled attribute with the values just loaded.
            mapper.save(Item);



        } catch (AmazonServiceException ex) {
            System.out.println("SMS_Receiver_count_catch안으로 들어왔어요~");

            login.clientManager.wipeCredentialsOnAuthError(ex);
        }
        return Receiver_count;
    }
    /**
     * Resets SMS_count, SMS_R_count and SMS_Receiver_count to "0" for login_id; SMS_S_count keeps
     * its stored value.
     */
    public static void ResetSMScount(String login_id) {
        AmazonDynamoDBClient ddb = add.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);


        System.out.println("UpdateSMScount 들어왔어요~");

        try {
            System.out.println("UpdateSMScount 들어왔어요1~");

            UserPreference Item = new UserPreference();
            Item = mapper.load(UserPreference.class, login_id);
            Item.setSMS_count("0");
            Item.setSMS_R_count("0");
            Item.setSMS_Receive_count("0");


            System.out.println("UpdateSMScount 들어왔어요2~");


            mapper.save(Item);



        } catch (AmazonServiceException ex) {
            System.out.println("UpdateSMScount_catch안으로 들어왔어요~");

            login.clientManager.wipeCredentialsOnAuthError(ex);
        }
    }
    /**
     * Resets only SMS_count; the other three counters keep their stored values.
     */
    public static void ResetSMScount2(String login_id) {
        AmazonDynamoDBClient ddb = add.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);


        System.out.println("UpdateSMScount 들어왔어요~");

        try {
            System.out.println("UpdateSMScount 들어왔어요1~");

            UserPreference Item = new UserPreference();
            Item = mapper.load(UserPreference.class, login_id);
            Item.setSMS_count("0");


            System.out.println("UpdateSMScount 들어왔어요2~");


            mapper.save(Item);



        } catch (AmazonServiceException ex) {
            System.out.println("UpdateSMScount_catch안으로 들어왔어요~");

            login.clientManager.wipeCredentialsOnAuthError(ex);
        }
    }
    /**
     * For an existing phone user, sets login_number to 1 and SMS_Receiver_count to "0" and saves.
     * Unlike test_phone_login, it keeps the stored name, email and other counters. Service errors
     * are swallowed with no action.
     */
    public static void test_phone_login2(String phone_number) {
        AmazonDynamoDBClient ddb = login.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);


        System.out.println("test_phone_login 들어왔어요~");

        try {
            System.out.println("test_phone_login 들어왔어요1~");

            UserPreference Item = new UserPreference();
            Item = mapper.load(UserPreference.class, phone_number);
            Item.setlogin_number(1);
            Item.setSMS_Receive_count("0");
            System.out.println("test_phone_login 들어왔어요2~");

            System.out.println("test_phone_login 들어왔어요2.5~");

            mapper.save(Item);
            System.out.println("test_phone_login 들어왔어요3~");


        } catch (AmazonServiceException ex) {
        }
    }
    /**
     * Same as test_logout, but through PhoneList's client: loads login_id, sets login_number to 0
     * and saves. Service errors go to login.clientManager.wipeCredentialsOnAuthError.
     */
    public static void test_phone_logout(String login_id) {
        AmazonDynamoDBClient ddb = PhoneList.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);


        System.out.println("test_phone_logout 들어왔어요~");

        try {
            System.out.println("test_phone_logout 들어왔어요1~");

            UserPreference Item = new UserPreference();
            Item = mapper.load(UserPreference.class, login_id);
            Item.setlogin_number(0);
            System.out.println("test_phone_logout 들어왔어요2~");

            mapper.save(Item);


        } catch (AmazonServiceException ex) {
            System.out.println("test_phone_logout_catch안으로 들어왔어요~");

            login.clientManager.wipeCredentialsOnAuthError(ex);
        }
    }
}
