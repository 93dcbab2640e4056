/*
 * Base fragment that forwards loading requests to its host when the host is a BaseActivity,
 * injects ARouter fields on create and unregisters from the default EventBus on destroy.
 */
package com.zenvetia.core.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

import loading.LoadingHost;

public class BaseFragment extends Fragment implements LoadingHost {
  private BaseActivity hostActivity;

  public BaseFragment() {
  }

  public BaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }


  public boolean isActivityAlive() {
    return hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed() && isAdded();
  }

  public void showLoading() {
    if(hostActivity != null){
      hostActivity.showLoading();
    }
  }

  @Override
  public void hideLoading() {
    if(hostActivity != null){
      hostActivity.hideLoading();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Hosts of any other type leave hostActivity null, so the loading calls and isActivityAlive do
    // nothing or return false.
    if(context instanceof BaseActivity){
      hostActivity = (BaseActivity) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ARouter.getInstance().inject(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
