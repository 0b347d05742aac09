/*
 * Runs a password reset in three steps on one screen. First it finds the account by e-mail or
 * contact number in the Firebase "user" node. Then it texts a numeric one-time code to that
 * number, and finally it accepts a new password once the typed code matches. The reset button's
 * label is the only step marker: resetPassword dispatches on it, and showVerifyOTPLayout and
 * showChangePasswordLayout change it as the flow advances. lookupContactNumber fills userDetail
 * and contactNumber, which resendOtp and updatePassword read later, while the code itself is kept
 * in shared preferences under "otpreset" by sendOTP and checked by onVerify.
 */
package com.melratra.rny.auth.reset;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melratra.rny.R;
import com.melratra.rny.auth.BoUser;
import com.melratra.rny.core.base.BaseActivity;
import com.melratra.rny.util.Common;
import com.melratra.rny.util.Pref;
import com.melratra.rny.util.SmsApiHelper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetActivity extends BaseActivity {

    @BindView(R.id.etEmail)
    EditText etUsername;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.etOtp)
    TextInputEditText etOtp;
    @BindView(R.id.llOtp)
    LinearLayout llOtp;
    @BindView(R.id.etPassword)
    TextInputEditText etPassword;
    @BindView(R.id.tvResend)
    TextView tvResend;
    @BindView(R.id.tilPassword)
    View tilPassword;

    private FirebaseAuth mAuth;
    /**
     * Number found by the last lookup, null until a lookup finds an account that has one;
     * resendOtp texts this number.
     */
    String contactNumber = null;
    /**
     * Account from the last lookup, with its database key stored as userId; updatePassword writes
     * under that key and does nothing but toast while this is null.
     */
    private BoUser userDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reset_password);
        // Binding must follow setContentView, because it looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
    }

    @Override
    public void init() {
        mAuth = FirebaseAuth.getInstance();
    }


    @OnClick(R.id.btnReset)
    public void resetPassword() {
        String btnText = btnReset.getText().toString();
        // The label is the state: each branch handles one step, and the show...Layout helpers
        // relabel the button to move on to the next.
        if(btnText.equals("Send OTP")) {
            String username = etUsername.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                toast("Please provide input");
            } else {
                lookupContactNumber(username);
                // The lookup is asynchronous, so the spinner shown here is hidden later by its
                // listener or by sendOTP.
                progressBar.setVisibility(View.VISIBLE);

            }
        }else if (btnText.equals("Verify OTP")){
            onVerify();
        }else if(btnText.equals("Change Password")){
            String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(password)){
                etPassword.setError("Please provide input");
            } else if (password.length()<6){
                etPassword.setError("Password should be of minimum 6 alphanumeric characters");
            } else {

                // On top of the length check, the password needs at least one ASCII letter and one
                // digit: "abc123" passes, "abcdef" fails the digit test, and "12345" already fails
                // on length.
                boolean isPasswordValidated = true;
                final Pattern CHARACTER_CASE_PATTERN =
                        Pattern.compile("[A-Za-z]");
                final Pattern DIGIT_CASE_PATTERN =
                        Pattern.compile("[0-9]");

                if (!CHARACTER_CASE_PATTERN.matcher(password).find()) {
                    isPasswordValidated = false;
                }
                if (!DIGIT_CASE_PATTERN.matcher(password).find()) {
                    isPasswordValidated = false;
                }

                if (!isPasswordValidated){
                    etPassword.setError("Password should be of minimum 6 alphanumeric characters");
                } else {
                    updatePassword(password);
                }
            }
        }
    }

    private void updatePassword(String password) {
        if (userDetail != null){
            userDetail.setPassword(password);
            // A fresh 16-byte salt is drawn on every change and passed with the password to
            // Common.hashPassword; the result replaces the password child of user/<userId>.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            FirebaseDatabase.getInstance().getReference("user").child(userDetail.getUserId())
                    .child("password").setValue(Common.hashPassword(password, salt), new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                    if (databaseError == null) {
                        toast("Password updated successfully. Please login with new password");
                        // Closing the screen on success ends the flow; on error the screen stays
                        // on the Change Password step so the user can retry.
                        finish();
                    } else {
                        toast("Password could not be updated. Please try again");
                        Common.logException(getApplicationContext(), "Error while updating password", databaseError);
                    }
                }
            });
        }else {
            toast("Your session has been expired. Please restart app");
        }
    }

    @OnClick(R.id.tvResend)
    public void resendOtp() {
        // Sends a new code, which overwrites the stored one, so only the latest SMS will verify;
        // the verify layout is shown without waiting for the SMS result.
        sendOTP(contactNumber);
        showVerifyOTPLayout();
    }

    public void onVerify() {
        String otpTyped = etOtp.getText().toString();
        // Stays -1 when the text is not a whole int (empty, letters, too many digits), so such
        // input is logged and then compared as -1.
        int otpInput = -1;
        try{
            otpInput = Integer.parseInt(otpTyped);
        } catch (NumberFormatException ex){
            Common.logException(getApplicationContext(),
                    "OTP is not well formed", ex);
        }
        int otpSent = Pref.ReadInt(getApplicationContext(), "otpreset");
        if (otpSent==otpInput){
            toast("OTP verified. Please set new password");
            // After a match the stored code is replaced by 0, so the code just used no longer
            // matches.
            Pref.WriteInt(getApplicationContext(), "otpreset", 0);
            showChangePasswordLayout();
        }else {
            toast("Please check your OTP");
        }
    }

    private void showChangePasswordLayout() {
        btnReset.setText("Change Password");
        tilPassword.setVisibility(View.VISIBLE);
        // Locking both fields keeps the verified account and code fixed while the new password is
        // typed.
        etUsername.setEnabled(false);
        etOtp.setEnabled(false);
        tvResend.setVisibility(View.GONE);
    }

    private void lookupContactNumber(String username) {
        DatabaseReference userRef = FirebaseDatabase.getInstance().getReference("user");
        Query usernameQuery;
        // Input containing "@" is matched against the email child, anything else against
        // contactNumber; in both cases the query returns at most one child.
        if (username.contains("@")){
            usernameQuery = userRef.orderByChild("email").equalTo(username).limitToFirst(1);
        }else {
            usernameQuery = userRef.orderByChild("contactNumber").equalTo(username).limitToFirst(1);
        }
        usernameQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                hideDialog();
                progressBar.setVisibility(View.GONE);
                // Cleared first so that a match from an earlier lookup cannot survive a lookup
                // that finds nothing.
                userDetail = null;
                contactNumber = null;
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    BoUser user = snapshot.getValue(BoUser.class);
                    user.setUserId(snapshot.getKey());
                    if (user!=null){
                        userDetail = user;
                        contactNumber = user.getContactNumber();
                    }else {
                        toast("Provided E-mail ID/Contact no. doesn't exist");
                    }
                    // Only the first child is used.
                    break;
                }

                // An account without a contact number is treated like a missing account, since
                // there is nowhere to send the code.
                if (contactNumber!=null){
                    sendOTP(contactNumber);
                    tvResend.setVisibility(View.VISIBLE);
                }else {
                    tvResend.setVisibility(View.GONE);
                    toast("Provided E-mail ID/Contact no. doesn't exist");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                hideDialog();
                Common.logException(getApplicationContext(),
                        "There is some problem. Please try again", databaseError);
            }
        });
    }

    private void sendOTP(String contactNumber) {
        int otp = Common.getRandomInteger(1234, 9999);
        // Stored before the SMS is queued, so onVerify compares against this value whatever the
        // SMS outcome.
        Pref.WriteInt(getApplicationContext(), "otpreset", otp);
        String SMS = "Dear Customer,\n"+otp+" is your one time password 'OTP'. Please " +
                "enter the OTP to reset your password.";
        sendSMS(contactNumber, SMS);
        // The SMS request is asynchronous; from here its progress dialog takes over from the
        // spinner.
        progressBar.setVisibility(View.GONE);
    }

    private void sendSMS(String number, String body) {
        SmsApiHelper.ISmsApiService service = SmsApiHelper.getAppServiceMethod();
        showProgressDialog("Sending OTP..", "Please wait");
        Call<SmsApiHelper.BoSms> call = service.pushSms("YOUR_SMS_API_KEY",
                "transactional", "ROOMNY", number, body);
        // Callbacks run after the request completes, and every path through them calls hideDialog
        // to close the dialog opened above.
        call.enqueue(new Callback<SmsApiHelper.BoSms>() {
            @Override
            public void onResponse(Call<SmsApiHelper.BoSms> call, Response<SmsApiHelper.BoSms> response) {
                if (response.isSuccessful()) {
                    SmsApiHelper.BoSms apiResponse = response.body();
                    // A successful HTTP status can still carry an error flag in the body; only a
                    // body without it moves the screen to the verify step.
                    if (apiResponse.isError()){
                        log("There is a problem while sending SMS");
                        toast("There is a problem while sending SMS");
                    }else {
                        toast("OTP sent successfully");
                        showVerifyOTPLayout();
                    }

                } else {
                    int statusCode  = response.code();
                    toast("Error while sending sms: "+statusCode);
                    ResponseBody errorBody = response.errorBody();
                    log("failed sending sms: "+errorBody);
                }
                hideDialog();
            }

            @Override
            public void onFailure(Call<SmsApiHelper.BoSms> call, Throwable t) {
                // A network failure is only logged and the dialog closed; the button label is left
                // unchanged.
                Common.logException(getApplicationContext(), "Error while sending sms", t, null);
                hideDialog();
            }
        });
    }

    private void showVerifyOTPLayout() {
        btnReset.setText("Verify OTP");
        llOtp.setVisibility(View.VISIBLE);
        etUsername.setEnabled(false);
        tilPassword.setVisibility(View.GONE);
        etOtp.setEnabled(true);
        tvResend.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void log(String message) {
        // Tags each message with the runtime class's simple name.
        super.log(getClass().getSimpleName(), message);
    }
}
