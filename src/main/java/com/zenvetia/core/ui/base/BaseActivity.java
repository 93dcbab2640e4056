/*
 * Base for screens that use a custom toolbar action bar, a shared loading dialog and ARouter
 * injection. onCreate sets the toolbar up, wires the back button, shows a build-type badge in
 * debug builds and then injects routed fields. Subclasses can swap the action bar layout, adjust
 * it after inflation, set its title and run code before the back button finishes the screen.
 * Loading show and hide calls are posted to the UI thread and skipped once the activity is
 * finishing or destroyed. A nested listener turns app bar offsets into expanded, collapsed or
 * in-between states.
 */
package com.zenvetia.core.ui.base;

import app.util.AppInfo;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import com.zenvetia.core.databinding.CustomActionbarHomeCommonBinding;
import com.zenvetia.core.utils.DensityUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import app.ids.ViewIds;
import app.ids.ColorRes;
import app.ids.DrawableRes;
import app.ids.LayoutIds;

import loading.LoadingHost;

import app.dialog.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity implements LoadingHost{
  private LoadingDialog mLoadingDialog;
  protected View actionBarView;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Order matters: the back button and badge both read actionBarView, which only initActionBar
    // sets. The toolbar is looked up now, so only a content view set before this call is searched.
    initActionBar();
    initBackButton();
    initAppOnlineStatus();
    ARouter.getInstance().inject(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void hideLoadingDialog() {
    // If the dialog was never created, there is nothing to dismiss.
    Dialog loadingDialog = mLoadingDialog;
    if (loadingDialog != null && loadingDialog.isShowing()) {
      try {
        mLoadingDialog.dismiss();
      } catch (IllegalArgumentException e) {
        Log.e("BaseActivity", "hideLoading throws IllegalArgumentException");
      }
    }

  }

  public void hideSoftInput() {
    View currentFocus = getCurrentFocus();
    if (currentFocus != null) {
      InputMethodManager inputMethodManager;
      // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
      if ((inputMethodManager = (InputMethodManager) getSystemService("input_method")) != null) {
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
      }
    }
  }

  /**
   * The back button runs the shared handler, then the subclass hook, then closes the screen.
   */
  private void onBackClick(View v) {
    DensityUtils.handleBackClick(this, v);
    onBeforeFinish();
    finish();
  }

  protected void onBeforeFinish() {
  }

  /**
   * Override to use another action bar layout; the default one also gets its data binding
   * attached.
   */
  protected int getActionBarLayoutId(){
    return LayoutIds.custom_actionbar_home_common;
  }

  protected void initActionBar() {
    Toolbar toolbar = findViewById(ViewIds.toolbar);
    if (toolbar == null) {
      return;
    }
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    LayoutInflater inflator = LayoutInflater.from(this);
    int layoutId = getActionBarLayoutId();
    // Inflated without a parent, so the view gets its layout params only when set as the custom
    // view.
    actionBarView = inflator.inflate(layoutId, null);
    onCustomActionBarInflated(actionBarView);
    getSupportActionBar().setCustomView(actionBarView);
    if(layoutId == LayoutIds.custom_actionbar_home_common){
      CustomActionbarHomeCommonBinding.bind(actionBarView);
    }
  }

  protected void onCustomActionBarInflated(View actionBarView) {

  }

  protected void setActionBarTitle(String title) {
    // Needs actionBarView, so it only works after initActionBar found a toolbar.
    TextView tv = actionBarView.findViewById(ViewIds.actionbarTitle);
    if (tv != null) {
      tv.setText(title);
    }
  }

  protected void initBackButton() {
    if (actionBarView == null) {
      return;
    }
    View backButton = actionBarView.findViewById(ViewIds.actionbarButtonBack);
    if(backButton != null){
      backButton.setOnClickListener(this::onBackClick);
    }
  }

  protected void initAppOnlineStatus() {
    // The build-type badge is shown only in debug builds and only if the layout has the badge
    // view.
    if (!AppInfo.getInstance().isDebug()) {
      return;
    }
    if(actionBarView == null) return;
    TextView tv = actionBarView.findViewById(ViewIds.actionbarAppOnline);
    if (tv != null) {
      tv.setVisibility(View.VISIBLE);
      tv.setText(AppInfo.getInstance().getBuildType());
      tv.setBackgroundResource(DrawableRes.app_online_preonline);
      tv.setTextColor(getResources().getColor(ColorRes.color_value_ce0000));
    }
  }

  private void showLoadingDialog() {
    // One dialog is created lazily and reused for all later show calls.
    if (mLoadingDialog == null) {
      mLoadingDialog = new LoadingDialog(this);
    }
    // Showing a dialog on a finishing or destroyed activity is avoided.
    if (!isFinishing() && !isDestroyed()) {
      if (!mLoadingDialog.isShowing()) {
        mLoadingDialog.show();
      }
    }
  }

  public void showLoading() {
    // Posting to the UI thread lets callers show the dialog from any thread.
    runOnUiThread(this::showLoadingDialog);
  }

  @Override
  public boolean checkHostState() {
    return DensityUtils.checkActivityState(this);
  }

  @Override
  public void hideLoading() {
    // After the activity ends, hide requests are dropped instead of posted.
    if (isFinishing() || isDestroyed()) {
      return;
    }
    runOnUiThread(this::hideLoadingDialog);
  }

  /** Where a collapsing app bar stands. */
  public enum AppBarState {
    EXPANDED, COLLAPSED, IDLE
  }

  /** Reports each change of the app bar between expanded, collapsed and in between. */
  public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    private AppBarState current = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
      // Offset 0 is expanded; with a total scroll range of 300, offset -300 is collapsed and -120
      // is in between.
      AppBarState state = offset == 0 ? AppBarState.EXPANDED
          : Math.abs(offset) >= appBarLayout.getTotalScrollRange() ? AppBarState.COLLAPSED : AppBarState.IDLE;
      // Only changes are reported; because the start state is IDLE, a first offset that is in
      // between is not reported.
      if (state != current) {
        current = state;
        onStateChanged(appBarLayout, state);
      }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
  }
}
