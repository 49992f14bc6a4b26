/*
 * Wallet screen. onCreate wires the charge button and calls Kif_Mojodi once, which POSTs the
 * stored phone to price_URL and shows the trimmed reply plus a rial suffix as the balance. The
 * charge button opens pay_URL in whichever app handles the link, with phone and amount as query
 * parameters. The balance is loaded only in onCreate.
 */
package com.example.eltaxi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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

/**
 * The wallet: shows the balance and opens the payment page to charge it.
 */
public class Kif extends AppCompatActivity {

    String price_URL = "https://rideservice.example/app/price.php";
    public static final String pay_URL = "https://rideservice.example/app/pay.php";
    TextView txtmojodi;
    EditText pricenum;
    Button sendprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.kif);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Hawk.init(this).build();
        txtmojodi = findViewById(R.id.txtmojodi);
        pricenum = findViewById(R.id.pricenum);
        sendprice = findViewById(R.id.sendprice);
        sendprice.setOnClickListener(v -> {
            // Only an empty or whitespace-only amount is rejected; any other text is sent as
            // typed.
            String amount = pricenum.getText().toString().trim();
            if (amount.isEmpty()) {
                Toast.makeText(Kif.this, "لطفا مبلغ را وارد کنید", Toast.LENGTH_SHORT).show();
                return;
            }
            // For example, an amount of 50000 opens pay_URL?phone=<stored user>&amount=50000; the
            // payment happens outside this app.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pay_URL + "?phone=" + Hawk.get("user") + "&amount=" + amount)));
        });
        Kif_Mojodi();
    }

    public void Kif_Mojodi() {
        // The reply body is shown as is after trimming, with no parsing.
        StringRequest request = new StringRequest(Request.Method.POST, price_URL,
                response -> txtmojodi.setText(response.trim() + " ریال "),
                error -> Toast.makeText(Kif.this, error.toString(), Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // The stored Hawk "user" value goes to the server as the phone.
                map.put("phone", Hawk.get("user"));
                return map;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }
}
