/*
 * Stands in for a device store such as contacts or SMS in tests. Rows put through insert are kept
 * in a list, and query rebuilds a MatrixCursor from them. Delete and update change nothing.
 */
package dorvirio.notice.gift;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the device's stores (SMS, contacts) for tests: the rows put by insert, all of them or,
 * for a selection "COLUMN=?", those whose column equals the argument.
 */
public class DeviceProvider extends ContentProvider {
    /**
     * Rows stay in insertion order, which is the order queries return them in; tests can also
     * reach the list directly.
     */
    final List<ContentValues> rows = new ArrayList<ContentValues>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            // The column name comes from removing "=?" from the selection, so "data1=?" compares
            // column data1 with args[0]; any further arguments are ignored.
            if (selection == null || args[0].equals(row.getAsString(selection.replace("=?", "")))) {
                // Values follow the projection's order, and a column that a row lacks yields null.
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                c.addRow(values);
            }
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        return uri;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // No rows are ever removed; 0 is returned as the count.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
