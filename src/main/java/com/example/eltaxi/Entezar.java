/*
 * Polls the server for drivers' offers on a pending trip and lists them. onCreate reads the extras
 * and builds the one request queue all calls use. onResume starts the poll runnable, which calls
 * Sendrequest and reposts itself every POLL_INTERVAL_IN_MILLISECONDS, and onPause removes it, so
 * polling runs only while the screen is in the foreground. Each offers reply replaces idsafar,
 * which Cancel_Safar and each new Adapterdriver then use.
 */
package com.example.eltaxi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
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
 * Waits for the drivers' offers on the trip request sent by MapTaxi and lists them; choosing one
 * (Adapterdriver) starts the trip, laghv cancels the request.
 */
public class Entezar extends AppCompatActivity {

    public static final String offers_URL = "https://taxi-backend.example/app/offers.php";
    /**
     * 10000 ms, so a request goes out every 10 seconds while the screen is resumed.
     */
    private static final long POLL_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * uniccod is what each poll sends. idsafar starts from the extras and is overwritten by every
     * offers reply.
     */
    String uniccod, idsafar, eltaxi, gust;
    RecyclerView rec;
    Button laghv;
    private ArrayList<Modeldriver> items = new ArrayList<>();
    private RequestQueue requestQueue;   // one for the screen, stopped when it is destroyed
    /**
     * Tied to the main looper, so the poll runs on the UI thread and removeCallbacks in onPause
     * can find the posted runnable.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            Sendrequest();
            // The next poll is scheduled right after sending, without waiting for the reply.
            handler.postDelayed(this, POLL_INTERVAL_IN_MILLISECONDS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.entezar);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Hawk.init(this).build();
        requestQueue = Volley.newRequestQueue(this);
        Bundle b = getIntent().getExtras();
        uniccod = b.getString("uniccod");
        idsafar = b.getString("idsafar");
        eltaxi = b.getString("eltaxi");
        gust = b.getString("gust");
        rec = findViewById(R.id.rec);
        rec.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        laghv = findViewById(R.id.laghv);
        laghv.setOnClickListener(v -> Cancel_Safar());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post runs the first poll at once; later polls follow the 10-second delay.
        handler.post(poll);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the scheduled poll is removed; a request already queued can still deliver its
        // reply.
        handler.removeCallbacks(poll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the shared queue means nothing more is dispatched from it once the screen is
        // gone.
        requestQueue.stop();
    }

    public void Sendrequest() {
        StringRequest request = new StringRequest(Request.Method.POST, offers_URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The reply's idsafar replaces the extra, so a later cancel sends the id the
                // server last reported.
                idsafar = jsonObject.getString("idsafar");
                JSONArray offers = jsonObject.getJSONArray("offers");
                // The list is cleared and refilled on each poll, so it shows only the latest
                // offers; an empty offers array leaves an empty list.
                items.clear();
                for (int i = 0; i < offers.length(); i++) {
                    JSONObject offer = offers.getJSONObject(i);
                    items.add(new Modeldriver(offer.getString("duration"), offer.getString("distance"),
                            offer.getString("carname"), offer.getString("price"), offer.getString("melicod")));
                }
                // A fresh adapter is set on every poll, carrying the current items and idsafar.
                rec.setAdapter(new Adapterdriver(items, Entezar.this, idsafar));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Toast.makeText(Entezar.this, error.toString(), Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uniccod", uniccod);
                return params;
            }
        };
        requestQueue.add(request);
    }

    public void Cancel_Safar() {
        StringRequest request = new StringRequest(Request.Method.POST, StartSafar.cancel_URL, response -> {
            // Only a trimmed "1" shows the cancelled message and returns to Main. Any other reply
            // leaves the screen as it is, with no message.
            if (response.trim().equals("1")) {
                Toast.makeText(Entezar.this, "سفر شما لغو شد", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Entezar.this, Main.class));
                finish();
            }
        }, error -> Toast.makeText(Entezar.this, error.toString(), Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("idsafar", idsafar);
                return params;
            }
        };
        requestQueue.add(request);
    }
}
