/*
 * Shows the details of a protocol signer for confirmation and sends the signing request. Callers
 * build the launch intent with createIntent. onStart reads those extras back into fields and fills
 * the views, and the confirm button passes the fields to submitProtocol. A successful response
 * ends the activity with RESULT_OK and the back button with RESULT_CANCELED, while failures only
 * show a toast and keep the screen open.
 */
package com.zenvetia.dailystudy.usercenter.homepage;

import app.ids.StringResources;
import app.ids.ViewIds;
import app.util.AccountUtils;
import app.util.AppNameProvider;
import app.util.CollectionUtils;
import app.util.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenvetia.appblogic.databinding.ActivityProtocolConfirmBinding;
import com.zenvetia.core.greendao.entity.ProtocolLicenseTypeEntity;
import com.zenvetia.core.greendao.entity.ProtocolOrderEntity;

import java.util.ArrayList;
import java.util.List;

import http.HttpRequest;

import callback.StringCallback;

import okhttp3.Call;

import app.config.ApiConfig;

public class ProtocolConfirmActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityProtocolConfirmBinding binding;
    private String userName;
    private String mobile;
    private ProtocolLicenseTypeEntity licenseType;
    private String licenseId;
    private String area;
    private String city;
    private String email;
    private int cityId;
    private int areaId;
    private String examPeriod;
    private ArrayList<ProtocolOrderEntity> orders;
    /**
     * Reads the keys written by createIntent. Missing area or city ids read as 0, and orders come
     * from the nested "bundle" extra, or are an empty list when that bundle is absent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        userName = intent.getStringExtra("name");
        mobile = intent.getStringExtra("mobile");
        licenseType = intent.getParcelableExtra("licenseType");
        licenseId = intent.getStringExtra("licenseId");
        areaId = intent.getIntExtra("areaId", 0);
        area = intent.getStringExtra("area");
        cityId = intent.getIntExtra("cityId", 0);
        city = intent.getStringExtra("city");
        email = intent.getStringExtra("email");
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null){
            orders = bundle.getParcelableArrayList("orders");
        }else{
            orders = new ArrayList<>();
        }
        examPeriod = intent.getStringExtra("period");
    }

    /**
     * Returns null instead of an intent when the context, name, mobile, license type, license id
     * or area name is null, so callers must check the result. City, email, period and orders may
     * be null.
     */
    public static Intent createIntent(Context context,
                                      ArrayList<ProtocolOrderEntity> orders,
                                      String userName,
                                      String mobile,
                                      ProtocolLicenseTypeEntity licenseType,
                                      String licenseId,
                                      int areaId,
                                      String area,
                                      int cityId,
                                      String city,
                                      String email,
                                      String examPeriod) {
        if (null == context || null == userName || null == mobile || null == licenseType || null == licenseId
                || null == area) {
            return null;
        }
        Intent intent = new Intent();
        intent.setClass(context, ProtocolConfirmActivity.class);
        intent.putExtra("name", userName);
        intent.putExtra("mobile", mobile);
        intent.putExtra("licenseType", licenseType);
        intent.putExtra("licenseId", licenseId);
        intent.putExtra("areaId", areaId);
        intent.putExtra("area", area);
        intent.putExtra("cityId", cityId);
        intent.putExtra("city", city);
        intent.putExtra("email", email);
        // Orders travel inside their own Bundle under "bundle", which is the key readIntentExtras
        // looks for.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("orders", orders);
        intent.putExtra("bundle", bundle);
        intent.putExtra("period",examPeriod);
        return intent;
    }

    private void fillViews() {
        binding.tvMobile.setText(mobile);
        binding.tvName.setText(userName);
        binding.tvArea.setText(area);
        binding.tvCity.setText(city);
        if (null != licenseType){
            binding.tvLicenseType.setText(licenseType.getCertTypeValue());
        }
        binding.tvLicenseId.setText(licenseId);
        binding.tvEmail.setText(email);
        // The period row and its label are shown only for a non-empty period.
        if (TextUtils.isEmpty(examPeriod)){
            binding.tvPeriod.setVisibility(View.GONE);
            binding.periodLabel.setVisibility(View.GONE);
        }else{
            binding.tvPeriod.setVisibility(View.VISIBLE);
            binding.periodLabel.setVisibility(View.VISIBLE);
            binding.tvPeriod.setText(examPeriod);
        }
    }
    /**
     * Joins the ids of the non-null orders into three comma-separated lists and strips the
     * trailing comma, so orders with ids 11 and 12 give "11,12". When no order is added, all three
     * lists are sent as empty strings.
     */
    public void submitProtocol(List<ProtocolOrderEntity> orders, String userName, String mobile, String certType, String certNo, int area, int city, String email){

        StringBuffer orderDetailIds = new StringBuffer();
        StringBuffer packageIds = new StringBuffer();
        StringBuffer stuProtocolIds = new StringBuffer();
        if (CollectionUtils.isNotEmpty(orders)){
            for (ProtocolOrderEntity item : orders) {
                if (item != null) {

                    orderDetailIds.append(item.getOrderDetailId()).append(",");
                    packageIds.append(item.getPackageId()).append(",");
                    stuProtocolIds.append(item.getStuProtocolId()).append(",");
                }
            }
            if(orderDetailIds.toString().endsWith(",")){
                orderDetailIds = new StringBuffer(orderDetailIds.toString().substring(0, orderDetailIds.toString().length() - 1));
            }
            if(packageIds.toString().endsWith(",")){
                packageIds = new StringBuffer(packageIds.toString().substring(0, packageIds.length() - 1));
            }
            if(stuProtocolIds.toString().endsWith(",")){
                stuProtocolIds = new StringBuffer(stuProtocolIds.toString().substring(0, stuProtocolIds.length() - 1));
            }

        }
        HttpRequest requestBuilder = HttpRequest.getInstance().url(ApiConfig.getBaseUrl() + "/mobile_uc/my_protocol/signProtocol.action");

        requestBuilder.addParam("userId", AccountUtils.getUserLevel(this));
        requestBuilder.addParam("ordDetailIds", orderDetailIds.toString());
        requestBuilder.addParam("stuProtocolIds", stuProtocolIds.toString());
        requestBuilder.addParam("packageIds", packageIds.toString());
        requestBuilder.addParam("userName", userName);
        requestBuilder.addParam("mobile", mobile);
        requestBuilder.addParam("certType", certType);
        requestBuilder.addParam("certNo", certNo);
        // The area id is sent as provinceId. The city id is sent only when non-zero and the email
        // only when non-empty. examPeriod comes from the field set in readIntentExtras, not from a
        // parameter.
        requestBuilder.addParam("provinceId", area);
        if(city != 0)
            requestBuilder.addParam("cityId", city);
        if(!TextUtils.isEmpty(email))
            requestBuilder.addParam("email", email);
        if (!TextUtils.isEmpty(this.examPeriod)){
            requestBuilder.addParam("examPeriod", this.examPeriod);
        }
        requestBuilder.tag(this);
        requestBuilder.addHeader("specifyVersion", "4.3.0");
        // Any successful response finishes with RESULT_OK whatever its body. A server error
        // message is toasted only when non-empty, and call errors show a fixed "signing failed,
        // please retry" toast.
        requestBuilder.build().execute(new StringCallback() {
            @Override
            public void onErrorMessage(String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)) {
                    return;
                }
                ToastUtils.showText(ProtocolConfirmActivity.this, errorMessage);
            }

            @Override
            public void onResponse(String response, int id) {
               setResult(Activity.RESULT_OK);
               finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showText(ProtocolConfirmActivity.this, "签署失败，请重试");
            }
        });

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == ViewIds.activity_protocol_confirm_btn_back){
            setResult(Activity.RESULT_CANCELED);
            finish();
        }else if(id == ViewIds.activity_protocol_confirm_btn_confirm){
            // Sends licenseType's cert type code, not the display value shown by fillViews;
            // licenseType must be non-null here, which createIntent requires.
            submitProtocol(orders,
                    userName,mobile, licenseType.getCertType(),licenseId,
                    areaId,cityId,email);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Only the listeners and the attention text are set up here; the data views wait for
        // onStart.
        binding = ActivityProtocolConfirmBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
        binding.activityProtocolConfirmBtnBack.setOnClickListener(this);
        binding.activityProtocolConfirmBtnConfirm.setOnClickListener(this);

        String appName = AppNameProvider.getAppName(this);

        // The attention string fills four format slots, each with the app name.
        binding.tvAttention.setText(
                getString(StringResources.activity_protocol_confirm_string_attention, appName, appName, appName, appName)
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the views always reflect the launching intent; the extras must
        // be read first because fillViews uses the fields they set.
        readIntentExtras();

        fillViews();
    }
}
