/*
 * Shows search results as rows of title and address and reports a tapped row's place to a
 * listener. Each bound row's click handler parses that item's latitude and longitude strings to
 * doubles and passes them, with the address, to OnItemClickListener. If no listener was given, a
 * tap does nothing.
 */
package com.example.eltaxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

// jostojoyiyat

public class Adaptersearch extends RecyclerView.Adapter<Adaptersearch.Viewholder> {



    Context context ;

    List<Modelsearch> items;
    Modelsearch modelItems;
    Integer b ;

    private ArrayList<Modelsearch> dataSet;
    private ArrayList<Modelsearch> FullList ;
    /**
     * items and dataSet point at the caller's list, while FullList is a separate copy made now;
     * listener may be null.
     */
    public Adaptersearch(ArrayList<Modelsearch> items, Context context , OnItemClickListener listener) {
        this.items = items;
        this.dataSet = items;
        FullList = new ArrayList<>(items);

        this.listener = listener;
        this.context = context;
        t = 0;
        b = 1;
    }
    //    view holder
    @NonNull
    @Override
    public Adaptersearch.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.modelsearch, parent,
                false);
        return new Adaptersearch.Viewholder(view);
    }
    //    ست وسایل آیتم
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
//inisial data
        modelItems = items.get(position);

        // Hawk is initialised on each bind, but nothing in this adapter reads from it.
        Hawk.init(context).build();


//set adapter

        holder.stitle.setText(modelItems.getTitle());
        holder.saddress.setText(modelItems.getAddress());

        // The whole row is the tap target, not just the text.
        holder.fullbox.setOnClickListener(view -> {
            if (listener != null) {

               // Double.parseDouble throws NumberFormatException on text that is not a number and
               // NullPointerException on null, so getLat and getLang must hold numeric strings,
               // for example "35.7" giving 35.7.
               listener.onItemClick( items.get(position).getAddress(),Double.parseDouble(items.get(position).getLat())
                       ,Double.parseDouble(items.get(position).getLang()));


            }
        });

    }
    //    item count
    @Override
    public int getItemCount() {
        return items.size();
    }
    //    ویو هولد آد پایه
    public class Viewholder extends RecyclerView.ViewHolder {

        TextView stitle;
        TextView saddress;
        ConstraintLayout fullbox;
       // jostojoyiyat
        public Viewholder(@NonNull View itemView) {
            super(itemView);


            fullbox = itemView.findViewById(R.id.fullbox);
            stitle = itemView.findViewById(R.id.stitle);
            saddress = itemView.findViewById(R.id.saddress);

        }
    }


    Integer t ;

    /**
     * Receives the tapped place as its address and its coordinates already parsed to doubles.
     */
    public interface OnItemClickListener {
        void onItemClick(String address, double lati,double lng);

    }
    /**
     * Set only through the constructor; a null value is checked on each tap.
     */
    private OnItemClickListener listener;


}
