/*
 * Drives the trip screen StartSafar, and the active-trips, rating, wallet and discount-code
 * screens around it, against Backend records that the tests change directly. A test seeds a user
 * and a trip through the StandinTest helpers and then edits fields such as step or stoppedSince in
 * the backend's trip record. It calls poll() in place of the screen's 30-second timer, then waits
 * with idleUntil for the asynchronous answers to reach the views. Reflection reads the screen's
 * private timer and media player fields. Screens built by start are destroyed after each test.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.neshan.mapsdk.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartSafarTest extends StandinTest {

    /**
     * Set only by start, so it stays null in tests that build other screens.
     */
    private ActivityController<StartSafar> screen;
    private StartSafar safar;
    /**
     * The backend's own record, not a copy: a put on it changes what the next request returns.
     */
    private Backend.Rec trip;

    /**
     * Returns only after two answers have arrived: the trip's, which names the driver, and the
     * driver's location, which fills in the minutes-to-arrival text.
     */
    private void start(String phone) {
        signIn(phone);
        trip = trip(phone, "0");
        // the device's decoder knows the horn
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.example.eltaxi/" + R.raw.car_horn),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // The idsafar extra carries the seeded trip's id; setup takes the activity through create,
        // start and resume.
        screen = Robolectric.buildActivity(StartSafar.class, new Intent().putExtra("idsafar", trip.s("id"))).setup();
        safar = screen.get();
        assertTrue(idleUntil(() -> text(safar.findViewById(R.id.tr_drivername)).equals("رضا احمدی")));
        // the trip's answer makes the app ask where the driver is, and that answer how far away
        assertTrue(idleUntil(() -> text(safar.findViewById(R.id.time_masafat)).endsWith("دقیقه تا رسیدن راننده")));
    }

    /** The trip's timer runs on a thread of its own: the screen closes, as no new process would keep it. */
    @After
    public void close() {
        // Guarded because the list, rating, wallet and discount tests never call start.
        if (screen != null) screen.destroy();
    }

    /** One round of the trip's 30-second poll, as its timer runs it. */
    private void poll() throws Exception {
        // Both requests are called directly on the test thread instead of waiting for the timer,
        // and their answers still arrive asynchronously, so each poll is followed by an idleUntil.
        safar.sel_step();
        safar.sel_tavaghof();
    }

    /**
     * Wraps the checked exception so the read can sit inside an idleUntil lambda, which cannot
     * throw one.
     */
    private Object timer(Field f) {
        try {
            return f.get(safar);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The player is private to the activity, so reflection is the only way to ask whether the horn
     * is sounding.
     */
    private MediaPlayer horn() throws Exception {
        Field f = StartSafar.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(safar);
    }

    /**
     * Walks the trip's steps in order, 0 to 3, changing the backend record and polling after each
     * change.
     */
    @Test
    public void activeTripFollowsTheDriverToTheEnd() throws Exception {
        start("09127770001");
        assertEquals("پژو سفید", text(safar.findViewById(R.id.tr_car)));
        assertEquals("45", text(safar.findViewById(R.id.carplak1)));
        assertEquals(" هزینه سفر: 150,000 ریال ", text(safar.findViewById(R.id.textprice)));
        MapView map = safar.findViewById(R.id.map);
        // By the time the arrival estimate is shown, the map holds three markers.
        assertEquals(3, map.getMarkers().size());

        trip.put("step", "1");
        poll();
        // At step 1 the arrival text replaces the minutes estimate and the horn starts.
        assertTrue(idleUntil(() -> text(safar.findViewById(R.id.time_masafat)).equals("راننده شما رسید")));
        assertTrue(horn().isPlaying());

        trip.put("step", "2");
        poll();
        Button pay = safar.findViewById(R.id.btnpardakht);
        // Step 2 enables payment and shows the ride settings box, while cancelling is no longer
        // offered.
        assertTrue(idleUntil(pay::isEnabled));
        assertEquals(View.VISIBLE, safar.findViewById(R.id.boxsettingtravel).getVisibility());
        assertEquals(View.GONE, safar.findViewById(R.id.canselsafar).getVisibility());

        // A stop that began 65 seconds ago, so the stop button's elapsed clock reads 01:05, with a
        // few seconds of slack allowed by matching only "01:0".
        trip.put("stoppedSince", String.valueOf(System.currentTimeMillis() - 65_000));
        poll();
        Button stop = safar.findViewById(R.id.btntavaghof);
        assertTrue(idleUntil(() -> stop.getVisibility() == View.VISIBLE && text(stop).contains("01:0")));
        // the stop ends: the trip is shown again, with a new poll timer in place of the old one
        Field timer = StartSafar.class.getDeclaredField("timer");
        timer.setAccessible(true);
        // The Timer in place before the stop ends, to compare against once the screen replaces it.
        Timer old = (Timer) timer.get(safar);
        trip.put("stoppedSince", "0");
        poll();
        assertTrue(idleUntil(() -> timer(timer) != old));
        // A cancelled java.util.Timer rejects new tasks with IllegalStateException, so this proves
        // the old poll timer was cancelled and not merely dropped.
        assertThrows(IllegalStateException.class, () -> old.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));

        trip.put("step", "3");
        poll();
        // Step 3 ends the trip: the screen opens Score with the driver's id and name and the
        // trip's id.
        Intent score = awaitStarted();
        assertEquals(Score.class.getName(), score.getComponent().getClassName());
        assertEquals("2280000001", score.getStringExtra("iddriver"));
        assertEquals("رضا احمدی", score.getStringExtra("drivername"));
        assertEquals(trip.s("id"), score.getStringExtra("idsafarin"));
    }

    /**
     * With the trip priced at 150,000, a code is applied, then the fare is paid first from a short
     * wallet and then from one that covers it.
     */
    @Test
    public void discountCodeAndWalletPayment() throws Exception {
        start("09127770002");
        safar.findViewById(R.id.seltakhfif).performClick();
        // Before step 2 a code is refused with a toast.
        assertTrue(toastShown("تخفیف باید در زمان سفر اعمال شود"));
        trip.put("step", "2");
        poll();
        assertTrue(idleUntil(() -> safar.findViewById(R.id.btnpardakht).isEnabled()));
        safar.findViewById(R.id.seltakhfif).performClick();
        assertEquals(View.VISIBLE, safar.findViewById(R.id.takhfifbox).getVisibility());
        EditText code = safar.findViewById(R.id.textsettakhfif);
        safar.findViewById(R.id.btnsettakhfif).performClick();
        assertTrue(toastShown("لطفا کد تخفیف را وارد کنید"));
        code.setText("NOPE");
        safar.findViewById(R.id.btnsettakhfif).performClick();
        assertTrue(toastShown("کد تخفیف نامعتبر است"));
        code.setText("OFF10");   // 10% would be 15,000: capped at 10,000
        safar.findViewById(R.id.btnsettakhfif).performClick();
        // 150,000 minus the capped 10,000 gives 140,000.
        assertTrue(idleUntil(() -> text(safar.findViewById(R.id.textprice)).equals(" هزینه سفر: 140,000 ریال ")));
        code.setText("OFF20");   // 20% is 30,000, under its cap of 50,000
        safar.findViewById(R.id.btnsettakhfif).performClick();
        // The second code is taken from the full 150,000, not from 140,000, so it replaces the
        // first discount rather than adding to it.
        assertTrue(idleUntil(() -> text(safar.findViewById(R.id.textprice)).equals(" هزینه سفر: 120,000 ریال ")));

        Backend.Rec user = backend.users.get("09127770002");
        user.put("balance", "100000");
        // The dialog showing before the click, so the wait below ends only when a newer dialog
        // appears.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        safar.findViewById(R.id.btnpardakht).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != loading));
        // This is a framework AlertDialog, unlike the androidx one the cancel button shows.
        android.app.AlertDialog low = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // A balance of 100,000 is under the 120,000 fare; confirming this dialog opens the wallet
        // screen Kif.
        low.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Kif.class.getName(), awaitStarted().getComponent().getClassName());

        user.put("balance", "200000");
        safar.findViewById(R.id.btnpardakht).performClick();
        // The 200,000 balance covers the fare, and the backend debits it: 200,000 minus 120,000
        // leaves 80,000.
        assertTrue(idleUntil(() -> user.s("balance").equals("80000")));
        assertTrue(idleUntil(() -> text(safar.findViewById(R.id.btnpardakht)).equals("پرداخت شده")));
        // The backend marks the trip as paid online.
        assertEquals("online", trip.s("statusprice"));
        TextView note = safar.findViewById(R.id.time_masafat);
        // Cleared so that the next wait passes only if the poll writes the text again.
        note.setText("");
        poll();   // the next step poll keeps the paid trip's button off
        assertTrue(idleUntil(() -> text(note).equals("سفر خوبی را برای شما آرزومندیم")));
        assertFalse(safar.findViewById(R.id.btnpardakht).isEnabled());
    }

    @Test
    public void buttonsCallChatGoHomeAndCancel() throws Exception {
        start("09127770003");
        safar.findViewById(R.id.btntel).performClick();
        // The call button dials the driver's number, and the support button dials a fixed support
        // line.
        assertEquals("tel:09170000001", nextStarted().getDataString());
        safar.findViewById(R.id.poshtibanibtn).performClick();
        assertEquals("tel:07136000000", nextStarted().getDataString());
        safar.findViewById(R.id.btnpm).performClick();
        Intent pm = nextStarted();
        assertEquals(Pm.class.getName(), pm.getComponent().getClassName());
        assertEquals(trip.s("id"), pm.getStringExtra("idsafar"));
        safar.findViewById(R.id.canselsafar).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the confirmation sends nothing, so the trip keeps step "0".
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("0", trip.s("step"));
        safar.findViewById(R.id.canselsafar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming sets the trip's step to "-1" on the backend, after which the screen opens
        // Main and finishes.
        assertTrue(idleUntil(() -> trip.s("step").equals("-1")));
        assertEquals(Main.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(safar.isFinishing());

        // The home button still starts Main on a screen that is already finishing.
        safar.findViewById(R.id.homebtn).performClick();
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void activeTripsOpenOrCancel() {
        signIn("09127770004");
        // Four trips are seeded, but only the step-0 and step-2 trips with a driver are listed:
        // the finished step-3 trip and the driverless one are left out.
        Backend.Rec coming = trip("09127770004", "0"), riding = trip("09127770004", "2");
        trip("09127770004", "3");
        trip("09127770004", "0").put("driver", "");   // still waiting for offers: not open yet
        ActiveTravel active = Robolectric.buildActivity(ActiveTravel.class).setup().get();
        RecyclerView list = active.findViewById(R.id.rec);
        assertTrue(idleUntil(() -> count(list) == 2));
        // Row 0 is the step-0 trip, and opening it passes its id to StartSafar.
        row(list, 0).findViewById(R.id.btnsel).performClick();
        Intent open = nextStarted();
        assertEquals(StartSafar.class.getName(), open.getComponent().getClassName());
        assertEquals(coming.s("id"), open.getStringExtra("idsafar"));
        // The trip at step 2 cannot be cancelled: a toast appears and its step stays "2".
        row(list, 1).findViewById(R.id.btncancel).performClick();
        assertTrue(toastShown("این سفر قابل لغو نیست"));
        assertEquals("2", riding.s("step"));
        // Cancelling the step-0 trip sets its step to "-1" and drops it from the list, leaving one
        // row.
        row(list, 0).findViewById(R.id.btncancel).performClick();
        assertTrue(idleUntil(() -> count(list) == 1));
        assertEquals("-1", coming.s("step"));
    }

    @Test
    public void ratingSendsScoreTextAndReasons() {
        signIn("09127770005");
        // The extras stand for what the trip screen passes at step 3, plus a driver picture path.
        Score score = Robolectric.buildActivity(Score.class, new Intent().putExtra("iddriver", "2280000001")
                .putExtra("idsafarin", "77").putExtra("drivername", "رضا احمدی").putExtra("driverpicurl", "images/driver1.png")).setup().get();
        assertEquals("رضا احمدی", text(score.findViewById(R.id.tr_drivername2)));
        GridLayout reasons = score.findViewById(R.id.checkBoxContainer);
        ((RadioButton) score.findViewById(R.id.negative)).setChecked(true);
        assertTrue(idleUntil(() -> reasons.getChildCount() == 2));
        ((CheckBox) reasons.getChildAt(0)).setChecked(true);   // a negative reason: not sent with a positive rating
        ((RadioButton) score.findViewById(R.id.positive)).setChecked(true);
        assertTrue(idleUntil(() -> reasons.getChildCount() == 3));
        ((RatingBar) score.findViewById(R.id.ratingBar)).setRating(5);
        // Once the rating is set to 5, the negative choice is disabled.
        assertFalse(score.findViewById(R.id.negative).isEnabled());
        ((CheckBox) reasons.getChildAt(0)).setChecked(true);   // checked, then unchecked: not sent
        ((CheckBox) reasons.getChildAt(0)).setChecked(false);
        CheckBox clean = (CheckBox) reasons.getChildAt(1);
        assertEquals("خودروی تمیز", text(clean));
        clean.setChecked(true);
        ((EditText) score.findViewById(R.id.description)).setText("عالی بود");
        score.findViewById(R.id.sendscore).performClick();
        // The rating goes to the backend, and afterwards the screen opens Main.
        assertTrue(idleUntil(() -> backend.ratings.size() == 1));
        Backend.Rec r = backend.ratings.get(0);
        assertEquals("5.0", r.s("score"));
        assertEquals("عالی بود", r.s("discription"));
        // Only reasons still checked when sending are joined, each followed by a comma, after a
        // fixed prefix.
        assertEquals("انتخاب ها:خودروی تمیز,", r.s("reasons"));
        assertEquals("09127770005", r.s("iduser"));
        assertEquals(Main.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void walletShowsBalanceAndOpensThePaymentPage() throws Exception {
        signIn("09127770006").put("balance", "250000");
        Kif kif = Robolectric.buildActivity(Kif.class).setup().get();
        // The balance is shown as the backend's raw number followed by a currency word.
        assertTrue(idleUntil(() -> text(kif.findViewById(R.id.txtmojodi)).equals("250000 ریال ")));
        kif.findViewById(R.id.sendprice).performClick();
        assertTrue(toastShown("لطفا مبلغ را وارد کنید"));
        // An empty amount stops at the toast, and no page is opened.
        assertEquals(null, nextStarted());
        ((EditText) kif.findViewById(R.id.pricenum)).setText("50000");
        kif.findViewById(R.id.sendprice).performClick();
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The payment page is opened in a browser, with the user's phone and the amount as query
        // parameters.
        assertEquals("https://rideservice.example/app/pay.php?phone=09127770006&amount=50000", page.getDataString());
        try (InputStream in = new URL(page.getDataString()).openStream()) {
            // Fetching the page directly returns the failed-payment text, and the balance stays at
            // 250000.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("پرداخت انجام نشد"));
        }
        assertEquals("250000", backend.users.get("09127770006").s("balance"));
    }

    @Test
    public void discountCodesAreListedAndCopied() {
        signIn("09127770007");
        Takhfif takhfif = Robolectric.buildActivity(Takhfif.class).setup().get();
        RecyclerView list = takhfif.findViewById(R.id.res);
        // The backend serves two codes.
        assertTrue(idleUntil(() -> count(list) == 2));
        assertEquals("OFF10", text(row(list, 1).findViewById(R.id.tcode)));
        // Copying row 1 puts its code on the system clipboard as the first item of the primary
        // clip.
        row(list, 1).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        assertEquals("OFF10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        takhfif.findViewById(R.id.backtohome).performClick();
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
    }
}
