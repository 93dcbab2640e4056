/*
 * Keeps four fields and writes them to, and reads them from, a Parcel in one fixed order, so an
 * instance can be passed between screens.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file sent to the user as a message (courseware of a lesson), handed to the file download
 * screen: the message id, the file's name, size and address.
 */
public class ChatMessageToUserEntity implements Parcelable {
    /**
     * The two Integer fields may be null; writeValue and readValue carry that null through, which
     * writeInt could not.
     */
    private Integer messageId;
    private String fileName;
    private Integer fileSize;
    private String fileUrl;

    public ChatMessageToUserEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, size, address. A new field must
     * be added at the same position in both, or every later value is read from the wrong slot.
     */
    protected ChatMessageToUserEntity(Parcel in) {
        messageId = (Integer) in.readValue(Integer.class.getClassLoader());
        fileName = in.readString();
        fileSize = (Integer) in.readValue(Integer.class.getClassLoader());
        fileUrl = in.readString();
    }

    /**
     * Rebuilds instances on the receiving side; Parcelable needs it to stay a public static field
     * named CREATOR.
     */
    public static final Creator<ChatMessageToUserEntity> CREATOR = new Creator<ChatMessageToUserEntity>() {
        @Override
        public ChatMessageToUserEntity createFromParcel(Parcel in) {
            return new ChatMessageToUserEntity(in);
        }

        @Override
        public ChatMessageToUserEntity[] newArray(int size) {
            return new ChatMessageToUserEntity[size];
        }
    };

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(messageId);
        dest.writeString(fileName);
        dest.writeValue(fileSize);
        dest.writeString(fileUrl);
    }
}
