package com.zenvetia.calligraphy.mmkv.bean;

/**
 * One of a user's VIP memberships: the sku it covers, its status (1 active) and its expiry date.
 */
public class UserVip {
    private Integer vipStatus;
    private Integer skuId;
    private String expireDate;

    public Integer getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
