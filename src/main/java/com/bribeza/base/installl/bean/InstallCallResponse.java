package com.bribeza.base.installl.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to the install report: the channel it assigns.
 */
public class InstallCallResponse {
  @SerializedName("cnl")
  private String mCnl;

  public String getCnl() {
    return mCnl;
  }
}
