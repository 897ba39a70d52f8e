/*
 * Shows car messages in a list in which one row at a time can be expanded to its full text. Each
 * message carries a read flag, which picks the row icon, and an open flag, which
 * setExpandedPosition toggles for the chosen row. getView reads the adapter's expanded position
 * together with that flag to set the content's line limit. It also resets the flag on every row
 * that is not the expanded one.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.CarMessageBean;

import java.util.List;

public class CarMessageAdapter extends BaseAdapter {
    private List<CarMessageBean> messages;
    private LayoutInflater inflater;
    /**
     * -1 means no row is expanded, because it matches no position in getView.
     */
    private int expandedPosition = -1;


    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public CarMessageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setMessages(List<CarMessageBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public List<CarMessageBean> getMessages() {
        return messages;
    }

    /**
     * Appends to the list set earlier, so setMessages must first have supplied a non-null,
     * modifiable list.
     */
    public void addMessages(List<CarMessageBean> messages) {
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Toggles rather than sets. Example: calling with 3 twice flips row 3's open flag from 0 to 1,
     * so it shows all lines, then back to 0, so it shows two. An out-of-range position is stored
     * but flips nothing. Nothing here notifies the list, so the new state is drawn only on the
     * next getView.
     */
    public void setExpandedPosition(int position) {
        expandedPosition = position;
        if (position >= 0 && position < getCount()) {
            CarMessageBean message = messages.get(position);
            message.setOpen(message.getOpen() == 0 ? 1 : 0);
        }
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    public CarMessageBean getMessage(int position) {
        return messages == null ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with no parent; the new holder is stored in the view's tag so recycled rows
            // can find it.
            view = inflater.inflate(R.layout.item_car_message, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.content = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.stateIcon = (ImageView) view.findViewById(R.id.iv_state);
            view.setTag(viewHolder);
        } else {
            // Recycled row: the tag holds the holder created when the row was inflated.
            viewHolder = (ViewHolder) view.getTag();
        }
        CarMessageBean message = getMessage(position);
        if (message != null) {
            viewHolder.title.setText(message.getTitle());
            viewHolder.time.setText(message.getTime());
            viewHolder.content.setText(message.getContent());
            // A minimum of two lines keeps collapsed rows the same height even for short text.
            viewHolder.content.setMinLines(2);
            // A read flag of 1 shows the read icon; any other value shows unread.
            if (message.getRead() == 1) {
                viewHolder.stateIcon.setImageResource(R.drawable.icon_car_msg_read);
            } else {
                viewHolder.stateIcon.setImageResource(R.drawable.icon_car_msg_unread);
            }
            CarMessageBean stateMessage = messages.get(position);
            // setExpandedPosition flips the open flag of the chosen row. At 1 the expanded row
            // shows the full text; at 0 it shows two lines. Every other row is collapsed with its
            // flag reset to 0.
            if (position == expandedPosition) {
                if (stateMessage.getOpen() == 1) {
                    viewHolder.content.setMaxLines(Integer.MAX_VALUE);
                } else {
                    viewHolder.content.setMaxLines(2);
                }
            } else {
                viewHolder.content.setMaxLines(2);
                // Because of this reset, a row that was opened and then left keeps no open state.
                // The next setExpandedPosition on that row therefore opens it again instead of
                // closing it.
                stateMessage.setOpen(0);
            }
        }
        return view;

    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView title, time, content;
        ImageView stateIcon;
    }
}
