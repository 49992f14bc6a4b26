/*
 * Shows the signed-in user's open trips. onCreate lays out the screen, shows the loading dialog
 * and calls Sendrequest. Sendrequest POSTs the stored user id to Sel_URL and turns the JSON array
 * reply into Modelsafar items for an Adaptersafar list, whose rows open or cancel a trip. Both the
 * reply and error callbacks close the dialog first, so it closes however the request ends.
 */
package com.example.eltaxi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's open trips; a row opens the trip or cancels it.
 */
public class ActiveTravel extends AppCompatActivity {

    public static final String Sel_URL = "https://rideservice.example/app/activesafar.php";
    RecyclerView rec;
    ImageView back;
    Dialog dialog;
    /**
     * The list is reused across calls and cleared before each fill, so a repeated request does not
     * duplicate rows; the adapter receives this same list object.
     */
    private ArrayList<Modelsafar> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.active_travel);
        // With edge-to-edge on, the root is padded by the system bar insets so the list and back
        // button are not drawn under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Hawk must be built before getParams calls Hawk.get("user"), which happens when the queue
        // sends the request.
        Hawk.init(this).build();
        rec = findViewById(R.id.rec);
        back = findViewById(R.id.imageView10);
        back.setOnClickListener(v -> {
            startActivity(new Intent(ActiveTravel.this, Main.class));
            finish();
        });
        // The dialog is shown before the request is queued so it covers the whole wait;
        // dismissdialog is a no-op if nothing was shown.
        dialog = new Dialog(this);
        dialog.startLoadingdialog();
        Sendrequest();
    }

    public void Sendrequest() {
        StringRequest request = new StringRequest(Request.Method.POST, Sel_URL, response -> {
            dialog.dismissdialog();
            // A reply shorter than five characters means there is no open trip.
            if (response.length() < 5) {
                Toast.makeText(ActiveTravel.this, "سفر فعالی برای شما وجود ندارد", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONArray jsonArray = new JSONArray(response);
                items.clear();
                // Each element must carry all six keys; getString throws on a missing key, which
                // ends the loop and skips setting the adapter.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    items.add(new Modelsafar(object.getString("idsafar"), object.getString("price"),
                            object.getString("eltaxiprice"), object.getString("startaddress"),
                            object.getString("endaddress"), object.getString("level")));
                }
                // One column in vertical orientation makes a plain top-to-bottom list.
                rec.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                rec.setAdapter(new Adaptersafar(items, ActiveTravel.this));
            } catch (JSONException e) {
                // A parse failure is only printed; the dialog is already closed and no list is
                // shown.
                e.printStackTrace();
            }
        }, error -> {
            dialog.dismissdialog();
            Toast.makeText(ActiveTravel.this, error.toString(), Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The server receives the value stored under the Hawk key "user" as iduser.
                params.put("iduser", Hawk.get("user"));
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }
}
