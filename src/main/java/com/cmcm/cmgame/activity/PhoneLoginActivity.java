/*
 * Drives a phone sign-in dialog with three panels in one layout: the bind form (phone number plus
 * SMS code), a login confirmation panel and a success panel. Tapping obtain-code first asks the
 * server whether the number is registered, caches the answer in registerStatusMap, then requests a
 * code of type "login" or "bind". Submitting uses the cached status, or asks again, to either post
 * a bind request or switch to the login panel, whose button posts a login request. Replies arrive
 * in HttpUtil callbacks, so the panel switches and error toasts they trigger go through
 * runOnUiThread.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.view.CountDownButton;
import com.google.gson.reflect.TypeToken;

import app.net.ApiUrls;
import app.net.RequestParamBuilder;
import app.net.UserAccountManager;
import app.stats.AccountReport;
import app.util.ContextUtils;
import app.util.DeviceInfo;
import app.util.HttpUtil;
import app.util.JsonUtils;
import com.cmcm.cmgame.net.NetworkUtils;
import app.util.PreferenceHelper;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are assigned in initView and dereferenced by bindListeners and the request
 * methods, so those all depend on initView having run first.
 */
public class PhoneLoginActivity extends BaseActivity {

    public View bindPhoneLayout;
    public EditText phoneEdit;
    public EditText codeEdit;
    public ImageView clearPhoneButton;
    public CountDownButton obtainCodeButton;
    public Button submitButton;
    public ImageView closeButton;
    public View loginSuccessLayout;
    public TextView titleText;
    public Button okButton;
    public View loginLayout;
    public Button loginButton;
    public Button cancelButton;

    // phone number -> is_register value returned by the server
    public Map<String, Integer> registerStatusMap = new HashMap<>();

    /**
     * Entry point. A non-empty masked mobile in preferences means a number is already bound: only
     * a toast is shown and no activity starts. Source 1 gets a generic tip; any other source gets
     * the masked number formatted into the message.
     */
    public static void startPhoneLogin(Context context, int source) {

        String maskedMobile = PreferenceHelper.getString("key_masked_mobile", "");
        if (!TextUtils.isEmpty(maskedMobile)) {
            String tip = "";
            if (1 == source) {
                tip = context.getResources().getString(R.string.cmgame_sdk_have_bind_tip);
            } else {
                tip = String.format(context.getResources().getString(R.string.cmgame_sdk_have_bind), maskedMobile);
            }
            Toast.makeText(ContextUtils.getAppContext(), tip, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, PhoneLoginActivity.class);
        // Starting an activity from a non-Activity context such as the application context
        // requires FLAG_ACTIVITY_NEW_TASK, or the framework throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_source_login", source);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.cmgame_sdk_activity_phone_login;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            intent.getIntExtra("key_source_login", 0);
        }
    }

    @Override
    public void initView() {
        // Only the bind panel starts visible; the success and login panels are hidden until
        // showResultView or showLoginLayout swaps them in.
        bindPhoneLayout = findViewById(R.id.cmgame_sdk_bind_phone_lay);
        bindPhoneLayout.setVisibility(View.VISIBLE);
        phoneEdit = findViewById(R.id.cmgame_sdk_edit_phone);
        clearPhoneButton = findViewById(R.id.cmgame_sdk_clear_text);
        codeEdit = findViewById(R.id.cmgame_sdk_edit_verify_code);
        obtainCodeButton = findViewById(R.id.cmgame_sdk_obtain_btn);
        closeButton = findViewById(R.id.cmgame_sdk_close_btn);
        submitButton = findViewById(R.id.cmgame_btn_submit);

        loginSuccessLayout = findViewById(R.id.cmgame_sdk_bind_login_success_lay);
        loginSuccessLayout.setVisibility(View.GONE);
        titleText = findViewById(R.id.cmgame_sdk_bind_login_title);
        okButton = findViewById(R.id.cmgame_bind_login_ok_btn);

        loginLayout = findViewById(R.id.cmgame_sdk_login_lay);
        loginLayout.setVisibility(View.GONE);
        loginButton = findViewById(R.id.cmgame_btn_login);
        cancelButton = findViewById(R.id.cmgame_login_cancel_btn);
        new AccountReport().report("登录窗口", 1, "", "");
    }

    /**
     * Posts the focus request and keyboard display through the view's queue with a 100 ms delay
     * instead of running them at once during setup. Nothing happens if the view is null or the
     * input method service is unavailable.
     */
    public final void focusInput(final View view) {
        if (view != null) {
            view.postDelayed(() -> {
                InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (manager != null) {
                    view.requestFocus();
                    manager.showSoftInput(view, 0);
                }
            }, 100);
        }
    }

    /**
     * Sends the SMS-code request. opType is "login" for a number the server reported as registered
     * and "bind" otherwise, as chosen by checkRegisterStatus. The callbacks only log and report,
     * and the countdown and "sent" toast were already started by the caller, so a failed send does
     * not reach the user.
     */
    public final void requestVerifyCode(String opType) {
        if (!checkPhoneInput()) {
            return;
        }
        JSONObject object = new JSONObject();
        // A JSONException here is only printed; the request still goes out with whatever fields
        // were added before it.
        try {
            object.put("common", new RequestParamBuilder().buildParams());
            object.put("type", opType);
            object.put("mobile", phoneEdit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = object.toString();
        Log.i("gamesdk_login", "handleVerifyCode jsonData: " + jsonStr);
        RequestBody requestBody = RequestBody.create(HttpUtil.OCTET_STREAM_TYPE, jsonStr);
        // buildHeaders receives the exact string used as the body, so both must come from the same
        // jsonStr.
        Headers headers = HttpUtil.buildHeaders(jsonStr);
        HttpUtil.postAsyncWithHeaders(ApiUrls.sendVerifyCodeAltUrl, headers, requestBody, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("gamesdk_login", "handleVerifyCode response: " + response);
                new AccountReport().report("getVerifyCode", 5, "", "");
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("gamesdk_login", "handleVerifyCode fail", throwable);
                new AccountReport().report("getVerifyCode", 6, throwable.getMessage(), "");
            }
        });
    }

    /**
     * Posts login_type 4 with the mobile and code to the login URL. The reply is parsed into
     * LoginInfoBean: ret 0 stores the account through UserAccountManager and shows the success
     * panel in login mode. A non-zero ret goes to showErrorToast. A null bean or missing common
     * block uses ret 0, which falls to the generic failure message.
     */
    public final void loginPhone() {
        if (checkPhoneInput() && checkCodeInput()) {
            JSONObject object = new JSONObject();
            try {
                object.put("common", new RequestParamBuilder().buildParams());
                object.put("login_type", 4);
                object.put("mobile", phoneEdit.getText().toString());
                object.put("code", codeEdit.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String jsonStr = object.toString();
            RequestBody requestBody = RequestBody.create(HttpUtil.OCTET_STREAM_TYPE, jsonStr);
            Headers headers = HttpUtil.buildHeaders(jsonStr);
            HttpUtil.postAsyncWithHeaders(ApiUrls.loginAltUrl, headers, requestBody, new HttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.i("gamesdk_login", "loginPhone response: " + response);
                    new AccountReport().report("loginPhone", 5, "", "");
                    // An empty or non-JSON response parses to null and is treated as bad data.
                    LoginInfoBean bean = JsonUtils.fromJson(new TypeToken<LoginInfoBean>() {
                    }, response);
                    if (bean != null && bean.getRespCommon() != null) {
                        int ret = bean.getRespCommon().getRet();
                        if (ret == 0) {
                            Log.i("gamesdk_login", "loginPhone success");
                            UserAccountManager.getInstance().updateLoginInfo(bean);
                            showResultView(false);
                        } else {
                            Log.e("gamesdk_login", "loginPhone fail " + ret + " : " + bean.getRespCommon().getMsg());
                            showErrorToast(ret, false);
                        }
                    } else {
                        Log.e("gamesdk_login", "loginPhone fail 数据异常");
                        showErrorToast(0, false);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.e("gamesdk_login", "loginPhone fail", throwable);
                    new AccountReport().report("loginPhone", 6, throwable.getMessage(), "");
                    showErrorToast(0, false);
                }
            });
        }
    }

    /**
     * Accepts exactly 11 digits, so a 10-digit entry such as "1380013800" fails. The field is
     * cleared before the error hint is set because setText(null) synchronously fires the phone
     * TextWatcher, which resets the hint to normal on empty text. In the reverse order the warning
     * would be overwritten at once.
     */
    public final boolean checkPhoneInput() {
        final String phone = phoneEdit.getText().toString();
        if (!StringUtils.isDigits(phone) || phone.length() != 11) {
            phoneEdit.setText(null);
            phoneEdit.setHint(R.string.cmgame_sdk_login_phone_error);
            phoneEdit.setHintTextColor(getResources().getColor(R.color.cmgame_sdk_hint_warn_text));
            return false;
        }
        return true;
    }

    /**
     * Same scheme as checkPhoneInput, requiring exactly 6 digits. Clearing comes before the
     * warning hint so the code field's TextWatcher cannot reset it.
     */
    public final boolean checkCodeInput() {
        final String codeText = codeEdit.getText().toString();
        if (!StringUtils.isDigits(codeText) || codeText.length() != 6) {
            codeEdit.setText(null);
            codeEdit.setHint(R.string.cmgame_sdk_login_verify_error);
            codeEdit.setHintTextColor(getResources().getColor(R.color.cmgame_sdk_hint_warn_text));
            return false;
        }
        return true;
    }

    /**
     * Runs on the UI thread because handlePhoneBind calls it from a network callback. The keyboard
     * is hidden before the bind form disappears.
     */
    public final void showLoginLayout() {
        runOnUiThread(() -> {
            hideKeyboard();
            bindPhoneLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Needs a focused view with a window token; with no focus or no token it does nothing.
     */
    public final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null && manager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Reverse of showLoginLayout, used by the cancel button to return to the phone and code form.
     */
    public final void showBindLayout() {
        runOnUiThread(() -> {
            hideKeyboard();
            bindPhoneLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        });
    }

    /**
     * Validates the number and checks connectivity. It then starts the countdown, shows the "code
     * sent" toast and enables submit before any reply arrives. Only afterwards does it ask the
     * server whether the number is registered, which decides the code type requested next.
     */
    public final void checkRegisterStatus() {

        if (!checkPhoneInput()) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(ContextUtils.getAppContext())) {
            Toast.makeText(ContextUtils.getAppContext(), getText(R.string.cmgame_sdk_fail_no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(ContextUtils.getAppContext(), getText(R.string.cmgame_sdk_login_verify_send), Toast.LENGTH_SHORT).show();
        codeEdit.requestFocus();
        obtainCodeButton.start();
        submitButton.setEnabled(true);

        JSONObject object = new JSONObject();
        // The number is captured now, so the cached status is stored under the number that was
        // queried even if the field is edited before the reply.
        final String phone = phoneEdit.getText().toString();
        try {
            object.put("common", new RequestParamBuilder().buildParams());
            object.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postStr = object.toString();
        RequestBody requestBody = RequestBody.create(HttpUtil.OCTET_STREAM_TYPE, postStr);
        Headers headers = HttpUtil.buildHeaders(postStr);
        HttpUtil.postAsyncWithHeaders(ApiUrls.checkMobileLegacyUrl, headers, requestBody, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                new AccountReport().report("handleVerifyCode", 5, "", "");
                // -1 stands for an unparsable reply. It is cached as is and, being neither 0 nor
                // 1, makes handlePhoneBind query again, while the code type falls back to "bind".
                int isRegister = -1;
                try {
                    JSONObject resultData = new JSONObject(response);
                    isRegister = resultData.getInt("is_register");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("gamesdk_login", "handleVerifyCode registerStatus: " + isRegister + " response: " + response);
                registerStatusMap.put(phone, isRegister);
                requestVerifyCode(isRegister == 1 ? "login" : "bind");
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("gamesdk_login", "handleVerifyCode fail", throwable);
                new AccountReport().report("handleVerifyCode", 6, throwable.getMessage(), "");
                // On a network failure the code is still requested, as "bind", and nothing is
                // cached, so submit will query the status again.
                requestVerifyCode("bind");
            }
        });
    }

    /**
     * Validates both fields, then uses the cached status when one exists: 0 binds directly and 1
     * switches to the login panel without a request. For example, a number cached as 1 goes
     * straight to the login panel. A missing entry or a cached -1 triggers a fresh status query.
     */
    public final void handlePhoneBind() {
        if (!checkPhoneInput() || !checkCodeInput()) {
            return;
        }

        final String phone = phoneEdit.getText().toString();
        // The map returns a boxed Integer; the null check guards the unboxing on the next line for
        // numbers never queried.
        if (registerStatusMap.get(phone) != null) {
            int isRegister = registerStatusMap.get(phone);
            if (isRegister == 0) {
                bindPhone();
                return;
            } else if (isRegister == 1) {
                showLoginLayout();
                return;
            }
        }

        JSONObject object = new JSONObject();
        try {
            object.put("common", new RequestParamBuilder().buildParams());
            object.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postStr = object.toString();
        RequestBody requestBody = RequestBody.create(HttpUtil.OCTET_STREAM_TYPE, postStr);
        Headers headers = HttpUtil.buildHeaders(postStr);
        HttpUtil.postAsyncWithHeaders(ApiUrls.checkMobileLegacyUrl, headers, requestBody, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("gamesdk_login", "handlePhoneBind response: " + response);
                new AccountReport().report("handlePhoneBind", 5, "", "");
                // Unlike checkRegisterStatus, an unparsable reply defaults to 0 here, so it ends
                // in bindPhone. A network error also binds. This reply is not written to
                // registerStatusMap.
                int isRegister = 0;
                try {
                    JSONObject resultData = new JSONObject(response);
                    isRegister = resultData.getInt("is_register");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (isRegister == 1) {
                    Log.i("gamesdk_login", "handlePhoneBind 手机号已经注册");
                    showLoginLayout();
                } else {
                    bindPhone();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("gamesdk_login", "handlePhoneBind fail", throwable);
                new AccountReport().report("handlePhoneBind", 6, throwable.getMessage(), "");
                bindPhone();
            }
        });
    }

    /**
     * No connectivity overrides any server code. With a network, 4901002 and 4901003 get the
     * code-invalid and code-error messages, and every other ret, including 0 for bad data, gets
     * the generic failure text.
     */
    public final void showErrorToast(int ret, boolean isBind) {
        runOnUiThread(() -> {
            String msg;
            if (!NetworkUtils.isNetworkAvailable(ContextUtils.getAppContext())) {
                msg = getString(R.string.cmgame_sdk_fail_no_network);
            } else {
                switch (ret) {
                    case 4901002:
                        msg = getString(R.string.cmgame_sdk_bind_phone_verify_code_invalid);
                        break;
                    case 4901003:
                        msg = getString(R.string.cmgame_sdk_bind_phone_verify_code_error);
                        break;
                    default:
                        msg = getString(R.string.cmgame_sdk_fail_request);
                        break;
                }
            }
            Toast.makeText(ContextUtils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Wires the dialog. The obtain button leads to checkRegisterStatus, submit to handlePhoneBind,
     * login to loginPhone and cancel back to the bind form; close and ok finish the activity. The
     * report calls send event codes 2 to 4 for submit, obtain and close.
     */
    @Override
    public void bindListeners() {
        // In landscape the editor action is consumed and the keyboard hidden; in portrait false
        // lets the default IME action run.
        phoneEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (!DeviceInfo.isPortrait(v.getContext())) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the phone field has text. An emptied field
                // gets the normal prompt back, which also replaces the warning hint once the user
                // clears it.
                boolean isEmpty = s == null || TextUtils.isEmpty(s.toString());
                clearPhoneButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                if (isEmpty) {
                    phoneEdit.setHint(R.string.cmgame_sdk_login_input_phone_code);
                    phoneEdit.setHintTextColor(getResources().getColor(R.color.cmgame_sdk_hint_normal_text));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Called after the listeners are attached, so the field takes focus and the keyboard opens
        // once the delayed post runs.
        focusInput(phoneEdit);
        // Clearing the text already fires the watcher's reset, and the hint is set again here
        // explicitly.
        clearPhoneButton.setOnClickListener(v -> {
            phoneEdit.setText(null);
            phoneEdit.setHint(R.string.cmgame_sdk_login_input_phone_code);
            phoneEdit.setHintTextColor(getResources().getColor(R.color.cmgame_sdk_hint_normal_text));
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restores the normal code prompt whenever the code field becomes empty, mirroring
                // the phone watcher without a clear button.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    codeEdit.setHint(R.string.cmgame_sdk_login_input_verify_code);
                    codeEdit.setHintTextColor(getResources().getColor(R.color.cmgame_sdk_hint_normal_text));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        closeButton.setOnClickListener(v -> {
            new AccountReport().report("登录窗口", 4, "", "");
            finish();
        });
        obtainCodeButton.setOnClickListener(v -> {
            new AccountReport().report("登录窗口", 3, "", "");
            checkRegisterStatus();
        });
        submitButton.setOnClickListener(v -> {
            new AccountReport().report("登录窗口", 2, "", "");
            handlePhoneBind();
        });
        okButton.setOnClickListener(v -> finish());
        loginButton.setOnClickListener(v -> loginPhone());
        cancelButton.setOnClickListener(v -> showBindLayout());
    }

    /**
     * Validates again because it is reached from network callbacks as well as from the cached
     * path. It sends the same fields as loginPhone (login_type 4, mobile, code) but to the bind
     * URL. Success stores the account and shows the success panel in bind mode. Failures go
     * through showErrorToast with the same ret handling.
     */
    public final void bindPhone() {
        if (!checkPhoneInput() || !checkCodeInput()) {
            return;
        }
        hideKeyboard();
        JSONObject object = new JSONObject();
        try {
            object.put("common", new RequestParamBuilder().buildParams());
            object.put("login_type", 4);
            object.put("mobile", phoneEdit.getText().toString());
            object.put("code", codeEdit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String strJson = object.toString();
        Log.i("gamesdk_login", "bindPhone request");
        RequestBody requestBody = RequestBody.create(HttpUtil.OCTET_STREAM_TYPE, strJson);
        Headers headers = HttpUtil.buildHeaders(strJson);
        HttpUtil.postAsyncWithHeaders(ApiUrls.bindAltUrl, headers, requestBody, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("gamesdk_login", "bindPhone response: " + response);
                new AccountReport().report("bindPhone", 5, "", "");
                LoginInfoBean bean = JsonUtils.fromJson(new TypeToken<LoginInfoBean>() {
                }, response);
                if (bean != null && bean.getRespCommon() != null) {
                    int ret = bean.getRespCommon().getRet();
                    if (ret == 0) {
                        Log.i("gamesdk_login", "bindPhone success");
                        UserAccountManager.getInstance().updateLoginInfo(bean);
                        showResultView(true);
                    } else {
                        Log.e("gamesdk_login", "bindPhone fail " + ret + " : " + bean.getRespCommon().getMsg());
                        showErrorToast(ret, true);
                    }
                } else {
                    Log.e("gamesdk_login", "bindPhone fail 数据异常");
                    showErrorToast(0, true);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("gamesdk_login", "bindPhone fail", throwable);
                new AccountReport().report("bindPhone", 6, throwable.getMessage(), "");
                showErrorToast(0, true);
            }
        });
    }

    /**
     * Hides both forms and shows the success panel titled for bind or login. Only a login sends
     * "action_login_info_update", and LocalBroadcastManager delivers it only to receivers inside
     * this process.
     */
    public final void showResultView(final boolean isBind) {
        runOnUiThread(() -> {
            bindPhoneLayout.setVisibility(View.GONE);
            loginSuccessLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            titleText.setText(isBind ? R.string.cmgame_sdk_bind_success : R.string.cmgame_sdk_login_success);
            if (!isBind) {
                LocalBroadcastManager.getInstance(ContextUtils.getAppContext()).sendBroadcast(new
                        Intent("action_login_info_update"));
            }
        });
    }
}
