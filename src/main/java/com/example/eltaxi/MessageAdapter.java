/*
 * Shows a list of Message objects as RecyclerView rows, one inflated item_message layout per row.
 * onCreateViewHolder inflates the row and MessageViewHolder looks up its four views once.
 * onBindViewHolder then fills them from the message at that position, styling the sender label and
 * icon red for admin messages and green otherwise. The adapter keeps the caller's list by
 * reference, so updateMessages, addMessage and clearMessages change or swap that same list and
 * then notify the RecyclerView so rows are redrawn.
 */
package com.example.eltaxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * Held by reference, not copied, so changes made through addMessage or clearMessages are seen
     * by whoever passed the list in. The list must be mutable for those two methods.
     */
    private List<Message> messageList;
    /**
     * Used to inflate rows and resolve colours, and kept for the adapter's lifetime.
     */
    private Context context;

    public MessageAdapter(List<Message> messageList, Context context) {
        this.messageList = messageList;
        this.context = context;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still lets the layout's params apply.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        Message message = messageList.get(position);

        // تنظیم محتوای پیام
        holder.tvMessageContent.setText(message.getContent());
        holder.tvMessageDate.setText(formatDate(message.getDate()));

        // تنظیم بر اساس نوع فرستنده
        if (message.isAdmin()) {
            holder.tvMessageSender.setText("پشتیبانی");
            holder.tvMessageSender.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
            holder.imgMessageType.setImageResource(R.drawable.ic_admin);
            // The tint is set on both branches because rows are recycled; setting it for only one
            // kind would leave the other colour on a reused row.
            holder.imgMessageType.setColorFilter(ContextCompat.getColor(context, android.R.color.holo_red_light));
        } else {
            // A null sender name falls back to a fixed generic label; an empty name is shown as it
            // is.
            holder.tvMessageSender.setText(message.getSenderName() != null ?
                    message.getSenderName() : "کاربر");
            holder.tvMessageSender.setTextColor(ContextCompat.getColor(context, android.R.color.holo_green_light));
            holder.imgMessageType.setImageResource(R.drawable.ic_person);
            holder.imgMessageType.setColorFilter(ContextCompat.getColor(context, android.R.color.holo_green_light));
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Trims a timestamp to its first part plus hours:minutes by splitting on spaces and keeping
     * the first five characters of the second part. For example "X 14:30:25" becomes "X 14:30",
     * and any parts after the second are dropped.
     */
    private String formatDate(String date) {
        if (date == null || date.isEmpty()) return "";

        // نمایش تاریخ به صورت ساده
        try {
            // اگر تاریخ شامل زمان است، تاریخ و ساعت:دقیقه را نمایش دهید
            if (date.contains(" ")) {
                String[] parts = date.split(" ");
                if (parts.length >= 2) {
                    // If the second part is shorter than five characters, substring throws and the
                    // catch below returns the input unchanged.
                    return parts[0] + " " + parts[1].substring(0, 5);
                }
            }
            // Input with no space, or made only of spaces so that split returns fewer than two
            // parts, is returned as it was.
            return date;
        } catch (Exception e) {
            return date;
        }
    }

    public void updateMessages(List<Message> newMessages) {
        this.messageList = newMessages;
        // The whole list is redrawn because no per-item change information is known for a swapped
        // list.
        notifyDataSetChanged();
    }

    public void addMessage(Message message) {
        messageList.add(message);
        // The new message is always at the last index, so only that row is inserted and animated.
        notifyItemInserted(messageList.size() - 1);
    }

    public void clearMessages() {
        messageList.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once when the row is created, so binding does not repeat
     * findViewById.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessageContent;
        TextView tvMessageSender;
        TextView tvMessageDate;
        ImageView imgMessageType;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessageContent = itemView.findViewById(R.id.tvMessageContent);
            tvMessageSender = itemView.findViewById(R.id.tvMessageSender);
            tvMessageDate = itemView.findViewById(R.id.tvMessageDate);
            imgMessageType = itemView.findViewById(R.id.imgMessageType);
        }
    }
}
