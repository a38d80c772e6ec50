/*
 * Carries the two string arguments of the short note details screen, noteId and recruitId, through
 * the NavArgs contract. fromBundle requires both keys in the Bundle but accepts null values for
 * them. toBundle writes back each key that is present. The nested Builder takes both strings at
 * once or copies an existing instance, lets either one be replaced, and builds. All of these keep
 * their values in one private map keyed by argument name.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RecruitNoteShortDetailsFragmentArgs implements NavArgs {
  /**
   * Keys are "noteId" and "recruitId", each mapped to a String that may be null.
   */
  private final HashMap arguments = new HashMap();

  private RecruitNoteShortDetailsFragmentArgs() {
  }

  private RecruitNoteShortDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later Builder setters cannot change this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecruitNoteShortDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RecruitNoteShortDetailsFragmentArgs __result = new RecruitNoteShortDetailsFragmentArgs();
    // Sets the app's class loader on the Bundle before reading; the values read here are plain
    // strings.
    bundle.setClassLoader(RecruitNoteShortDetailsFragmentArgs.class.getClassLoader());
    // Only the presence of the key is required; getString can return null, and that null is stored
    // without a check, unlike the array arguments of the other screens.
    if (bundle.containsKey("noteId")) {
      String noteId;
      noteId = bundle.getString("noteId");
      __result.arguments.put("noteId", noteId);
    } else {
      throw new IllegalArgumentException("Required argument \"noteId\" is missing and does not have an android:defaultValue");
    }
    // Checked after noteId, so a Bundle missing both keys reports noteId first.
    if (bundle.containsKey("recruitId")) {
      String recruitId;
      recruitId = bundle.getString("recruitId");
      __result.arguments.put("recruitId", recruitId);
    } else {
      throw new IllegalArgumentException("Required argument \"recruitId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getNoteId() {
    // May return null when a null noteId was passed in the Bundle or the Builder.
    return (String) arguments.get("noteId");
  }

  @SuppressWarnings("unchecked")
  public String getRecruitId() {
    return (String) arguments.get("recruitId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both keys are always present for parsed or built instances, so both are written, null values
    // included.
    if (arguments.containsKey("noteId")) {
      String noteId = (String) arguments.get("noteId");
      __result.putString("noteId", noteId);
    }
    if (arguments.containsKey("recruitId")) {
      String recruitId = (String) arguments.get("recruitId");
      __result.putString("recruitId", recruitId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RecruitNoteShortDetailsFragmentArgs that = (RecruitNoteShortDetailsFragmentArgs) object;
    // Each argument is compared in two steps: key presence must match, then the values must be
    // equal or both null.
    if (arguments.containsKey("noteId") != that.arguments.containsKey("noteId")) {
      return false;
    }
    if (getNoteId() != null ? !getNoteId().equals(that.getNoteId()) : that.getNoteId() != null) {
      return false;
    }
    if (arguments.containsKey("recruitId") != that.arguments.containsKey("recruitId")) {
      return false;
    }
    if (getRecruitId() != null ? !getRecruitId().equals(that.getRecruitId()) : that.getRecruitId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Null strings count as 0. For example, with noteId "a" (hash 97) and recruitId null: 31 * 1 +
    // 97 = 128, then 31 * 128 + 0 = 3968.
    result = 31 * result + (getNoteId() != null ? getNoteId().hashCode() : 0);
    result = 31 * result + (getRecruitId() != null ? getRecruitId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RecruitNoteShortDetailsFragmentArgs{"
        + "noteId=" + getNoteId()
        + ", recruitId=" + getRecruitId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(RecruitNoteShortDetailsFragmentArgs original) {
      // Copies both entries from the original, so the builder can change either one without
      // affecting it.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String noteId, String recruitId) {
      this.arguments.put("noteId", noteId);
      this.arguments.put("recruitId", recruitId);
    }

    @NonNull
    public RecruitNoteShortDetailsFragmentArgs build() {
      // Every call returns a new instance with its own copy of the current builder map.
      RecruitNoteShortDetailsFragmentArgs result = new RecruitNoteShortDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNoteId(String noteId) {
      this.arguments.put("noteId", noteId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRecruitId(String recruitId) {
      this.arguments.put("recruitId", recruitId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getNoteId() {
      return (String) arguments.get("noteId");
    }

    @SuppressWarnings("unchecked")
    public String getRecruitId() {
      return (String) arguments.get("recruitId");
    }
  }
}
