/*
 * Login screen that keeps the login button's selected look in step with whether both the account
 * and the password are filled. initViews prefills the saved user name and reads the "back" and
 * "gone" extras. initListeners attaches the click listeners, the text watchers and the login
 * handler, each of which receives this activity. login shows the dialog and queues a POST carrying
 * the given password, and onDestroy dismisses the dialog.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.PWEditText;
import com.elrivia.windflower_doctor.view.RoundImageView;

public class Login extends NoBackActivity implements ApiConstants  {

    private TextView registerView;
    private TextView forgotView;
    private Button loginButton;
    EditText accountEditText;
    PWEditText passwordEditText;

    AppPreferences preferences;
    private RoundImageView avatarView;
    private boolean backExtra = false;

    LoadingDialog loadingDialog;

    private boolean goneExtra;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initListeners() {
        // Writes animition=false into the launching intent, so any later read of that extra from
        // this activity's intent sees false.
        getIntent().putExtra("animition", false);
        loginButton.setOnClickListener(new LoginClickListener(this));
        registerView.setOnClickListener(new RegisterClickListener(this));
        forgotView.setOnClickListener(new ForgotClickListener(this));
        accountEditText.addTextChangedListener(new AccountWatcher(this));
        passwordEditText.addTextChangedListener(new PasswordWatcher(this));
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        preferences = AppPreferences.getInstance(this);
        registerView = (TextView) findViewById(R.id.register);
        forgotView = (TextView) findViewById(R.id.forgot_account);
        loginButton = (Button) findViewById(R.id.login);
        accountEditText = (EditText) findViewById(R.id.account);
        passwordEditText = (PWEditText) findViewById(R.id.password);
        // A saved name that is non-null, even an empty one, marks the account as filled. The
        // button stays unselected because passwordFilled is still false.
        if (preferences.getUserName() != null) {
            accountFilled = true;
            updateLoginButton();
            accountEditText.setText(preferences.getUserName());
        }
        backExtra = getIntent().getBooleanExtra("back", false);
        goneExtra = getIntent().getBooleanExtra("gone", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login;
    }

    /**
     * The button is only selected when both flags are true; nothing in this class sets
     * passwordFilled, so it starts out false.
     */
    boolean passwordFilled = false;
    boolean accountFilled = false;

    final void updateLoginButton() {
        if (accountFilled && passwordFilled) {
            loginButton.setSelected(true);
        } else {
            loginButton.setSelected(false);
        }
    }

    /**
     * Request method code 1 (POST in Volley). The password arrives as an argument, while
     * LoginRequest receives this activity for everything else it needs.
     */
    void login(String password) {
        loadingDialog.show();
        LoginRequest request = new LoginRequest(this,
                1,
                "https://api2.ask.health-app.example/api/doctor/login",
                DoctorAction.class,
                new LoginSuccessListener(this),
                new LoginErrorListener(this),
                password);
        SystemApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the window is torn down keeps it from outliving the
        // activity; the null check covers a destroy before initViews ran.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
