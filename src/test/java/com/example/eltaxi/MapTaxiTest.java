/*
 * Drives the trip-ordering map screen and the screens around it: choosing an origin and
 * destinations, the fare and its options, riding for someone else, address search, saved places,
 * and the wait-for-offers screen. Every map move is followed by a location fix or a click that
 * makes the app reverse-geocode the centre. geocoded waits until the address line changes and
 * starts with the expected text, so each step begins only after the previous answer has landed.
 * fare rebuilds the expected price from the backend's distance function. The taxi and map fields
 * set by open are shared by every helper.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.function.LongSupplier;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class MapTaxiTest extends StandinTest {

    /**
     * Three map targets; address() gives the address text each one must produce.
     */
    static final double[] HAFEZ = {29.6258, 52.5526}, ERAM = {29.6361, 52.5236}, AIRPORT = {29.5392, 52.5898};
    /**
     * Set by open and read by every helper, so each test calls open or start first.
     */
    private MapTaxi taxi;
    private MapView map;

    /** Opens the trip map before any location fix has come. */
    private void open(String phone) {
        signIn(phone);
        taxi = Robolectric.buildActivity(MapTaxi.class, new Intent().putExtra("model", "taxi")).setup().get();
        map = taxi.findViewById(R.id.map);
    }

    private MapTaxi start(String phone) throws Exception {
        open(phone);
        // The first fix centres the map, and its geocode must land before the test moves anything.
        firstFix();
        return taxi;
    }

    /** The first fix centres the map on the user. */
    private void firstFix() throws Exception {
        geocoded(() -> giveFix(taxi, 29.6130, 52.5340), "شیراز، خیابان زند");
    }

    interface Step {
        void run() throws Exception;
    }

    /** Does what makes the app reverse-geocode the map centre, and waits for that answer in the address line. */
    private void geocoded(Step step, String address) throws Exception {
        TextView line = taxi.findViewById(R.id.textadress);
        CharSequence shown = line.getText();
        step.run();
        // The reference check on the CharSequence demands a fresh answer, not the same text left
        // from before, and startsWith allows the extra text the line carries after the street.
        assertTrue(idleUntil(() -> line.getText() != shown && text(line).startsWith(address)));
    }

    static String address(double[] p) {
        // Compares by reference, so only the three constants map to their own texts and any other
        // array gets the airport text.
        return p == HAFEZ ? "شیراز، خیابان حافظ" : p == ERAM ? "شیراز، بلوار ارم" : "شیراز، بلوار فرودگاه";
    }

    /**
     * The user drags the map so that the pin stands on the point; the next location update (every
     * second on the device) reverse-geocodes the new centre.
     */
    private void drag(double[] p) throws Exception {
        geocoded(() -> {
            map.moveCamera(new LatLng(p[0], p[1]), 0);
            // The fix is the same position each time; only the camera move changes which centre
            // gets geocoded.
            giveFix(taxi, 29.6130, 52.5340);
        }, address(p));
    }

    /** Picks the origin with the given button; the app geocodes it again, and that answer must land first. */
    private void pickOrigin(int button) throws Exception {
        // The expected text is the line's current text, so this waits for a new answer for the
        // same centre.
        geocoded(() -> taxi.findViewById(button).performClick(), text(taxi.findViewById(R.id.textadress)));
    }

    private String price() {
        String t = text(taxi.findViewById(R.id.eltaxiprice));
        // Keeps the word after the last space, which is the grouped number; a text ending in "
        // 41,000" gives "41,000".
        return t.substring(t.lastIndexOf(' ') + 1);
    }

    /** Waits for the fare and for the stop price that its answer makes the app fetch. */
    private void awaitFare(String fare) {
        // tavaghfprice is read straight from the activity's field. The fare answer makes the app
        // fetch it, so both must be in before the fare counts as settled.
        assertTrue(idleUntil(() -> price().equals(fare) && taxi.tavaghfprice.equals("5000")));
    }

    static String fare(long extra, double[] a, double[] b) {
        // For example, at 3.4 km with no extra, round(3.4 * 12) = 41, and 41 * 1000 = 41000,
        // formatted as "41,000". extra carries a price already shown, and each new leg is added to
        // it.
        return new DecimalFormat("#,###").format(extra + Math.round(Backend.km(a[0], a[1], b[0], b[1]) * 12) * 1000);
    }

    @Test
    public void tripIsOrderedFromOriginAndDestination() throws Exception {
        start("09126660001");
        assertEquals("شیراز، خیابان زند ,منطقه: ۲", text(taxi.findViewById(R.id.textadress)));
        // Counted after the first fix, so later asserts count only the markers added by picking
        // points.
        int mine = map.getMarkers().size();
        drag(HAFEZ);
        pickOrigin(R.id.sellocation);
        // Picking the origin adds one marker and moves the button on to the destination step.
        assertEquals(mine + 1, map.getMarkers().size());
        assertEquals("انتخاب مقصد", text(taxi.findViewById(R.id.butselloc)));
        // the destination is picked before the next fix, and an offer is sent before the price has come
        map.moveCamera(new LatLng(ERAM[0], ERAM[1]), 0);
        // The camera already sits on ERAM without a new fix, so the destination click itself
        // triggers the geocode of ERAM.
        geocoded(() -> {
            taxi.findViewById(R.id.butselloc).performClick();
            ((EditText) taxi.findViewById(R.id.gustprice)).setText("200000");
            taxi.findViewById(R.id.senddriver).performClick();
        }, address(ERAM));
        // The offer is refused with this toast while the fare is still missing, so nothing is
        // sent.
        assertEquals("قیمت پیشنهادی شما نمیتواند از قیمت ال تاکسی کمتر باشد", ShadowToast.getTextOfLatestToast());
        ((EditText) taxi.findViewById(R.id.gustprice)).setText("");
        // The destination added a second marker. The offer field was cleared above, so the send
        // below uses the app's own fare.
        assertEquals(mine + 2, map.getMarkers().size());
        String fare = fare(0, HAFEZ, ERAM);
        awaitFare(fare);
        assertEquals(View.VISIBLE, taxi.findViewById(R.id.boxprice).getVisibility());

        taxi.findViewById(R.id.senddriver).performClick();
        assertTrue(idleUntil(() -> taxi.isFinishing()));
        Intent wait = nextStarted();
        assertEquals(Entezar.class.getName(), wait.getComponent().getClassName());
        Backend.Rec t = backend.trips.get(backend.trips.size() - 1);
        assertEquals(wait.getStringExtra("uniccod"), t.s("uniccod"));
        // With no offer, the saved userprice is the fare without grouping commas.
        assertEquals(fare.replace(",", ""), t.s("userprice"));
        assertEquals("taxi", t.s("model"));
        assertEquals("شیراز، بلوار ارم ,منطقه: ۶", t.s("endaddress"));
        assertTrue(t.s("startaddress").startsWith(address(HAFEZ)));
        // the address line shows the reverse-geocode's text, which is not geocoded back
        assertTrue(backend.log.stream().noneMatch(l -> l.startsWith("/v4/geocoding")));
    }

    private void chooseTrip() throws Exception {
        drag(HAFEZ);
        // Here the origin is picked with butselloc rather than sellocation; the drag and click
        // that follow still reach the destination step and a fare.
        pickOrigin(R.id.butselloc);
        drag(ERAM);
        taxi.findViewById(R.id.butselloc).performClick();
        awaitFare(fare(0, HAFEZ, ERAM));
    }

    @Test
    public void tripOptionsChangeThePrice() throws Exception {
        start("09126660002");
        chooseTrip();
        String one = price();
        ((Switch) taxi.findViewById(R.id.switch4)).setChecked(true);
        // Turning switch4 on opens a dialog whose message carries the stop price.
        AlertDialog stop = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(stop.findViewById(android.R.id.message)).contains("5000"));
        stop.dismiss();

        ((Switch) taxi.findViewById(R.id.switch5)).setChecked(true);
        // switch5 adds the way back: the expected fare is the first fare plus the ERAM-to-HAFEZ
        // leg, and turning the switch off restores the first price exactly.
        awaitFare(fare(Long.parseLong(one.replace(",", "")), ERAM, HAFEZ));
        ((Switch) taxi.findViewById(R.id.switch5)).setChecked(false);
        assertEquals(one, price());

        ((Switch) taxi.findViewById(R.id.switch6)).setChecked(true);
        // switch6 asks for a second destination, priced as the first fare plus the ERAM-to-AIRPORT
        // leg.
        assertEquals("انتخاب مقصد دوم", text(taxi.findViewById(R.id.butselloc)));
        drag(AIRPORT);
        taxi.findViewById(R.id.butselloc).performClick();
        assertEquals(4, map.getMarkers().size());
        String three = fare(Long.parseLong(one.replace(",", "")), ERAM, AIRPORT);
        awaitFare(three);

        ((EditText) taxi.findViewById(R.id.gustprice)).setText("1000");
        taxi.findViewById(R.id.senddriver).performClick();
        assertTrue(toastShown("قیمت پیشنهادی شما نمیتواند از قیمت ال تاکسی کمتر باشد"));
        // The offer is 20000 above the fare, so it clears the lower bound that refused 1000.
        long offer = Long.parseLong(three.replace(",", "")) + 20000;
        ((EditText) taxi.findViewById(R.id.gustprice)).setText(String.valueOf(offer));
        // The field regroups the digits as they are typed, while the saved userprice below has no
        // commas.
        assertEquals(new DecimalFormat("#,###").format(offer), text(taxi.findViewById(R.id.gustprice)));
        taxi.findViewById(R.id.senddriver).performClick();
        assertTrue(idleUntil(() -> taxi.isFinishing()));
        Backend.Rec t = backend.trips.get(backend.trips.size() - 1);
        assertEquals(String.valueOf(offer), t.s("userprice"));
        // tavaghof is "1" because switch4 stayed on from earlier, and finishlat is the second
        // destination's latitude.
        assertEquals("1", t.s("tavaghof"));
        assertEquals(String.valueOf(AIRPORT[0]), t.s("finishlat"));
    }

    /** The phone book, as the device's contacts provider answers the picker's two queries. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same single row, holding an id and a number, for every query, so both of the
         * picker's lookups get it; the write methods change nothing.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"7", "09179998877"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void rideForSomeoneElseSearchSavedPlacesAndBackSteps() throws Exception {
        open("09126660003");
        taxi.findViewById(R.id.btndigari).performClick();
        assertEquals(View.VISIBLE, taxi.findViewById(R.id.digari).getVisibility());
        taxi.findViewById(R.id.btnsetdigary).performClick();
        // Both fields are empty, so the form stays open and shows this toast.
        assertTrue(toastShown("لطفا هر دو فیلد را کامل کنید"));
        grant(Manifest.permission.READ_CONTACTS);
        // Registered under the contacts authority, so the picker's queries reach Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        taxi.findViewById(R.id.opencontact).performClick();
        Intent pick = shadowOf(taxi).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result URI ends in id 7, which matches the row Contacts returns.
        shadowOf(taxi).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("09179998877", text(taxi.findViewById(R.id.textnewphone)));
        ((EditText) taxi.findViewById(R.id.textnewname)).setText("مهمان");
        taxi.findViewById(R.id.btnsetdigary).performClick();
        assertEquals(View.GONE, taxi.findViewById(R.id.digari).getVisibility());

        EditText search = taxi.findViewById(R.id.searchadress);
        // Appending one letter at a time mimics typing; the list is checked only after the last
        // letter.
        for (char c : "خیابان".toCharArray()) search.append(String.valueOf(c));
        RecyclerView found = taxi.findViewById(R.id.searchrec);
        assertTrue(idleUntil(() -> count(found) == 3));
        assertEquals("میدان نمازی", text(row(found, 0).findViewById(R.id.stitle)));
        row(found, 1).performClick();
        // The second result is the one that moves the camera onto HAFEZ.
        assertEquals(HAFEZ[0], map.getCameraTargetPosition().getLatitude(), 1e-9);
        // A new fix after the search re-geocodes the centre, so later steps start from a settled
        // address line.
        firstFix();

        // The place is added straight into the backend for this phone, and montakhabbtn then loads
        // it.
        backend.places.add(Backend.rec("iduser", "09126660003", "name", "خانه", "lat", "29.61", "lang", "52.53"));
        taxi.findViewById(R.id.montakhabbtn).performClick();
        RecyclerView saved = taxi.findViewById(R.id.recmontakhab);
        assertTrue(idleUntil(() -> count(saved) == 1));
        assertEquals("خانه", text(row(saved, 0).findViewById(R.id.stitle)));
        taxi.findViewById(R.id.btnmontakhabbluse).performClick();
        // The button at the foot of the saved-places panel opens Selectedlocations.
        assertEquals(Selectedlocations.class.getName(), nextStarted().getComponent().getClassName());

        chooseTrip();
        // Back goes one stage per press: from the price box to the address box, then from the
        // destination step to the origin step, then out to Main.
        taxi.findViewById(R.id.backbtn).performClick();
        assertEquals(View.VISIBLE, taxi.findViewById(R.id.boxaddress).getVisibility());
        assertEquals(View.GONE, taxi.findViewById(R.id.boxprice).getVisibility());
        taxi.findViewById(R.id.backbtn).performClick();
        assertEquals("انتخاب مبدا", text(taxi.findViewById(R.id.butselloc)));
        taxi.findViewById(R.id.backbtn).performClick();
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void namedPlaceIsSavedAndListed() throws Exception {
        signIn("09126660004");
        Selectedlocations sel = Robolectric.buildActivity(Selectedlocations.class).setup().get();
        sel.findViewById(R.id.sabtmontakhab).performClick();
        assertTrue(toastShown("لطفا نام مکان را وارد کنید"));
        ((MapView) sel.findViewById(R.id.map)).moveCamera(new LatLng(ERAM[0], ERAM[1]), 0);
        ((EditText) sel.findViewById(R.id.montakhabname)).setText("محل کار");
        sel.findViewById(R.id.sabtmontakhab).performClick();
        // The place is saved with the camera centre and its name, and the screen closes on
        // success.
        assertTrue(idleUntil(sel::isFinishing));

        start("09126660004");
        taxi.findViewById(R.id.montakhabbtn).performClick();
        RecyclerView saved = taxi.findViewById(R.id.recmontakhab);
        assertTrue(idleUntil(() -> count(saved) == 1));
        assertEquals("محل کار", text(row(saved, 0).findViewById(R.id.stitle)));
        row(saved, 0).performClick();
        // Picking the saved place moves the camera back to the centre saved earlier.
        assertEquals(ERAM[1], map.getCameraTargetPosition().getLongitude(), 1e-9);
    }

    @Test
    public void offersAreListedAndOneIsChosenOrTheRequestCancelled() {
        signIn("09126660005");
        // Step "0" with no driver is a trip still waiting for offers, under the uniccod that the
        // Entezar extras name.
        Backend.Rec t = trip("09126660005", "0");
        t.put("driver", "");
        t.put("uniccod", "1234567890");
        ActivityController<Entezar> screen = Robolectric.buildActivity(Entezar.class, new Intent().putExtra("uniccod", "1234567890")
                .putExtra("idsafar", "").putExtra("eltaxi", "150,000").putExtra("gust", "150000")).setup();
        Entezar wait = screen.get();
        RecyclerView offers = wait.findViewById(R.id.rec);
        // Two offers come back for this trip; choosing the second writes its driver into the trip
        // and opens StartSafar.
        assertTrue(idleUntil(() -> count(offers) == 2));
        assertEquals("پژو سفید", text(row(offers, 0).findViewById(R.id.d_car)));
        row(offers, 1).findViewById(R.id.btnsel).performClick();
        assertTrue(idleUntil(() -> t.s("driver").equals("2280000002")));
        Intent go = awaitStarted();
        assertEquals(StartSafar.class.getName(), go.getComponent().getClassName());
        assertEquals(t.s("id"), go.getStringExtra("idsafar"));

        // behind the trip's screen the offers are no longer polled; back on top, they are again
        LongSupplier polls = () -> backend.log.stream().filter(l -> l.startsWith("/app/offers.php")).count();
        long before = polls.getAsLong();
        // Thirty seconds of looper time pass while paused, and the count after resuming shows no
        // poll ran during that time.
        screen.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        RecyclerView.Adapter<?> listed = offers.getAdapter();
        screen.resume();
        // Resuming makes one fresh poll that installs a new adapter, and it is the only poll since
        // before the pause.
        assertTrue(idleUntil(() -> offers.getAdapter() != listed));
        assertEquals(before + 1, polls.getAsLong());

        wait.findViewById(R.id.laghv).performClick();
        // laghv cancels the request: the trip's step becomes -1 and the screen closes.
        assertTrue(idleUntil(() -> t.s("step").equals("-1")));
        assertTrue(idleUntil(wait::isFinishing));
    }
}
