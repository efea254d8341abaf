/*
 * Serializable tag made of a type, a value and a list of PeldarexTagListItem entries. writeObject
 * and readObject handle the three fields in a fixed order, getValues pulls out each entry's val,
 * and the hash depends on type alone.
 */
package com.peldarex.android.entity;

import android.text.TextUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PeldarexTag implements Serializable {
    private static final long serialVersionUID = -1128144045194941276L;
    public ArrayList<PeldarexTagListItem> list;
    public String type;
    public String val;

    /**
     * Reads type, val and list in the same order writeObject wrote them; the list comes back
     * through an unchecked cast from a raw ArrayList.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        this.type = (String) ois.readObject();
        this.val = (String) ois.readObject();
        this.list = (ArrayList) ois.readObject();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(this.type);
        oos.writeObject(this.val);
        oos.writeObject(this.list);
    }

    /**
     * Collects each item's val in list order, so the result has exactly one entry per item, nulls
     * included.
     */
    public List<String> getValues() {
        List<String> values = new ArrayList<String>();
        Iterator iterator = this.list.iterator();

        while(iterator.hasNext()) {
            PeldarexTagListItem item = (PeldarexTagListItem)iterator.next();
            values.add(item.val);
        }

        return values;
    }

    @Override
    public int hashCode() {
        // A null or empty type hashes to 0; otherwise the hash is the type string's own hash, so
        // list and val play no part.
        return TextUtils.isEmpty(this.type) ? 0 : this.type.hashCode();
    }
}
