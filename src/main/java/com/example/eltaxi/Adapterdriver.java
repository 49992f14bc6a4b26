/*
 * Shows the drivers offered for a trip as list rows and sends the rider's choice of one to the
 * server. Each bound row shows that driver's duration, distance, car name and price, and its
 * select button calls oksafar with the row's position. oksafar posts the driver, price, the stored
 * user and the trip id, then opens StartSafar with the same trip id when the server answers. The
 * user value is read from Hawk during binding, so a row must have been bound before its button can
 * send a request.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

// adapter driver , rider


public class Adapterdriver extends RecyclerView.Adapter<Adapterdriver.Viewholder> {

    /**
     * POST endpoint for confirming the chosen driver; the response body is never read, so any
     * successful reply counts as a confirmation.
     */
    public static final String OK_safar = "https://ride-service.example/app/oksafar.php";

    /**
     * Refreshed from Hawk key "user" on every bind, so it holds the value read at the most recent
     * bind when a request is sent.
     */
    String user;
    Context context ;
    /**
     * Stays null until the first oksafar call and is then reused for every later request.
     */
    RequestQueue requestQueue;

    List<Modeldriver> items;
    Modeldriver modelItems;
    Integer b ;

    private ArrayList<Modeldriver> dataSet;
    private ArrayList<Modeldriver> FullList ;
    Integer t ;

    /**
     * items and dataSet point at the caller's list, so later changes to that list show here, while
     * FullList is a separate copy taken now; idsafar is sent with every request and passed on to
     * StartSafar.
     */
    public Adapterdriver(ArrayList<Modeldriver> items, Context context, String idsafar) {
        this.items = items;
        this.dataSet = items;
        FullList = new ArrayList<>(items);
        this.context = context;
        this.idsafar = idsafar;
        t = 0;
        b = 1;
    }
    //    view holder
    @NonNull
    @Override
    public Adapterdriver.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.modeldriver, parent,
                false);
        return new Adapterdriver.Viewholder(view);
    }

    //    ست وسایل آیتم
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
//inisial data
        modelItems = items.get(position);

        // Hawk must be initialised before Hawk.get, and this runs again on every bind.
        Hawk.init(context).build();
        user = Hawk.get("user");

//set adapter
        holder.time.setText(modelItems.getDuration());
        holder.metr.setText(modelItems.getDistance());
        holder.carname.setText(modelItems.getCarname());
        // The price string is shown with a fixed text suffix appended.
        holder.price.setText(modelItems.getPrice() + " \u0631\u06cc\u0627\u0644 ");

        holder.btnsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {



                    // The position captured at bind time is the index later used to read this
                    // row's price and driver from items.
                    oksafar(position);


                } catch (JSONException e) {
                    // The checked exception from oksafar is rethrown unchecked, which would crash
                    // the click handler rather than be shown to the user.
                    throw new RuntimeException(e);
                }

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

        TextView time;
        TextView metr;
        TextView carname;
        TextView price;
        Button btnsel;
        ConstraintLayout back;

        public Viewholder(@NonNull View itemView) {
            super(itemView);

            time = itemView.findViewById(R.id.times);
            metr = itemView.findViewById(R.id.metrs);
            carname = itemView.findViewById(R.id.d_car);
            price = itemView.findViewById(R.id.d_price);
            btnsel = itemView.findViewById(R.id.btnsel);
        }
    }


    String idsafar ;
    /**
     * Queues one POST and returns at once; the success listener shows a short toast and opens the
     * next screen, and the error listener shows a long toast and leaves the user on this list.
     */
    public void oksafar(int pos) throws JSONException {
        StringRequest namerequest = new StringRequest(Request.Method.POST, OK_safar, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {



                Toast.makeText(context, "\u0631\u0627\u0646\u0646\u062f\u0647 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f", Toast.LENGTH_SHORT).show();
                // The trip id comes from the constructor, not from the response, so the next
                // screen gets the same idsafar that was sent.
                Intent startsafar = new Intent(context,StartSafar.class);
                startsafar.putExtra("idsafar",idsafar);
                context.startActivity(startsafar);



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(context, "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631 \u0644\u0637\u0641\u0627 \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u062a\u0645\u0627\u0633 \u062d\u0627\u0635\u0644 \u0628\u0641\u0631\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Volley calls getParams when it builds the request body, so items is read at pos
                // then, not when the button was pressed.
                Map<String, String> parms = new HashMap<>();

                parms.put("price",items.get(pos).getPrice());
                parms.put("driver",items.get(pos).getMelicod());
                parms.put("user",user);
                parms.put("idsafar",idsafar);

                return parms;
            }
        };
        // One request queue for the list, made at the first choice and reused after it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(namerequest);

    }
}
