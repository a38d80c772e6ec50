/*
 * Carries one required Attachment between an Android Bundle and a typed getter for the attachment
 * editing screen. fromBundle requires the "attachment" key, requires the Attachment class to be
 * Parcelable or Serializable, and rejects a null value before storing it in a private map.
 * toBundle picks putParcelable or putSerializable from how Attachment is declared. The Builder
 * enforces the same non-null rule both on construction and in its setter, and build copies the
 * Builder's map into a new instance.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jalvovia.arimobile.data.note.dto.Attachment;

import java.io.Serializable;
import java.util.HashMap;

public class NoteAttachmentDetailsEditFragmentArgs implements NavArgs {
	private final HashMap arguments = new HashMap();

	private NoteAttachmentDetailsEditFragmentArgs() {
	}

	private NoteAttachmentDetailsEditFragmentArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	@NonNull
	public static NoteAttachmentDetailsEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
		NoteAttachmentDetailsEditFragmentArgs __result = new NoteAttachmentDetailsEditFragmentArgs();
		// Setting the class loader lets the bundle recreate Attachment instances when it reads
		// them back.
		bundle.setClassLoader(NoteAttachmentDetailsEditFragmentArgs.class.getClassLoader());
		Attachment attachment;
		if (bundle.containsKey("attachment")) {
			// This check looks at the Attachment class itself, not the stored value, so its result
			// depends only on that type's declaration.
			if (!Parcelable.class.isAssignableFrom(Attachment.class) && !Serializable.class.isAssignableFrom(Attachment.class)) {
				throw new UnsupportedOperationException(Attachment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}

			// bundle.get returns the object as stored, whether it went in as a Parcelable or a
			// Serializable.
			attachment = (Attachment) bundle.get("attachment");
		} else {
			throw new IllegalArgumentException("Required argument \"attachment\" is missing and does not have an android:defaultValue");
		}
		// A key that is present but holds null fails here, so a successfully parsed instance
		// always holds a non-null attachment.
		if (attachment == null) {
			throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
		} else {
			__result.arguments.put("attachment", attachment);
			return __result;
		}
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public Attachment getAttachment() {
		return (Attachment) this.arguments.get("attachment");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		Attachment attachment;
		if (this.arguments.containsKey("attachment")) {
			attachment = (Attachment) this.arguments.get("attachment");

			// If Attachment implements Parcelable, the value is written with putParcelable;
			// otherwise it is written with putSerializable, and a type that is neither throws.
			if (!Parcelable.class.isAssignableFrom(Attachment.class) && attachment != null) {
				if (Serializable.class.isAssignableFrom(Attachment.class)) {
					__result.putSerializable("attachment", (Serializable) Serializable.class.cast(attachment));
				} else {
					throw new UnsupportedOperationException(Attachment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}
			} else {
				__result.putParcelable("attachment", (Parcelable) Parcelable.class.cast(attachment));
			}
		}

		return __result;
	}

	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object != null && this.getClass() == object.getClass()) {
			NoteAttachmentDetailsEditFragmentArgs that = (NoteAttachmentDetailsEditFragmentArgs) object;
			// Instances match when both hold the key and their attachments are equal by
			// Attachment.equals, or when both lack the key.
			if (this.arguments.containsKey("attachment") != that.arguments.containsKey("attachment")) {
				return false;
			} else if (this.getAttachment() != null) {
				if (!this.getAttachment().equals(that.getAttachment())) {
					return false;
				}
			} else if (that.getAttachment() != null) {
				return false;
			}

			return true;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int result = 1;
		// An instance without an attachment hashes to 31 * 1 + 0 = 31; otherwise the result is 31
		// plus the attachment's hash.
		result = 31 * result + (this.getAttachment() != null ? this.getAttachment().hashCode() : 0);
		return result;
	}

	public String toString() {
		return "NoteAttachmentDetailsEditFragmentArgs{" +
				"attachment=" + this.getAttachment() +"}";
	}

	public static class Builder {
		private final HashMap arguments;

		public Builder(@NonNull Attachment attachment) {
			this.arguments = new HashMap();
			// Fails at construction, so a Builder never starts without an attachment.
			if (attachment == null) {
				throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("attachment", attachment);
			}
		}

		public Builder(@NonNull NoteAttachmentDetailsEditFragmentArgs original) {
			this.arguments = new HashMap();
			// Copies the entries of the existing instance, so later setter calls do not change it.
			this.arguments.putAll(original.arguments);
		}

		@NonNull
		public NoteAttachmentDetailsEditFragmentArgs build() {
			NoteAttachmentDetailsEditFragmentArgs result = new NoteAttachmentDetailsEditFragmentArgs(this.arguments);
			return result;
		}

		@NonNull
		public NoteAttachmentDetailsEditFragmentArgs.Builder setAttachment(@NonNull Attachment attachment) {
			// Replaces the stored attachment only after a non-null check, which keeps the
			// Builder's map valid for build.
			if (attachment == null) {
				throw new IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("attachment", attachment);
				return this;
			}
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public Attachment getAttachment() {
			return (Attachment) this.arguments.get("attachment");
		}
	}
}
