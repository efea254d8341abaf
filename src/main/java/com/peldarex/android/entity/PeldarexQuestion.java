/*
 * A question activity carrying a list of answers, parcelled after the fields of PeldarexActivity.
 * The Parcel constructor and writeToParcel must keep the same order: message, user, answers.
 */
package com.peldarex.android.entity;

import android.os.Parcel;

import com.peldarex.elisa.core.entity.User;

import java.util.ArrayList;

public class PeldarexQuestion
    extends PeldarexActivity {

  public PeldarexQuestion() {

  }

  private PeldarexQuestion(Parcel in) {
    super(in);
    message = in.readString();
    user = in.readParcelable(User.class.getClassLoader());
    // The list was written with writeValue, so it is read back as an untyped object using this
    // class's loader and then cast.
    answers = (ArrayList<PeldarexAnswer>) in.readValue(getClass().getClassLoader());
  }

  public static final Creator<PeldarexQuestion> CREATOR = new Creator<PeldarexQuestion>() {
    @Override
    public PeldarexQuestion createFromParcel(Parcel in) {
      return new PeldarexQuestion(in);
    }

    @Override
    public PeldarexQuestion[] newArray(int size) {
      return new PeldarexQuestion[size];
    }
  };

  public void addAnswer(PeldarexAnswer answer) {
    // Appends to the list created with the object or restored from the parcel.
    answers.add(answer);
  }

  public ArrayList<PeldarexAnswer> getAnswers() {
    return answers;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest,
      int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(message);
    dest.writeParcelable(user, flags);
    dest.writeValue(answers);
  }

  private ArrayList<PeldarexAnswer> answers = new ArrayList<PeldarexAnswer>();
}
