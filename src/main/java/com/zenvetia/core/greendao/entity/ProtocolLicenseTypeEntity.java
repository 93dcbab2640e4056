/*
 * Carries one document type as a value of two strings. It can be passed through a Parcel as a
 * Parcelable and built from a JSON array by parseJsonArray. No method changes the fields after
 * construction.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of identity document a student may sign a course agreement with: its code (certType)
 * and its name (certTypeValue).
 */
public class ProtocolLicenseTypeEntity implements Parcelable {
    private String certType;
    private String certTypeValue;

    public ProtocolLicenseTypeEntity(String certType, String certTypeValue) {
        this.certType = certType;
        this.certTypeValue = certTypeValue;
    }

    /**
     * Reads the strings in the same order writeToParcel writes them: certType, then certTypeValue.
     * Changing one order without the other swaps the two values.
     */
    protected ProtocolLicenseTypeEntity(Parcel in) {
        certType = in.readString();
        certTypeValue = in.readString();
    }

    public String getCertType() {
        return certType;
    }

    public String getCertTypeValue() {
        return certTypeValue;
    }

    /** One entity for each object of the array ({certType, certTypeValue}); null gives an empty list. */
    public static List<ProtocolLicenseTypeEntity> parseJsonArray(JSONArray array) {
        List<ProtocolLicenseTypeEntity> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                // optString gives an empty string for a missing key, so {"certType":"x"} yields
                // certTypeValue "". Array entries that are not objects are skipped, because
                // optJSONObject returns null for them.
                result.add(new ProtocolLicenseTypeEntity(item.optString("certType"), item.optString("certTypeValue")));
            }
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certType);
        dest.writeString(certTypeValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static field by the name CREATOR to rebuild instances, and newArray
     * supports typed arrays of the class.
     */
    public static final Creator<ProtocolLicenseTypeEntity> CREATOR = new Creator<ProtocolLicenseTypeEntity>() {
        @Override
        public ProtocolLicenseTypeEntity createFromParcel(Parcel in) {
            return new ProtocolLicenseTypeEntity(in);
        }

        @Override
        public ProtocolLicenseTypeEntity[] newArray(int size) {
            return new ProtocolLicenseTypeEntity[size];
        }
    };
}
