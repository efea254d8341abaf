/*
 * Carries the details of an error reported by the server: numeric code, message, title, a silent
 * flag and attached ErrorData. Getters for message, title and error data never return null,
 * substituting an empty string or a new ErrorData instead. writeObject and readObject move the
 * fields through object streams in one fixed order.
 */
package com.peldarex.android.entity;

import com.peldarex.android.core.common.entity.network.ErrorData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PeldarexServerError implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    private int code;
    private String message = null;
    private String parameter;
    private String userId;
    private String mTitle;
    private boolean mSilent;
    private ErrorData errorData;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        if (this.message == null) {
            return "";
        }
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        if (this.mTitle == null) {
            return "";
        }
        return this.mTitle;
    }

    public boolean isSilent() {
        return this.mSilent;
    }

    public void setSilent(boolean silent) {
        this.mSilent = silent;
    }

    public ErrorData getErrorData() {
        // The substitute ErrorData is not stored, so each call while the field is null yields a
        // new instance.
        return this.errorData == null ? new ErrorData() : this.errorData;
    }

    public void setErrorData(ErrorData errorData) {
        this.errorData = errorData;
    }

    protected void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(this.code);
        out.writeObject(this.message);
        out.writeObject(this.parameter);
        out.writeObject(this.userId);
        out.writeObject(this.mTitle);
        out.writeBoolean(this.mSilent);
        out.writeObject(this.errorData);
    }

    protected void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads the same sequence writeObject writes (code, message, parameter, userId, title,
        // silent, errorData), so the two methods must change together.
        this.code = in.readInt();
        this.message = (String) in.readObject();
        this.parameter = (String) in.readObject();
        this.userId = (String) in.readObject();
        this.mTitle = (String) in.readObject();
        this.mSilent = in.readBoolean();
        this.errorData = (ErrorData) in.readObject();
    }
}
