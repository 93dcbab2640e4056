/*
 * Full-size placeholder layout that shows a picture, a tip and a refresh button when there is no
 * network. Every constructor inflates the bound layout into this view and wires the button;
 * callers then set the picture, text, background and button visibility, and register a listener
 * that is told when the button is pressed.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvetia.module.core.databinding.NoNetworkBinding;

public class ZenvetiaNoNetworkLayout extends RelativeLayout implements View.OnClickListener {
  private NoNetworkBinding binding;

  private OnRefreshListener listener;

  public ZenvetiaNoNetworkLayout(Context context) {
    super(context);
    initView(context);
  }

  public ZenvetiaNoNetworkLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ZenvetiaNoNetworkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context){
    inflateLayout(context);
    bindListeners();
  }

  private void inflateLayout(Context context){
    // Inflating with this view as parent but not attached yields RelativeLayout layout params,
    // which are then stretched to fill before the view is added.
    binding = NoNetworkBinding.inflate(LayoutInflater.from(context), this, false);
    View root = binding.getRoot();
    RelativeLayout.LayoutParams layoutParams = (LayoutParams) root.getLayoutParams();
    layoutParams.width = LayoutParams.MATCH_PARENT;
    layoutParams.height = LayoutParams.MATCH_PARENT;
    root.setLayoutParams(layoutParams);
    setGravity(Gravity.CENTER);
    addView(root);
  }

  private void bindListeners(){
    binding.btnNoNetworkRefresh.setOnClickListener(this);
  }

  public Button getButton(){
    return binding.btnNoNetworkRefresh;
  }

  @Override
  public void onClick(View v) {
    // Clicks before a listener is set do nothing.
    if(listener != null){
      listener.onRefresh();
    }
  }

  public void setBackground(int color){
    // The colour is set on the inflated root, not on this layout.
    binding.getRoot().setBackgroundColor(color);
  }

  public void setButtonVisible(boolean visible){
    // GONE also frees the button's space in the layout.
    binding.btnNoNetworkRefresh.setVisibility(visible ? VISIBLE : GONE);
  }

  public void setNoNetworkPicture(int resId){
    binding.ivNoNetworkPicture.setImageResource(resId);
  }

  public void setNoNetworkTips(String tips){
    binding.tvNoNetworkTips.setText(tips);
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    this.listener = listener;
  }

  public interface OnRefreshListener{
    void onRefresh();
  }

}
