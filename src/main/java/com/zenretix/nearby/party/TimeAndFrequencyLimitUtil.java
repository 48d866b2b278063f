/*
 * Holds FrequencyLimitBean, a BaseBean of click-limit state: the last click time, an operation
 * count, a list of Long values, and defaults of 5 for timeLimit and 3 for frequencyLimit.
 */
package com.zenretix.nearby.party;

import com.zenretix.nearby.core.platform.BaseBean;

import java.util.ArrayList;

public class TimeAndFrequencyLimitUtil {
public static class FrequencyLimitBean implements BaseBean {
  public long lastOnclickTime = 0L;
  public int operationNum = 0;
  public ArrayList<Long> operationList = new ArrayList<>();
  public int timeLimit = 5;
  public int frequencyLimit = 3;
}
}
