/*
 * Carries one order line as a value whose five fields are set only by the constructors and read
 * only through getters. parseJsonArray builds a list of these from a JSON array. The Parcelable
 * methods let a single item or a list be written to and read back from a Parcel.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One bought course package that has a course agreement: the order line (orderDetailId), the
 * package, and the student's agreement for it (stuProtocolId).
 */
public class ProtocolOrderEntity implements Parcelable {
    /**
     * The three ids are int, so they can never be null. A missing key in parseJsonArray becomes 0,
     * which cannot be told apart from a real id of 0.
     */
    private int orderDetailId;
    private int packageId;
    private int stuProtocolId;
    private String packageName;
    private String orderNo;

    public ProtocolOrderEntity(int orderDetailId, int packageId, int stuProtocolId, String packageName, String orderNo) {
        this.orderDetailId = orderDetailId;
        this.packageId = packageId;
        this.stuProtocolId = stuProtocolId;
        this.packageName = packageName;
        this.orderNo = orderNo;
    }

    /**
     * This must read in exactly the order writeToParcel writes: three ints (orderDetailId,
     * packageId, stuProtocolId), then two strings. Moving a write without the matching read shifts
     * every later value.
     */
    protected ProtocolOrderEntity(Parcel in) {
        orderDetailId = in.readInt();
        packageId = in.readInt();
        stuProtocolId = in.readInt();
        packageName = in.readString();
        orderNo = in.readString();
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getStuProtocolId() {
        return stuProtocolId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /** One entity for each object of the array; null gives an empty list. */
    public static List<ProtocolOrderEntity> parseJsonArray(JSONArray array) {
        List<ProtocolOrderEntity> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                // optInt returns 0 and optString an empty string for missing keys. So
                // {"packageId":5} gives an order with packageId 5, the other two ids 0, and an
                // empty packageName and orderNo.
                result.add(new ProtocolOrderEntity(item.optInt("orderDetailId"), item.optInt("packageId"),
                        item.optInt("stuProtocolId"), item.optString("packageName"), item.optString("orderNo")));
            }
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderDetailId);
        dest.writeInt(packageId);
        dest.writeInt(stuProtocolId);
        dest.writeString(packageName);
        dest.writeString(orderNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this field by the name CREATOR to rebuild instances, and newArray lets a typed
     * array of the class be read back.
     */
    public static final Creator<ProtocolOrderEntity> CREATOR = new Creator<ProtocolOrderEntity>() {
        @Override
        public ProtocolOrderEntity createFromParcel(Parcel in) {
            return new ProtocolOrderEntity(in);
        }

        @Override
        public ProtocolOrderEntity[] newArray(int size) {
            return new ProtocolOrderEntity[size];
        }
    };
}
