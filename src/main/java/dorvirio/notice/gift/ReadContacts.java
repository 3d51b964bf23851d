// Shell: filled by issue 4
package dorvirio.notice.gift;

public class ReadContacts {
    public static boolean check;
}
