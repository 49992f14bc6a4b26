/*
 * Lets the user score the driver after a trip. onCreate reads the driver id, trip id, name and
 * photo path from optional extras, shows the name and photo, and wires the rating bar, the send
 * button and the positive and negative radio buttons. Checking a radio button saves the current
 * grid choices under the previous model and POSTs the new model to Sel_Score. The reply's name
 * list becomes a two-column grid of checkable buttons, and choices saved for that model are
 * restored. The send button POSTs the rating, text and checked names to Insert_Score, then opens
 * Main on any reply; every request uses one queue.
 */
package com.example.eltaxi;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Score extends AppCompatActivity {

    private GridLayout gridLayout;


    /**
     * The grid always has two columns, and TOTAL_ITEMS is replaced by the length of each Sel_Score
     * reply.
     */
    private final int COLUMN_COUNT = 2;
    private int TOTAL_ITEMS = 0;

    /**
     * The position in this list is the index into name and the value stored in selectedItemsMap,
     * so all three must stay in the same order.
     */
    private List<CheckBox> allCheckBoxes = new ArrayList<>();


    CheckBox checkBox;
    RadioButton negative, positive;
    RatingBar ratingBar;
    EditText description;
    Button sendscore;
    private JSONArray jsonArray;
    private String[] name,model;
    /**
     * sendmodel is posted as "model" and stays null until a radio button becomes checked after its
     * listener is attached.
     */
    private String driverid,idsafarin,sendmodel;
    RoundedImageView driverpic;
    private String drivername="",driverpicurl;
    TextView txtdrivername;



    /**
     * Maps a model key ("positive" or "negative") to the indices of boxes checked while that model
     * was shown. Only indices are kept, so if the server returns a different list, an index
     * restores whichever item now sits at that position.
     */
    private Map<String, Set<Integer>> selectedItemsMap = new HashMap<>();
    private String currentModel = "";

    public static final String Sel_Score="https://rideapp.example/mobileapi/selscore.php";
    public static final String Insert_Score="https://rideapp.example/mobileapi/insertscor.php";

    /**
     * The initial branch sets only currentModel, so no list is requested until a radio button
     * changes to checked after the listener is attached. If neither starts checked, currentModel
     * stays "" and the first switch saves nothing.
     */
    private void initRadioButtons() {
        // مقدار اولیه
        if (positive.isChecked()) {
            currentModel = "positive";
        } else if (negative.isChecked()) {
            currentModel = "negative";
        }

        // شنونده تغییر گزینه
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both buttons share this listener, so the call for the button being unchecked is
                // ignored and only the newly checked one acts.
                if (!isChecked) return;

                // Runs before currentModel changes, so the boxes still on screen are saved under
                // the model being left.
                saveCurrentSelections();

                if (buttonView == positive) {
                    currentModel = "positive";
                    sendmodel="positive";
                } else {
                    currentModel = "negative";
                    sendmodel="negative";
                }

                Toast.makeText(Score.this, sendmodel, Toast.LENGTH_SHORT).show();

                try {
                    // The grid keeps the old boxes until the reply arrives, and
                    // createButtonStyleCheckBoxes then restores choices for the new currentModel.
                    Sendrequest();
                } catch (JSONException e) {
                    Toast.makeText(Score.this, "خطا در پردازش داده‌ها", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        };

        // تنظیم listener برای هر دو گزینه
        positive.setOnCheckedChangeListener(listener);
        negative.setOnCheckedChangeListener(listener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.score);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Must run before Hawk.get("user") in InsertScore.
        Hawk.init(this).build();

        Bundle b=getIntent().getExtras();

        // Without extras, drivername keeps "" and the ids and photo path stay null.
        if(b!=null) {
            driverid=b.getString("iddriver");
            idsafarin=b.getString("idsafarin");
            drivername=b.getString("drivername");
            driverpicurl=b.getString("driverpicurl");

        }


        // یافتن کامپوننت‌ها
        gridLayout = findViewById(R.id.checkBoxContainer);
        positive=findViewById(R.id.positive);
        negative=findViewById(R.id.negative);
        ratingBar=findViewById(R.id.ratingBar);
        description=findViewById(R.id.description);
        sendscore=findViewById(R.id.sendscore);
        txtdrivername=findViewById(R.id.tr_drivername2);
        driverpic=findViewById(R.id.tr_driverpic2);


        txtdrivername.setText(drivername);

        Picasso.get()
                .load("https://rideapp.example/"+driverpicurl).placeholder(R.drawable.avatar).into(driverpic);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // A rating of exactly 5 disables negative and checks positive. If positive was not
                // already checked, this fires the radio listener and reloads the list. A lower
                // rating only enables negative again and changes no check.
                if(v==5){
                    negative.setEnabled(false);
                    positive.setChecked(true);
                }
                else {
                    negative.setEnabled(true);
                }
            }
        });

        sendscore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InsertScore();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        // Created before initRadioButtons, because any checked-change from then on sends
        // Sendrequest through this queue.
        requestQueue = Volley.newRequestQueue(this);   // one for the screen, stopped when it is destroyed
        initRadioButtons();


    }

    /**
     * Records the indices of checked boxes under currentModel, replacing any earlier set for it.
     * For example, with boxes 0 and 2 checked under "positive", the map holds positive→{0,2}.
     */
    private void saveCurrentSelections() {
        if (currentModel.isEmpty()) return;

        Set<Integer> selectedIndices = new HashSet<>();
        for (int i = 0; i < allCheckBoxes.size(); i++) {
            if (allCheckBoxes.get(i).isChecked()) {
                selectedIndices.add(i);
            }
        }
        selectedItemsMap.put(currentModel, selectedIndices);
    }

    /**
     * Only checks boxes, never unchecks, which is enough because it runs on freshly built,
     * unchecked boxes. Indices beyond the new list size are skipped.
     */
    private void restoreSelections() {
        if (selectedItemsMap.containsKey(currentModel)) {
            Set<Integer> selected = selectedItemsMap.get(currentModel);
            for (Integer index : selected) {
                if (index >= 0 && index < allCheckBoxes.size()) {
                    allCheckBoxes.get(index).setChecked(true);
                }
            }
        }
    }


    /**
     * Fixed prefix that starts the reasons string sent by InsertScore.
     */
    private  String reasons="انتخاب ها:";
    private RequestQueue requestQueue;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    /**
     * Rebuilds the grid from name and TOTAL_ITEMS, replacing every earlier box and clearing
     * allCheckBoxes before refilling it in index order.
     */
    private void createButtonStyleCheckBoxes() {
        gridLayout.removeAllViews();
        allCheckBoxes.clear();

        // Rounds up, so 5 items need 3 rows. With 0 items, rows is forced to 1 and no boxes are
        // added.
        int rows = (int) Math.ceil((double) TOTAL_ITEMS / COLUMN_COUNT);
        if (rows < 1) rows = 1;

        gridLayout.setRowCount(rows);

        for (int i = 0; i < TOTAL_ITEMS; i++) {
            CheckBox checkBox = new CheckBox(this);

            setupButtonStyle(checkBox, i);
            setupLayoutParams(checkBox, i);

            allCheckBoxes.add(checkBox);
            gridLayout.addView(checkBox);
            setCheckBoxListener(checkBox, i);
        }

        // Runs after all boxes are in allCheckBoxes so the restored indices resolve. Each restored
        // check also fires that box's animation listener.
        restoreSelections();
    }

    /**
     * Width 0 with column weight 1f makes both columns share the grid width equally.
     */
    private void setupLayoutParams(CheckBox checkBox, int position) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = 0;
        params.height = GridLayout.LayoutParams.WRAP_CONTENT;

        // محاسبه موقعیت سطر و ستون به گونه‌ای که ستون‌ها خالی نمانند
        int rowIndex, colIndex;
        // Below two items only one box can exist, at position 0, so both branches put it at row 0,
        // column 0.
        if (TOTAL_ITEMS < COLUMN_COUNT) {
            rowIndex = 0;
            colIndex = position % COLUMN_COUNT; // برای زیر 2 آیتم، ستون‌ها را به صورت متوالی پر می‌کند
        } else {
            // For example, position 3 goes to row 1, column 1, and position 4 to row 2, column 0.
            rowIndex = position / COLUMN_COUNT;
            colIndex = position % COLUMN_COUNT;
        }

        params.columnSpec = GridLayout.spec(colIndex, 1f);
        params.rowSpec = GridLayout.spec(rowIndex);
        int margin = dpToPx(4);
        params.setMargins(margin, margin, margin, margin);

        checkBox.setLayoutParams(params);
    }

    /**
     * name must hold an entry for position, which holds because TOTAL_ITEMS and name come from the
     * same reply.
     */
    private void setupButtonStyle(CheckBox checkBox, int position) {
        // تنظیمات متن
        checkBox.setText(name[position]);

        // تنظیمات ظاهر
        checkBox.setId(View.generateViewId());
        checkBox.setButtonDrawable(null); // حذف نقطه چک‌باکس
        checkBox.setBackgroundResource(R.drawable.button_checkbox_selector);
        checkBox.setTextColor(getResources().getColorStateList(R.color.darkgray));
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        checkBox.setGravity(4);
        checkBox.setGravity(Gravity.CENTER);

        // تنظیمات ابعاد ثابت
        checkBox.setHeight(dpToPx(80));

        // From API 26 the font is loaded from resources, and older versions read it from assets.
        // Any failure leaves the default typeface.
        try {
            Typeface font;
            // برای API 26 و بالاتر
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                font = getResources().getFont(R.font.peydabold);
            } else {
                // برای نسخه‌های قدیمی‌تر، بارگذاری از assets
                font = Typeface.createFromAsset(getAssets(), "font/peydabold.ttf");
            }
            checkBox.setTypeface(font);
        } catch (Exception e) {
            // اگر فونت پیدا نشد، از فونت پیش‌فرض استفاده می‌کند
            e.printStackTrace();
        }
    }


    /**
     * The listener only plays a press effect: the box shrinks to 95% over 50 ms, then grows back
     * over 50 ms. Checked state is read from the boxes when needed.
     */
    private void setCheckBoxListener(CheckBox checkBox, int position) {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String itemName = name[position];
            if (isChecked) {
            } else {
            }


            // انیمیشن کوچک برای بهتر شدن تجربه کاربر
            buttonView.animate()
                    .scaleX(0.95f)
                    .scaleY(0.95f)
                    .setDuration(50)
                    .withEndAction(() -> {
                        buttonView.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(50)
                                .start();
                    })
                    .start();
        });
    }

    /**
     * Converts using the screen density and truncates. For example, at density 2.75, 4 dp becomes
     * 11.0 px, and 80 dp gives 220.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // متدهای کمکی
    public List<String> getSelectedItems() {
        List<String> selectedItems = new ArrayList<>();
        for (CheckBox checkBox : allCheckBoxes) {
            if (checkBox.isChecked()) {
                selectedItems.add(checkBox.getText().toString());
            }
        }
        return selectedItems;
    }

    /**
     * Each setChecked that changes a box also triggers its animation listener.
     */
    public void selectAll() {
        for (CheckBox checkBox : allCheckBoxes) {
            checkBox.setChecked(true);
        }
    }

    public void deselectAll() {
        for (CheckBox checkBox : allCheckBoxes) {
            checkBox.setChecked(false);
        }
    }



    /**
     * Asks Sel_Score for the items of sendmodel, with "use" fixed to "driver". The listener
     * replaces name, model and TOTAL_ITEMS, then rebuilds the grid.
     */
    public void   Sendrequest() throws JSONException {


        StringRequest stringRequest = new StringRequest(Request.Method.POST, Sel_Score , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Null, blank or bodies shorter than 5 characters count as no data, so "[]" shows
                // the toast and leaves the old grid as it is.
                if(response !=null && !response.trim().isEmpty() && response.length()>=5) {

                    try {
                        jsonArray = new JSONArray(response);
                        TOTAL_ITEMS = jsonArray.length();
                        name=new String[TOTAL_ITEMS];
                        model=new String[TOTAL_ITEMS];

                        // Every element must have "name" and "model". A missing key throws, shows
                        // the parse toast and skips the rebuild, leaving name partly refilled.
                        for (int i=0;i<TOTAL_ITEMS;i++){

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            name[i]=jsonObject.getString("name");
                            model[i]=jsonObject.getString("model");
                        }


                        createButtonStyleCheckBoxes();

                    } catch (JSONException e) {
                        Toast.makeText(Score.this, "خطا در پردازش داده‌های دریافتی", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                else
                {
                    Toast.makeText(Score.this, " اطلاعاتی وجود ندارد", Toast.LENGTH_SHORT).show();
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(Score.this, "خطا در ارتباط با سرور: " + error.getMessage(), Toast.LENGTH_LONG).show();

            }
        }){ @Override protected Map<String, String> getParams() {

            Map<String,String> params=new HashMap<>();
            params.put("use","driver");
            params.put("model",sendmodel);


            return  params ; }};

        requestQueue.add(stringRequest);
    }

    /**
     * The reasons string is built once, at click time, as the prefix followed by each checked name
     * and a comma. For example, items A and B give prefix + "A,B,", and no checked box sends only
     * the prefix.
     */
    public void   InsertScore() throws JSONException {
        // The reasons sent are the boxes checked now, of the model shown
        StringBuilder checked = new StringBuilder(reasons);
        for (String item : getSelectedItems()) {
            checked.append(item).append(",");
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Insert_Score , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                // Any reply text is shown, then Main is opened and this screen finishes, whatever
                // the reply says. Only a network error keeps the user here.
                Toast.makeText(Score.this,  response, Toast.LENGTH_SHORT).show();

                startActivity(new Intent(Score.this, Main.class));

                finish();





            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(Score.this, "خطا در ارتباط با سرور: " + error.getMessage(), Toast.LENGTH_LONG).show();

            }
        }){ @Override protected Map<String, String> getParams() {

            Map<String,String> params=new HashMap<>();
            params.put("iddriver",driverid);
            // The user id is read from Hawk storage under "user".
            params.put("iduser",Hawk.get("user"));
            params.put("idsafar",idsafarin);
            // The rating is sent as a float string, for example "4.5" or "5.0".
            params.put("score",String.valueOf(ratingBar.getRating()));
            params.put("discription",description.getText().toString());
            params.put("reasons",checked.toString());


            return  params ; }};

        requestQueue.add(stringRequest);
    }

}
