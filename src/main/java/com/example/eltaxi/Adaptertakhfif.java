/*
 * Lists discount codes, each row showing the code, its usage count, a further text value and the
 * date it can be used until. Every bound row's copy view puts that row's code on the system
 * clipboard through copyToClipboard and confirms with a short toast. The items list is only read.
 */
package com.example.eltaxi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

// discount codes
public class Adaptertakhfif extends RecyclerView.Adapter<Adaptertakhfif.Viewholder> {

    Context context ;

    List<Modeltakhfif> items;
    Modeltakhfif modelItems;
    Integer b ;

    private ArrayList<Modeltakhfif> dataSet;
    private ArrayList<Modeltakhfif> FullList ;
    /**
     * items and dataSet point at the caller's list, while FullList is a separate copy made now.
     */
    public Adaptertakhfif(ArrayList<Modeltakhfif> items, Context context) {
        this.items = items;
        this.dataSet = items;
        FullList = new ArrayList<>(items);

        this.context = context;
        t = 0;
        b = 1;
    }
    //    view holder
    @NonNull
    @Override
    public Adaptertakhfif.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.modeltakhfif, parent,
                false);
        return new Adaptertakhfif.Viewholder(view);
    }
    //    ست وسایل آیتم
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
//inisial data
        modelItems = items.get(position);

        // Hawk is initialised on each bind, but nothing in this adapter reads from it.
        Hawk.init(context).build();


//set adapter

        holder.tcode.setText(modelItems.getCode());
        // The concatenation always produces a String, whatever getSelfcunt returns, so the text
        // overload of setText is used and the value is never treated as a resource id.
        holder.tcount.setText((modelItems.getSelfcunt() + " بار مصرف "));

        holder.tpm.setText( modelItems.getPm());

        // A fixed prefix is placed before the time value, so the row reads as the prefix followed
        // by, for example, whatever date string getTime returns.
        holder.timesel.setText(" قابل  استفاده تا " + modelItems.getTime());

        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The code is read from items at click time, using the position captured when the
                // row was bound.
                copyToClipboard(  items.get(position).getCode());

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

        TextView model;
        TextView tcode;
        TextView copy;
        TextView tcount;
        TextView timesel;
        TextView tpm;


        public Viewholder(@NonNull View itemView) {
            super(itemView);

            model = itemView.findViewById(R.id.tmodel);
            tcode = itemView.findViewById(R.id.tcode);
            copy = itemView.findViewById(R.id.copy);
            tcount = itemView.findViewById(R.id.tcount);
            timesel = itemView.findViewById(R.id.timesel);
            tpm = itemView.findViewById(R.id.tpm);

        }
    }

    /**
     * Replaces the current primary clip with a plain-text clip of the given code, so any earlier
     * clipboard content is lost, then shows a short confirmation toast.
     */
    private void copyToClipboard(String textToCopy) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "label" is only the clip's description; the copied text is textToCopy.
        ClipData clip = ClipData.newPlainText("label", textToCopy);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, "کد تخفیف کپی شد", Toast.LENGTH_SHORT).show();
    }
    Integer t ;


}
