/*
 * Collects a phone number and an SMS code for login. The phone field is kept starting with "+380",
 * and continue is enabled once it holds at least 13 characters. After the presenter reports that
 * the code was sent, the code field appears, and continue then needs exactly 6 characters.
 * Continue sends the phone without its first character, either alone or with the code. A confirmed
 * code returns RESULT_OK when the screen was opened from the map. Otherwise it goes to the main
 * screen, or to splash when LoginActivity's isGranted is false.
 */
package com.lanririo.android.views.d_login.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.a_splash.SplashActivity;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.d_login.act.LoginActivity;
import com.lanririo.android.views.d_login.fragment.presentation.presenter.LoginPresenter;
import com.lanririo.android.views.d_login.fragment.presentation.view.LoginView;

import java.util.InputMismatchException;

public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginView {

    private static final String TAG = "LoginFragment";
    /**
     * Argument key written by newInstance and read by isArgsFromMap.
     */
    private static final String IS_FROM_MAP = "is_from_map";

    @BindView(R.id.loginBtnContinue) Button btnContinue;
    @BindView(R.id.loginEtPhone) EditText etPhone;
    @BindView(R.id.loginEtSms) EditText etSms;
    @BindView(R.id.loginTvReSend) TextView tvReSend;

    /**
     * Last accepted phone text; the phone watcher restores it when an edit drops the prefix or
     * adds a space.
     */
    String text = "+380";

    public static LoginFragment newInstance(boolean isFromMap) {
        Bundle bundle = new Bundle();
        LoginFragment fragment = new LoginFragment();
        bundle.putBoolean(IS_FROM_MAP, isFromMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    public void onPause() {super.onPause();}

    public void onResume() {super.onResume();}

    public void onAttach(Context context) {super.onAttach(context);}

    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.loginBtnContinue)
    public void onBtnLoginClick() {
        if (etSms.getText().toString().contentEquals("")) {
            // An empty code field means the code has not been requested yet. Dropping the first
            // character removes the "+", e.g. "+380501234567" sends "380501234567".
            presenter.postLoginRequest(etPhone.getText().toString().substring(1, etPhone.getText().length()));
        }
        else {
            presenter.postSmsConfirmRequest(etSms.getText().toString(), etPhone.getText().toString().substring(1, etPhone.getText().length()));
        }
    }

    @OnClick(R.id.loginTvReSend) public void onReSendClick() {
        String sendPhone = etPhone.getText().toString();
        // The first character is dropped only when the text is longer than 3 characters; shorter
        // text is sent as it is.
        if (sendPhone.length() > 3) sendPhone = sendPhone.substring(1, etPhone.getText().length());
        presenter.postLoginRequest(sendPhone);
    }

    @Override
    public void showOkPhoneSendResult() {
        showSmsFields();
    }

    @Override
    public void showOkSmsResult(String message) {
        showShortMessage(message);
        if (getActivity() == null) return;
        // When the screen was opened from the map, it reports success to the caller and closes
        // rather than starting the main screen.
        if (isArgsFromMap()) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        else gotoMainAfterCheck();
    }

    private void gotoMainAfterCheck() {
        // The host must be a LoginActivity. Without granted permissions the flow restarts at the
        // splash screen instead of the main one.
        if (!((LoginActivity)getActivity()).isGranted) {
            getActContext().finish();
            startActivity(SplashActivity.newIntent(getActContext()));
        }
        else {
            startActivity(MainActivity.createIntent(getActivity()));
            getActivity().finish();
        }
    }

    @Override
    public void currentParkingExists() {
        startActivity(MainActivity.createIntent(getActContext()));
        getActivity().finish();
    }

    @Override
    public void setupEt() {
        // mutate() gives each field its own drawable state, so the white tint does not spread to
        // other views that share the background.
        etPhone.getBackground().mutate().setColorFilter(getResources().getColor(R.color.backgroundWhite), PorterDuff.Mode.SRC_ATOP);
        etSms.getBackground().mutate().setColorFilter(getResources().getColor(R.color.backgroundWhite), PorterDuff.Mode.SRC_ATOP);
        // Puts the cursor after any existing text.
        if (etPhone.getText().toString().trim().length() > 0)setSelectionEditText(etPhone.getText().toString().trim().length());
        etPhone.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restoring the text runs this callback again, but the restored text already
                // starts with the prefix, so the loop ends there.
                if (!s.toString().startsWith("+380")) {
                    etPhone.setText(text);
                    if (etPhone.getText().toString().trim().length() > 0)setSelectionEditText(etPhone.getText().toString().trim().length());
                }
                // Text containing a space is replaced by the last accepted value, trimmed.
                if(s.toString().contains(" ")){
                    etPhone.setText(text.trim());
                    if (etPhone.getText().toString().trim().length() > 0)setSelectionEditText(etPhone.getText().toString().trim().length());
                }
                // Records the current text as the value to restore on the next bad edit.
                text = etPhone.getText().toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // 13 characters is "+380" plus nine digits, e.g. "+380501234567".
                if (s != null && s.toString().length() >= 13) {
                    btnContinue.setEnabled(true);
                }
                else {
                    btnContinue.setEnabled(false);
                }
            }
        });
        etSms.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // Only an exactly 6-character code enables continue. Both watchers set the same
                // button, so whichever field changed last decides its state.
                if (s != null && s.toString().length() == 6) {
                    btnContinue.setEnabled(true);
                }
                else {
                    btnContinue.setEnabled(false);
                }
            }
        });
    }

    /**
     * A selection position out of range is caught and printed, and the cursor stays where it was.
     */
    private void setSelectionEditText(int pos){
        try {
            etPhone.setSelection(pos);
        } catch (IndexOutOfBoundsException e) {
            System.out.println("Invalid option");
        } catch (InputMismatchException e) {
            System.out.println("Option input mismatch.");

        }
    }

    private void showSmsFields() {
        // Disabled until the code watcher sees 6 characters.
        btnContinue.setEnabled(false);
        etSms.setVisibility(View.VISIBLE);
        tvReSend.setVisibility(View.VISIBLE);
    }

    /**
     * Needs the arguments set by newInstance; a fragment created any other way has none.
     */
    private boolean isArgsFromMap() {return getArguments().getBoolean(IS_FROM_MAP);}
}
