/*
 * Holds one tab of tools with its id, name and list. tabList may be null, so callers must check it
 * before iterating.
 */
package com.zenvetia.calligraphy.mmkv.bean;

import java.util.List;

/**
 * One group of tools (tab 0 is the user's own home tools).
 */
public class ToolServiceEntity {
    private Integer tabId;
    private String tabName;
    private List<ToolEntity> tabList;

    public Integer getTabId() {
        return tabId;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public List<ToolEntity> getTabList() {
        return tabList;
    }

    public void setTabList(List<ToolEntity> tabList) {
        this.tabList = tabList;
    }
}
