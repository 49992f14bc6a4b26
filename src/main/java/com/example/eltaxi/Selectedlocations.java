/*
 * Saves a place picked on the map. onCreate centres the map on a fixed point at zoom 14 and wires
 * the save button, so the user pans until the wanted spot lies at the centre. With a non-empty
 * name, the click passes the current camera target to Setmontakhab. Setmontakhab POSTs the user
 * id, the name and both coordinates as decimal strings to montakhab_URL, and any successful reply
 * closes the screen.
 */
package com.example.eltaxi;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;

/**
 * Saves the place at the map centre under a name, for MapTaxi's saved places list.
 */
public class Selectedlocations extends AppCompatActivity {

    public static final String montakhab_URL = "https://taxi-backend.example/app/setmontakhab.php";
    private MapView map;
    EditText montakhabname;
    Button sabtmontakhab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.selectedlocations);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Hawk.init(this).build();
        map = findViewById(R.id.map);
        // The map opens on this fixed point, whatever the user's location.
        map.moveCamera(new LatLng(29.59259374305107, 52.54337943887637), 0);
        map.setZoom(14f, 0);
        montakhabname = findViewById(R.id.montakhabname);
        sabtmontakhab = findViewById(R.id.sabtmontakhab);
        sabtmontakhab.setOnClickListener(v -> {
            // Trimmed first, so a name of only spaces is rejected like an empty one.
            String name = montakhabname.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(Selectedlocations.this, "لطفا نام مکان را وارد کنید", Toast.LENGTH_SHORT).show();
                return;
            }
            // The centre is read at click time; panning afterwards does not change what is sent.
            Setmontakhab(name, map.getCameraTargetPosition());
        });
    }

    public void Setmontakhab(String name, LatLng center) {
        StringRequest request = new StringRequest(Request.Method.POST, montakhab_URL, response -> {
            // The reply body is not checked; any response that reaches this callback counts as
            // saved and finishes the activity.
            Toast.makeText(Selectedlocations.this, "مکان منتخب ثبت شد", Toast.LENGTH_SHORT).show();
            finish();
        }, error -> Toast.makeText(Selectedlocations.this, error.toString(), Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("iduser", Hawk.get("user"));
                params.put("name", name);
                // String.valueOf(double) gives plain decimal text, e.g. 29.5 becomes "29.5"; the
                // longitude goes under the key "lang".
                params.put("lat", String.valueOf(center.getLatitude()));
                params.put("lang", String.valueOf(center.getLongitude()));
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }
}
