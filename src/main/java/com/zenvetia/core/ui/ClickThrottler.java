/*
 * Reports whether a call comes no more than intervalMillis after the previous call; every call
 * restarts the timer, and the first call returns false.
 */
package com.zenvetia.core.ui;

public class ClickThrottler {
  private long lastTriggerTime = 0L;
  private int intervalMillis;

  public ClickThrottler(int intervalMillis) {
    this.intervalMillis = intervalMillis;
  }

  public boolean isWithinInterval() {
    boolean isWithinInterval = System.currentTimeMillis() - lastTriggerTime <= intervalMillis;
    lastTriggerTime = System.currentTimeMillis();
    return isWithinInterval;
  }
}
