/*
 * Loads the user's discount codes. onCreate shows the loading dialog and calls Sendrequest, which
 * POSTs the stored user under the key "user" to Sel_URL. A JSON array reply becomes Modeltakhfif
 * items shown by an Adaptertakhfif. A reply under five characters shows a no-codes message
 * instead. Both callbacks close the dialog before anything else.
 */
package com.example.eltaxi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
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
 * Lists the user's discount codes; a row's copy button puts its code on the clipboard.
 */
public class Takhfif extends AppCompatActivity {

    public static final String Sel_URL = "https://ride-service.example/app/takhfif.php";
    RecyclerView rec;
    ImageButton back;
    Dialog dialog;
    /**
     * Cleared before each fill and handed to the adapter as the same list object.
     */
    private ArrayList<Modeltakhfif> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.takhfif);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Hawk.init(this).build();
        rec = findViewById(R.id.res);
        back = findViewById(R.id.backtohome);
        // Back starts Main and finishes this screen, so it is not left on the back stack.
        back.setOnClickListener(v -> {
            startActivity(new Intent(Takhfif.this, Main.class));
            finish();
        });
        dialog = new Dialog(this);
        // Shown before the request is queued so it covers the whole wait.
        dialog.startLoadingdialog();
        Sendrequest();
    }

    public void Sendrequest() {
        StringRequest request = new StringRequest(Request.Method.POST, Sel_URL, response -> {
            dialog.dismissdialog();
            // A reply shorter than five characters means the user has no codes.
            if (response.length() < 5) {
                Toast.makeText(Takhfif.this, "کد تخفیفی برای شما ثبت نشده است", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONArray jsonArray = new JSONArray(response);
                items.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element needs all four keys; getString throws on a missing one, which
                    // skips setting the adapter.
                    JSONObject object = jsonArray.getJSONObject(i);
                    items.add(new Modeltakhfif(object.getString("code"), object.getString("selfcunt"),
                            object.getString("pm"), object.getString("time")));
                }
                // One vertical column makes a plain list.
                rec.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                rec.setAdapter(new Adaptertakhfif(items, Takhfif.this));
            } catch (JSONException e) {
                // A malformed reply is only printed; the dialog is already closed and no list
                // appears.
                e.printStackTrace();
            }
        }, error -> {
            dialog.dismissdialog();
            Toast.makeText(Takhfif.this, error.toString(), Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The key here is "user", holding the stored Hawk user value.
                params.put("user", Hawk.get("user"));
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }
}
