/*
 * Describes the two navigation actions that leave the note details screen, one toward a recruit
 * list and one toward an attachment list, each carrying a single isEditMode flag. The static
 * factory methods create an action object with the flag already set. The caller can change the
 * flag through a chained setter and then pass the object to navigation, which reads the
 * destination through getActionId and the flag through getArguments. Both action classes have the
 * same structure and differ only in the resource id that getActionId returns.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jalvovia.arimobile.R;

import java.util.HashMap;

public class RecruitNoteDetailsFragmentDirections {
	private RecruitNoteDetailsFragmentDirections() {
	}

	@NonNull
	public static RecruitNoteDetailsFragmentDirections.ActionRecruitNoteDetailsFragmentToNoteRecruitListFragment actionRecruitNoteDetailsFragmentToNoteRecruitListFragment(boolean isEditMode) {
		return new RecruitNoteDetailsFragmentDirections.ActionRecruitNoteDetailsFragmentToNoteRecruitListFragment(isEditMode);
	}

	@NonNull
	public static RecruitNoteDetailsFragmentDirections.ActionRecruitNoteDetailsFragmentToNoteAttachmentListFragment actionRecruitNoteDetailsFragmentToNoteAttachmentListFragment(boolean isEditMode) {
		return new RecruitNoteDetailsFragmentDirections.ActionRecruitNoteDetailsFragmentToNoteAttachmentListFragment(isEditMode);
	}

	/**
	 * The constructor always stores "isEditMode", so getIsEditMode never unboxes a missing value.
	 */
	public static class ActionRecruitNoteDetailsFragmentToNoteAttachmentListFragment implements NavDirections {
		private final HashMap arguments;

		private ActionRecruitNoteDetailsFragmentToNoteAttachmentListFragment(boolean isEditMode) {
			this.arguments = new HashMap();
			this.arguments.put("isEditMode", isEditMode);
		}

		@NonNull
		public RecruitNoteDetailsFragmentDirections.ActionRecruitNoteDetailsFragmentToNoteAttachmentListFragment setIsEditMode(boolean isEditMode) {
			this.arguments.put("isEditMode", isEditMode);
			return this;
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public Bundle getArguments() {
			// The containsKey check always passes because the constructor sets the key, so the
			// bundle always carries the flag under "isEditMode".
			Bundle __result = new Bundle();
			boolean isEditMode;
			if (this.arguments.containsKey("isEditMode")) {
				isEditMode = (Boolean) this.arguments.get("isEditMode");
				__result.putBoolean("isEditMode", isEditMode);
			}

			return __result;
		}

		@IdRes
		public int getActionId() {
			return R.id.action_recruitNoteDetailsFragment_to_noteAttachmentListFragment;
		}

		@SuppressWarnings("unchecked")
		public boolean getIsEditMode() {
			return (Boolean) this.arguments.get("isEditMode");
		}

		public boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (object != null && this.getClass() == object.getClass()) {
				RecruitNoteDetailsFragmentDirections.ActionRecruitNoteDetailsFragmentToNoteAttachmentListFragment that = (RecruitNoteDetailsFragmentDirections.ActionRecruitNoteDetailsFragmentToNoteAttachmentListFragment) object;
				// Equality needs the same key presence, the same flag and the same action id; the
				// class check keeps the two action types apart.
				if (this.arguments.containsKey("isEditMode") != that.arguments.containsKey("isEditMode")) {
					return false;
				} else if (this.getIsEditMode() != that.getIsEditMode()) {
					return false;
				} else {
					return this.getActionId() == that.getActionId();
				}
			} else {
				return false;
			}
		}

		public int hashCode() {
			int result = 1;
			// Folds the flag in as 1 or 0 and then the action id: for true, 31 * (31 + 1) + id =
			// 992 + id; for false, 961 + id.
			result = 31 * result + (this.getIsEditMode() ? 1 : 0);
			result = 31 * result + this.getActionId();
			return result;
		}

		public String toString() {
			return "ActionRecruitNoteDetailsFragmentToNoteAttachmentListFragment(actionId=" + this.getActionId() +"){isEditMode=" + this.getIsEditMode() +"}";
		}
	}

	/**
	 * Same structure as the attachment action; only the resource id from getActionId differs.
	 */
	public static class ActionRecruitNoteDetailsFragmentToNoteRecruitListFragment implements NavDirections {
		private final HashMap arguments;

		private ActionRecruitNoteDetailsFragmentToNoteRecruitListFragment(boolean isEditMode) {
			this.arguments = new HashMap();
			this.arguments.put("isEditMode", isEditMode);
		}

		@NonNull
		public RecruitNoteDetailsFragmentDirections.ActionRecruitNoteDetailsFragmentToNoteRecruitListFragment setIsEditMode(boolean isEditMode) {
			this.arguments.put("isEditMode", isEditMode);
			return this;
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public Bundle getArguments() {
			Bundle __result = new Bundle();
			boolean isEditMode;
			if (this.arguments.containsKey("isEditMode")) {
				isEditMode = (Boolean) this.arguments.get("isEditMode");
				__result.putBoolean("isEditMode", isEditMode);
			}

			return __result;
		}

		@IdRes
		public int getActionId() {
			// Navigation uses this id to choose the destination; equals and hashCode include it as
			// well.
			return R.id.action_recruitNoteDetailsFragment_to_noteRecruitListFragment;
		}

		@SuppressWarnings("unchecked")
		public boolean getIsEditMode() {
			return (Boolean) this.arguments.get("isEditMode");
		}

		public boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (object != null && this.getClass() == object.getClass()) {
				RecruitNoteDetailsFragmentDirections.ActionRecruitNoteDetailsFragmentToNoteRecruitListFragment that = (RecruitNoteDetailsFragmentDirections.ActionRecruitNoteDetailsFragmentToNoteRecruitListFragment) object;
				if (this.arguments.containsKey("isEditMode") != that.arguments.containsKey("isEditMode")) {
					return false;
				} else if (this.getIsEditMode() != that.getIsEditMode()) {
					return false;
				} else {
					return this.getActionId() == that.getActionId();
				}
			} else {
				return false;
			}
		}

		public int hashCode() {
			int result = 1;
			result = 31 * result + (this.getIsEditMode() ? 1 : 0);
			result = 31 * result + this.getActionId();
			return result;
		}

		public String toString() {
			return "ActionRecruitNoteDetailsFragmentToNoteRecruitListFragment(actionId=" + this.getActionId() +"){isEditMode=" + this.getIsEditMode() +"}";
		}
	}
}
