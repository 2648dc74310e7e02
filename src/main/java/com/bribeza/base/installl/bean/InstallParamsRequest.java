package com.bribeza.base.installl.bean;

import com.google.gson.annotations.SerializedName;
import com.bribeza.base.network.BaseRequest;

/**
 * The install report: the referrers and cost besides the utm fields of every request.
 */
public class InstallParamsRequest extends BaseRequest {
  @SerializedName("gp_referrer")
  public String mGpReferrer;
  @SerializedName("info_source")
  public String mInfoSource;
  @SerializedName("cpi_cost")
  public String mCpiCost;
  @SerializedName("adjust_referrer")
  public String mAdjustReferrer;
  @SerializedName("af_referrer")
  public String mAfReferrer;
  @SerializedName("utm_campaign_name")
  private String mUtmCampaignName;
  @SerializedName("utm_medium_name")
  private String mUtmMediumName;
  @SerializedName("utm_creative_name")
  private String mUtmCreativeName;
  @SerializedName("fb_install_referrer")
  private String mFbInstallReferrer;

  public void setUtmCampaignName(String utmCampaignName) {
    mUtmCampaignName = utmCampaignName;
  }

  public void setUtmMediumName(String utmMediumName) {
    mUtmMediumName = utmMediumName;
  }

  public void setUtmCreativeName(String utmCreativeName) {
    mUtmCreativeName = utmCreativeName;
  }

  public void setFbInstallReferrer(String fbInstallReferrer) {
    mFbInstallReferrer = fbInstallReferrer;
  }
}
