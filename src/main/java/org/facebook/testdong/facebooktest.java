// Shell: filled by issue 4
package org.facebook.testdong;

import java.util.ArrayList;

public class facebooktest {
    public static ArrayList<String> Check_friend_name = new ArrayList<String>();
}
