// Stand-in for the live SDK's room-socket packet of pushed goods (the SDK's socket isn't in the tree and can't be reached here).
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

import java.util.ArrayList;
import java.util.List;

/** Goods pushed into a room: operate 0 shows them, the entries' locateUrl ("item=..,amount=..", "coupon=..", "brand=..,spu=..") names each. */
public class Promote {
    /** operate value of a push that shows goods. */
    public static final int OPEN = 0;

    private int operate;
    private long lSequence;
    private List<DataBean> data = new ArrayList<>();

    public Promote() {
    }

    public Promote(int operate, List<DataBean> data) {
        this.operate = operate;
        this.data = data;
    }

    public int getOperate() { return operate; }
    public void setOperate(int operate) { this.operate = operate; }
    public long getlSequence() { return lSequence; }
    public void setlSequence(long lSequence) { this.lSequence = lSequence; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private int id;
        private String name;
        private String locateUrl = "";
        private String pictureUrl;

        public DataBean() {
        }

        public DataBean(String locateUrl, String pictureUrl) {
            this.locateUrl = locateUrl;
            this.pictureUrl = pictureUrl;
        }

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLocateUrl() { return locateUrl; }
        public void setLocateUrl(String locateUrl) { this.locateUrl = locateUrl; }
        public String getPictureUrl() { return pictureUrl; }
        public void setPictureUrl(String pictureUrl) { this.pictureUrl = pictureUrl; }
    }
}
