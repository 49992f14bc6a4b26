/*
 * Shows the signed-in user's earlier trips in a single-column list. onCreate shows a loading
 * dialog and calls Sendrequest, which POSTs the value stored in Hawk under "user" to Sel_URL. The
 * response is parsed as a JSON array into Modelpishin items, which a new AdapterPishin displays.
 * The back button returns to Karbary, and a granted permission result with request code 1000 asks
 * the current adapter to save a PDF.
 */
package com.example.eltaxi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pishin extends AppCompatActivity {

    public static final String Sel_URL = "https://rides.example/app/pishinuser.php";
    RecyclerView rec;
    /**
     * Per-trip values are filled in parallel by index while parsing, and each array is rebuilt at
     * the size of the newest response.
     */
    String[] idsafar, drivername, drivercar, driverpivurl, price, startaddress, endaddress,timesafar,level;
    /**
     * Cleared and refilled on each response; the adapter built afterwards is handed this same
     * list.
     */
    private ArrayList<Modelpishin> items = new ArrayList<>();
    private AdapterPishin adapter;
    JSONArray jsonArray;
    Dialog dialog;
    ImageButton back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.pishin);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Hawk.init(this).build();
        rec=findViewById(R.id.recpishine);
        back=findViewById(R.id.back);
        dialog=new Dialog(this);
        // The loading dialog closes on the response and on an error.
        dialog.startLoadingdialog();
        try {
            Sendrequest();
        } catch (JSONException e) {
            // Sendrequest declares JSONException, so it is rethrown unchecked here; parse errors
            // inside the response handler are caught separately.
            throw new RuntimeException(e);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts Karbary and finishes this screen so that pressing back does not return
                // here.
                Intent i=new Intent(Pishin.this,Karbary.class);
                startActivity(i);
                finish();
            }
        });
    }

    public void Sendrequest() throws JSONException {

        StringRequest myrequest = new StringRequest(Request.Method.POST, Sel_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dialog.dismissdialog();
                // Any body under five characters, such as "[]" or "null", is treated as no trips,
                // and only a toast is shown.
                if (response.length() < 5) {
                    Toast.makeText(Pishin.this, "درحال حاظر سفری برای نمایش وجود ندارد", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        jsonArray = new JSONArray(response);
                        idsafar = new String[jsonArray.length()];
                        level = new String[jsonArray.length()];
                        startaddress = new String[jsonArray.length()];
                        endaddress = new String[jsonArray.length()];
                        drivername = new String[jsonArray.length()];
                        drivercar = new String[jsonArray.length()];
                        driverpivurl = new String[jsonArray.length()];
                        price = new String[jsonArray.length()];
                        timesafar = new String[jsonArray.length()];
                        items.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString throws JSONException if a key is missing, which ends the
                            // loop and goes to the catch below with the items added so far.
                            JSONObject object = jsonArray.getJSONObject(i);
                            idsafar[i] = object.getString("idsafar");
                            drivername[i] = object.getString("fullname");
                            // Joins namecar, systemcar and carcolor with single spaces; for
                            // example "A", "B" and "C" give "A B C".
                            drivercar[i] = object.getString("namecar") + " " + object.getString("systemcar") + " " + object.getString("carcolor");
                            driverpivurl[i] = object.getString("picurl");
                            price[i] = object.getString("price");
                            startaddress[i] = object.getString("startaddress");endaddress[i] = object.getString("endaddress");
                            // Date and time are merged into one display string with a fixed label
                            // between them.
                            timesafar[i] = object.getString("date") + " " + "ساعت: " + object.getString("time");
                            level[i] = object.getString("level");

                            // The merged string is passed as both the time and the date argument
                            // of Modelpishin.
                            items.add(new Modelpishin(idsafar[i], drivername[i], drivercar[i], driverpivurl[i], startaddress[i], endaddress[i], price[i], timesafar[i], timesafar[i], level[i]));

                        }
                        adapter = new AdapterPishin(items, Pishin.this);
                        // A staggered grid with one span behaves as a plain vertical list.
                        rec.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        rec.setAdapter(adapter);

                    } catch (JSONException e) {
                        // A parse failure is shown; the screen keeps whatever was shown before.
                        e.printStackTrace();
                        Toast.makeText(Pishin.this, e.toString(), Toast.LENGTH_LONG).show();
                    }

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismissdialog();
                Toast.makeText(Pishin.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> PostData = new HashMap<>();
                // The value stored under "user" is the only POST field.
                PostData.put("user", Hawk.get("user"));
                return PostData;
            }
        };
        // One queue for the screen, stopped when it is destroyed.
        queue = Volley.newRequestQueue(this);
        queue.add(myrequest);
    }

    RequestQueue queue;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue keeps pending requests from delivering callbacks to a finished
        // screen.
        queue.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1000 is handled; any other code gets only the base handling above.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // AdapterPishin داخل RecyclerView هست
                AdapterPishin adapter = (AdapterPishin) rec.getAdapter();
                if (adapter != null) {
                    adapter.savePdf(); // فراخوانی متد ذخیره PDF
                }
            } else {
                Toast.makeText(this, "مجوز ذخیره در حافظه داده نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
