/*
 * One selectable entry of a tag: key, value, group, type, an optional image asset group and remote
 * properties. The custom writeObject and readObject handle key, val, groupId, type and
 * imageAssetGroup in that fixed order; properties is not written, so it does not survive Java
 * serialization.
 */
package com.peldarex.android.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.peldarex.elisa.core.entity.ImageAssetGroup;
import com.peldarex.android.core.network.entity.category.RemoteProperty;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class PeldarexTagListItem implements Serializable {
    private static final long serialVersionUID = -5775115940087957579L;
    /**
     * groupId and type default to "default" for objects built with the constructor; readObject
     * replaces both with whatever the stream holds.
     */
    public String groupId = "default";
    @Nullable
    public ImageAssetGroup imageAssetGroup = null;
    public String key;
    /**
     * Left out of writeObject and readObject, so a deserialized item does not carry the properties
     * it had when written.
     */
    public List<RemoteProperty> properties = Collections.emptyList();
    public String type = "default";
    public String val;

    /**
     * Field order must stay identical to writeObject, because the stream holds only values, not
     * field names.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        this.key = (String) ois.readObject();
        this.val = (String) ois.readObject();
        this.groupId = (String) ois.readObject();
        this.type = (String) ois.readObject();
        this.imageAssetGroup = (ImageAssetGroup) ois.readObject();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(this.key);
        oos.writeObject(this.val);
        oos.writeObject(this.groupId);
        oos.writeObject(this.type);
        oos.writeObject(this.imageAssetGroup);
    }

    @Override
    public int hashCode() {
        // Same rule as PeldarexTag: a null or empty type hashes to 0, and every other field is
        // ignored.
        return TextUtils.isEmpty(this.type) ? 0 : this.type.hashCode();
    }

    public void setImageAssetGroup(ImageAssetGroup imageAssetGroup) {
        this.imageAssetGroup = imageAssetGroup;
    }
}
