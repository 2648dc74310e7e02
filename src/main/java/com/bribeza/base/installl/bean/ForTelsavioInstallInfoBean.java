/*
 * Holds one install's attribution values as plain strings: a channel name taken from app config,
 * plus two groups of UTM fields. Each of those fields has a getter and setter that only read or
 * write that one field. No value is checked, parsed or defaulted here. The class implements
 * Serializable and all its fields are Strings, so a whole bean can go through Java serialization.
 */
package com.bribeza.base.installl.bean;

import com.bribeza.base.app.BaseConfig;

import java.io.Serializable;

public class ForTelsavioInstallInfoBean implements Serializable {
  /**
   * The channel is read from BaseConfig.channel when the bean is constructed, so that config
   * must be ready before the first instance is created. setCnl can replace it later.
   */
  private String mCnl = BaseConfig.INSTANCE.getChannel();  // Channel Name

  /**
   * These UTM fields start as null and stay null until their setter runs. Setters store whatever
   * they are given, null included.
   */
  private String mUtmCampaign;
  private String mUtmContent;
  private String mUtmCountry;
  private String mUtmCreativeId;
  private String mUtmMedium;
  private String mUtmSource;

  /**
   * The accessors for this second group keep the m prefix in their names, such as
   * getmUtmCreativeName and setmUtmMediumSource, so callers must use those exact spellings.
   */
  private String mUtmCampaignNamem;
  private String mUtmCreativeName;
  private String mUtmMediumName;
  private String mUtmMediumSource;

  public String getCnl() {
    return mCnl;
  }

  public String getUtmCampaign() {
    return mUtmCampaign;
  }

  public String getUtmContent() {
    return mUtmContent;
  }

  public String getUtmCountry() {
    return mUtmCountry;
  }

  public String getUtmCreativeId() {
    return mUtmCreativeId;
  }

  public String getUtmMedium() {
    return mUtmMedium;
  }

  public String getUtmSource() {
    return mUtmSource;
  }

  public String getmUtmCampaignNamem() {
    return mUtmCampaignNamem;
  }

  public String getmUtmCreativeName() {
    return mUtmCreativeName;
  }

  public String getmUtmMediumName() {
    return mUtmMediumName;
  }

  public String getmUtmMediumSource() {
    return mUtmMediumSource;
  }

  public void setCnl(String cnl) {
    mCnl = cnl;
  }

  public void setUtmCampaign(String utmCampaign) {
    mUtmCampaign = utmCampaign;
  }

  public void setUtmContent(String utmContent) {
    mUtmContent = utmContent;
  }

  public void setUtmCountry(String utmCountry) {
    mUtmCountry = utmCountry;
  }

  public void setUtmCreativeId(String utmCreativeId) {
    mUtmCreativeId = utmCreativeId;
  }

  public void setUtmMedium(String utmMedium) {
    mUtmMedium = utmMedium;
  }

  public void setUtmSource(String utmSource) {
    mUtmSource = utmSource;
  }

  public void setmUtmCampaignNamem(String mUtmCampaignNamem) {
    this.mUtmCampaignNamem = mUtmCampaignNamem;
  }

  public void setmUtmCreativeName(String mUtmCreativeName) {
    this.mUtmCreativeName = mUtmCreativeName;
  }

  public void setmUtmMediumName(String mUtmMediumName) {
    this.mUtmMediumName = mUtmMediumName;
  }

  public void setmUtmMediumSource(String mUtmMediumSource) {
    this.mUtmMediumSource = mUtmMediumSource;
  }
}
