/*
 * Feeds a list view with chat entities, choosing per row between two holder kinds by the entity's
 * message type: type 7 goes to a clock-in holder and any other type goes to a regular message
 * holder. Both kinds inflate the same item binding and keep their holder in the row view's tag.
 * The two display flags are passed to the holder at bind time.
 */
package app.chat;

import app.util.AccountUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetia.bf.databinding.BfItemVideoPortraitChatBinding;
import com.zenvetia.core.greendao.entity.GenseeChatEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天列表适配器，普通消息与类型为 7 的打卡消息使用不同的 ViewHolder。
 */
public class ChatMessageAdapter extends BaseAdapter {

    /**
     * Both flags are read only when a row is bound, so a change shows on rows bound afterwards;
     * showTimestamps can also be cleared through hideTimestamps.
     */
    public boolean showAvatars = true;
    public boolean showTimestamps = true;

    /**
     * setMessages stores the caller's list by plain assignment without copying, so later changes
     * the caller makes to that list are what the adapter reports.
     */
    public List<GenseeChatEntity> messages = new ArrayList<>();

    private Context context;
    /**
     * View-type codes returned by getItemViewType and switched on in getView.
     */
    private static final int TYPE_MSG = 1;
    private static final int TYPE_CLOCK_IN = 2;

    public ChatMessageAdapter(Context context) {
        this.context = context;
        AccountUtils.getUserKey(context);
        LayoutInflater.from(context);
    }

    public void setMessages(List<GenseeChatEntity> messages) {
        // A null argument is ignored, so the previous list stays in place rather than being
        // cleared.
        if (messages == null) {
            return;
        } else {
            this.messages = messages;
        }
    }

    public void hideTimestamps() {
        showTimestamps = false;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position outside 0..size-1, and getView passes that
        // null straight on to the holder.
        return messages != null && position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    // 基于内容判断显示消息 OR 打卡
    @Override
    public int getItemViewType(int position) {
        // Only msgType 7 selects the clock-in row; any other value, e.g. 1 or 0, falls through to
        // TYPE_MSG.
        int msgType = messages.get(position).getMsgType();
        if (msgType == 7) {
            return TYPE_CLOCK_IN;
        }
        return TYPE_MSG;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GenseeChatEntity entity = (GenseeChatEntity) getItem(position);
        View view = convertView;
        // Each binder reuses convertView only if its tag holds that binder's holder class, so a
        // recycled clock-in row is never rebound as a message row or the other way round.
        switch(getItemViewType(position)) {
            case TYPE_MSG:
                view = bindVideoItem(convertView, entity, parent, position);
                break;
            case TYPE_CLOCK_IN:
                view = bindTextItem(convertView, entity, parent, position);
                break;
        }
        return view;
    }

    /**
     * 收到一条普通的聊天消息
     */
    public View bindVideoItem(View view, GenseeChatEntity entity, ViewGroup parent, int position) {
        ChatMessageHolder messageHolder;
        // A missing view, or one tagged with another holder type, forces a fresh inflate; false
        // keeps the inflater from attaching the row, because the list attaches the returned view
        // itself.
        if (view == null || !(view.getTag() instanceof ChatMessageHolder)) {
            BfItemVideoPortraitChatBinding binding = BfItemVideoPortraitChatBinding.inflate(
                    LayoutInflater.from(context), parent, false
            );
            messageHolder = new ChatMessageHolder(context, binding);
            view = binding.getRoot();
            // This tag is what the reuse check above looks for when the view comes back as
            // convertView.
            view.setTag(messageHolder);
        } else {
            messageHolder = (ChatMessageHolder) view.getTag();
        }
        messageHolder.bindMessage(entity, position, showAvatars, showTimestamps);
        return view;
    }

    /**
     * 收到类型是 7 的打卡消息
     */
    private View bindTextItem(View view, GenseeChatEntity entity, ViewGroup parent, int position) {
        // 打卡视图与聊天视图一个布局，复用编码
        ClockInChatHolder clockInHolder;
        // Same reuse rule as bindVideoItem but keyed on ClockInChatHolder, so a view built for a
        // message row is inflated anew here even though the layout is identical.
        if (view == null || !(view.getTag() instanceof ClockInChatHolder)) {
            BfItemVideoPortraitChatBinding binding = BfItemVideoPortraitChatBinding.inflate(
                    LayoutInflater.from(context), parent, false
            );
            clockInHolder = new ClockInChatHolder(context, binding);
            // 决定返回的 View
            view = binding.getRoot();
            view.setTag(clockInHolder);
        } else {
            clockInHolder = (ClockInChatHolder) view.getTag();
        }
        clockInHolder.bindClockIn(entity, position, showAvatars, showTimestamps);
        return view;
    }

}
