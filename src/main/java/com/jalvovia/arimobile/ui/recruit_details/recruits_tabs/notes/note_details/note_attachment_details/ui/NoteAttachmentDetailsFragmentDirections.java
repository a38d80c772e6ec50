/*
 * Describes the navigation action from the attachment details screen to its edit screen, carrying
 * one non-null Attachment under the key "attachment". The constructor is private, so the static
 * factory is the only way to get an action. The action then gives the navigation library its
 * action id and a Bundle of arguments, and setAttachment can swap the value before navigating.
 * Equality and hashing cover both the attachment and the action id.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jalvovia.arimobile.R;
import com.jalvovia.arimobile.data.note.dto.Attachment;

import java.io.Serializable;
import java.util.HashMap;

public class NoteAttachmentDetailsFragmentDirections {
  /**
   * Private so the outer class, which only groups static factories, is never instantiated.
   */
  private NoteAttachmentDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionNoteAttachmentDetailsFragmentToNoteAttachmentDetailsEditFragment actionNoteAttachmentDetailsFragmentToNoteAttachmentDetailsEditFragment(
      @NonNull Attachment attachment) {
    // The constructor rejects null, so this factory throws IllegalArgumentException when given a
    // null attachment.
    return new ActionNoteAttachmentDetailsFragmentToNoteAttachmentDetailsEditFragment(attachment);
  }

  public static class ActionNoteAttachmentDetailsFragmentToNoteAttachmentDetailsEditFragment implements NavDirections {
    /**
     * Backing map for the action's arguments. The constructor and setAttachment both keep the
     * "attachment" key present and non-null.
     */
    private final HashMap arguments = new HashMap();

    private ActionNoteAttachmentDetailsFragmentToNoteAttachmentDetailsEditFragment(
        @NonNull Attachment attachment) {
      if (attachment == null) {
        throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attachment", attachment);
    }

    @NonNull
    public ActionNoteAttachmentDetailsFragmentToNoteAttachmentDetailsEditFragment setAttachment(
        @NonNull Attachment attachment) {
      // Repeats the constructor's null guard so the non-null rule still holds after construction.
      if (attachment == null) {
        throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attachment", attachment);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so changes to a returned Bundle never reach this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("attachment")) {
        Attachment attachment = (Attachment) arguments.get("attachment");
        // Parcelable is tried before Serializable. If Attachment is neither, the method throws
        // instead of returning a Bundle without the argument.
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
    public int getActionId() {
      // The navigation graph resolves this resource id to the action's destination.
      return R.id.action_noteAttachmentDetailsFragment_to_noteAttachmentDetailsEditFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Attachment getAttachment() {
      return (Attachment) arguments.get("attachment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNoteAttachmentDetailsFragmentToNoteAttachmentDetailsEditFragment that = (ActionNoteAttachmentDetailsFragmentToNoteAttachmentDetailsEditFragment) object;
      if (arguments.containsKey("attachment") != that.arguments.containsKey("attachment")) {
        return false;
      }
      if (getAttachment() != null ? !getAttachment().equals(that.getAttachment()) : that.getAttachment() != null) {
        return false;
      }
      // Unlike the Args class, equality also checks the action id, though this is a constant that
      // is the same for every instance of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAttachment() != null ? getAttachment().hashCode() : 0);
      // For an attachment hash h and action id a, the result is 31 * (31 + h) + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNoteAttachmentDetailsFragmentToNoteAttachmentDetailsEditFragment(actionId=" + getActionId() + "){"
          + "attachment=" + getAttachment()
          + "}";
    }
  }
}
