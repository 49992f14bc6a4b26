/*
 * Binds open trips (Modelsafar) into rows showing start, end and price, each with two buttons. The
 * select button starts StartSafar with the trip id as extra "idsafar". The cancel button calls
 * cancelsafar, which POSTs the id to StartSafar.cancel_URL and drops the row only on a "1" reply.
 * The adapter keeps the caller's list object, so a removal here also changes the caller's list.
 */
package com.example.eltaxi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// active trips
public class Adaptersafar extends RecyclerView.Adapter<Adaptersafar.Viewholder> {

    Context context;
    List<Modelsafar> items;

    public Adaptersafar(List<Modelsafar> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public Adaptersafar.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.modelsafar, parent, false);
        return new Adaptersafar.Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        Modelsafar modelItems = items.get(position);
        holder.mabda.setText(modelItems.getStartadres());
        holder.maghsad.setText(modelItems.getEndadress());
        // The price string is shown as sent, followed by the rial label.
        holder.price.setText(modelItems.getPrice() + " ریال ");
        holder.btnsel.setOnClickListener(view -> {
            Intent startsafar = new Intent(context, StartSafar.class);
            startsafar.putExtra("idsafar", modelItems.getIdsafar());
            context.startActivity(startsafar);
        });
        // The position is read at click time rather than captured at bind time. Earlier removals
        // shift indexes: once row 0 is removed, the row bound at 2 is at 1, and only the live
        // position still matches items.
        holder.btncancel.setOnClickListener(view -> cancelsafar(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {

        TextView mabda, maghsad, price;
        Button btnsel, btncancel;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            mabda = itemView.findViewById(R.id.textmabda);
            maghsad = itemView.findViewById(R.id.textmaghsad);
            price = itemView.findViewById(R.id.textView27);
            btnsel = itemView.findViewById(R.id.btnsel);
            btncancel = itemView.findViewById(R.id.btncancel);
        }
    }

    /**
     * Asks the server to cancel the trip at pos; "1" removes the row, anything else means the trip
     * can no longer be cancelled.
     */
    public void cancelsafar(int pos) {
        // The id is read before the request is queued, so the parameters carry this trip whatever
        // happens to the list while the reply is pending.
        String idsafar = items.get(pos).getIdsafar();
        StringRequest request = new StringRequest(Request.Method.POST, StartSafar.cancel_URL, response -> {
            // trim lets a reply such as "1\n" still count as success.
            if (response.trim().equals("1")) {
                Toast.makeText(context, "سفر شما لغو شد", Toast.LENGTH_SHORT).show();
                // The row is removed from the list and notified at the same index, so the
                // RecyclerView animates just that row out.
                items.remove(pos);
                notifyItemRemoved(pos);
            } else {
                Toast.makeText(context, "این سفر قابل لغو نیست", Toast.LENGTH_SHORT).show();
            }
        }, error -> Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("idsafar", idsafar);
                return params;
            }
        };
        // A new request queue is created for each cancel, from the adapter's context.
        Volley.newRequestQueue(context).add(request);
    }
}
