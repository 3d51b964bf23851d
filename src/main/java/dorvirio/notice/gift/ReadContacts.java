/*
 * Copies the phone contacts, sorted by display name, into the add.phoneBook array and a text file.
 * Reading stops at the end of the contacts or when the array is full, so the file never lists more
 * entries than add.phoneBook holds. A contact with several numbers gives one entry for each. check
 * goes false at the start and true at the end, even when the file write fails.
 */
package dorvirio.notice.gift;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.ContactsContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads the device's contacts into add.phoneBook and Gift_ship/phone_number.txt, one "name/number"
 * line a contact, as MultiPhoneList and PhoneList read them. check is true once the list is written.
 */
public class ReadContacts {
    public static boolean check;

    public void read(Context context) {
        check = false;
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gift_ship");
        dir.mkdirs();
        Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        StringBuilder lines = new StringBuilder();
        int index = 0;
        // A null cursor skips the loop, and an empty file is still written.
        while (c != null && c.moveToNext() && index < add.phoneBook.length) {
            PhoneBook entry = new PhoneBook();
            entry.setName(c.getString(0));
            entry.setDigit(c.getString(1));
            add.phoneBook[index++] = entry;
            lines.append(entry.getName()).append("/").append(entry.getDigit()).append("\n");
        }
        if (c != null) {
            c.close();
        }
        try {
            // The file is not opened in append mode, so each read replaces the previous list.
            FileOutputStream fos = new FileOutputStream(new File(dir, "phone_number.txt"));
            fos.write(lines.toString().getBytes());
            fos.close();
        } catch (IOException e) {
            System.out.println("ReadContacts_write_fail");
        }
        System.out.println("ReadContacts_count:" + index);
        check = true;
    }
}
