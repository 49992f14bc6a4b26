/*
 * Shows a user's profile screen with two tabs: an edit form for the account and a list of the
 * user's past trips, both loaded from the ride service over HTTP. onCreate reads the stored user
 * key from Hawk, wires the views and fetches the profile with a GET. The save button POSTs the
 * form; on success the phone number becomes the new user key and the profile is fetched again. The
 * trips tab POSTs the stored key and turns the returned JSON array into Modelpishin rows for
 * AdapterPishin. Every request goes through one shared Volley queue, and the three switches
 * round-trip through a short letter code in the sharayet field.
 */
package com.example.eltaxi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Karbary extends AppCompatActivity {
    EditText fullname, phone, email, meliat;
    Switch switch1, switch2, switch3;
    Button saveButton, btnpishin, btnetelaat;
    /**
     * Replaced in onCreate by the Hawk "user" value, then used both in the profile GET query and
     * as the "id" of an update; after a successful update it is set to the phone text.
     */
    String userId = "1";

    /**
     * sharayet keeps the trimmed code last received from the server; sharayetset is the code
     * rebuilt from the switches each time an update is sent.
     */
    String sharayet, sharayetset;
    RoundedImageView picdriver;
    ImageButton back;

    Dialog dialog;
    RequestQueue queue;   // one for the screen, stopped when it is destroyed
    RecyclerView rec;
    NestedScrollView nestedScrollView;
    Spinner jensiat;
    /**
     * Filled by the spinner listener with the selected label and sent as the "jens" parameter on
     * save.
     */
    String textjens;

    /**
     * Endpoint for the trip list, posted to by Sendrequest with the stored user key.
     */
    public static final String Sel_URL = "https://rideservice.example/rideapp/pishinuser.php";
    JSONArray jsonArray;
    private ArrayList<Modelpishin> items = new ArrayList<>();
    private AdapterPishin adapter;
    /**
     * Parallel arrays rebuilt on every trip response, where index i of each array describes the
     * same trip as jsonArray element i and items element i.
     */
    String[] drivername, idsafar, drivercar, driverpivurl, startaddress,endaddress,price,timesafar,datesafar,level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.karbary);
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Hawk has to be initialized before the Hawk.get on the next line and the later Hawk.put
        // and Hawk.get calls.
        Hawk.init(this).build();
        userId = Hawk.get("user");
        fullname = findViewById(R.id.editTextText);
        phone = findViewById(R.id.editTextText2);
        email = findViewById(R.id.editTextText4);
        meliat = findViewById(R.id.editTextText3);
        back = findViewById(R.id.back);

        rec = findViewById(R.id.recpishine);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        dialog = new Dialog(this);
        // Created once per screen; every request below is added to this same queue.
        queue = Volley.newRequestQueue(this);
        jensiat = findViewById(R.id.spinner);

        btnpishin = findViewById(R.id.btnpishin);
        btnetelaat = findViewById(R.id.btnetelaat);

        // Two fixed labels, so the spinner only has positions 0 and 1.
        List<String> categories = new ArrayList<>();
        categories.add("آقا");
        categories.add("بانو");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinerlayaut, categories);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        jensiat.setAdapter(dataAdapter);
        jensiat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An item was selected. You can retrieve the selected item using
                // parent.getItemAtPosition(pos)
                textjens = jensiat.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnpishin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The loading dialog opened here is closed in both the response and the error
                // callback of Sendrequest.
                dialog.startLoadingdialog();
                btnpishin.setBackgroundResource(R.drawable.boxgreen);
                btnetelaat.setBackgroundResource(R.drawable.boxlightgray2);
                rec.setVisibility(View.VISIBLE);
                // Shows the trip list and hides the scrolling form, the reverse of the other tab
                // button.
                nestedScrollView.setVisibility(View.GONE);
                try {
                    Sendrequest();
                } catch (JSONException e) {
                    // Sendrequest declares JSONException, so the call needs a try; any such
                    // exception would be rethrown unchecked.
                    throw new RuntimeException(e);
                }

            }
        });
        btnetelaat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnetelaat.setBackgroundResource(R.drawable.boxgreen);
                btnpishin.setBackgroundResource(R.drawable.boxlightgray2);
                rec.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
                // Each switch back to this tab fetches the profile again, overwriting any unsaved
                // edits in the form.
                loadUserData();
            }
        });

        picdriver = findViewById(R.id.picdriver);
        switch1 = findViewById(R.id.switch1);
        switch2 = findViewById(R.id.switch2);
        switch3 = findViewById(R.id.switch3);
        saveButton = findViewById(R.id.button3);

        // Shows the stored user key on screen as soon as the activity opens.
        Toast.makeText(this, userId, Toast.LENGTH_SHORT).show();


        // First profile load; the switches and text fields are filled only when this response
        // arrives.
        loadUserData();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserData();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Karbary.this, Main.class);
                startActivity(intent);
                // Finishing after starting Main keeps this screen out of the back stack.
                finish();
            }
        });
    }

    private void loadUserData() {
        // userId is appended as is to the query string.
        String GET_USER_URL = "https://rideservice.example/rideapp/getUserData.php?user_id=" + userId;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, GET_USER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response must be a JSON object; getString throws for a missing
                            // key, and fields set before that key keep their new values while
                            // later ones stay unchanged.
                            JSONObject jsonObject = new JSONObject(response);

                            // Set values to EditTexts
                            fullname.setText(jsonObject.getString("fullname"));
                            phone.setText(jsonObject.getString("phone"));
                            email.setText(jsonObject.getString("email"));
                            meliat.setText(jsonObject.getString("meliat"));
                            // The avatar drawable shows until Picasso has loaded the picture from
                            // picurl.
                            Picasso.get().load(jsonObject.getString("picurl")).placeholder(R.drawable.avatar).into(picdriver);

                            // Set switches based on "sharayet" (terms)
                            sharayet = jsonObject.getString("sharayet").trim();
                            // Letter m turns on switch1, s turns on switch2 and b turns on
                            // switch3; for example "bm" sets switch1 and switch3 and clears
                            // switch2. Any other value, including an empty string, clears all
                            // three.
                            switch (sharayet) {
                                case "s":
                                    switch1.setChecked(false);
                                    switch2.setChecked(true);
                                    switch3.setChecked(false);
                                    break;
                                case "b":
                                    switch1.setChecked(false);
                                    switch2.setChecked(false);
                                    switch3.setChecked(true);
                                    break;
                                case "m":
                                    switch1.setChecked(true);
                                    switch2.setChecked(false);
                                    switch3.setChecked(false);
                                    break;
                                case "bm":
                                    switch1.setChecked(true);
                                    switch2.setChecked(false);
                                    switch3.setChecked(true);
                                    break;
                                case "sm":
                                    switch1.setChecked(true);
                                    switch2.setChecked(true);
                                    switch3.setChecked(false);
                                    break;
                                case "bs":
                                    switch1.setChecked(false);
                                    switch2.setChecked(true);
                                    switch3.setChecked(true);
                                    break;
                                case "bsm":
                                    switch1.setChecked(true);
                                    switch2.setChecked(true);
                                    switch3.setChecked(true);
                                    break;
                                default:
                                    switch1.setChecked(false);
                                    switch2.setChecked(false);
                                    switch3.setChecked(false);
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply or missing key is shown to the user with the
                            // parser message.
                            Toast.makeText(Karbary.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses both land here.
                Toast.makeText(Karbary.this, "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        queue.add(stringRequest);
    }

    private void updateUserData() {
        String UPDATE_USER_URL = "https://rideservice.example/rideapp/updateUserData.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_USER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // A "success" key decides the outcome; if neither "success" nor
                            // "error" is present, getString throws and the catch below shows the
                            // message.
                            if (jsonObject.has("success")) {
                                Toast.makeText(Karbary.this, jsonObject.getString("success"), Toast.LENGTH_LONG).show();
                                // The phone number becomes the user key both in Hawk and in userId
                                // before the reload, so the following GET and any later trip
                                // request use the new value.
                                Hawk.put("user", phone.getText().toString());
                                userId = phone.getText().toString();
                                loadUserData();
                            } else {
                                Toast.makeText(Karbary.this, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Karbary.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Karbary.this, "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", userId);
                params.put("fullname", fullname.getText().toString());
                params.put("phone", phone.getText().toString());
                params.put("email", email.getText().toString());
                params.put("meliat", meliat.getText().toString());
                params.put("jens", textjens);

                // Builds the code with letters in the order b, s, m, the inverse of the decoding
                // in loadUserData; for example switch2 and switch3 on with switch1 off gives "bs",
                // and all three on gives "bsm".
                if (switch1.isChecked()) {
                    sharayetset = "m";
                    if (switch2.isChecked()) {
                        sharayetset = "sm";
                        if (switch3.isChecked()) {
                            sharayetset = "bsm";
                        }
                    } else if(switch3.isChecked()) {
                            sharayetset = "bm";
                    }
                } else if(switch2.isChecked()) {
                        sharayetset = "s";
                        if (switch3.isChecked()) {
                            sharayetset = "bs";
                        }
                } else if(switch3.isChecked()) {
                        sharayetset = "b";
                } else {
                    sharayetset = "";  // هیچ کدام تیک نخورده باشند
                }

                params.put("sharayet", sharayetset);
                return params;
            }
        };

        queue.add(stringRequest);
    }

    /**
     * Posts the stored user key; the reply is either a short text meaning there are no trips or a
     * JSON array of trip objects.
     */
    public void Sendrequest() throws JSONException {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Sel_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismissdialog();

                // Any reply under 5 characters counts as no trips, for example "[]" of length 2;
                // nothing is parsed and items and the adapter keep their previous contents.
                if(response.length()<5)
                {
                    Toast.makeText(Karbary.this, "درحال حاظر سفری برای نمایش وجود ندارد", Toast.LENGTH_SHORT).show();
                }else {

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
                        datesafar = new String[jsonArray.length()];


                        // Clearing first keeps repeated presses of the trips tab from stacking
                        // duplicate rows.
                        items.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            idsafar[i] = json.getString("idsafar");
                            drivername[i] = json.getString("fullname");
                            // Car name, system and color are joined with single spaces into one
                            // label.
                            drivercar[i] = json.getString("namecar") + " " + json.getString("systemcar") + " " + json.getString("carcolor");
                            driverpivurl[i] = json.getString("picurl");
                            price[i] = json.getString("price");
                            startaddress[i] = json.getString("startaddress");
                            endaddress[i] = json.getString("endaddress");
                            datesafar[i] = json.getString("date");
                            timesafar[i] = json.getString("time");
                            level[i] = json.getString("level");

                            // Modelpishin takes the fields in this order: id, driver name, car,
                            // picture URL, start, end, price, time, date, level.
                            items.add(new Modelpishin(idsafar[i], drivername[i], drivercar[i], driverpivurl[i], startaddress[i], endaddress[i], price[i], timesafar[i], datesafar[i], level[i]));
                        }

                        adapter = new AdapterPishin(items, Karbary.this);
                        // A staggered grid with one vertical span lays the trips out as a
                        // single-column list.
                        rec.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        rec.setAdapter(adapter);

                    } catch (JSONException e) {
                        // A parse error is only printed; the dialog has already been dismissed
                        // above, and items may hold the rows parsed before the failing element.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissing here as well keeps the loading dialog from staying open after a
                // failed request.
                dialog.dismissdialog();
                Toast.makeText(Karbary.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<>();
                // Reads the key straight from Hawk; it matches userId because both are set
                // together in onCreate and after a successful update.
                params.put("user", Hawk.get("user"));
                return params;
            }
        };
        queue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue on destroy stops it from processing further requests once the screen
        // is gone.
        queue.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1000 is answered by calling savePdf on the adapter built by the last trip
        // response when the first permission is granted; otherwise a short message is shown.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                adapter.savePdf();
            } else {
                Toast.makeText(this, "مجوز ذخیره در حافظه داده نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
