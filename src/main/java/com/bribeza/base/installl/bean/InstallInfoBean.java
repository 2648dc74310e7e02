/*
 * Carries what is known about how the app was installed: UTM campaign fields, referrer strings
 * from several attribution sources, an install source, a cost value and two channel names. Every
 * member is a plain getter or setter over one String field, so the bean only stores what callers
 * put in and does no parsing or checking. It is Serializable and holds only Strings, so it can be
 * passed or persisted with Java serialization.
 */
package com.bribeza.base.installl.bean;

import com.bribeza.base.app.BaseConfig;

import java.io.Serializable;

public class InstallInfoBean implements Serializable {

  private String mUtmCampaign;
  private String mUtmContent;
  private String mUtmCountry;
  private String mUtmCreativeId;
  private String mUtmMedium;
  private String mUtmSource;

  private String mUtmCampaignName;
  private String mUtmCreativeName;
  private String mUtmMediumName;
  private String mUtmMediaSource;

  /**
   * The four referrer URL fields start as empty strings, so reading one before it is set gives "".
   * Every other field except the two channels starts as null.
   */
  private String mGpReferrerUrl = ""; // Google Play InstallReferrer url
  private String mGpReferrerUtmSource;

  private String mAdjustReferrer = ""; // Adjust referrer url

  private String mAdjustFbReferrer = ""; // Adjust FB referrer url

  private String mAfReferrer = ""; // AppsFly referrer url

  // Install source
  private String mInfoSource;

  /**
   * Kept as a String; nothing here converts it to a number.
   */
  private String mCpiCost;

  /**
   * Field initializers run in declaration order, so mPCnl reads the channel from BaseConfig first
   * and mCnl then copies it. Both start equal, and BaseConfig must be ready before the first
   * instance is built.
   */
  private String mPCnl = BaseConfig.INSTANCE.getChannel();
  private String mCnl = mPCnl;  // Channel Name

  /**
   * This is separate from mGpReferrerUrl: setGpReferrerUrl fills only that field, and
   * setReferrerUrl fills only this one.
   */
  private String mReferrerUrl;

  public String getAdjustFbReferrer() {
    return mAdjustFbReferrer;
  }

  public String getAdjustReferrer() {
    return mAdjustReferrer;
  }

  public String getAfReferrer() {
    return mAfReferrer;
  }

  public String getCnl() {
    return mCnl;
  }

  public String getCpiCost() {
    return mCpiCost;
  }

  public String getGpReferrerUrl() {
    return mGpReferrerUrl;
  }

  public String getGpReferrerUtmSource() {
    return mGpReferrerUtmSource;
  }

  public String getInfoSource() {
    return mInfoSource;
  }

  public String getPCnl() {
    return mPCnl;
  }

  public String getReferrerUrl() {
    return mReferrerUrl;
  }

  public String getUtmCampaign() {
    return mUtmCampaign;
  }

  public String getUtmCampaignName() {
    return mUtmCampaignName;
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

  public String getUtmCreativeName() {
    return mUtmCreativeName;
  }

  public String getUtmMediaSource() {
    return mUtmMediaSource;
  }

  public String getUtmMedium() {
    return mUtmMedium;
  }

  public String getUtmMediumName() {
    return mUtmMediumName;
  }

  public String getUtmSource() {
    return mUtmSource;
  }

  public void setAdjustFbReferrer(String adjustFbReferrer) {
    mAdjustFbReferrer = adjustFbReferrer;
  }

  public void setAdjustReferrer(String adjustReferrer) {
    mAdjustReferrer = adjustReferrer;
  }

  public void setAfReferrer(String afReferrer) {
    mAfReferrer = afReferrer;
  }

  /**
   * Changes only mCnl. mPCnl has no setter, so getPCnl keeps returning the channel read at
   * construction.
   */
  public void setCnl(String cnl) {
    mCnl = cnl;
  }

  public void setCpiCost(String cpiCost) {
    mCpiCost = cpiCost;
  }

  public void setGpReferrerUrl(String referrerUrl) {
    mGpReferrerUrl = referrerUrl;
  }

  public void setGpReferrerUtmSource(String gpReferrerUtmSource) {
    mGpReferrerUtmSource = gpReferrerUtmSource;
  }

  public void setInfoSource(String infoSource) {
    mInfoSource = infoSource;
  }

  public void setReferrerUrl(String referrerUrl) {
    mReferrerUrl = referrerUrl;
  }

  public void setUtmCampaign(String utmCampaign) {
    mUtmCampaign = utmCampaign;
  }

  public void setUtmCampaignName(String utmCampaignName) {
    mUtmCampaignName = utmCampaignName;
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

  public void setUtmCreativeName(String utmCreativeName) {
    mUtmCreativeName = utmCreativeName;
  }

  public void setUtmMediaSource(String mUtmMediaSource) {
    this.mUtmMediaSource = mUtmMediaSource;
  }

  public void setUtmMedium(String utmMedium) {
    mUtmMedium = utmMedium;
  }

  public void setUtmMediumName(String utmMediumName) {
    mUtmMediumName = utmMediumName;
  }

  public void setUtmSource(String utmSource) {
    mUtmSource = utmSource;
  }
}
