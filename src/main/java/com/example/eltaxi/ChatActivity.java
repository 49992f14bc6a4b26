/*
 * Runs a support-ticket screen against a remote HTTP API through one Volley queue. It lists the
 * user's tickets, creates new ones from a collapsible form, and opens a detail card whose message
 * thread can be read and extended. Each network call builds its own request and parses the JSON
 * answer in its listener. It then refills the shared ticketList or messageList in place and
 * notifies the matching adapter. The selectedTicket field ties the detail card, message loading
 * and sending together: a ticket click sets it, closing the card clears it, and late answers are
 * checked against it.
 */
package com.example.eltaxi;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TicketAdapter.OnTicketClickListener so the adapter can hand a tapped ticket back to
 * onTicketClick; the activity passes itself both in the adapter constructor and through
 * setOnTicketClickListener.
 */
public class ChatActivity extends AppCompatActivity implements TicketAdapter.OnTicketClickListener {

    // UI Components - Create Ticket
    private CardView cardNewTicket;
    private ImageView imgToggleNewTicket;
    private LinearLayout layoutNewTicketForm;
    private TextInputEditText etTicketTitle, etTicketModel, etTicketContent;
    /**
     * Its first entry is a prompt rather than a real value; createNewTicket rejects position 0 and
     * clearNewTicketForm returns to it.
     */
    private Spinner spinnerBakhsh;
    private Button btnCreateTicket;

    // UI Components - Tickets List
    private RecyclerView recyclerViewTickets;
    private Button btnRefreshTickets;
    private ProgressBar progressBar;
    private TextView tvNoTickets;

    // UI Components - Ticket Detail
    private CardView cardTicketDetail;
    private ImageView imgCloseDetail;
    private TextView tvDetailTitle, tvDetailBakhsh, tvDetailModel, tvDetailContent, tvDetailDate;
    private TextInputEditText etNewMessage;
    private Button btnSendMessage;
    private RecyclerView recyclerViewMessages;

    // Adapters
    private TicketAdapter ticketAdapter;
    private MessageAdapter messageAdapter;

    // Variables
    private List<Ticket> ticketList;
    private List<Message> messageList;
    /**
     * Created in onCreate after the views are wired; every request on this screen goes through it,
     * and onDestroy cancels what is still pending.
     */
    private RequestQueue requestQueue;
    /**
     * Mirrors whether layoutNewTicketForm is shown; starting false means the first toggle opens
     * the form.
     */
    private boolean isNewTicketFormVisible = false;
    /**
     * Null while no detail card is open; sendNewMessage refuses to post without it, and message
     * answers for any other id are discarded.
     */
    private Ticket selectedTicket = null;
    /**
     * The literal is only a start value: initViews overwrites it with what Hawk holds under
     * "user", and it is then sent as userid and sender_id.
     */
    private String currentUserId = "1";

    // API URLs
    private static final String BASE_URL = "https://ride-service.example/app/";
    private static final String GET_TICKETS_URL = BASE_URL + "get_tickets.php";
    private static final String CREATE_TICKET_URL = BASE_URL + "create_ticket.php";
    private static final String GET_MESSAGES_URL = BASE_URL + "get_messages.php";
    private static final String SEND_MESSAGE_URL = BASE_URL + "send_message.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, since every findViewById below reads from this layout.
        setContentView(R.layout.chatactivity);

        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars; returning the insets unchanged still passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Order matters: views are looked up before the spinner, lists and listeners use them, and
        // the queue exists before loadTickets adds the first request.
        initViews();
        setupSpinner();
        setupRecyclerViews();
        setupClickListeners();

        requestQueue = Volley.newRequestQueue(this);
        loadTickets();
    }

    private void initViews() {

        // Hawk has to be built before the Hawk.get below can read the stored user id.
        Hawk.init(this).build();

        // Create Ticket Form
        cardNewTicket = findViewById(R.id.cardNewTicket);
        imgToggleNewTicket = findViewById(R.id.imgToggleNewTicket);
        layoutNewTicketForm = findViewById(R.id.layoutNewTicketForm);
        etTicketTitle = findViewById(R.id.etTicketTitle);
        etTicketModel = findViewById(R.id.etTicketModel);
        etTicketContent = findViewById(R.id.etTicketContent);
        spinnerBakhsh = findViewById(R.id.spinnerBakhsh);
        btnCreateTicket = findViewById(R.id.btnCreateTicket);

        // Read here so the id is set before any request builds a URL or form body from it.
        currentUserId = Hawk.get("user");

        // Tickets List
        recyclerViewTickets = findViewById(R.id.recyclerViewTickets);
        btnRefreshTickets = findViewById(R.id.btnRefreshTickets);
        progressBar = findViewById(R.id.progressBar);
        tvNoTickets = findViewById(R.id.tvNoTickets);

        // Ticket Detail
        cardTicketDetail = findViewById(R.id.cardTicketDetail);
        imgCloseDetail = findViewById(R.id.imgCloseDetail);
        tvDetailTitle = findViewById(R.id.tvDetailTitle);
        tvDetailBakhsh = findViewById(R.id.tvDetailBakhsh);
        tvDetailModel = findViewById(R.id.tvDetailModel);
        tvDetailContent = findViewById(R.id.tvDetailContent);
        tvDetailDate = findViewById(R.id.tvDetailDate);
        etNewMessage = findViewById(R.id.etNewMessage);
        btnSendMessage = findViewById(R.id.btnSendMessage);
        recyclerViewMessages = findViewById(R.id.recyclerViewMessages);
    }

    private void setupSpinner() {
        // Position 0 is the prompt entry; the other five are sent as bakhsh by their text, taken
        // through getSelectedItem.
        String[] bakhshArray = {"انتخاب بخش...", "فنی", "فروش", "پشتیبانی", "مالی", "مدیریت"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, bakhshArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBakhsh.setAdapter(adapter);
    }

    private void setupRecyclerViews() {
        // Tickets RecyclerView
        ticketList = new ArrayList<>();
        ticketAdapter = new TicketAdapter(ticketList, this);
        ticketAdapter.setOnTicketClickListener(this);
        recyclerViewTickets.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTickets.setAdapter(ticketAdapter);

        // Messages RecyclerView
        messageList = new ArrayList<>();
        messageAdapter = new MessageAdapter(messageList, this);
        recyclerViewMessages.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMessages.setAdapter(messageAdapter);
    }

    private void setupClickListeners() {
        // Toggle New Ticket Form
        cardNewTicket.setOnClickListener(v -> toggleNewTicketForm());
        imgToggleNewTicket.setOnClickListener(v -> toggleNewTicketForm());

        // Create Ticket
        btnCreateTicket.setOnClickListener(v -> createNewTicket());

        // Refresh Tickets
        btnRefreshTickets.setOnClickListener(v -> loadTickets());

        // Close Ticket Detail
        imgCloseDetail.setOnClickListener(v -> hideTicketDetail());

        // Send Message
        btnSendMessage.setOnClickListener(v -> sendNewMessage());
    }

    /**
     * Switches the form between shown and hidden and swaps the arrow icon to match; the flag is
     * inverted only after the views change, so it describes the state just set.
     */
    private void toggleNewTicketForm() {
        if (isNewTicketFormVisible) {
            layoutNewTicketForm.setVisibility(View.GONE);
            imgToggleNewTicket.setImageResource(R.drawable.ic_expand_more);
        } else {
            layoutNewTicketForm.setVisibility(View.VISIBLE);
            imgToggleNewTicket.setImageResource(R.drawable.ic_expand_less);
        }
        isNewTicketFormVisible = !isNewTicketFormVisible;
    }

    /**
     * Shows the spinner and fetches the current user's tickets as a JSON array. On success it
     * replaces ticketList wholesale; on any failure it hides the spinner and shows a toast.
     */
    private void loadTickets() {
        showProgress(true);

        // The user id is appended to the query string as is, without URL encoding.
        String url = GET_TICKETS_URL + "?userid=" + currentUserId;

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Entries are parsed into a fresh list first. If one fails, for
                            // example an entry lacking "status" makes getString throw, ticketList
                            // keeps its previous contents instead of becoming half filled.
                            List<Ticket> tickets = new ArrayList<>();

                            for (int i = 0; i < response.length(); i++) {
                                JSONObject ticketJson = response.getJSONObject(i);

                                Ticket ticket = new Ticket();
                                ticket.setId(ticketJson.getInt("id"));
                                ticket.setTitle(ticketJson.getString("title"));
                                // Only model and dateedit are optional and default to an empty
                                // string; every other key is required, and a missing one aborts
                                // the whole parse.
                                ticket.setModel(ticketJson.optString("model", ""));
                                ticket.setUserid(ticketJson.getInt("userid"));
                                ticket.setMatn(ticketJson.getString("matn"));
                                ticket.setDate(ticketJson.getString("date"));
                                ticket.setDateedit(ticketJson.optString("dateedit", ""));
                                ticket.setBakhsh(ticketJson.getString("bakhsh"));
                                ticket.setStatus(ticketJson.getString("status"));

                                tickets.add(ticket);
                            }

                            ticketList.clear();
                            ticketList.addAll(tickets);
                            ticketAdapter.notifyDataSetChanged();

                            // The empty-state text is refreshed only after a successful load; on
                            // either failure path the list and its visibility stay as they were.
                            showProgress(false);
                            updateTicketListUI();

                        } catch (JSONException e) {
                            showProgress(false);
                            showError("خطا در پردازش داده‌ها: " + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showProgress(false);
                        showError("خطا در بارگذاری تیکت‌ها: " + error.getMessage());
                    }
                }
        );

        requestQueue.add(jsonArrayRequest);
    }

    private void createNewTicket() {
        // Trimmed, so input of only spaces counts as empty for the checks below.
        String title = etTicketTitle.getText().toString().trim();
        String model = etTicketModel.getText().toString().trim();
        String matn = etTicketContent.getText().toString().trim();

        // Checks run title, then matn, then section, and stop at the first failure, so one tap
        // shows at most one error.
        if (title.isEmpty()) {
            etTicketTitle.setError("عنوان تیکت را وارد کنید");
            etTicketTitle.requestFocus();
            return;
        }

        if (matn.isEmpty()) {
            etTicketContent.setError("متن تیکت را وارد کنید");
            etTicketContent.requestFocus();
            return;
        }

        if (spinnerBakhsh.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "لطفا بخش مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        String bakhsh = spinnerBakhsh.getSelectedItem().toString();

        // Disabled while the POST is in flight to block a second submission; both the success and
        // the error listener restore it.
        btnCreateTicket.setEnabled(false);
        btnCreateTicket.setText("در حال ایجاد...");

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                CREATE_TICKET_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            // getBoolean throws if "success" is missing or not a boolean, which
                            // lands in the catch with a generic message.
                            boolean success = jsonResponse.getBoolean("success");

                            if (success) {
                                // On success the form is emptied, toggled closed and the list
                                // reloaded, so the new ticket appears from the server's own copy.
                                clearNewTicketForm();
                                toggleNewTicketForm();
                                loadTickets();
                                Toast.makeText(ChatActivity.this, "تیکت با موفقیت ایجاد شد", Toast.LENGTH_SHORT).show();
                            } else {
                                String message = jsonResponse.optString("message", "خطا در ایجاد تیکت");
                                showError(message);
                            }

                        } catch (JSONException e) {
                            showError("خطا در پردازش پاسخ سرور");
                        }

                        // Runs after both branches and after a parse error, so the button comes
                        // back for every response that arrives.
                        btnCreateTicket.setEnabled(true);
                        btnCreateTicket.setText("ایجاد تیکت");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showError("خطا در ارتباط با سرور: " + error.toString());

                        btnCreateTicket.setEnabled(true);
                        btnCreateTicket.setText("ایجاد تیکت");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("title", title);
                params.put("model", model);
                params.put("matn", matn);
                params.put("bakhsh", bakhsh);
                params.put("userid", currentUserId);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    private void clearNewTicketForm() {
        etTicketTitle.setText("");
        etTicketModel.setText("");
        etTicketContent.setText("");
        spinnerBakhsh.setSelection(0);
    }

    @Override
    public void onTicketClick(Ticket ticket) {
        // Set before loading messages, because the message listener drops answers whose ticket id
        // differs from selectedTicket.
        selectedTicket = ticket;
        showTicketDetail(ticket);
        loadTicketMessages(ticket.getId());
    }

    /**
     * Fills the card from the ticket object already in the list, with no network call. The message
     * list is not cleared here, so a previous ticket's messages stay visible until the new load
     * replaces them.
     */
    private void showTicketDetail(Ticket ticket) {
        tvDetailTitle.setText(ticket.getTitle());
        tvDetailBakhsh.setText(ticket.getBakhsh());
        tvDetailModel.setText(ticket.getModel());
        tvDetailContent.setText(ticket.getMatn());
        tvDetailDate.setText("تاریخ ایجاد: " + ticket.getDate());

        cardTicketDetail.setVisibility(View.VISIBLE);

        etNewMessage.setText("");
    }

    private void hideTicketDetail() {
        // Clearing selectedTicket also makes any message answer still in flight be ignored;
        // emptying the list means reopening starts blank.
        cardTicketDetail.setVisibility(View.GONE);
        selectedTicket = null;
        messageList.clear();
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches one ticket's thread by id. Example: the user opens ticket 5 and then ticket 7 before
     * 5 answers. The answer for 5 arrives while selectedTicket has id 7 and is skipped.
     */
    private void loadTicketMessages(int ticketId) {
        String url = GET_MESSAGES_URL + "?ticket_id=" + ticketId;

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // A late answer for a ticket that is no longer open is dropped
                        if (selectedTicket == null || selectedTicket.getId() != ticketId) return;
                        try {
                            // As with tickets, parsing into a separate list leaves the shown
                            // messages unchanged if any entry is malformed; sender_name and
                            // sender_type fall back to defaults, and the other keys are required.
                            List<Message> messages = new ArrayList<>();

                            for (int i = 0; i < response.length(); i++) {
                                JSONObject messageJson = response.getJSONObject(i);

                                Message message = new Message();
                                message.setId(messageJson.getInt("id"));
                                message.setTicketId(messageJson.getInt("ticket_id"));
                                message.setContent(messageJson.getString("content"));
                                message.setSenderName(messageJson.optString("sender_name", "کاربر"));
                                message.setSenderType(messageJson.optString("sender_type", "user"));
                                message.setDate(messageJson.getString("date"));

                                messages.add(message);
                            }

                            messageList.clear();
                            messageList.addAll(messages);
                            messageAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            showError("خطا در بارگذاری پیام‌ها: " + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors only toast; messageList is left as it was.
                        showError("خطا در بارگذاری پیام‌ها: " + error.getMessage());
                    }
                }
        );

        requestQueue.add(jsonArrayRequest);
    }

    private void sendNewMessage() {
        if (selectedTicket == null) {
            showError("ابتدا تیکتی را انتخاب کنید");
            return;
        }

        // Trimmed, so whitespace-only text fails the empty check below.
        String messageContent = etNewMessage.getText().toString().trim();

        if (messageContent.isEmpty()) {
            etNewMessage.setError("متن پیام را وارد کنید");
            etNewMessage.requestFocus();
            return;
        }

        // The detail view may be closed before the request runs, so keep the ticket id now
        int ticketId = selectedTicket.getId();

        // The same in-flight guard as ticket creation: disabled until either listener answers.
        btnSendMessage.setEnabled(false);
        btnSendMessage.setText("در حال ارسال...");

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                SEND_MESSAGE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean success = jsonResponse.getBoolean("success");

                            if (success) {
                                etNewMessage.setText("");
                                // Reloads the ticket open now, which may differ from the one
                                // posted to if the user switched meanwhile; with no ticket open
                                // nothing is reloaded.
                                if (selectedTicket != null) {
                                    loadTicketMessages(selectedTicket.getId());
                                }
                                Toast.makeText(ChatActivity.this, "پیام با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                            } else {
                                String message = jsonResponse.optString("message", "خطا در ارسال پیام");
                                showError(message);
                            }

                        } catch (JSONException e) {
                            showError("خطا در پردازش پاسخ سرور");
                        }

                        btnSendMessage.setEnabled(true);
                        btnSendMessage.setText("ارسال پیام");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showError("خطا در ارتباط با سرور: " + error.getMessage());

                        btnSendMessage.setEnabled(true);
                        btnSendMessage.setText("ارسال پیام");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("ticket_id", String.valueOf(ticketId));
                params.put("content", messageContent);
                params.put("sender_id", currentUserId);
                // This screen always posts messages as sender_type "user", with the stored id as
                // sender_id.
                params.put("sender_type", "user");
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Toggles the spinner only; loadTickets pairs its show(true) with show(false) on each exit of
     * the response.
     */
    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the empty-state text in place of the list when ticketList has no entries, and the list
     * otherwise.
     */
    private void updateTicketListUI() {
        if (ticketList.isEmpty()) {
            tvNoTickets.setVisibility(View.VISIBLE);
            recyclerViewTickets.setVisibility(View.GONE);
        } else {
            tvNoTickets.setVisibility(View.GONE);
            recyclerViewTickets.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Errors use the long toast duration, while the success toasts above use the short one.
     */
    private void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // The requests carry no tag: every pending one is cancelled, so none answers into this screen
            requestQueue.cancelAll(request -> true);
        }
    }
}
