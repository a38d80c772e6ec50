/*
 * Carries one required boolean, "isEditMode", for the note recruit list screen, moving it between
 * a navigation Bundle and a typed getter via a private map. fromBundle rejects a Bundle lacking
 * the key, and toBundle writes the flag back. The Builder sets or copies the flag before build
 * hands over its map.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_recruit_list.common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NoteRecruitListFragmentArgs implements NavArgs {
  /**
   * The flag is stored boxed under the key "isEditMode".
   */
  private final HashMap arguments = new HashMap();

  private NoteRecruitListFragmentArgs() {
  }

  private NoteRecruitListFragmentArgs(HashMap argumentsMap) {
    // Copying the map keeps this instance independent of any later Builder changes.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static NoteRecruitListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NoteRecruitListFragmentArgs __result = new NoteRecruitListFragmentArgs();
    bundle.setClassLoader(NoteRecruitListFragmentArgs.class.getClassLoader());
    // Bundle.getBoolean would return false for an absent key, so the key is checked explicitly to
    // turn a missing argument into an IllegalArgumentException.
    if (!bundle.containsKey("isEditMode")) {
      throw new IllegalArgumentException("Required argument \"isEditMode\" is missing and does not have an android:defaultValue");
    } else {
      boolean isEditMode = bundle.getBoolean("isEditMode");
      __result.arguments.put("isEditMode", isEditMode);
    }
    return __result;
  }

  public boolean getIsEditMode() {
    // Unboxes the stored Boolean with a cast.
    return (boolean) arguments.get("isEditMode");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only a flag that is present is written, so a Bundle from toBundle passes fromBundle again
    // and yields an equal instance.
    if (arguments.containsKey("isEditMode")) {
      boolean isEditMode = (boolean) arguments.get("isEditMode");
      __result.putBoolean("isEditMode", isEditMode);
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
    NoteRecruitListFragmentArgs that = (NoteRecruitListFragmentArgs) object;
    // Compares key presence first, then the values themselves.
    if (arguments.containsKey("isEditMode") != that.arguments.containsKey("isEditMode")) {
      return false;
    }
    if (getIsEditMode() != that.getIsEditMode()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // True contributes 1 and false 0, so the hash is 32 in edit mode and 31 otherwise.
    result = 31 * result + (getIsEditMode() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NoteRecruitListFragmentArgs{"
        + "isEditMode=" + getIsEditMode()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(NoteRecruitListFragmentArgs original) {
      // Starts from a copy of the original's map, leaving the original untouched by later
      // setIsEditMode calls.
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean isEditMode) {
      this.arguments.put("isEditMode", isEditMode);
    }

    @NonNull
    public NoteRecruitListFragmentArgs build() {
      NoteRecruitListFragmentArgs result = new NoteRecruitListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsEditMode(boolean isEditMode) {
      // Replaces the flag and returns this Builder so calls can be chained.
      this.arguments.put("isEditMode", isEditMode);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEditMode() {
      return (boolean) arguments.get("isEditMode");
    }
  }
}
