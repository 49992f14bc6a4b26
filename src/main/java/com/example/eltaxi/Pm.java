/*
 * Shows the driver and car of one trip. onCreate binds the views, starts the loading dialog, reads
 * the trip id from the intent extras and calls view_travel. view_travel POSTs the stored user id
 * and that trip id to view_safar through a Volley queue. The response listener fills the ok_
 * arrays from the first JSON object and writes the car, driver name, photo and four plate parts
 * into the views, while the error listener shows the Volley error. The queue is kept in a field so
 * onDestroy can stop it.
 */
package com.example.eltaxi;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pm extends AppCompatActivity {

    RoundedImageView tr_picurldriver;
    /**
     * The four plate views are filled from the server's comma-separated plate string in reverse
     * order, so tr_plak1 gets the last part.
     */
    TextView tr_fulnamedriver ,tr_carname,tr_plak4,tr_plak3,tr_plak2,tr_plak1 ;
    /**
     * POST endpoint that receives the form fields iduser and idsafar and answers with a JSON array
     * describing the trip.
     */
    public static final String view_safar="https://rideapp.example/mobileapi/viewsafaruser.php";

    JSONArray jsonArray;
    /**
     * Each array is sized to the length of the response array, but only index 0 is ever written.
     * Most names follow their JSON keys, except ok_idsafar, which comes from "id", ok_iddriver
     * from "melicod" and ok_tavaghof from "tavaghf".
     */
    String[] ok_startlat,ok_startlang,ok_startaddress,ok_endlat,ok_endlang,ok_endaddress,ok_level,ok_phone,ok_fullname,ok_price,ok_step,ok_idsafar,ok_date,ok_namecar,ok_carcolor,ok_pelak,ok_picurl,ok_iddriver,ok_tavaghof;

    /**
     * Shared by onCreate, which starts it, and by both Volley listeners, which dismiss it.
     */
    Dialog dialog;
    /**
     * Read by getParams when Volley builds the request body, not when the request object is
     * created.
     */
    String idsafarin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.pm);
        // Pads the root view by the system bar insets, which edge-to-edge drawing would otherwise
        // place content under.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        tr_fulnamedriver=findViewById(R.id.tr_drivername);
        tr_carname=findViewById(R.id.tr_car);
        tr_plak4=findViewById(R.id.carplak4);
        tr_plak3=findViewById(R.id.carplak3);
        tr_plak2=findViewById(R.id.varplak2);
        tr_plak1=findViewById(R.id.carplak1);

        // Must exist before view_travel runs, because both of its listeners call dismissdialog on
        // this field.
        dialog=new Dialog(Pm.this);

        dialog.startLoadingdialog();
        // The starting intent must carry extras with an "idsafar" string: getExtras returns null
        // when there are none, and b is used without a check.
        Bundle b=getIntent().getExtras();
        idsafarin=b.getString("idsafar");

        tr_picurldriver=findViewById(R.id.tr_driverpic);

        // view_travel declares JSONException although its body only builds and queues a request.
        // Parsing happens later in the listener, which catches its own JSONException.
        try {
            view_travel();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds one form POST to view_safar and queues it on a new queue stored in requestQueue, then
     * returns at once. All UI updates happen later in the listeners on the main thread.
     */
    public void   view_travel() throws JSONException {


        StringRequest stringRequest = new StringRequest(Request.Method.POST, view_safar , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // A body of 20 characters or fewer is read as "trip not available". Only a longer
                // body is parsed as a JSON array, so a short array such as "[]" never reaches the
                // parser.
                // The loading dialog is closed on every answer and on a network error.
                dialog.dismissdialog();
                if(response.length()>20) {


                    try {
                        jsonArray = new JSONArray(response);
                        ok_startlat = new String[jsonArray.length()];
                        ok_startlang= new String[jsonArray.length()];
                        ok_startaddress= new String[jsonArray.length()];
                        ok_endlat= new String[jsonArray.length()];
                        ok_endlang= new String[jsonArray.length()];
                        ok_endaddress= new String[jsonArray.length()];
                        ok_level= new String[jsonArray.length()];
                        ok_phone= new String[jsonArray.length()];
                        ok_fullname= new String[jsonArray.length()];
                        ok_price= new String[jsonArray.length()];
                        ok_date= new String[jsonArray.length()];
                        ok_step= new String[jsonArray.length()];
                        ok_idsafar= new String[jsonArray.length()];

                        ok_namecar= new String[jsonArray.length()];
                        ok_carcolor= new String[jsonArray.length()];
                        ok_pelak= new String[jsonArray.length()];
                        ok_picurl= new String[jsonArray.length()];
                        ok_iddriver= new String[jsonArray.length()];
                        ok_tavaghof= new String[jsonArray.length()];

                        // Only the first trip object is read, even if the array holds more.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        ok_startlat[0] = jsonObject.getString("startlat");
                        ok_startlang[0] = jsonObject.getString("startlang");
                        ok_startaddress[0] = jsonObject.getString("startaddress");
                        ok_endlat[0] = jsonObject.getString("endlat");
                        ok_endlang[0] = jsonObject.getString("endlang");
                        ok_endaddress[0] = jsonObject.getString("endaddress");
                        ok_level[0] = jsonObject.getString("level");
                        ok_phone[0] = jsonObject.getString("phone");
                        ok_fullname[0] = jsonObject.getString("fullname");
                        ok_price[0] = jsonObject.getString("price");
                        ok_date[0] = jsonObject.getString("date");
                        ok_step[0] = jsonObject.getString("step");
                        ok_idsafar[0] = jsonObject.getString("id");

                        ok_namecar[0] = jsonObject.getString("namecar");
                        ok_carcolor[0] = jsonObject.getString("carcolor");
                        ok_pelak[0] = jsonObject.getString("pelak");
                        ok_picurl[0] = jsonObject.getString("picurl");
                        // The driver id is taken from the "melicod" key.
                        ok_iddriver[0] = jsonObject.getString("melicod");
                        ok_tavaghof[0] = jsonObject.getString("tavaghf");


                        // Car name and colour are joined with one space, for example "Pride" and
                        // "white" become "Pride white".
                        tr_carname.setText(ok_namecar[0]+" "+ok_carcolor[0]);
                        tr_fulnamedriver.setText(ok_fullname[0]);
                        // picurl is a path relative to the site root and is appended directly,
                        // with no separator added. The avatar drawable is shown while the image
                        // loads.
                        Picasso.get()
                                .load("https://rideapp.example/"+ok_picurl[0]).placeholder(R.drawable.avatar).into(tr_picurldriver);

                        // For example, "12,B,345,67" splits into four parts, giving tr_plak4 "12",
                        // tr_plak3 "B", tr_plak2 "345" and tr_plak1 "67".
                        String[] pelak = ok_pelak[0].split(",");

                        // The plate string needs at least four parts. With fewer, pelak[3] throws
                        // ArrayIndexOutOfBoundsException, which the JSONException catch below does
                        // not handle.
                        tr_plak1.setText(pelak[3].toString());
                        tr_plak2.setText(pelak[2].toString());
                        tr_plak3.setText(pelak[1].toString());
                        tr_plak4.setText(pelak[0].toString());

                    } catch (JSONException e) {
                        // Malformed JSON or a missing key is reported like a network error.
                        Toast.makeText(Pm.this, e.toString(), Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    Toast.makeText(Pm.this, "این سفر در دسترس نیست", Toast.LENGTH_SHORT).show();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismissdialog();

                Toast.makeText(Pm.this, error.toString(), Toast.LENGTH_LONG).show();

            }
        }){ @Override protected Map<String, String> getParams() {

            // Sent as form fields: iduser comes from Hawk and idsafar from the intent extra.
            Map<String,String> params=new HashMap<>();
            // The user id is read from Hawk under "user".
            params.put("iduser",Hawk.get("user"));
            params.put("idsafar",idsafarin);

            return  params ; }};

        // A new queue is created for each call, and the field keeps only the latest one for
        // onDestroy.
        requestQueue= Volley.newRequestQueue(Pm.this);
        requestQueue.add(stringRequest);
    }

    RequestQueue requestQueue;   // the screen's one request, stopped with the screen

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Halts the queue's dispatchers when the screen is destroyed. This needs view_travel to
        // have run, which onCreate always does unless reading the extras throws first.
        requestQueue.stop();
    }


}
