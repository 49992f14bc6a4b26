/*
 * Tests the profile screen, the trip-history list with its invoice export, and the driver card,
 * each against records seeded in the backend. signIn and trip create the user and trips before an
 * activity is built, so the first load already sees them, and reload and idleUntil then wait for
 * each asynchronous answer. Where a test stops the backend to force a failed request, a finally
 * block starts a new one and assigns it back to the shared field. That way the steps after it
 * still find a running backend even when an assertion fails.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class KarbaryTest extends StandinTest {

    @Test
    public void profileLoadsSavesAndShowsHistory() throws Exception {
        Backend.Rec user = signIn("09125550001");
        user.put("email", "sara@example.com");
        // Stored conditions are letters for switch3, switch2 and switch1 in that order, so this
        // value means switch1 is off and switch2 and switch3 are on, as asserted below.
        user.put("sharayet", "bs");
        // A trip at step "3" is the kind the history list shows, which is why exactly one row
        // appears later.
        trip("09125550001", "3");
        Karbary karbary = Robolectric.buildActivity(Karbary.class).setup().get();
        EditText fullname = karbary.findViewById(R.id.editTextText);
        Switch s1 = karbary.findViewById(R.id.switch1), s2 = karbary.findViewById(R.id.switch2), s3 = karbary.findViewById(R.id.switch3);
        assertTrue(idleUntil(() -> text(fullname).equals("سارا محمدی")));
        assertEquals("sara@example.com", text(karbary.findViewById(R.id.editTextText4)));
        assertTrue(!s1.isChecked() && s2.isChecked() && s3.isChecked());
        assertTrue(pictureShown(karbary.findViewById(R.id.picdriver)));
        assertTrue(backend.log.stream().anyMatch(l -> l.startsWith("/images/user" + user.s("id"))));

        fullname.setText("سارا محمدی نیا");
        s1.setChecked(true);
        ((Spinner) karbary.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) karbary.findViewById(R.id.editTextText2)).setText("09125550011");
        reload(karbary, R.id.button3);
        assertEquals("اطلاعات با موفقیت ذخیره شد", ShadowToast.getTextOfLatestToast());
        // Saving with a new phone re-keys the same user record under the new number in the
        // backend's users map.
        assertEquals(user, backend.users.get("09125550011"));
        // Turning switch1 on appends its letter after the two already stored.
        assertEquals("bsm", user.s("sharayet"));
        assertEquals("بانو", user.s("jens"));
        assertEquals("سارا محمدی نیا", user.s("fullname"));

        fullname.setText("");
        karbary.findViewById(R.id.button3).performClick();
        assertTrue(toastShown("نام و شماره تماس الزامی است"));

        karbary.findViewById(R.id.btnpishin).performClick();
        RecyclerView history = karbary.findViewById(R.id.recpishine);
        assertTrue(idleUntil(() -> count(history) == 1));
        // Opening the history hides the profile form; the info button below reloads the profile
        // and shows the form again.
        assertEquals(View.GONE, karbary.findViewById(R.id.nestedScrollView).getVisibility());
        assertEquals("رضا احمدی", text(row(history, 0).findViewById(R.id.textdriver)));
        reload(karbary, R.id.btnetelaat);
        assertEquals(View.VISIBLE, karbary.findViewById(R.id.nestedScrollView).getVisibility());

        backend.stop();   // the history request fails: the loading dialog closes
        try {
            karbary.findViewById(R.id.btnpishin).performClick();
            assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        } finally {
            // Reassigning the field matters because later steps read backend; without it every
            // later request would also fail.
            backend = new Backend().start();
        }

        karbary.findViewById(R.id.back).performClick();
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sharayetFollowsTheSwitches() {
        // Each pair holds the expected stored value and the states of switch1, switch2 and
        // switch3. For example, "101" turns on switch1 and switch3 and must store "bm", so the
        // letters follow the order switch3, switch2, switch1.
        String[][] cases = {{"", "000"}, {"m", "100"}, {"s", "010"}, {"b", "001"}, {"sm", "110"}, {"bm", "101"}, {"bs", "011"}, {"bsm", "111"}};
        Backend.Rec user = signIn("09125550002");
        Karbary karbary = Robolectric.buildActivity(Karbary.class).setup().get();
        Switch[] s = {karbary.findViewById(R.id.switch1), karbary.findViewById(R.id.switch2), karbary.findViewById(R.id.switch3)};
        assertTrue(idleUntil(() -> text(karbary.findViewById(R.id.editTextText)).length() > 0));
        for (String[] c : cases) {
            for (int i = 0; i < 3; i++) s[i].setChecked(c[1].charAt(i) == '1');
            // Writing a marker value first proves that the save below writes a fresh value, even
            // when it equals the previous case's.
            user.put("sharayet", "?");
            reload(karbary, R.id.button3);
            assertEquals(c[0], user.s("sharayet"));
        }
    }

    /** Saves or opens the profile with the button and waits for the reload that it makes: the name is set again. */
    private static void reload(Karbary karbary, int button) {
        EditText fullname = karbary.findViewById(R.id.editTextText);
        Editable shown = fullname.getText();
        karbary.findViewById(button).performClick();
        // setText replaces the Editable, so comparing by reference detects that the reload has set
        // the name again, even when the text is unchanged.
        assertTrue(idleUntil(() -> fullname.getText() != shown));
    }

    @Test
    public void historyListsTripsAndSavesTheInvoice() {
        signIn("09125550003");
        Backend.Rec done = trip("09125550003", "3");
        // A trip at step "1" is not listed in the history, so the single row below belongs to the
        // step "3" trip.
        trip("09125550003", "1");
        Pishin pishin = Robolectric.buildActivity(Pishin.class).setup().get();
        RecyclerView list = pishin.findViewById(R.id.recpishine);
        assertTrue(idleUntil(() -> count(list) == 1));
        assertEquals("2026-12-12 ساعت: 10:30", text(row(list, 0).findViewById(R.id.texttarikh)));

        row(list, 0).findViewById(R.id.setfactor).performClick();
        // The invoice is written under the app's external downloads folder as factor_ plus the
        // trip id, which lets the test find it and delete it.
        File pdf = new File(pishin.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "factor_" + done.s("id") + ".pdf");
        assertTrue(pdf.length() > 0);
        assertTrue(toastShown("فاکتور در " + pdf.getAbsolutePath() + " ذخیره شد"));
        assertTrue(pdf.delete());
        // After the file has been deleted, a granted result for the same request code writes it
        // again, so the grant path repeats the save for the last chosen trip.
        pishin.onRequestPermissionsResult(1000, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(pdf.exists());
        // A denied result writes nothing and only shows the denial toast.
        pishin.onRequestPermissionsResult(1000, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(toastShown("مجوز ذخیره در حافظه داده نشد!"));

        pishin.findViewById(R.id.back).performClick();
        Intent back = nextStarted();
        assertEquals(Karbary.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void historyWithoutTripsSaysSo() throws Exception {
        signIn("09125550004");
        Pishin pishin = Robolectric.buildActivity(Pishin.class).setup().get();
        assertTrue(toastShown("درحال حاظر سفری برای نمایش وجود ندارد"));
        // With no trips, the list never receives an adapter.
        assertFalse(((RecyclerView) pishin.findViewById(R.id.recpishine)).getAdapter() != null);

        backend.stop();   // the request fails: the loading dialog closes
        try {
            Robolectric.buildActivity(Pishin.class).setup();
            assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        } finally {
            backend = new Backend().start();
        }
    }

    @Test
    public void driverCardShowsTheTripsDriverAndPlate() {
        signIn("09125550005");
        Backend.Rec t = trip("09125550005", "1");
        // The trip id goes in as the idsafar extra, and the screen loads that trip's driver, car
        // and plate.
        Pm pm = Robolectric.buildActivity(Pm.class, new Intent().putExtra("idsafar", t.s("id"))).setup().get();
        assertTrue(idleUntil(() -> text(pm.findViewById(R.id.tr_drivername)).equals("رضا احمدی")));
        assertEquals("پژو سفید", text(pm.findViewById(R.id.tr_car)));
        // The plate is split over four views, and each one is asserted separately.
        assertEquals("63", text(pm.findViewById(R.id.carplak4)));
        assertEquals("ب", text(pm.findViewById(R.id.carplak3)));
        assertEquals("123", text(pm.findViewById(R.id.varplak2)));
        assertEquals("45", text(pm.findViewById(R.id.carplak1)));
        assertTrue(pictureShown(pm.findViewById(R.id.tr_driverpic)));
        assertTrue(backend.log.stream().anyMatch(l -> l.startsWith("/images/driver1.png")));

        // An id with no trip behind it shows the unavailable toast and leaves the loading dialog
        // closed, not spinning.
        Robolectric.buildActivity(Pm.class, new Intent().putExtra("idsafar", "999999")).setup();
        assertTrue(toastShown("این سفر در دسترس نیست"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
