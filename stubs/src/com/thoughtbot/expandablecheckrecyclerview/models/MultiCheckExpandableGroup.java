// Stand-in for thoughtbot expandablecheckrecyclerview (com.thoughtbot:expandablecheckrecyclerview), which no registry serves here:
// a group of the served ExpandableGroup (com.thoughtbot:expandablerecyclerview) whose list lets the
// user check any number of its children; it is read back from a parcel as its base writes it.
package com.thoughtbot.expandablecheckrecyclerview.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public class MultiCheckExpandableGroup extends ExpandableGroup<Parcelable> {
    public MultiCheckExpandableGroup(Parcel in) {
        super(in);
    }
}
