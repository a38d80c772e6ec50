/*
 * Carries the single required "attachment" argument of the attachment details screen, moving it
 * between a navigation Bundle and a typed getter through a private map keyed by the string
 * "attachment". fromBundle reads and checks an incoming Bundle, and toBundle writes the map back
 * out. The Builder lets callers assemble an instance or copy one before build hands over its map.
 * Equality, hashing and the text form all come from that one entry.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jalvovia.arimobile.data.note.dto.Attachment;

import java.io.Serializable;
import java.util.HashMap;

public class NoteAttachmentDetailsFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. Only "attachment" is ever stored, and fromBundle either puts it or
   * throws.
   */
  private final HashMap arguments = new HashMap();

  private NoteAttachmentDetailsFragmentArgs() {
  }

  private NoteAttachmentDetailsFragmentArgs(HashMap argumentsMap) {
    // The entries are copied into this instance's own map, so later puts on the Builder do not
    // reach it. The Attachment objects themselves are shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NoteAttachmentDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NoteAttachmentDetailsFragmentArgs __result = new NoteAttachmentDetailsFragmentArgs();
    // The class loader is set before any read so that a parcelled Attachment can be resolved to
    // this app's class when the Bundle unparcels.
    bundle.setClassLoader(NoteAttachmentDetailsFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("attachment")) {
      throw new IllegalArgumentException("Required argument \"attachment\" is missing and does not have an android:defaultValue");
    } else {
      // This runtime check stops early with UnsupportedOperationException when Attachment cannot
      // be held in a Bundle at all.
      if (!Parcelable.class.isAssignableFrom(Attachment.class) && !Serializable.class.isAssignableFrom(Attachment.class)) {
        throw new UnsupportedOperationException(Attachment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns the stored object untyped, so a value of another type under this key
      // fails the cast with ClassCastException.
      Attachment attachment = (Attachment) bundle.get("attachment");
      // A key that is present but holds null is rejected just like a missing key. A successful
      // result therefore always holds a non-null attachment.
      if (attachment == null) {
        throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attachment", attachment);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Attachment getAttachment() {
    return (Attachment) arguments.get("attachment");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("attachment")) {
      Attachment attachment = (Attachment) arguments.get("attachment");
      // Parcelable is tried first. A null value also takes this branch, so the key is still
      // written into the Bundle.
      if (Parcelable.class.isAssignableFrom(Attachment.class) || attachment == null) {
        __result.putParcelable("attachment", Parcelable.class.cast(attachment));
      } else if (Serializable.class.isAssignableFrom(Attachment.class)) {
        __result.putSerializable("attachment", Serializable.class.cast(attachment));
      } else {
        throw new UnsupportedOperationException(Attachment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    NoteAttachmentDetailsFragmentArgs that = (NoteAttachmentDetailsFragmentArgs) object;
    // Key presence is compared on its own because getAttachment returns null both when the key is
    // absent and when it holds null.
    if (arguments.containsKey("attachment") != that.arguments.containsKey("attachment")) {
      return false;
    }
    // Null-safe comparison: two null attachments count as equal, and otherwise Attachment.equals
    // decides.
    if (getAttachment() != null ? !getAttachment().equals(that.getAttachment()) : that.getAttachment() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the usual 31-multiplier over the single entry. A null attachment contributes 0, giving
    // a hash of 31.
    result = 31 * result + (getAttachment() != null ? getAttachment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NoteAttachmentDetailsFragmentArgs{"
        + "attachment=" + getAttachment()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull Attachment attachment) {
      // The runtime check is needed because @NonNull alone does not stop a caller from passing
      // null.
      if (attachment == null) {
        throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attachment", attachment);
    }

    public Builder(@NonNull NoteAttachmentDetailsFragmentArgs original) {
      // Starts from a copy of an existing instance's map, so setAttachment on this Builder leaves
      // the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public NoteAttachmentDetailsFragmentArgs build() {
      // The constructor copies the map, so this Builder can keep being changed and built again
      // without affecting instances already returned.
      NoteAttachmentDetailsFragmentArgs result = new NoteAttachmentDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAttachment(@NonNull Attachment attachment) {
      if (attachment == null) {
        throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attachment", attachment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Attachment getAttachment() {
      return (Attachment) arguments.get("attachment");
    }
  }
}
