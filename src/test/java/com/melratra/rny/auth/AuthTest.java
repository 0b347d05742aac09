/*
 * Exercises sign-in, password reset by an SMS one-time code, and the redirect on sign-out through
 * the real activities under Robolectric. Each test starts its own SmsGateway, publishes its port
 * in the rny.sms.port system property for the code under test, and reads every message that
 * arrives from gateway.messages. The reset helpers share the reset field: sendOtp creates the
 * activity on its first call in a test, and verify and button rely on it, so sendOtp must run
 * first. Messages can arrive after the looper goes idle, so waitFor polls with real sleeps instead
 * of a single idle.
 */
package com.melratra.rny.auth;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melratra.rny.R;
import com.melratra.rny.Screens;
import com.melratra.rny.auth.login.LoginActivity;
import com.melratra.rny.auth.reset.ResetActivity;
import com.melratra.rny.home.RoleChooserActivity;
import com.melratra.rny.property.add.AddPropertyActivity;
import com.melratra.rny.util.Common;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sms.gateway.SmsGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthTest {

    /**
     * The uid the sign-in test expects for the seeded account; storedPassword and
     * assertStoredHashOf read the password under this user.
     */
    private static final String DEMO_UID = "7c4ff521-986b-3ff8-9294-40beec01972d";
    /**
     * The field error for any password the reset screen rejects as weak, shared by several cases
     * below.
     */
    private static final String WEAK = "Password should be of minimum 6 alphanumeric characters";

    private SmsGateway gateway;
    /**
     * Null at the start of each test, since JUnit makes a new instance per test; the first sendOtp
     * sets it.
     */
    private ResetActivity reset;

    @Before
    public void setUp() throws Exception {
        gateway = new SmsGateway(0);
        // The port the gateway reports is what gets published, so the code under test reaches this
        // test's gateway.
        System.setProperty("rny.sms.port", String.valueOf(gateway.getPort()));
    }

    @After
    public void tearDown() {
        gateway.stop();
        // Cleared so a later test does not inherit the port of a stopped gateway.
        System.clearProperty("rny.sms.port");
    }

    @Test
    public void signInReachesRoleChooser() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText email = (EditText) login.findViewById(R.id.etEmail);
        EditText password = (EditText) login.findViewById(R.id.etPassword);
        // An empty email is reported on the email field before any sign-in is attempted.
        click(login.findViewById(R.id.btnLogin));
        assertEquals("Please provide input", email.getError());
        Screens.save(login.getWindow().getDecorView(), "login");
        email.setText("demo@example.com");
        click(login.findViewById(R.id.btnLogin));
        assertEquals("Please provide input", password.getError());
        // Neither rejected attempt started another activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        password.setText("demo123");
        click(login.findViewById(R.id.btnLogin));
        assertEquals(RoleChooserActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Shows that the sign-in actually went through FirebaseAuth, not just that the screen
        // moved on.
        assertEquals(DEMO_UID, FirebaseAuth.getInstance().getCurrentUser().getUid());

        // A fresh LoginActivity, because the first one is finishing after the successful sign-in.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        click(again.findViewById(R.id.tvForgotPassword));
        assertEquals(ResetActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetPasswordWithGatewayOtp() throws Exception {
        sendOtp("demo@example.com");
        assertEquals("OTP sent successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("9876543210", gateway.messages.get(0).to);
        Screens.save(reset.getWindow().getDecorView(), "reset_otp");

        // Cleared so waitFor cannot match the first send's toast, which has the same text.
        ShadowToast.reset();
        click(reset.findViewById(R.id.tvResend));
        // Waits for that toast and for a second gateway message, the resent one; otpOf(1) then
        // reads its code.
        waitFor("OTP sent successfully", 2);
        String resent = otpOf(1);
        // A code other than the resent one is refused and the screen stays at the verify step.
        verify("0000");
        assertEquals("Please check your OTP", ShadowToast.getTextOfLatestToast());
        // Only the latest code is entered, so the flow is shown to accept the resent one.
        verify(resent);
        assertEquals("OTP verified. Please set new password", ShadowToast.getTextOfLatestToast());
        assertEquals("Change Password", button().getText().toString());
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tilPassword).getVisibility());

        EditText password = (EditText) reset.findViewById(R.id.etPassword);
        password.setText("secret");
        // "secret" is six letters with no digit, so it fails the strength rule.
        click(button());
        assertEquals(WEAK, password.getError());
        Screens.save(reset.getWindow().getDecorView(), "reset_password");
        password.setText("secret12");
        click(button());
        assertEquals("Password updated successfully. Please login with new password",
                ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertStoredHashOf("secret12");
    }

    @Test
    public void otpAndPasswordRules() throws Exception {
        String otp = sendOtp("demo@example.com");
        // Empty, non-numeric and arbitrary four-digit codes are each refused with the same toast,
        // and the button keeps its verify label.
        for (String wrong : new String[]{"", "12ab", "0000"}) {
            verify(wrong);
            assertEquals("Please check your OTP", ShadowToast.getTextOfLatestToast());
            assertEquals("Verify OTP", button().getText().toString());
        }
        verify(otp);
        EditText password = (EditText) reset.findViewById(R.id.etPassword);
        // Each pair is an input and its expected field error: empty, too short, letters only,
        // digits only, and containing a space.
        String[][] cases = {{"", "Please provide input"}, {"ab12", WEAK}, {"abcdef", WEAK},
                {"123456", WEAK}, {"abc def", WEAK}};
        for (String[] c : cases) {
            password.setText(c[0]);
            click(button());
            // The input itself is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], password.getError());
        }
        // After five refusals the seeded value is unchanged, so no rejected password was written.
        assertEquals("demo123", storedPassword());
        // Six characters mixing letters and digits with no space passes.
        password.setText("1a2b3c");
        click(button());
        assertStoredHashOf("1a2b3c");
    }

    @Test
    public void lookUpByEmailOrNumber() throws Exception {
        // An address that matches no user keeps the screen at the send step.
        sendOtp("nobody@example.com");
        assertEquals("Provided E-mail ID/Contact no. doesn't exist", ShadowToast.getTextOfLatestToast());
        assertEquals("Send OTP", button().getText().toString());

        // User u2 gets this email and an empty contact number, reaching the branch where the user
        // exists but has no number to text.
        FirebaseDatabase.getInstance().getReference("user").child("u2").child("email").setValue("nonum@example.com");
        FirebaseDatabase.getInstance().getReference("user").child("u2").child("contactNumber").setValue("");
        sendOtp("nonum@example.com");
        assertEquals("There is a problem while sending SMS", ShadowToast.getTextOfLatestToast());
        assertEquals("Send OTP", button().getText().toString());
        // The gateway received nothing, so this error arises before any SMS is sent.
        assertTrue(gateway.messages.isEmpty());

        // Lookup also accepts a contact number in the same field.
        sendOtp("9876543210");
        assertEquals("Verify OTP", button().getText().toString());
        assertEquals("9876543210", gateway.messages.get(0).to);
    }

    @Test
    public void signedOutGoesToLogin() {
        // Signed in before the activity starts, so it stays open.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("demo@example.com", "demo123");
        AddPropertyActivity activity = Robolectric.setupActivity(AddPropertyActivity.class);
        assertNull(shadowOf(activity).getNextStartedActivity());
        FirebaseAuth.getInstance().signOut();
        // Lets the sign-out notification reach the activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so back does not return to a screen
        // that needed a session.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
        assertEquals("Your session has expired. Please login again", ShadowToast.getTextOfLatestToast());
    }

    /** Types the user into the reset screen (started once per test), taps Send OTP and returns the OTP the gateway got. */
    private String sendOtp(String user) throws Exception {
        // Reused across calls in one test, so later calls send from the same screen.
        if (reset == null) {
            reset = Robolectric.setupActivity(ResetActivity.class);
        }
        // Clears the last toast because waitFor, which here accepts any toast, would otherwise
        // return on a stale one.
        ShadowToast.reset();
        // The count before sending; a send that adds one message makes otpOf(sent) read it, e.g.
        // after one earlier message this reads index 1.
        int sent = gateway.messages.size();
        ((EditText) reset.findViewById(R.id.etEmail)).setText(user);
        click(button());
        waitFor(null, 0);
        // Null when the app showed a toast without sending an SMS, as it does for an unknown user.
        return gateway.messages.size() > sent ? otpOf(sent) : null;
    }

    /** Idles the main looper until a toast (with the given text, if any) is shown and n messages arrived. */
    private void waitFor(String toast, int n) throws Exception {
        // At most 250 rounds of idling plus a 20 ms sleep, about five seconds before failing.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String shown = ShadowToast.getTextOfLatestToast();
            // A null toast accepts any toast text; n is the minimum total number of gateway
            // messages, not the number of new ones.
            if (shown != null && (toast == null || toast.equals(shown)) && gateway.messages.size() >= n) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + toast);
    }

    private String otpOf(int i) {
        // Takes the first run of four digits in the message text and fails if there is none.
        Matcher m = Pattern.compile("\\d{4}").matcher(gateway.messages.get(i).text);
        assertTrue(m.find());
        return m.group();
    }

    /**
     * Types the code into the OTP field and presses the shared action button, whose role depends
     * on the current step.
     */
    private void verify(String otp) {
        ((EditText) reset.findViewById(R.id.etOtp)).setText(otp);
        click(button());
    }

    private Button button() {
        return (Button) reset.findViewById(R.id.btnReset);
    }

    private static void click(View view) {
        // Idling after the click runs anything the click posted, including database callbacks,
        // before the test asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored password is the salted hash of the one set, not the password itself. */
    private static void assertStoredHashOf(String password) {
        String stored = storedPassword();
        // The part before the first colon is the Base64 salt; hashing the password with that salt
        // must reproduce the whole stored string.
        assertEquals(Common.hashPassword(password, Base64.decode(stored.split(":")[0], Base64.NO_WRAP)), stored);
    }

    private static String storedPassword() {
        // A one-slot array, so the anonymous listener can hand back the value.
        final String[] value = new String[1];
        FirebaseDatabase.getInstance().getReference("user").child(DEMO_UID).child("password")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // getValue yields null when the node is absent.
                        value[0] = dataSnapshot.getValue(String.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        // Drains the looper so the value is delivered before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }
}
