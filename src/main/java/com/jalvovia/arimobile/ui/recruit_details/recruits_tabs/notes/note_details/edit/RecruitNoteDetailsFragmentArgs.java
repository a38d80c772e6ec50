/*
 * Carries the two string arguments a note details screen needs, a note id and a recruit id,
 * between an Android Bundle and typed getters. fromBundle reads both keys into a private map, and
 * toBundle writes back whichever keys the map holds. The Builder fills its own map, either from
 * two values or from an existing instance, and build copies that map into a new instance. equals
 * and hashCode depend only on the two stored values, so two instances holding the same ids compare
 * equal.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RecruitNoteDetailsFragmentArgs implements NavArgs {
	/**
	 * Keyed by "noteId" and "recruitId"; getters cast entries to String and return null for an
	 * absent key.
	 */
	private final HashMap arguments = new HashMap();

	private RecruitNoteDetailsFragmentArgs() {
	}

	/**
	 * Copies the entries, so later calls on the Builder that supplied the map do not change the
	 * built instance.
	 */
	private RecruitNoteDetailsFragmentArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	@NonNull
	public static RecruitNoteDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
		RecruitNoteDetailsFragmentArgs __result = new RecruitNoteDetailsFragmentArgs();
		// The bundle needs this class loader to rebuild any app classes it holds before values are
		// read.
		bundle.setClassLoader(RecruitNoteDetailsFragmentArgs.class.getClassLoader());
		String noteId;
		// A missing key throws, but a key that is present with a null value is accepted, because
		// there is no null check after getString.
		if (bundle.containsKey("noteId")) {
			noteId = bundle.getString("noteId");
		} else {
			throw new IllegalArgumentException("Required argument \"noteId\" is missing and does not have an android:defaultValue");
		}
		__result.arguments.put("noteId", noteId);
		String recruitId;
		if (bundle.containsKey("recruitId")) {
			recruitId = bundle.getString("recruitId");
		} else {
			throw new IllegalArgumentException("Required argument \"recruitId\" is missing and does not have an android:defaultValue");
		}
		__result.arguments.put("recruitId", recruitId);
		return __result;
	}

	@SuppressWarnings("unchecked")
	public String getNoteId() {
		return (String) this.arguments.get("noteId");
	}

	@SuppressWarnings("unchecked")
	public String getRecruitId() {
		return (String) this.arguments.get("recruitId");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		String value;
		// Only keys actually in the map are written, so an instance missing a key yields a bundle
		// without it.
		if (this.arguments.containsKey("noteId")) {
			value = (String) this.arguments.get("noteId");
			__result.putString("noteId", value);
		}

		if (this.arguments.containsKey("recruitId")) {
			value = (String) this.arguments.get("recruitId");
			__result.putString("recruitId", value);
		}

		return __result;
	}

	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object != null && this.getClass() == object.getClass()) {
			RecruitNoteDetailsFragmentArgs that = (RecruitNoteDetailsFragmentArgs) object;
			// Key presence must match first, then values are compared with null equal only to
			// null.
			if (this.arguments.containsKey("noteId") != that.arguments.containsKey("noteId")) {
				return false;
			} else if (this.getNoteId() != null) {
				if (!this.getNoteId().equals(that.getNoteId())) {
					return false;
				}
			} else if (that.getNoteId() != null) {
				return false;
			}

			if (this.arguments.containsKey("recruitId") != that.arguments.containsKey("recruitId")) {
				return false;
			} else if (this.getRecruitId() != null) {
				if (!this.getRecruitId().equals(that.getRecruitId())) {
					return false;
				}
			} else if (that.getRecruitId() != null) {
				return false;
			}

			return true;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int result = 1;
		// With both ids null this gives 31 * (31 * 1 + 0) + 0 = 961.
		result = 31 * result + (this.getNoteId() != null ? this.getNoteId().hashCode() : 0);
		result = 31 * result + (this.getRecruitId() != null ? this.getRecruitId().hashCode() : 0);
		return result;
	}

	public String toString() {
		return "RecruitNoteDetailsFragmentArgs{" +
				"noteId=" + this.getNoteId() +
				", recruitId=" + this.getRecruitId() +"}";
	}

	public static class Builder {
		private final HashMap arguments;

		public Builder(@NonNull RecruitNoteDetailsFragmentArgs original) {
			this.arguments = new HashMap();
			this.arguments.putAll(original.arguments);
		}

		/**
		 * Both keys are always stored, even with null values, so instances built this way always
		 * contain both keys.
		 */
		public Builder(String noteId, String recruitId) {
			this.arguments = new HashMap();
			this.arguments.put("noteId", noteId);
			this.arguments.put("recruitId", recruitId);
		}

		@NonNull
		public RecruitNoteDetailsFragmentArgs build() {
			RecruitNoteDetailsFragmentArgs result = new RecruitNoteDetailsFragmentArgs(this.arguments);
			return result;
		}

		@NonNull
		public RecruitNoteDetailsFragmentArgs.Builder setNoteId(String noteId) {
			this.arguments.put("noteId", noteId);
			return this;
		}

		@NonNull
		public RecruitNoteDetailsFragmentArgs.Builder setRecruitId(String recruitId) {
			this.arguments.put("recruitId", recruitId);
			return this;
		}

		@SuppressWarnings("unchecked")
		public String getNoteId() {
			return (String) this.arguments.get("noteId");
		}

		@SuppressWarnings("unchecked")
		public String getRecruitId() {
			return (String) this.arguments.get("recruitId");
		}
	}
}
