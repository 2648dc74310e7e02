package com.bribeza.base.auth.bean;

import java.io.Serializable;

/**
 * The signed-in (or visitor) user saved under "sp_key_auth_user".
 */
public class User implements Serializable {
  private String uid = "";
  private String token = "";
  private String loginWith = "";
  private UserProfile userProfile;

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getLoginWith() {
    return loginWith;
  }

  public void setLoginWith(String loginWith) {
    this.loginWith = loginWith;
  }

  public UserProfile getUserProfile() {
    return userProfile;
  }

  public void setUserProfile(UserProfile userProfile) {
    this.userProfile = userProfile;
  }
}
