/*
 * Shows a web page in a transparent dialog whose cancel button dismisses it. The host activity is
 * captured in onAttach and used for event tracking and account lookups. onStart loads either the
 * address given through setUrl or a default teacher page, adding the user's key when logged in,
 * and records an open event; onPause pauses the WebView.
 */
package com.zenvetia.dailystudy.usercenter.homepage;

import app.ids.StyleIds;
import app.util.AccountUtils;
import app.util.TrackUtils;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import com.zenvetia.appblogic.databinding.FragmentHomeTeacherBinding;
import com.zenvetia.core.net.ApiHost;

import java.lang.reflect.InvocationTargetException;

public class HomeTeacherDialog extends DialogFragment implements View.OnClickListener{

    private Activity activity;
    private String url;
    private FragmentHomeTeacherBinding binding;

    /**
     * Only has effect if called before the dialog starts; a null url lets onStart build the
     * default address.
     */
    public void setUrl(String url) {
        this.url = url;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        TrackUtils.trackEventWithValue(activity, "close_popupwindow", "homepage", -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog theme and turns on hardware acceleration for the host activity's
        // window, not just the dialog's window.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.shareDialogTheme);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeTeacherBinding.inflateWithParent(LayoutInflater.from(getActivity()), container, false);

        binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.btnCancel.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Calls the WebView's onPause by reflection; any failure is printed and ignored, so
            // the fragment still pauses.
            binding.webView.getClass().getMethod("onPause").invoke(binding.webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.webView.setWebChromeClient(new WebChromeClient());
        // The default address is built only once, because url is non-null after the first start,
        // so later starts reload it even if the login state changed. For a logged-in user it is
        // the teacher URL plus "?userId=" and the user's key.
        if(null == url){
            url = ApiHost.getHomeTeacherUrl();
            if(AccountUtils.isLoggedIn(activity)){
                url = url + "?userId=" + AccountUtils.getUserKey(activity);
            }
        }
        binding.webView.loadUrl(url);
        // Runs on every start, so a dialog shown again after pausing records another open event.
        TrackUtils.trackEventWithValue(activity, "click_popupwindow", "homepage", -1);
    }

}
