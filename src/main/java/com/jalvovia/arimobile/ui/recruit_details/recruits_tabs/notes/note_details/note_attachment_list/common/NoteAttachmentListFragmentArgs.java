/*
 * Carries one required boolean, "isEditMode", for the note attachment list screen, converting it
 * between a navigation Bundle and a typed getter through a private map. fromBundle insists the key
 * exists, and toBundle writes it back as a boolean. The Builder creates an instance with the flag
 * set, or copies one, before build hands over its map.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_list.common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NoteAttachmentListFragmentArgs implements NavArgs {
  /**
   * Holds the flag boxed as a Boolean under the key "isEditMode".
   */
  private final HashMap arguments = new HashMap();

  private NoteAttachmentListFragmentArgs() {
  }

  private NoteAttachmentListFragmentArgs(HashMap argumentsMap) {
    // The map is copied, so the Builder can keep being changed after build without affecting this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static NoteAttachmentListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NoteAttachmentListFragmentArgs __result = new NoteAttachmentListFragmentArgs();
    bundle.setClassLoader(NoteAttachmentListFragmentArgs.class.getClassLoader());
    // Presence is checked first because Bundle.getBoolean returns false for a missing key, which
    // would hide the absence.
    if (!bundle.containsKey("isEditMode")) {
      throw new IllegalArgumentException("Required argument \"isEditMode\" is missing and does not have an android:defaultValue");
    } else {
      boolean isEditMode = bundle.getBoolean("isEditMode");
      __result.arguments.put("isEditMode", isEditMode);
    }
    return __result;
  }

  public boolean getIsEditMode() {
    // The cast unboxes the Boolean held in the map back to a primitive.
    return (boolean) arguments.get("isEditMode");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The flag is written only when present in the map, so toBundle followed by fromBundle gives
    // back an equal instance.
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
    NoteAttachmentListFragmentArgs that = (NoteAttachmentListFragmentArgs) object;
    // Key presence is compared before the values so that two instances differ when only one of
    // them holds the flag.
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
    // Maps true to 1 and false to 0, giving a hash of 32 in edit mode and 31 otherwise.
    result = 31 * result + (getIsEditMode() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NoteAttachmentListFragmentArgs{"
        + "isEditMode=" + getIsEditMode()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(NoteAttachmentListFragmentArgs original) {
      // Copies the existing instance's map, so setIsEditMode here leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean isEditMode) {
      this.arguments.put("isEditMode", isEditMode);
    }

    @NonNull
    public NoteAttachmentListFragmentArgs build() {
      NoteAttachmentListFragmentArgs result = new NoteAttachmentListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsEditMode(boolean isEditMode) {
      // Overwrites the flag and returns this Builder for chaining.
      this.arguments.put("isEditMode", isEditMode);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEditMode() {
      return (boolean) arguments.get("isEditMode");
    }
  }
}
