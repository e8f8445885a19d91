/*
 * Runs the sign-in screen, with three ways to log in: phone plus code, email plus code, or account
 * plus password. loginMode and loginType pick which inputs are shown, which request fields are
 * sent and which fields gate the login button. Every text change calls refreshLoginButtonState.
 * The code buttons call sendVerificationCode, and the login button calls submitLoginRequest, which
 * stores the user and saves the used account in SpUtils. initView reads those saved accounts back
 * on the next launch. requestInitConfig fetches the config that supplies the background image and
 * the agreement and policy URLs.
 */
package com.callevex.skit.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.SpUtils;
import com.callevex.common.util.ToastUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.ConfigModel;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.main.BillWebActivity;
import com.callevex.skit.widget.ShowPasswordView;
import com.callevex.skit.widget.TimeCountDown;

import org.greenrobot.eventbus.EventBus;
import app.ui.binding.RegisterFormBinding;
import event.EventMessage;
import io.reactivex.Observable;
import io.rong.imkit.RongIM;
import com.trello.rxlifecycle2.android.ActivityEvent;
import user.UserManager;
import app.network.LoadingObserver;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<RegisterFormBinding> {

public int loginType; // 0手机号 1邮箱
public int loginMode; // 0验证码登录 1账号登录
/**
 * Starts false, so the login button stays disabled until clearAccountIcon is tapped.
 */
public boolean agreementChecked;

/**
 * Registered as a field initializer because AndroidX requires registerForActivityResult to run
 * before the activity is started.
 */
public ActivityResultLauncher countryLauncher = registerForActivityResult(
new ActivityResultContracts.StartActivityForResult(),
result -> onCountrySelected(result)
);

@Override
public RegisterFormBinding createBinding(LayoutInflater inflater) {
return RegisterFormBinding.inflate(inflater);
}

private void onCountrySelected(ActivityResult result) {
// result code set by SelectCountryActivity
if (result.getResultCode() != 10086) {
return;
}
Intent intent = result.getData();
Bundle dataBundle = intent.getExtras();
if (dataBundle != null) {
String zoneCode = dataBundle.getString("HBJ_COUNTRY_CODE");
// The code is shown with a trailing plus: an extra of "44" shows as "44+".
binding.tipText.setText(zoneCode + "+");
}
}

@Override
public void initView() {
// The steps below keep an order: the inputs are cleared by updateLoginModeViews first, and the
// saved accounts are written after that, so the clearing does not erase them.
updateStatusBar(false, false);
ImmersionBar.setTitleBar(this, binding.arrowIcon);
Bundle bundle = getIntent().getExtras();
// Any extras in the launching intent switch the top icon to a close mark; a plain launch shows a
// back arrow.
if (bundle != null) {
binding.arrowIcon.setImageResource(R.mipmap.ic_close);
} else {
binding.arrowIcon.setImageResource(R.mipmap.ic_back);
}
SpannableString spannableString = buildAgreementText("登录即代表同意《隐私条款》《用户协议》", "《用户协议》", "《隐私条款》");
binding.hintText.setText(spannableString);
binding.hintText.setMovementMethod(LinkMovementMethod.getInstance());
updateAgreementIcon();
bindListeners();
loadBackground();
requestInitConfig();
addInputWatcher(binding.emailInput);
addInputWatcher(binding.codeInput);
addInputWatcher(binding.passwordInput);
addInputWatcher(binding.accountInput);
addInputWatcher(binding.inviteInput);
// passwordToggle reports changes through its own listener instead of addInputWatcher.
binding.passwordToggle.setTextChangedListener(content -> refreshLoginButtonState());
loginMode = 0;
updateLoginModeViews();
loginType = 0;
String emailAccount = SpUtils.getString("hbj_email_account");
// A saved email switches to the email type. The saved phone is still put into emailInput, so both
// can be filled.
if (!TextUtils.isEmpty(emailAccount)) {
loginType = 1;
binding.accountInput.setText(emailAccount);
}
String phoneAccount = SpUtils.getString("hbj_phone_account");
binding.emailInput.setText(phoneAccount);
showLoginTypeViews(loginType);
String passwordAccount = SpUtils.getString("hbj_account_password");
// A saved password account switches to password mode. updateLoginModeViews clears every input
// again, including the phone and email just restored, and only inviteInput is filled afterwards.
if (!TextUtils.isEmpty(passwordAccount)) {
loginMode = 1;
updateLoginModeViews();
binding.inviteInput.setText(passwordAccount);
}
}

public final void bindListeners() {
binding.arrowIcon.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
finish();
}
});
binding.tipText.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
Intent intent = new Intent(LoginActivity.this, SelectCountryActivity.class);
countryLauncher.launch(intent);
}
});
// codeRow and linkContainer act as tabs: they set loginType to phone (0) or email (1) and re-check
// the buttons.
binding.codeRow.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
loginType = 0;
showLoginTypeViews(loginType);
refreshLoginButtonState();
}
});
binding.linkContainer.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
loginType = 1;
showLoginTypeViews(loginType);
refreshLoginButtonState();
}
});
binding.emailCountdown.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
// Both countdown buttons call the same method, which reads loginType rather than which button was
// tapped.
sendVerificationCode();
}
});
binding.emailCountdown.setOnTimerCountDownListener(new TimeCountDown.OnTimerCountDownListener() {
@Override
public void onCountDownTick(int value) {

}

@Override
public void onCountDownStart() {
binding.emailCountdown.setEnabled(false);
binding.emailCountdown.setTextColor(Color.parseColor("#585DFE"));
}

@Override
public void onCountDownFinish() {
binding.emailCountdown.setEnabled(true);
binding.emailCountdown.setText("获取验证码");
binding.emailCountdown.setTextColor(Color.parseColor("#FD2F62"));
}

@Override
public void onCountDownCancel() {

}
});
binding.codeCountdown.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
sendVerificationCode();
}
});
binding.codeCountdown.setOnTimerCountDownListener(new TimeCountDown.OnTimerCountDownListener() {
@Override
public void onCountDownTick(int value) {

}

@Override
public void onCountDownStart() {
binding.codeCountdown.setEnabled(false);
binding.codeCountdown.setTextColor(Color.parseColor("#585DFE"));
}

@Override
public void onCountDownFinish() {
binding.codeCountdown.setEnabled(true);
binding.codeCountdown.setText("获取验证码");
binding.codeCountdown.setTextColor(Color.parseColor("#FD2F62"));
}

@Override
public void onCountDownCancel() {

}
});
binding.clearAccountIcon.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
// Toggling this flag also re-runs the login-button check through updateAgreementIcon.
agreementChecked = !agreementChecked;
updateAgreementIcon();
}
});
binding.loginButton.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
CommonUtils.hideKeyboard(LoginActivity.this);
submitLoginRequest();
}
});
// agreementText toggles between code mode (0) and password mode (1). updateLoginModeViews then
// also rewrites this label.
binding.agreementText.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
if (loginMode == 0) {
loginMode = 1;
updateLoginModeViews();
} else {
loginMode = 0;
updateLoginModeViews();
}
}
});
binding.passwordToggle.setTextOnClickListener(new ShowPasswordView.OnTextClickListener() {
@Override
public void onClick(View view) {
openActivity(ForgetPasswordActivity.class);
}
});
binding.clearInviteIcon.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
// These four icons only show a "not yet available" toast.
ToastUtil.show(LoginActivity.this, "暂未开放");
}
});
binding.clearEmailIcon.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
ToastUtil.show(LoginActivity.this, "暂未开放");
}
});
binding.clearCodeIcon.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
ToastUtil.show(LoginActivity.this, "暂未开放");
}
});
binding.eyeIcon.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
ToastUtil.show(LoginActivity.this, "暂未开放");
}
});
}

@Override
public void onDestroy() {
if (binding.emailCountdown != null) {
binding.emailCountdown.cancelCountDown();
}
if (binding.codeCountdown != null) {
binding.codeCountdown.cancelCountDown();
}
super.onDestroy();
}

public final void requestInitConfig() {
// The config request sends an empty parameter map.
Map<String, Object> map = new HashMap<>();
ApiService.createUserService()
.getInitConfig(map)
.compose(bindUntilEvent(ActivityEvent.DESTROY))
.compose(applySchedulers())
.compose(withLoading(false))
.subscribe(new LoadingObserver(this) {
@Override
public void onError(Throwable e) {
super.onError(e);
}

@Override
public void onNext(Object data) {
Gson gson = new Gson();
// The untyped response is turned back into JSON and parsed again so it maps onto ConfigModel.
ConfigModel configModel = gson.fromJson(gson.toJson(data), ConfigModel.class);
UserManager.getInstance().setConfig(configModel);
// initView already tried this with any cached config. It runs again here so the background from
// the fresh config replaces the placeholder.
loadBackground();
}
});
}

public final void sendVerificationCode() {
Map<String, Object> map = new HashMap<>();
// The "type" field is 1 for both the phone and the email request. The phone number comes from
// emailInput and the email from accountInput.
map.put("type", 1);
// loginType is copied here so the reply starts the countdown for the type the code was sent for,
// even if the user switches tabs while the request is pending.
final int type = loginType;
Observable observable;
if (loginType == 0) {
map.put("phone", binding.emailInput.getText().toString().trim());
observable = ApiService.createUserService().sendPhoneCode(map);
} else {
map.put("email", binding.accountInput.getText().toString().trim());
observable = ApiService.createUserService().sendEmailCode(map);
}
observable.compose(bindUntilEvent(ActivityEvent.DESTROY))
.compose(applySchedulers())
.compose(withLoading(false))
.subscribe(new LoadingObserver(this) {
@Override
public void onError(Throwable e) {
super.onError(e);
}

@Override
public void onNext(Object data) {
// The type the request was sent for picks the countdown: type 0 (phone) runs emailCountdown and
// type 1 (email) runs codeCountdown.
if (type == 0) {
binding.emailCountdown.startCountDown();
} else {
binding.codeCountdown.startCountDown();
}
}
});
}

public final void submitLoginRequest() {
Map<String, Object> map = new HashMap<>();
// The request type encodes the mode. Phone plus code sends 1, email plus code sends 2, and
// password login sends 3, with inviteInput under the "email" key.
if (loginMode == 0) {
if (loginType == 0) {
map.put("type", 1);
map.put("phone", binding.emailInput.getText().toString().trim());
map.put("code", binding.codeInput.getText().toString().trim());
} else {
map.put("type", 2);
map.put("email", binding.accountInput.getText().toString().trim());
map.put("code", binding.passwordInput.getText().toString().trim());
}
} else {
map.put("type", 3);
map.put("email", binding.inviteInput.getText().toString().trim());
map.put("password", binding.passwordToggle.getText().toString().trim());
}
ApiService.createUserService()
.loginAccount(map)
.compose(bindUntilEvent(ActivityEvent.DESTROY))
.compose(applySchedulers())
.compose(withLoading(false))
.subscribe(new LoadingObserver(this) {
@Override
public void onError(Throwable e) {
super.onError(e);
}

@Override
public void onNext(Object data) {
// A user who is already signed in is marked logged out, and the RongIM session is closed before
// the new user replaces it.
if (UserManager.getInstance().isLogin()) {
UserManager.getInstance().getUser().setIsLogin(0);
RongIM.getInstance().logout();
}
Gson gson = new Gson();
UserModel userModel = gson.fromJson(gson.toJson(data), UserModel.class);
UserManager.getInstance().setUser(userModel);
// Code login keeps the phone or the email and blanks the other, so initView restores only one
// login type next time. Password login keeps only the inviteInput value.
if (loginMode == 0) {
if (loginType == 0) {
SpUtils.putString("hbj_phone_account", binding.emailInput.getText().toString().trim());
SpUtils.putString("hbj_email_account", "");
} else {
SpUtils.putString("hbj_phone_account", "");
SpUtils.putString("hbj_email_account", binding.accountInput.getText().toString().trim());
}
} else {
SpUtils.putString("hbj_account_password", binding.inviteInput.getText().toString().trim());
}
// Posts "update_userInfo" so other screens can refresh, then closes this screen.
EventBus.getDefault().post(new EventMessage("update_userInfo"));
finish();
}
});
}

public final void refreshLoginButtonState() {
if (loginMode == 0) {
// In code mode the account field depends on loginType: emailInput holds the phone and accountInput
// holds the email.
EditText accountView = loginType == 0 ? binding.emailInput : binding.accountInput;
String accountValue = accountView.getText().toString().trim();
String codeValue;
if (loginType == 0) {
// Only the countdown that matches the current loginType can be tapped, and only once an account is
// entered and no count runs.
binding.emailCountdown.setEnabled(!TextUtils.isEmpty(accountValue) && !binding.emailCountdown.isCounting());
binding.codeCountdown.setEnabled(false);
codeValue = binding.codeInput.getText().toString().trim();
} else {
binding.emailCountdown.setEnabled(false);
binding.codeCountdown.setEnabled(!TextUtils.isEmpty(accountValue) && !binding.codeCountdown.isCounting());
codeValue = binding.passwordInput.getText().toString().trim();
}
// Login is enabled only when agreementChecked is true (the agreement box) and both fields are
// non-empty. For loginType 0 the code is read from codeInput; for loginType 1 it is read from
// passwordInput.
binding.loginButton.setEnabled(agreementChecked && !TextUtils.isEmpty(accountValue) && !TextUtils.isEmpty(codeValue));
} else {
// Password mode needs agreementChecked, a non-empty inviteInput and a non-empty passwordToggle
// text. With agreementChecked false the button stays disabled, whatever is typed.
String accountValue = binding.inviteInput.getText().toString().trim();
String pwdValue = binding.passwordToggle.getText().toString().trim();
binding.loginButton.setEnabled(agreementChecked && !TextUtils.isEmpty(accountValue) && !TextUtils.isEmpty(pwdValue));
}
}

public final void updateAgreementIcon() {
// The icon and the button state are updated together, so the toggle in bindListeners needs only
// this one call.
binding.clearAccountIcon.setImageResource(agreementChecked ? R.mipmap.ic_agree_checked : R.mipmap.ic_agree_unchecked);
refreshLoginButtonState();
}

/**
 * Code mode always falls back to loginType 0. Password mode hides both type-specific panel sets.
 * Either switch wipes all inputs and disables codeCountdown.
 */
public final void updateLoginModeViews() {
// inviteRow becomes INVISIBLE rather than GONE in password mode, so its space stays in the layout.
// The password-mode views use GONE.
binding.inviteRow.setVisibility(loginMode == 0 ? View.VISIBLE : View.INVISIBLE);
binding.titleText.setVisibility(loginMode == 1 ? View.VISIBLE : View.GONE);
binding.inviteInput.setVisibility(loginMode == 1 ? View.VISIBLE : View.GONE);
binding.passwordToggle.setVisibility(loginMode == 1 ? View.VISIBLE : View.GONE);
if (loginMode == 0) {
loginType = 0;
showLoginTypeViews(loginType);
binding.agreementText.setText("账号密码登录");
} else {
// Password mode hides the four panels that showLoginTypeViews controls, but loginType keeps its
// value.
binding.registerPanel.setVisibility(View.GONE);
binding.accountInput.setVisibility(View.GONE);
binding.resetPanel.setVisibility(View.GONE);
binding.loginPanel.setVisibility(View.GONE);
binding.agreementText.setText("验证码登录");
}
// Each setText fires the text watchers, so refreshLoginButtonState runs on the emptied fields and
// the login button ends disabled.
binding.inviteInput.setText("");
binding.passwordToggle.setText("");
binding.emailInput.setText("");
binding.accountInput.setText("");
binding.passwordInput.setText("");
binding.codeInput.setText("");
binding.codeCountdown.setEnabled(false);
}

public final void showLoginTypeViews(int type) {
// Type 0 shows registerPanel, resetPanel and footerDivider. Type 1 shows accountInput, loginPanel
// and secondDivider. Any other value hides all six. The dividers become INVISIBLE and keep their
// space, while the panels become GONE.
binding.footerDivider.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
binding.secondDivider.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
binding.registerPanel.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
binding.accountInput.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
binding.resetPanel.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
binding.loginPanel.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
// The keyboard is hidden on every type switch, including those made from updateLoginModeViews.
CommonUtils.hideKeyboard(this);
}

public final void addInputWatcher(EditText editText) {
editText.addTextChangedListener(new TextWatcher() {
@Override
public void beforeTextChanged(CharSequence s, int start, int count, int after) {
}

@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {
// Only onTextChanged is used, so every edit re-checks the login and countdown buttons.
refreshLoginButtonState();
}

@Override
public void afterTextChanged(Editable s) {
}
});
}

/**
 * Both marker strings must occur in value; indexOf returns -1 for a missing one and setSpan then
 * throws. With the call in initView, agreementText is 《用户协议》, so that link opens the agreement URL
 * and 《隐私条款》 opens the policy URL.
 */
public SpannableString buildAgreementText(String value, final String agreementText, final String privacyText) {
// For the initView string, 《隐私条款》 starts at index 7 and ends at 13, and 《用户协议》 covers 13 to 19.
// Each span below uses the range start, start + length.
int agreementIndex = value.indexOf(agreementText);
int privacyIndex = value.indexOf(privacyText);
SpannableString spannableString = new SpannableString(value);
spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9799A6")), agreementIndex, agreementIndex + agreementText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9799A6")), privacyIndex, privacyIndex + privacyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
// AbsoluteSizeSpan with dip true sets the marked text to 12dp.
spannableString.setSpan(new AbsoluteSizeSpan(12, true), agreementIndex, agreementIndex + agreementText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
spannableString.setSpan(new UnderlineSpan(), agreementIndex, agreementIndex + agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
spannableString.setSpan(new AbsoluteSizeSpan(12, true), privacyIndex, privacyIndex + privacyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
spannableString.setSpan(new UnderlineSpan(), privacyIndex, privacyIndex + privacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
ClickableSpan agreementSpan = new ClickableSpan() {
@Override
public void onClick(View widget) {
// Sets the press highlight on the tapped TextView before opening the page.
if (widget instanceof TextView) {
((TextView) widget).setHighlightColor(CommonUtils.getColor(LoginActivity.this, R.color.link_highlight));
}
ConfigModel configModel = UserManager.getInstance().getConfig();
// While no config has loaded, tapping the link opens nothing.
if (configModel != null) {
Bundle bundle = new Bundle();
bundle.putString("url", configModel.getAgreement());
bundle.putString("title", "用户协议");
openActivity(BillWebActivity.class, bundle);
}
}

@Override
public void updateDrawState(TextPaint ds) {
// Turns off the underline that ClickableSpan draws by default.
ds.setUnderlineText(false);
}
};
ClickableSpan policySpan = new ClickableSpan() {
@Override
public void onClick(View widget) {
if (widget instanceof TextView) {
((TextView) widget).setHighlightColor(CommonUtils.getColor(LoginActivity.this, R.color.link_highlight));
}
ConfigModel configModel = UserManager.getInstance().getConfig();
if (configModel != null) {
Bundle bundle = new Bundle();
bundle.putString("url", configModel.getPolicy());
bundle.putString("title", "隐私条款");
openActivity(BillWebActivity.class, bundle);
}
}

@Override
public void updateDrawState(TextPaint ds) {
ds.setUnderlineText(false);
}
};
// Clicks reach these spans only because initView sets LinkMovementMethod on hintText.
spannableString.setSpan(agreementSpan, agreementIndex, agreementIndex + agreementText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
spannableString.setSpan(policySpan, privacyIndex, privacyIndex + privacyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
return spannableString;
}

public final void loadBackground() {
ConfigModel configModel = UserManager.getInstance().getConfig();
// With no config, nothing is loaded; requestInitConfig calls this again once the config arrives.
if (configModel != null) {
// The image is loaded into clearPasswordIcon. bg_login shows while it loads and stays if the load
// fails.
Glide.with(this)
.load(configModel.getRegBackground())
.placeholder(R.mipmap.bg_login)
.error(R.mipmap.bg_login)
.into(binding.clearPasswordIcon);

}
}
}
