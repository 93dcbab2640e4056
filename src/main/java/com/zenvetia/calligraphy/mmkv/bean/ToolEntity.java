/*
 * Holds one tool of the tool service list: its id, name, url and first category id. Every field is
 * boxed or a string, so any of them can be null when absent.
 */
package com.zenvetia.calligraphy.mmkv.bean;

/**
 * One tool in the tool service list.
 */
public class ToolEntity {
    private Integer toolId;
    private String toolName;
    private String toolUrl;
    private Integer firstCategoryId;

    public Integer getToolId() {
        return toolId;
    }

    public void setToolId(Integer toolId) {
        this.toolId = toolId;
    }

    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public String getToolUrl() {
        return toolUrl;
    }

    public void setToolUrl(String toolUrl) {
        this.toolUrl = toolUrl;
    }

    public Integer getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(Integer firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }
}
