/*
 * Account-recovery screen: the user enters an old phone, a name, an ID number, a new phone and a
 * code sent to the new phone by SMS or voice call, then submits through the appeal presenter. Five
 * parallel arrays (old phone, name, ID, new phone, code) drive focus highlighting and clear
 * buttons. A shared text watcher recomputes which buttons are enabled on every edit, while two
 * flags share one 60-second resend timer. The presenter reports back through setVerifyCode,
 * showMessage and showResult, and submitForm checks the typed code against the value given to
 * setVerifyCode.
 */
package com.zenvetia.dailystudy.usercenter.launching.account;

import appeal.AppealPresenter;
import appeal.AppealPresenterImpl;
import appeal.AppealView;

import app.util.AppNameProvider;
import app.util.MessageDialog;
import app.util.ToastUtils;
import app.util.TrackUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenvetia.appblogic.databinding.ActivityFindAccountBinding;
import com.zenvetia.calligraphy.utils.ActivityNavigator;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.DensityUtils;

import app.ids.ColorRes;
import app.ids.DrawableRes;
import app.ids.StyleIds;
import app.ids.StringResources;
import app.ids.ViewIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 找回账号页面
 * </p>
 */
public class FindAccountActivity extends BaseActivity implements AppealView, View.OnClickListener {
    private ActivityFindAccountBinding binding;
    private AppealPresenter presenter;
    /**
     * True while the SMS resend wait runs; the text watcher keeps the SMS button disabled and
     * ResendTimer updates its label while it is set.
     */
    private boolean smsCounting;
    /**
     * Same role as smsCounting, for the voice-code link.
     */
    private boolean voiceCounting;
    /**
     * One timer serves both channels; it is only created when neither flag is set, and it is
     * cancelled in onDestroy.
     */
    private CountDownTimer resendTimer;
    /**
     * Holds -9999 until the presenter calls setVerifyCode; submitForm compares the typed code with
     * String.valueOf of this field.
     */
    private int verifyCode = -9999;
    /**
     * Set to 1 for SMS or 2 for voice in onClick just before startResendCountdown, which reads it
     * to choose which control to lock.
     */
    private int sendType;
    /**
     * The five arrays below share one index order (0 old phone, 1 name, 2 ID, 3 new phone, 4
     * code); highlightField relies on position i meaning the same field in each.
     */
    private EditText[] inputs;
    private ImageView[] icons;
    private Integer[] selectedIcons;
    private Integer[] unselectedIcons;
    private ImageButton[] clearButtons;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = ActivityFindAccountBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(StringResources.find_account_title));
        // Must run before applyHintStyles and bindListeners, which iterate the arrays filled here;
        // it also formats the old-phone hint that shrinkHint then restyles.
        initViews();
        presenter = new AppealPresenterImpl(this);
        applyHintStyles();
        bindListeners();
    }

    private void initViews() {
        inputs = new EditText[]{binding.etOldPhoneNum, binding.etUserName, binding.etIdNumber,
                binding.etNewPhoneNum, binding.etVerificationCode};
        icons = new ImageView[]{binding.ivOldPhone, binding.ivNameIcon, binding.ivIdIcon,
                binding.ivNewPhoneIcon, binding.ivCodeIcon};
        selectedIcons = new Integer[]{DrawableRes.icon_phone_click, DrawableRes.icon_user_name_click,
                DrawableRes.icon_id_number_click, DrawableRes.icon_new_phone_click,
                DrawableRes.icon_verifycode_click};
        unselectedIcons = new Integer[]{DrawableRes.icon_phone_unclick, DrawableRes.icon_user_name_unclick,
                DrawableRes.icon_id_number_unclick, DrawableRes.icon_new_phone_unclick,
                DrawableRes.icon_verifycode_unclick};
        clearButtons = new ImageButton[]{binding.ibOldClear, binding.ibNameClear, binding.ibIdClear,
                binding.ibNewClear, binding.ibCodeClear};
        binding.etOldPhoneNum.setHint(getString(StringResources.find_account_old_phone_hint,
                AppNameProvider.getAppName(this)));
    }

    /**
     * Runs after initViews sets the old-phone hint with the app name; in the reverse order, that
     * later setHint would replace the shrunken hint with a full-size one.
     */
    private void applyHintStyles() {
        for (int i = 0; i < inputs.length; i++) {
            shrinkHint(inputs[i]);
        }
    }

    private void bindListeners() {
        // Each field gets its own listener instances, but all five behave alike because they read
        // every field rather than only the one that changed.
        for (int i = 0; i < inputs.length; i++) {
            inputs[i].setOnFocusChangeListener(createFocusListener());
            inputs[i].addTextChangedListener(createTextWatcher());
        }
        binding.ibOldClear.setOnClickListener(this);
        binding.ibNameClear.setOnClickListener(this);
        binding.ibIdClear.setOnClickListener(this);
        binding.ibNewClear.setOnClickListener(this);
        binding.ibCodeClear.setOnClickListener(this);
        binding.btnSendVerifyCode.setOnClickListener(this);
        binding.tvVoiceVerifyCode.setOnClickListener(this);
        binding.btnFindAccount.setOnClickListener(this);
    }

    @NonNull
    private View.OnFocusChangeListener createFocusListener() {
        // Only gaining focus matters: the field that receives focus re-highlights everything, so
        // focus loss needs no handling. The code field highlights without a tracking event.
        return (v, hasFocus) -> {
            if (!hasFocus) {
                return;
            }
            int id = v.getId();
            if (id == ViewIds.et_old_phone_num) {
                TrackUtils.trackEvent(FindAccountActivity.this, "oldmobile", "Foundaccount_page");
                highlightField(0);
            } else if (id == ViewIds.et_user_name) {
                TrackUtils.trackEvent(FindAccountActivity.this, "name", "Foundaccount_page");
                highlightField(1);
            } else if (id == ViewIds.et_id_number) {
                TrackUtils.trackEvent(FindAccountActivity.this, "Idnumber", "Foundaccount_page");
                highlightField(2);
            } else if (id == ViewIds.et_new_phone_num) {
                TrackUtils.trackEvent(FindAccountActivity.this, "newmoblie", "Foundaccount_page");
                highlightField(3);
            } else if (id == ViewIds.et_verification_code) {
                highlightField(4);
            }
        };
    }

    /**
     * Gives the field at index its selected icon and shows its clear button only if the trimmed
     * text is non-empty; every other field gets its unselected icon and a hidden clear button.
     * Example: focusing the name field (index 1) while it holds "abc" shows icons[1] selected,
     * shows clearButtons[1] and hides the other four.
     */
    private void highlightField(int index) {
        for (int i = 0; i < icons.length; i++) {
            if (i == index) {
                icons[i].setImageResource(selectedIcons[i]);
                if (!TextUtils.isEmpty(inputs[i].getText().toString().trim())) {
                    clearButtons[i].setVisibility(View.VISIBLE);
                }
            } else {
                icons[i].setImageResource(unselectedIcons[i]);
                clearButtons[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @NonNull
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phone = binding.etOldPhoneNum.getText().toString().trim();
                String name = binding.etUserName.getText().toString().trim();
                String idNumber = binding.etIdNumber.getText().toString().trim();
                String newPhone = binding.etNewPhoneNum.getText().toString().trim();
                String code = binding.etVerificationCode.getText().toString().trim();

                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)
                        || TextUtils.isEmpty(newPhone) || smsCounting) {
                    // Grey while disabled, red when enabled; ResendTimer.onFinish restores the
                    // same red.
                    binding.btnSendVerifyCode.setTextColor(ContextCompat.getColor
                            (FindAccountActivity.this, ColorRes.color_value_999999));
                    binding.btnSendVerifyCode.setEnabled(false);
                } else {
                    binding.btnSendVerifyCode.setEnabled(true);
                    binding.btnSendVerifyCode.setTextColor(ContextCompat.getColor
                            (FindAccountActivity.this, ColorRes.color_value_ce0000));
                }
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)
                        || TextUtils.isEmpty(newPhone) || voiceCounting) {
                    binding.tvVoiceVerifyCode.setEnabled(false);
                    // The voice link uses blue when enabled instead of red.
                    binding.tvVoiceVerifyCode.setTextColor(ContextCompat.getColor
                            (FindAccountActivity.this, ColorRes.color_value_999999));
                } else {
                    binding.tvVoiceVerifyCode.setEnabled(true);
                    binding.tvVoiceVerifyCode.setTextColor(ContextCompat.getColor
                            (FindAccountActivity.this, ColorRes.color_value_1f81d2));
                }
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)
                        || TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(code)) {
                    binding.btnFindAccount.setEnabled(false);
                } else {
                    binding.btnFindAccount.setEnabled(true);
                }
                if (!TextUtils.isEmpty(phone) && binding.etOldPhoneNum.hasFocus()) {
                    binding.ibOldClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ibOldClear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(name) && binding.etUserName.hasFocus()) {
                    binding.ibNameClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ibNameClear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(idNumber) && binding.etIdNumber.hasFocus()) {
                    binding.ibIdClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ibIdClear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(newPhone) && binding.etNewPhoneNum.hasFocus()) {
                    binding.ibNewClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ibNewClear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(code) && binding.etVerificationCode.hasFocus()) {
                    binding.ibCodeClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ibCodeClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
    }

    /**
     * The first character must lie in the CJK range U+4E00 to U+9FA5, and every later character in
     * that range or be U+00B7. At least two characters are required. Example: a two-ideograph name
     * matches; a single ideograph fails, and a name starting with U+00B7 fails. The pattern is
     * compiled again on every call.
     */
    public static boolean isValidName(String name) {
        String regex = "^[\\u4e00-\\u9fa5][\\u00b7\\u4e00-\\u9fa5][\\u00b7\\u4e00-\\u9fa5]*(?!\\s)$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    @Override
    public void onClick(View v) {
        // Read once up front because both send branches below validate it.
        String newPhone = binding.etNewPhoneNum.getText().toString().trim();
        int id = v.getId();
        if (id == ViewIds.ib_old_clear) {
            binding.etOldPhoneNum.getText().clear();
        } else if (id == ViewIds.ib_name_clear) {
            binding.etUserName.getText().clear();
        } else if (id == ViewIds.ib_id_clear) {
            binding.etIdNumber.getText().clear();
        } else if (id == ViewIds.ib_new_clear) {
            binding.etNewPhoneNum.getText().clear();
        } else if (id == ViewIds.ib_code_clear) {
            binding.etVerificationCode.getText().clear();
        } else if (id == ViewIds.btn_sendVerifyCode) {
            TrackUtils.trackEvent(this, "code", "Foundaccount_page");
            // A code is requested only if the new phone passes isValidPhone and differs from the
            // old phone; the countdown starts as soon as the request is issued, without waiting
            // for a reply.
            if (!DensityUtils.isValidPhone(newPhone)) {
                ToastUtils.showTextRes(this, StringResources.find_account_phone_error_tips);
            } else if (newPhone.equals(binding.etOldPhoneNum.getText().toString().trim())) {
                ToastUtils.showTextRes(this, StringResources.find_account_phone_diff_tips);
            } else {
                sendType = 1;
                presenter.sendSmsCode(newPhone);
                startResendCountdown();
            }
        } else if (id == ViewIds.tv_voice_verify_code) {
            TrackUtils.trackEvent(this, "Sound_code", "Foundaccount_page");
            if (!DensityUtils.isValidPhone(newPhone)) {
                ToastUtils.showTextRes(this, StringResources.find_account_phone_error_tips);
            } else if (newPhone.equals(binding.etOldPhoneNum.getText().toString().trim())) {
                ToastUtils.showTextRes(this, StringResources.find_account_phone_diff_tips);
            } else {
                sendType = 2;
                presenter.sendVoiceCode(newPhone);
                startResendCountdown();
            }
        } else if (id == ViewIds.btn_find_account) {
            TrackUtils.trackEvent(this, "Submit", "Foundaccount_page");
            submitForm();
        }
    }

    /**
     * Presenter messages are shown directly as toasts.
     */
    @Override
    public void showMessage(String msg) {
        ToastUtils.showText(this, msg);
    }

    /**
     * Stored only for the comparison in submitForm.
     */
    @Override
    public void setVerifyCode(int verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * A new timer starts only when neither channel is counting, so a second channel joins the
     * running one. Example: SMS sent at 0 s and voice at 20 s; both labels then show about 40 and
     * both re-enable together at 60 s. Each flag is set after this check, which is what lets the
     * first request create the timer. The timer runs for 60000 ms with 1000 ms ticks.
     */
    public void startResendCountdown() {
        if (!smsCounting && !voiceCounting) {
            resendTimer = new ResendTimer(1000 * 60, 1000).start();
        }
        if (sendType == 1) {
            binding.btnSendVerifyCode.setEnabled(false);
            binding.btnSendVerifyCode.setTextColor(ContextCompat.getColor(this, ColorRes.color_value_999999));
            ToastUtils.showText(this, getString(StringResources.toast_send_verify_code));
            smsCounting = true;
        } else if (sendType == 2) {
            binding.tvVoiceVerifyCode.setEnabled(false);
            binding.tvVoiceVerifyCode.setTextColor(ContextCompat.getColor(this, ColorRes.color_value_999999));
            showVoiceTipDialog();
            voiceCounting = true;
        }
    }

    /**
     * Applies a 13 dp absolute size span (the true argument means dip) over the whole hint, so the
     * hint draws smaller than typed text; SPAN_EXCLUSIVE_INCLUSIVE is the span's flag.
     */
    private void shrinkHint(EditText editText) {
        CharSequence hint = editText.getHint();
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan ds = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ds, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        editText.setHint(ss);
    }

    private void showVoiceTipDialog() {
        new MessageDialog.Builder(this)
                .setMessage(getString(StringResources.voice_dialog_tips))
                .setNegativeText(getString(StringResources.voice_dialog_button))
                .create()
                .show();
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: both phones valid,
     * name non-empty and passing isValidName, ID length 15 or 18, phones different, code matching,
     * and remark either empty or free of illegal characters. Example: a 17-character ID number
     * shows the ID error even if later fields are also wrong.
     */
    private void submitForm() {
        String phone = binding.etOldPhoneNum.getText().toString().trim();
        String name = binding.etUserName.getText().toString().trim();
        String idNumber = binding.etIdNumber.getText().toString().trim();
        String newPhone = binding.etNewPhoneNum.getText().toString().trim();
        String code = binding.etVerificationCode.getText().toString().trim();
        String remark = binding.etRemark.getText().toString().trim();

        if (!DensityUtils.isValidPhone(phone) || !DensityUtils.isValidPhone(newPhone)) {
            ToastUtils.showTextRes(this, StringResources.find_account_phone_error_tips);
        } else if (TextUtils.isEmpty(name) || !isValidName(name)) {
            ToastUtils.showTextRes(this, StringResources.find_account_name_error_tips);
        } else if (TextUtils.isEmpty(idNumber) || (idNumber.length() != 15 && idNumber.length() != 18)) {
            ToastUtils.showTextRes(this, StringResources.find_account_id_error_tips);
        } else if (newPhone.equals(phone)) {
            ToastUtils.showTextRes(this, StringResources.find_account_phone_diff_tips);
        } else if (TextUtils.isEmpty(code) || !code.equals(String.valueOf(verifyCode))) {
            ToastUtils.showTextRes(this, StringResources.find_account_code_error_tips);
        } else if (!TextUtils.isEmpty(remark) && DensityUtils.hasIllegalChars(remark)) {
            ToastUtils.showTextRes(this, StringResources.find_account_remark_error_tips);
        } else {
            presenter.findAccount(phone, newPhone, name, idNumber, code, remark);
        }
    }

    @Override
    public void showResult(int code, String desc) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        switch (code) {
            case 0:
                new MessageDialog.Builder(this)
                        .setTitleRes(StringResources.find_account_dialog_title)
                        .setMessage(desc)
                        .setNegativeTextRes(StringResources.find_account_back_login)
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentLogin = ActivityNavigator.createLoginIntent(
                                        FindAccountActivity.this, new Intent(), 3);
                                startActivity(intentLogin);
                            }
                        })
                        .setCanceledOnTouchOutside(false)
                        .create()
                        .show();
                break;
            case 1:
            case 2:
                new FindAccountDialog(this, StyleIds.commonDialogTheme, code, desc,
                        new FindAccountDialog.FindAccountListener() {
                            @Override
                            public void onFirstAction() {
                                // The first action only reveals the re-appeal text; it does not
                                // navigate anywhere.
                                binding.tvReAppeal.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onSecondAction() {
                                // The ID number and old phone are read when the button is tapped,
                                // not when the result arrived, so edits made in between are passed
                                // on.
                                String idNumber = binding.etIdNumber.getText().toString().trim();
                                String phone = binding.etOldPhoneNum.getText().toString().trim();
                                Intent intent = SubmitAppealActivity.Launcher.createIntent(FindAccountActivity.this,
                                        idNumber, phone);
                                ActivityNavigator.prepareIntent(FindAccountActivity.this, intent);
                                startActivity(intent);
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching views after the activity is
        // destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner class, so it reads smsCounting, voiceCounting and binding directly; one instance
     * updates whichever channels are counting.
     */
    class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left followed by the resend-time suffix; e.g. 42500 ms remaining
            // gives "42" plus that string.
            if (smsCounting) {
                binding.btnSendVerifyCode.setText(millisUntilFinished / 1000
                        + getString(StringResources.usercenter_resend_time));
            }
            if (voiceCounting) {
                binding.tvVoiceVerifyCode.setText(millisUntilFinished / 1000
                        + getString(StringResources.usercenter_resend_time));
            }
        }

        @Override
        public void onFinish() {
            // Each counting channel gets its resend label back, is re-enabled with its enabled
            // colour, and has its flag cleared so the text watcher and startResendCountdown treat
            // it as idle again.
            if (smsCounting) {
                binding.btnSendVerifyCode.setText(getString(StringResources.confirm_account_resend));
                binding.btnSendVerifyCode.setEnabled(true);
                binding.btnSendVerifyCode.setTextColor(ContextCompat.getColor
                        (FindAccountActivity.this, ColorRes.color_value_ce0000));
                smsCounting = false;
            }
            if (voiceCounting) {
                binding.tvVoiceVerifyCode.setText(getString(StringResources.confirm_account_resend));
                binding.tvVoiceVerifyCode.setEnabled(true);
                binding.tvVoiceVerifyCode.setTextColor(ContextCompat.getColor
                        (FindAccountActivity.this, ColorRes.color_value_1f81d2));
                voiceCounting = false;
            }
        }
    }
}
