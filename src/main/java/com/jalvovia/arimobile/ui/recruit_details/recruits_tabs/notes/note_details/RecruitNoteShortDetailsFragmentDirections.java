/*
 * Builds the two navigation actions that leave the short note details screen. Each static factory
 * returns an object that implements NavDirections, pairing one action id from R.id with a Bundle
 * of arguments for the target screen. One action carries the noteId and recruitId strings, both
 * nullable; the other carries one non-null Attachment. Each object keeps its arguments in a
 * private map, its setters change that map and return the same object for chaining, and
 * getArguments copies the map into a new Bundle on every call. Equality and hashing cover the
 * arguments as well as the action id.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jalvovia.arimobile.R;
import com.jalvovia.arimobile.data.note.dto.Attachment;

import java.io.Serializable;
import java.util.HashMap;

public class RecruitNoteShortDetailsFragmentDirections {
  /**
   * Private constructor: the class only serves its static factory methods.
   */
  private RecruitNoteShortDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionRecruitNoteShortDetailsFragmentToRecruitNoteDetailsFragment actionRecruitNoteShortDetailsFragmentToRecruitNoteDetailsFragment(
      String noteId, String recruitId) {
    // Neither string is checked, so null ids are passed on as null Bundle values.
    return new ActionRecruitNoteShortDetailsFragmentToRecruitNoteDetailsFragment(noteId, recruitId);
  }

  @NonNull
  public static ActionRecruitNoteShortDetailsFragmentToNoteAttachmentDetailsFragment actionRecruitNoteShortDetailsFragmentToNoteAttachmentDetailsFragment(
      @NonNull Attachment attachment) {
    // The Attachment is checked for null inside the action's constructor, which throws
    // IllegalArgumentException.
    return new ActionRecruitNoteShortDetailsFragmentToNoteAttachmentDetailsFragment(attachment);
  }

  public static class ActionRecruitNoteShortDetailsFragmentToRecruitNoteDetailsFragment implements NavDirections {
    /**
     * Holds "noteId" and "recruitId"; the constructor always sets both keys.
     */
    private final HashMap arguments = new HashMap();

    private ActionRecruitNoteShortDetailsFragmentToRecruitNoteDetailsFragment(String noteId,
        String recruitId) {
      this.arguments.put("noteId", noteId);
      this.arguments.put("recruitId", recruitId);
    }

    @NonNull
    public ActionRecruitNoteShortDetailsFragmentToRecruitNoteDetailsFragment setNoteId(
        String noteId) {
      // Replaces the value in place and returns this same object, so setters can be chained before
      // navigating.
      this.arguments.put("noteId", noteId);
      return this;
    }

    @NonNull
    public ActionRecruitNoteShortDetailsFragmentToRecruitNoteDetailsFragment setRecruitId(
        String recruitId) {
      this.arguments.put("recruitId", recruitId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always present, so the Bundle always gets two string entries, even when
      // their values are null.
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
    public int getActionId() {
      // Identifies which navigation action the NavController performs with these arguments.
      return R.id.action_recruitNoteShortDetailsFragment_to_recruitNoteDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public String getNoteId() {
      return (String) arguments.get("noteId");
    }

    @SuppressWarnings("unchecked")
    public String getRecruitId() {
      return (String) arguments.get("recruitId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionRecruitNoteShortDetailsFragmentToRecruitNoteDetailsFragment that = (ActionRecruitNoteShortDetailsFragmentToRecruitNoteDetailsFragment) object;
      // Compares key presence first, then the values, treating two null values as equal.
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
      // Two objects with equal ids but different action ids are not equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNoteId() != null ? getNoteId().hashCode() : 0);
      result = 31 * result + (getRecruitId() != null ? getRecruitId().hashCode() : 0);
      // Folds the action id in last, so it takes part in the hash along with both strings.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRecruitNoteShortDetailsFragmentToRecruitNoteDetailsFragment(actionId=" + getActionId() + "){"
          + "noteId=" + getNoteId()
          + ", recruitId=" + getRecruitId()
          + "}";
    }
  }

  public static class ActionRecruitNoteShortDetailsFragmentToNoteAttachmentDetailsFragment implements NavDirections {
    /**
     * Holds the single "attachment" entry, which the constructor and setter keep non-null.
     */
    private final HashMap arguments = new HashMap();

    private ActionRecruitNoteShortDetailsFragmentToNoteAttachmentDetailsFragment(
        @NonNull Attachment attachment) {
      // Refuses null early, so the checks in getArguments never see a null attachment from this
      // class.
      if (attachment == null) {
        throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attachment", attachment);
    }

    @NonNull
    public ActionRecruitNoteShortDetailsFragmentToNoteAttachmentDetailsFragment setAttachment(
        @NonNull Attachment attachment) {
      if (attachment == null) {
        throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the stored attachment and returns this for chaining.
      this.arguments.put("attachment", attachment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("attachment")) {
        Attachment attachment = (Attachment) arguments.get("attachment");
        // Picks the Bundle method from the declared type: putParcelable if Attachment implements
        // Parcelable, otherwise putSerializable if it implements Serializable. If it implements
        // neither, navigation fails here with UnsupportedOperationException, and not when the
        // action is created. The null test sends a null value to putParcelable, which can put
        // null.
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
      // Action id that the NavController uses to move to the attachment details screen.
      return R.id.action_recruitNoteShortDetailsFragment_to_noteAttachmentDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Attachment getAttachment() {
      // Never null for this class, since the constructor and setter both refuse null.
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
      ActionRecruitNoteShortDetailsFragmentToNoteAttachmentDetailsFragment that = (ActionRecruitNoteShortDetailsFragmentToNoteAttachmentDetailsFragment) object;
      // Equal only if both sides agree on key presence, then on Attachment.equals, and finally on
      // the action id.
      if (arguments.containsKey("attachment") != that.arguments.containsKey("attachment")) {
        return false;
      }
      if (getAttachment() != null ? !getAttachment().equals(that.getAttachment()) : that.getAttachment() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null attachment counts as 0, then the action id is added with 31 * result +
      // getActionId().
      result = 31 * result + (getAttachment() != null ? getAttachment().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id comes first, then the attachment, printed through the Attachment's own
      // toString.
      return "ActionRecruitNoteShortDetailsFragmentToNoteAttachmentDetailsFragment(actionId=" + getActionId() + "){"
          + "attachment=" + getAttachment()
          + "}";
    }
  }
}
