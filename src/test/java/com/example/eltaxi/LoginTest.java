/*
 * Walks the three-step login screen (phone, five-box code, then name) through its single action
 * button. Each test checks which box is visible, what the backend records and which screen starts
 * next. start grants fine location before building Login, enterPhone and typeCode fill a step and
 * press the button, and onStep waits for the next box to appear. The code a test types is read
 * back from the backend's smsCodes for that phone, so it exists only after the phone step has made
 * the backend issue it.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import androidx.appcompat.app.AlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandinTest {

    private Login start() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    private static void enterPhone(Login login, String phone, boolean terms) {
        ((EditText) login.findViewById(R.id.phoneInput)).setText(phone);
        ((CheckBox) login.findViewById(R.id.termsCheckbox)).setChecked(terms);
        login.findViewById(R.id.actionButton).performClick();
    }

    /** Types the code that the stand-in sent by SMS (or another) and sends it. */
    private static void typeCode(Login login, String code) {
        int[] boxes = {R.id.codeInput1, R.id.codeInput2, R.id.codeInput3, R.id.codeInput4, R.id.codeInput5};
        // Each box takes one character, so the code must have at least five; for "12345", box one
        // gets "1" and box five gets "5".
        for (int i = 0; i < 5; i++) ((EditText) login.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        login.findViewById(R.id.actionButton).performClick();
    }

    private static boolean onStep(Login login, int box) {
        // Returns false instead of failing, so each caller asserts the result itself.
        return idleUntil(() -> login.findViewById(box).getVisibility() == View.VISIBLE);
    }

    @Test
    public void startsOnThePhoneStep() {
        Login login = start();
        assertEquals(View.VISIBLE, login.findViewById(R.id.phoneBox).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.codeBox).getVisibility());
        assertEquals("ارسال کد تایید", ((Button) login.findViewById(R.id.actionButton)).getText().toString());
    }

    @Test
    public void newPhoneRegistersAndOpensMain() throws Exception {
        Login login = start();
        enterPhone(login, "09121110001", true);
        assertTrue(onStep(login, R.id.codeBox));
        assertEquals("", text(login.findViewById(R.id.codeInput5)));   // the code comes by SMS only
        typeCode(login, backend.smsCodes.get("09121110001"));
        assertTrue(onStep(login, R.id.infoBox));
        ((EditText) login.findViewById(R.id.fullnameInput)).setText("علی رضایی");
        login.findViewById(R.id.actionButton).performClick();
        assertTrue(toastShown("فعالیت سرویس موقعیت یابی ضروری است"));   // no fix yet
        // Once a fix is given, the same name passes and the registration goes through.
        giveFix(login, 29.6257, 52.5520);
        login.findViewById(R.id.actionButton).performClick();
        // Registration is asynchronous, so the test waits for both the stored user and the screen
        // finishing.
        assertTrue(idleUntil(() -> backend.users.containsKey("09121110001") && login.isFinishing()));
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("09121110001", Hawk.get("user"));
        assertEquals("علی رضایی", backend.users.get("09121110001").s("fullname"));
        // The stored latitude is the fix's latitude written as text.
        assertEquals("29.6257", backend.users.get("09121110001").s("lat"));
    }

    @Test
    public void knownPhoneSignsStraightIn() {
        signIn("09121110002");
        // Removing the saved user stops Login from skipping straight to Main, which
        // storedUserSkipsLogin shows it would otherwise do.
        Hawk.delete("user");
        Login login = start();
        enterPhone(login, "09121110002", true);
        assertTrue(onStep(login, R.id.codeBox));
        typeCode(login, backend.smsCodes.get("09121110002"));
        assertTrue(idleUntil(login::isFinishing));
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("09121110002", Hawk.get("user"));
    }

    @Test
    public void storedUserSkipsLogin() {
        Hawk.put("user", "09121110003");
        Login login = start();
        // With a user already saved, Login finishes during setup and starts Main without showing
        // any step.
        assertTrue(login.isFinishing());
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void checkedMistakesKeepTheUserOnTheStep() throws Exception {
        Login login = start();
        enterPhone(login, "0912", true);
        assertTrue(toastShown("لطفا شماره تماس معتبر وارد کنید"));
        enterPhone(login, "09121110004", false);
        assertTrue(toastShown("لطفا قوانین و مقررات را تایید کنید"));
        // Neither refusal reached the backend, so no code exists for this phone yet.
        assertTrue(backend.smsCodes.isEmpty() || !backend.smsCodes.containsKey("09121110004"));

        enterPhone(login, "09121110004", true);
        assertTrue(onStep(login, R.id.codeBox));
        ((EditText) login.findViewById(R.id.codeInput5)).setText("");
        // With the last box cleared the code is incomplete, and it is refused before anything is
        // sent.
        login.findViewById(R.id.actionButton).performClick();
        assertTrue(toastShown("لطفا کد تایید را کامل وارد کنید"));
        // The wrong code differs from the real one in its first digit: a real code starting with 9
        // gets "00000" and any other gets "99999", so it can never match by chance.
        typeCode(login, backend.smsCodes.get("09121110004").charAt(0) == '9' ? "00000" : "99999");
        assertTrue(toastShown("کد تایید نامعتبر است"));
        // A wrong code keeps the user on the code step.
        assertEquals(View.VISIBLE, login.findViewById(R.id.codeBox).getVisibility());

        typeCode(login, backend.smsCodes.get("09121110004"));
        assertTrue(onStep(login, R.id.infoBox));
        EditText name = login.findViewById(R.id.fullnameInput);
        name.setText("Ali Rezaei");
        login.findViewById(R.id.actionButton).performClick();
        // Latin letters in the name are refused, and the error is set on the name field itself.
        assertEquals("لطفاً فقط نام و نام خانوادگی فارسی وارد کنید", String.valueOf(name.getError()));
    }

    @Test
    public void versionRefusalShowsTheServersMessage() throws Exception {
        // Raising the backend's minimum version makes the final registration step be refused.
        backend.data.put("minVersion", "2.0");
        try {
            Login login = start();
            giveFix(login, 29.6257, 52.5520);
            enterPhone(login, "09121110005", true);
            assertTrue(onStep(login, R.id.codeBox));
            typeCode(login, backend.smsCodes.get("09121110005"));
            assertTrue(onStep(login, R.id.infoBox));
            ((EditText) login.findViewById(R.id.fullnameInput)).setText("علی رضایی");
            login.findViewById(R.id.actionButton).performClick();
            assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            idleUntil(dialog::isShowing);
            assertEquals("نسخه برنامه نامعتبر است. لطفاً برنامه را به آخرین نسخه بروزرسانی کنید",
                    text(dialog.findViewById(android.R.id.message)));
            // The refusal comes before the user is created.
            assertTrue(!backend.users.containsKey("09121110005"));
        } finally {
            // Restored in the finally block so a failed assertion does not leave later requests
            // refused.
            backend.data.put("minVersion", "1.0");
        }
    }
}
