/*
 * Drives the support-ticket screen through its views and checks both the rendered lists and the
 * records the backend holds. open signs a user in and waits for the empty-list notice before any
 * step runs, and newTicket fills and submits the creation form. The first test follows one ticket
 * from creation through an admin reply and a sent message to closing its detail. The second checks
 * that each validation refusal leaves the backend untouched.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends StandinTest {

    private ChatActivity chat;

    private void open(String phone) {
        signIn(phone);
        chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // A freshly signed-in phone owns no tickets, so the empty-list notice signals that the
        // first load has finished.
        assertTrue(idleUntil(() -> chat.findViewById(R.id.tvNoTickets).getVisibility() == View.VISIBLE));
    }

    private void newTicket(String title, String matn, int section) {
        ((EditText) chat.findViewById(R.id.etTicketTitle)).setText(title);
        ((EditText) chat.findViewById(R.id.etTicketContent)).setText(matn);
        ((Spinner) chat.findViewById(R.id.spinnerBakhsh)).setSelection(section);
        // The screen refuses section position 0 (see checkedMistakesSendNothing), so real sections
        // start at index 1.
        chat.findViewById(R.id.btnCreateTicket).performClick();
    }

    @Test
    public void ticketIsCreatedOpenedAnsweredAndClosed() {
        open("09124440001");
        RecyclerView tickets = chat.findViewById(R.id.recyclerViewTickets);

        chat.findViewById(R.id.cardNewTicket).performClick();
        newTicket("مشکل پرداخت", "مبلغ دو بار کسر شد", 4);
        assertTrue(idleUntil(() -> count(tickets) == 1));
        assertEquals(View.GONE, chat.findViewById(R.id.layoutNewTicketForm).getVisibility());
        assertEquals("مالی", backend.tickets.get(0).s("bakhsh"));

        String id = backend.tickets.get(0).s("id");
        // The reply goes straight into the backend's messages for this ticket, and the screen sees
        // it only after the refresh below reloads the list.
        backend.messages.add(standin.Backend.rec("id", backend.id(), "ticket_id", id, "content", "بررسی شد",
                "sender_name", "admin", "sender_type", "admin", "date", "2026-12-12 10:00:00"));
        chat.findViewById(R.id.btnRefreshTickets).performClick();
        assertTrue(idleUntil(() -> text(row(tickets, 0).findViewById(R.id.tvTicketModel)).equals("پاسخ داده شده")));

        row(tickets, 0).performClick();
        RecyclerView messages = chat.findViewById(R.id.recyclerViewMessages);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.cardTicketDetail).getVisibility());
        assertEquals("مشکل پرداخت", text(chat.findViewById(R.id.tvDetailTitle)));
        assertTrue(idleUntil(() -> count(messages) == 1));
        // The sender column shows the app's own label for an admin message, not the raw
        // sender_name value stored above.
        assertEquals("پشتیبانی", text(row(messages, 0).findViewById(R.id.tvMessageSender)));

        ((EditText) chat.findViewById(R.id.etNewMessage)).setText("ممنون");
        chat.findViewById(R.id.btnSendMessage).performClick();
        assertTrue(idleUntil(() -> count(messages) == 2));
        assertEquals("ممنون", text(row(messages, 1).findViewById(R.id.tvMessageContent)));

        chat.findViewById(R.id.imgCloseDetail).performClick();
        assertEquals(View.GONE, chat.findViewById(R.id.cardTicketDetail).getVisibility());
        // Closing the detail empties the message list as well as hiding the card, so a later
        // ticket does not start with stale rows.
        assertEquals(0, count(messages));
    }

    @Test
    public void checkedMistakesSendNothing() {
        open("09124440002");
        newTicket("", "متن", 1);
        assertEquals("عنوان تیکت را وارد کنید", String.valueOf(((TextView) chat.findViewById(R.id.etTicketTitle)).getError()));
        newTicket("عنوان", "", 1);
        assertEquals("متن تیکت را وارد کنید", String.valueOf(((TextView) chat.findViewById(R.id.etTicketContent)).getError()));
        newTicket("عنوان", "متن", 0);
        assertTrue(toastShown("لطفا بخش مورد نظر را انتخاب کنید"));
        // Each refusal above stops before any request is made, so no ticket with that title
        // reaches the backend.
        assertTrue(backend.tickets.stream().noneMatch(t -> t.s("title").equals("عنوان")));

        // A blank Ticket is enough to open the detail card, so the empty-message check runs
        // without creating a ticket first.
        chat.onTicketClick(new Ticket());
        chat.findViewById(R.id.btnSendMessage).performClick();
        assertEquals("متن پیام را وارد کنید", String.valueOf(((TextView) chat.findViewById(R.id.etNewMessage)).getError()));
    }
}
