/*
 * Adapts a list of Ticket objects to RecyclerView rows inflated from item_ticket. Each row shows
 * the ticket's title, its getBakhsh value, a '#'-prefixed id, a reformatted date, a short preview
 * of its text, and a status label with a coloured bar. The adapter holds the list reference it is
 * given, not a copy, so updateTickets swaps in a new list and addTicket inserts into whichever
 * list is current, which is also the caller's list. A click on a row goes to the listener
 * registered through setOnTicketClickListener and is ignored if none is set.
 */
package com.example.eltaxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {

    private List<Ticket> ticketList;
    private Context context;
    private OnTicketClickListener onTicketClickListener;

    // Interface برای کلیک روی تیکت
    public interface OnTicketClickListener {
        void onTicketClick(Ticket ticket);
    }

    /**
     * The list must be mutable if addTicket will be used, since that method inserts into it in
     * place.
     */
    public TicketAdapter(List<Ticket> ticketList, Context context) {
        this.ticketList = ticketList;
        this.context = context;
    }

    public void setOnTicketClickListener(OnTicketClickListener listener) {
        this.onTicketClickListener = listener;
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ticket, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, int position) {
        Ticket ticket = ticketList.get(position);

        holder.tvTicketTitle.setText(ticket.getTitle());

        holder.tvTicketBakhsh.setText(ticket.getBakhsh());

        holder.tvTicketId.setText("#" + ticket.getId());

        // تاریخ
        holder.tvTicketDate.setText(formatDate(ticket.getDate()));

        // نمایش خلاصه متن (فقط 50 کاراکتر اول)
        String matn = ticket.getMatn();
        // Longer texts are cut: a 51-character text shows its first 50 characters followed by
        // '...', a text of exactly 50 characters is kept whole, and null is passed to setText
        // unchanged.
        if (matn != null && matn.length() > 50) {
            matn = matn.substring(0, 50) + "...";
        }
        holder.tvTicketPreview.setText(matn);

        // بررسی وضعیت
        if (ticket.getStatus().trim().equals("in_progress")) {
            // در حال بررسی - نارنجی
            holder.tvTicketModel.setText("درحال بررسی");
            // Status is compared after trimming, so ' in_progress ' also counts as in progress;
            // every other value, including an empty one, falls to the answered branch below.
            holder.viewStatus.setBackgroundColor(
                    context.getResources().getColor(android.R.color.holo_orange_dark)
            );
        } else {
            // پاسخ داده شده - سبز
            holder.tvTicketModel.setText("پاسخ داده شده");
            holder.viewStatus.setBackgroundColor(
                    context.getResources().getColor(android.R.color.holo_green_light)
            );
        }

        // کلیک برای دیدن جزئیات
        holder.itemView.setOnClickListener(v -> {
            // The listener is read when the row is clicked, not when it is bound, so a listener
            // set after binding still receives clicks; the lambda is replaced on every bind, so a
            // recycled row reports its current ticket.
            if (onTicketClickListener != null) {
                onTicketClickListener.onTicketClick(ticket);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ticketList.size();
    }

    private String formatDate(String date) {
        // Null or empty dates are shown as an empty string.
        if (date == null || date.isEmpty()) return "";
        try {
            // جدا کردن تاریخ و ساعت (ساعت بدون ثانیه)
            if (date.contains(" ")) {
                String[] parts = date.split(" ");
                if (parts.length >= 2) {
                    // For a value like 'd 12:34:56' this returns 'd' and '12:34' on two lines.
                    // With only a trailing space, split drops the empty trailing part and leaves
                    // one part, so the input is returned as it is. A second part shorter than five
                    // characters, as after a double space, makes substring throw, and the catch
                    // falls back to the same return.
                    return parts[0] + "\n" + parts[1].substring(0, 5);
                }
            }
        } catch (Exception e) {
            // خطا در فرمت
        }
        return date;
    }

    // متد برای بروزرسانی لیست تیکت‌ها
    public void updateTickets(List<Ticket> newTickets) {
        // Replaces the held list and redraws every row, since no per-item change is known here.
        this.ticketList = newTickets;
        notifyDataSetChanged();
    }

    // متد برای اضافه کردن یک تیکت جدید
    public void addTicket(Ticket ticket) {
        ticketList.add(0, ticket); // اضافه در ابتدای لیست
        // Signalling a single insertion at position 0 lets the RecyclerView shift the existing
        // rows instead of rebinding all of them.
        notifyItemInserted(0);
    }

    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        TextView tvTicketTitle, tvTicketBakhsh, tvTicketModel;
        TextView tvTicketId, tvTicketDate, tvTicketPreview;
        View viewStatus;

        /**
         * Each child view is looked up once when the row is created, so each bind reuses these
         * references without searching the row again.
         */
        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTicketTitle = itemView.findViewById(R.id.tvTicketTitle);
            tvTicketBakhsh = itemView.findViewById(R.id.tvTicketBakhsh);
            tvTicketModel = itemView.findViewById(R.id.tvTicketModel);
            tvTicketId = itemView.findViewById(R.id.tvTicketId);
            tvTicketDate = itemView.findViewById(R.id.tvTicketDate);
            tvTicketPreview = itemView.findViewById(R.id.tvTicketPreview);
            viewStatus = itemView.findViewById(R.id.viewStatus);
        }
    }
}
