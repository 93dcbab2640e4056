/*
 * Holds how one sku's VIP membership is shown: two icon urls, a member name and a description.
 * skuId links this setting to a UserVip of the same sku.
 */
package com.zenvetia.calligraphy.mmkv.bean;

/**
 * How the VIP membership of one sku is shown: its icons, name and description.
 */
public class VipSetting {
    /**
     * The icon url for the VIP case, paired with nonVipIconUrl for the other case.
     */
    private String vipIconUrl;
    private String nonVipIconUrl;
    /**
     * Boxed, so it can be null when absent; compare it with equals, not ==.
     */
    private Integer skuId;
    private String memberName;
    private String memberContent;

    public String getVipIconUrl() {
        return vipIconUrl;
    }

    public void setVipIconUrl(String vipIconUrl) {
        this.vipIconUrl = vipIconUrl;
    }

    public String getNonVipIconUrl() {
        return nonVipIconUrl;
    }

    public void setNonVipIconUrl(String nonVipIconUrl) {
        this.nonVipIconUrl = nonVipIconUrl;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberContent() {
        return memberContent;
    }

    public void setMemberContent(String memberContent) {
        this.memberContent = memberContent;
    }
}
