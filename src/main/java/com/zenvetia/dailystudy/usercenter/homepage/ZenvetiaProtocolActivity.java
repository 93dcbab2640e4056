/*
 * The loader callbacks and the pickers share the form's state through fields. certTypes and
 * examPeriods feed the two choosers; selectedCertType, selectedPeriod and the region ids hold the
 * choices; signOrders holds what is left to sign. onCertTypesLoaded and onStudentProtocolLoaded
 * both match the chosen type to the list by its certType code, so whichever runs last, the name
 * shown is the list's own. submit reads these fields and passes them to the confirmation screen,
 * and an OK from that screen reloads the order list.
 */
package com.zenvetia.dailystudy.usercenter.homepage;

import app.ids.StringResources;
import app.ids.ViewIds;
import app.util.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenvetia.appblogic.databinding.ActivityProtocolBinding;
import com.zenvetia.appblogic.databinding.ItemProtocolOrderBinding;
import com.zenvetia.core.greendao.entity.ProtocolLicenseTypeEntity;
import com.zenvetia.core.greendao.entity.ProtocolOrderEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The course agreements a student still has to sign (Home opens it when the server says
 * needSignedAgreement). It lists the orders to sign and the signed ones, takes the student's
 * details (name, mobile, identity document, province, city, email, exam period), and hands them
 * to ProtocolConfirmActivity. After a confirmed signing the lists are loaded again; the screen
 * closes once nothing is left to sign.
 */
public class ZenvetiaProtocolActivity extends AppCompatActivity {

    /**
     * Request code of the confirmation screen; onActivityResult reloads the order list only for
     * this code together with RESULT_OK.
     */
    static final int REQUEST_CONFIRM = 1001;

    private ProtocolDataLoader loader;
    /**
     * Entries of the type chooser, in dialog order; the chooser does nothing while the list is
     * empty.
     */
    private final List<ProtocolLicenseTypeEntity> certTypes = new ArrayList<>();
    /**
     * Orders still to sign, replaced on every list load; an empty list closes the screen, and
     * submit passes the list to the confirmation.
     */
    private final ArrayList<ProtocolOrderEntity> signOrders = new ArrayList<>();
    /**
     * Non-blank periods from the last load; when it is empty the period row is hidden and submit
     * asks for no period.
     */
    private final List<String> examPeriods = new ArrayList<>();
    /**
     * Null until a type is chosen or the earlier agreement names one; submit goes no further while
     * it is null.
     */
    private ProtocolLicenseTypeEntity selectedCertType;
    private String selectedPeriod;
    /**
     * Ids that belong to the region names shown. Each is 0 when there is no earlier agreement,
     * when it had no id, or when the name is typed anew. Example: a loaded provinceId of 12 stays
     * 12 if the same name is entered again and becomes 0 for a different name.
     */
    private int provinceId;
    private int cityId;

    private ActivityProtocolBinding binding;
    private EditText nameInput;
    private TextView mobileView;
    private TextView certTypeView;
    private EditText certNoInput;
    private TextView provinceView;
    private TextView cityView;
    private EditText emailInput;
    private TextView periodView;
    private CheckBox acceptBox;
    private LinearLayout ordersLayout;

    public static Intent newIntent(Context context) {
        return new Intent(context, ZenvetiaProtocolActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProtocolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        nameInput = findViewById(ViewIds.activity_protocol_et_name);
        mobileView = findViewById(ViewIds.activity_protocol_tv_mobile);
        certTypeView = findViewById(ViewIds.activity_protocol_tv_licensetype);
        certNoInput = findViewById(ViewIds.activity_protocol_et_licenseid);
        provinceView = findViewById(ViewIds.activity_protocol_tv_area);
        cityView = findViewById(ViewIds.activity_protocol_tv_city);
        emailInput = findViewById(ViewIds.activity_protocol_et_email);
        periodView = findViewById(ViewIds.activity_protocol_tv_period);
        acceptBox = findViewById(ViewIds.activity_protocol_checkbox);
        ordersLayout = findViewById(ViewIds.activity_protocol_ll_orders);

        findViewById(ViewIds.activity_protocol_rl_licensetype).setOnClickListener(v -> chooseCertType());
        findViewById(ViewIds.activity_protocol_rl_area).setOnClickListener(v -> enterRegion(provinceView,
                StringResources.usercenter_registered_province));
        findViewById(ViewIds.activity_protocol_rl_city).setOnClickListener(v -> enterRegion(cityView,
                StringResources.usercenter_registered_city));
        findViewById(ViewIds.activity_protocol_rl_period).setOnClickListener(v -> choosePeriod());
        findViewById(ViewIds.activity_protocol_btn_submit).setOnClickListener(v -> submit());

        // Starts the type and order-list loads once the views are found; a confirmation later
        // calls loadProtocolList again, while the type list is loaded only here.
        loader = new ProtocolDataLoader(this);
        loader.loadCertTypes();
        loader.loadProtocolList();
    }

    void showErrorMessage(String message) {
        ToastUtils.showText(this, message);
    }

    void onCertTypesLoaded(List<ProtocolLicenseTypeEntity> types) {
        // Replaces rather than appends, so a repeated call leaves no duplicates.
        certTypes.clear();
        certTypes.addAll(types);
        // A type the student signed with before keeps its name once the list is known.
        if (selectedCertType != null) {
            // Matches by the certType code, not the display name, so a type taken from the earlier
            // agreement is swapped for the list's entry and its name; with no match the earlier
            // entry stays.
            for (ProtocolLicenseTypeEntity type : certTypes) {
                if (TextUtils.equals(type.getCertType(), selectedCertType.getCertType())) {
                    selectCertType(type);
                }
            }
        }
    }

    /** Fills the form from the student's earlier agreement, when there is one. */
    void onStudentProtocolLoaded(@Nullable JSONObject student) {
        // With no earlier agreement the form keeps its current contents and the region ids keep
        // their values.
        if (student == null) {
            return;
        }
        // optString gives an empty string for a missing key, which setIfPresent ignores, so absent
        // fields keep what is on screen.
        setIfPresent(nameInput, student.optString("userName"));
        setIfPresent(mobileView, student.optString("mobile"));
        setIfPresent(certNoInput, student.optString("certNo"));
        setIfPresent(provinceView, student.optString("province"));
        setIfPresent(cityView, student.optString("city"));
        setIfPresent(emailInput, student.optString("email"));
        // optInt gives 0 for a missing or non-numeric id, the same as no known id.
        provinceId = student.optInt("provinceId");
        cityId = student.optInt("cityId");
        String certType = student.optString("certType");
        if (!TextUtils.isEmpty(certType)) {
            // certTypeValue falls back to the code itself, so the field shows something before the
            // list arrives.
            selectCertType(new ProtocolLicenseTypeEntity(certType, student.optString("certTypeValue", certType)));
            // Re-runs the match against types already loaded; a copy is passed because
            // onCertTypesLoaded clears certTypes before adding, which would empty the very list it
            // reads from.
            onCertTypesLoaded(new ArrayList<>(certTypes));
        }
    }

    void onOrderListsLoaded(List<ProtocolOrderEntity> completeOrders, List<ProtocolOrderEntity> toSign) {
        signOrders.clear();
        signOrders.addAll(toSign);
        fillOrders(toSign);
        // When a reload after confirmation returns no orders, this check is what closes the
        // screen.
        if (signOrders.isEmpty()) {
            // Nothing is left to sign.
            finish();
        }
    }

    void onExamPeriodsLoaded(@Nullable JSONArray signPeriods, @Nullable JSONArray completePeriods) {
        examPeriods.clear();
        if (signPeriods != null) {
            for (int i = 0; i < signPeriods.length(); i++) {
                String period = signPeriods.optString(i);
                // Blank entries are dropped, so a list of only blanks hides the row just as a null
                // one does.
                if (!TextUtils.isEmpty(period)) {
                    examPeriods.add(period);
                }
            }
        }
        // Hiding the row goes with submit's rule that a period is required only while examPeriods
        // is non-empty.
        findViewById(ViewIds.activity_protocol_rl_period).setVisibility(examPeriods.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /** One row an order to sign: the course package and its order number. */
    private void fillOrders(List<ProtocolOrderEntity> orders) {
        // Old rows are cleared first, so a reload replaces them rather than adding to them.
        ordersLayout.removeAllViews();
        for (ProtocolOrderEntity order : orders) {
            ItemProtocolOrderBinding row = ItemProtocolOrderBinding.inflateAndAttach(getLayoutInflater(), ordersLayout, true);
            ((TextView) row.getRoot().findViewById(ViewIds.item_protocol_order_tv_coursename)).setText(order.getPackageName());
            ((TextView) row.getRoot().findViewById(ViewIds.item_protocol_order_tv_orderid)).setText(order.getOrderNo());
        }
    }

    /**
     * The province or city as the student types it. The earlier agreement's id belongs to its
     * name, so a name typed anew drops it (0, as with no earlier agreement).
     */
    private void enterRegion(TextView target, int titleRes) {
        EditText input = new EditText(this);
        input.setText(target.getText());
        new AlertDialog.Builder(this)
                .setTitle(titleRes)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String region = input.getText().toString().trim();
                    // Both sides are compared after trimming, so only a real name change drops the
                    // id; edits that add or remove spaces keep it.
                    if (!TextUtils.equals(region, target.getText().toString().trim())) {
                        if (target == provinceView) {
                            provinceId = 0;
                        } else {
                            cityId = 0;
                        }
                    }
                    // The trimmed text is shown even when it is empty; submit then reports the
                    // empty province.
                    target.setText(region);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void setIfPresent(TextView view, String value) {
        // Skips empty values and the text "null", which Android's optString returns for a JSON
        // null, so a null never overwrites a field.
        if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
            view.setText(value);
        }
    }

    private void selectCertType(ProtocolLicenseTypeEntity type) {
        selectedCertType = type;
        certTypeView.setText(type.getCertTypeValue());
    }

    private void chooseCertType() {
        if (certTypes.isEmpty()) {
            return;
        }
        // Names are built in list order, so the dialog's index maps straight back to certTypes.
        String[] names = new String[certTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = certTypes.get(i).getCertTypeValue();
        }
        new AlertDialog.Builder(this)
                .setTitle(StringResources.usercenter_please_select_certificate_type)
                .setItems(names, (dialog, which) -> selectCertType(certTypes.get(which)))
                .show();
    }

    private void choosePeriod() {
        if (examPeriods.isEmpty()) {
            return;
        }
        String[] periods = examPeriods.toArray(new String[0]);
        new AlertDialog.Builder(this)
                .setTitle(StringResources.usercenter_select_exam_time)
                .setItems(periods, (dialog, which) -> {
                    selectedPeriod = periods[which];
                    periodView.setText(selectedPeriod);
                })
                .show();
    }

    /** Checks the form in order and opens the confirmation with the first gap reported. */
    void submit() {
        String name = nameInput.getText().toString().trim();
        String mobile = mobileView.getText().toString().trim();
        String certNo = certNoInput.getText().toString().trim();
        String province = provinceView.getText().toString().trim();
        String city = cityView.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        // Checks stop at the first failure, in this order: name, type, number, province, email,
        // period, acceptance; mobile and city are not required.
        if (TextUtils.isEmpty(name)) {
            showErrorMessage(getString(StringResources.usercenter_please_enter_name));
            return;
        }
        if (selectedCertType == null) {
            showErrorMessage(getString(StringResources.usercenter_please_select_certificate_type));
            return;
        }
        if (TextUtils.isEmpty(certNo)) {
            showErrorMessage(getString(StringResources.usercenter_please_input_certificate_num));
            return;
        }
        if (TextUtils.isEmpty(province)) {
            showErrorMessage(getString(StringResources.usercenter_selected_privince));
            return;
        }
        // An email is checked only when one was typed; if validateEmail rejects it, submit returns
        // without showing a message of its own.
        if (!TextUtils.isEmpty(email) && !loader.validateEmail(email)) {
            return;
        }
        if (!examPeriods.isEmpty() && TextUtils.isEmpty(selectedPeriod)) {
            showErrorMessage(getString(StringResources.usercenter_select_exam_time));
            return;
        }
        if (!acceptBox.isChecked()) {
            showErrorMessage(getString(StringResources.usercenter_read_accept_agreement));
            return;
        }
        Intent intent = ProtocolConfirmActivity.createIntent(this, signOrders, name, mobile, selectedCertType,
                certNo, provinceId, province, cityId, city, email, selectedPeriod);
        // createIntent may return null, and then nothing opens.
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CONFIRM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed confirmation leaves the form as it is; only RESULT_OK for this
        // request reloads the orders.
        if (requestCode == REQUEST_CONFIRM && resultCode == Activity.RESULT_OK) {
            loader.loadProtocolList();
        }
    }
}
