/*
 * Supplies list-view rows from an in-memory list of four-field entries, filling each row's name,
 * send-count and receive-count text views from the first three fields. Rows are inflated once and
 * their views cached in a tag holder for reuse. Each bound row's views are also written into
 * static fields on FriendList, which therefore point at whichever row was bound last.
 */
package dorvirio.notice.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PhoneNumber_list_Adapter extends BaseAdapter  {

    private ArrayList<ListContents> m_List = new ArrayList<ListContents>();

    public class ListContents{
        public String msg1;
        String msg2;
        String msg3;

        int compare_send_share;


        ListContents(String _msg1, String _msg2, String _msg3, int compare_send_share)
        {
            this.msg1 = _msg1;
            this.msg2 = _msg2;
            this.msg3 = _msg3;
            this.compare_send_share = compare_send_share;
        }
    }

    public void add(String _msg1, String _msg2, String _msg3, int compare_send_share)
    {
        m_List.add(new ListContents(_msg1, _msg2, _msg3, compare_send_share));
    }

    /**
     * Later entries shift down one position, and since getItemId returns the position, their ids
     * change too.
     */
    public void remove(int _position)
    {
        m_List.remove(_position);
    }


    @Override
    public int getCount() {
        return m_List.size();
    }

    @Override
    public Object getItem(int position) {
        return m_List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        final Context context = parent.getContext();

        // A null convertView means no recycled row is available: inflate one and tag it with a
        // holder so later reuse skips the findViewById lookups.
        if (v == null){

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.phone_number, null);

            FriendList.freind_name = (TextView)v.findViewById(R.id.phone_freind_name);
            FriendList.send_count = (TextView)v.findViewById(R.id.phone_send_count);
            FriendList.receive_count = (TextView)v.findViewById(R.id.phone_receive_count);
            LinearLayout Lay_out = (LinearLayout)v.findViewById(R.id.phone_number_list_Lay_out);

            System.out.println("PhoneNumber_list_Adapter");
            CustomHolder holder = new CustomHolder();

            holder.name = FriendList.freind_name;
            holder.send_count = FriendList.send_count;
            holder.receive_count = FriendList.receive_count;

            holder.Lay_out = Lay_out;

            v.setTag(holder);
        }
        else {
            // Recycled row: the cached views come from the holder tagged when it was first
            // inflated.
            CustomHolder holder = (CustomHolder)v.getTag();

            FriendList.freind_name = holder.name;
            FriendList.send_count = holder.send_count;
            FriendList.receive_count = holder.receive_count;

            LinearLayout Lay_out = holder.Lay_out;
        }

        // msg1, msg2 and msg3 fill the name, send and receive views, overwriting whatever a
        // recycled row last showed.
        FriendList.freind_name.setText(m_List.get(position).msg1);
        FriendList.send_count.setText(m_List.get(position).msg2);
        FriendList.receive_count.setText(m_List.get(position).msg3);


        return v;
    }

    private class CustomHolder {

        TextView name;
        TextView send_count;
        TextView receive_count;
        LinearLayout Lay_out;
        View viewLeft;
        View viewRight;
    }
}
