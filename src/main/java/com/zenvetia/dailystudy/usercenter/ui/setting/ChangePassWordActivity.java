/*
 * Runs a change-password screen with three password fields (old, new, confirm), each with a
 * show/hide checkbox and a clear button. One click handler covers the clear buttons and the save
 * action. Save first checks the typed values locally, then sends them with the account phone to
 * the server, and finishes the screen only when the reply reports success. Three text watchers
 * keep each clear button visible only while its field has text. The views must be bound in
 * onCreate before any listener is attached.
 */
package com.zenvetia.dailystudy.usercenter.ui.setting;

import app.storage.UserInfoCache;
import app.util.AccountUtils;
import app.util.ToastUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseActivity;

import app.ids.LayoutIds;
import app.ids.StringResources;

import http.HttpRequest;

import callback.JsonCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.ids.ViewIds;

/**
 * Registered as the click listener for the three clear buttons and the save view, so onClick tells
 * them apart by view id.
 */
public class ChangePassWordActivity extends BaseActivity implements
        View.OnClickListener {

    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;

    /**
     * Copies of the three fields taken when save is tapped; submitNewPassword sends these copies,
     * not the live field text.
     */
    private String oldPassword;
    private String newPassword;
    private String repeatPassword;
    private TextView titleView;
    private TextView saveView;
    private CheckBox oldPwdVisibleBox;
    private CheckBox newPwdVisibleBox;
    private CheckBox conPwdVisibleBox;
    private ImageButton oldPwdClearButton;
    private ImageButton newPwdClearButton;
    private ImageButton conPwdClearButton;

    /**
     * Shows the old-password clear button while the field has text and hides it when empty;
     * INVISIBLE keeps the button's layout space, so the field does not shift.
     */
    TextWatcher oldPwdWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

            if (getOldPassword().length() > 0) {
                oldPwdClearButton.setVisibility(View.VISIBLE);
            } else {
                oldPwdClearButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }
    };

    /**
     * Same rule as oldPwdWatcher, applied to the new-password field and its clear button.
     */
    TextWatcher newPwdWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

            if (getNewPassword().length() > 0) {
                newPwdClearButton.setVisibility(View.VISIBLE);
            } else {
                newPwdClearButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }
    };

    /**
     * Same rule as oldPwdWatcher, applied to the confirm field and its clear button.
     */
    TextWatcher conPwdWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

            if (getConfirmPassword().length() > 0) {
                conPwdClearButton.setVisibility(View.VISIBLE);
            } else {
                conPwdClearButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }
    };

    /**
     * 初始化界面控件
     */
    private void initViews() {
        etOldPassword = findViewById(ViewIds.activity_change_old_password);
        etNewPassword = findViewById(ViewIds.activity_change_new_password);
        etConfirmPassword = findViewById(ViewIds.activity_change_new_password_again);
        oldPwdVisibleBox = findViewById(ViewIds.iv_old_pwd_visible);
        newPwdVisibleBox = findViewById(ViewIds.iv_new_pwd_visible);
        conPwdVisibleBox = findViewById(ViewIds.iv_con_pwd_visible);
        oldPwdClearButton = findViewById(ViewIds.ib_old_pwd_clear_text);
        newPwdClearButton = findViewById(ViewIds.ib_new_pwd_clear_text);
        conPwdClearButton = findViewById(ViewIds.ib_con_pwd_clear_text);
    }

    /**
     * 向服务器提交新密码
     */
    private void submitNewPassword() {
        // A null response returns silently with no toast. An rs of 1 means success and closes the
        // screen; any other rs shows the server's own message.
        JsonCallback callback = new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showTextRes(ChangePassWordActivity.this,
                        StringResources.usercenter_modify_faile);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }
                try {
                    int rs = response.getInt("rs");
                    // resultMessage is read before rs is checked, so a reply without it throws
                    // into the catch, and no toast appears even when rs is 1.
                    String message = response.getString("resultMessage");
                    if (rs == 1) {
                        ToastUtils.showTextRes(ChangePassWordActivity.this,
                                StringResources.usercenter_modify_sucess);
                        ChangePassWordActivity.this.finish();
                    } else {
                        ToastUtils.showText(ChangePassWordActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Sends the values copied in onClick, with the cached phone number as the login account
        // and a fixed specifyVersion header.
        HttpRequest.getInstance().url("mobile_um/userManage/changePassWord.action")
                .addParam("loginAccount", UserInfoCache.getPhone().getValue())
                .addParam("newPassword", newPassword)
                .addParam("repeatPassword", repeatPassword)
                .addParam("oldPassword", oldPassword).addHeader("specifyVersion", "4.3.0").build().execute(callback);

    }

    /**
     * Relies on initViews having run first, since every view field used here is dereferenced.
     */
    private void bindListeners() {

        oldPwdClearButton.setOnClickListener(this);
        newPwdClearButton.setOnClickListener(this);
        conPwdClearButton.setOnClickListener(this);

        etOldPassword.addTextChangedListener(oldPwdWatcher);
        etNewPassword.addTextChangedListener(newPwdWatcher);
        etConfirmPassword.addTextChangedListener(conPwdWatcher);

        oldPwdVisibleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Changing the transformation method can move the cursor, so its end position is
                // saved first and restored afterwards. For example, a cursor after the sixth
                // character of "abc123" stays at 6.
                int pos = etOldPassword.getSelectionEnd();
                if (isChecked) {
                    // Checked shows the text as typed; unchecked masks it as password dots.
                    etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etOldPassword.setSelection(pos);
            }
        });

        newPwdVisibleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int pos = etNewPassword.getSelectionEnd();
                if (isChecked) {
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etNewPassword.setSelection(pos);
            }
        });

        conPwdVisibleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int pos = etConfirmPassword.getSelectionEnd();
                if (isChecked) {
                    etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etConfirmPassword.setSelection(pos);
            }
        });
    }

    @Override
    protected int getActionBarLayoutId() {
        // Returns the setting-info action bar layout id as this screen's action bar layout.
        return LayoutIds.custom_action_bar_my_setting_info;
    }

    @Override
    protected void initBackButton() {
        View backButton = actionBarView.findViewById(ViewIds.actionbarButtonBack);
        titleView = actionBarView.findViewById(ViewIds.tv_title);
        // The save view is looked up in the activity's content, not in actionBarView. Its clicks
        // go to onClick's tv_save branch.
        saveView = findViewById(ViewIds.tv_save);

        saveView.setText(getString(StringResources.channel_select_finished));
        saveView.setOnClickListener(this);
        titleView.setText(getString(StringResources.sign_in_modify_pwd));
        // Back closes the screen without saving anything.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePassWordActivity.this.finish();
            }
        });
    }

    /**
     * 获取输入的确认密码
     */
    public String getConfirmPassword() {
        // Returns an empty string if initViews has not yet bound the field, so callers can check
        // length without a null check.
        if (etConfirmPassword != null) {
            return etConfirmPassword.getText().toString();
        }
        return "";
    }

    /**
     * 获取输入的新密码
     */
    public String getNewPassword() {
        if (etNewPassword != null) {
            return etNewPassword.getText().toString();
        }
        return "";
    }

    /**
     * 获取输入的旧密码
     */
    public String getOldPassword() {
        if (etOldPassword != null) {
            return etOldPassword.getText().toString();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.ib_old_pwd_clear_text) {
            // Clearing the text also fires the field's watcher, which hides the button for empty
            // text; the explicit hide gives the same result.
            etOldPassword.getText().clear();
            oldPwdClearButton.setVisibility(View.INVISIBLE);

        } else if (id == ViewIds.ib_new_pwd_clear_text) {
            etNewPassword.getText().clear();
            newPwdClearButton.setVisibility(View.INVISIBLE);

        } else if (id == ViewIds.ib_con_pwd_clear_text) {
            etConfirmPassword.getText().clear();
            conPwdClearButton.setVisibility(View.INVISIBLE);

        } else if (id == ViewIds.tv_save) {
            // Snapshots all three fields into the fields that submitNewPassword reads.
            oldPassword = getOldPassword();
            newPassword = getNewPassword();
            repeatPassword = getConfirmPassword();

            // Checks run in order and stop at the first failure with its own toast. For example,
            // an old password "12345" passes the empty check, fails the length-6 check, and
            // nothing is sent.
            if (oldPassword.length() == 0) {
                ToastUtils.showTextRes(this,
                        StringResources.usercenter_psw_empty_tips);
                return;
            }
            if (oldPassword.length() < 6) {
                ToastUtils.showTextRes(this,
                        StringResources.usercenter_psw_not_less_t);
                return;
            }
            if (newPassword.length() == 0) {
                ToastUtils.showTextRes(this,
                        StringResources.usercenter_psw_not_empty);
                return;
            }
            if (newPassword.length() < 6) {
                ToastUtils.showTextRes(this,
                        StringResources.usercenter_new_psw_not_less_6);
                return;
            }
            // Exact, case-sensitive comparison. The new password is already at least 6 characters
            // here, so an empty confirm field also fails at this step.
            if (!newPassword.equals(repeatPassword)) {
                ToastUtils.showTextRes(this,
                        StringResources.usercenter_input_diff);
                return;
            }

            submitNewPassword();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before initViews so that its findViewById calls can locate the views.
        setContentView(LayoutIds.activity_change_pass_word);
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }
}
