/*
 * Carries the screen's one required navigation argument, a RecruitDetails stored under the key
 * "recruit", between a Bundle and typed access. fromBundle reads and checks it, and toBundle
 * writes it back as a Parcelable or a Serializable. Builder creates a new instance or copies an
 * existing one with a changed value. Each instance keeps the value in an untyped map, so every
 * getter casts on read.
 */
package com.jalvovia.arimobile.ui.recruit_details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jalvovia.arimobile.data.recruit.RecruitDetails;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments for the recruit details screen. After construction or bundle reading,
 * "recruit" always holds a non-null RecruitDetails.
 */
public class RecruitDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself.
   */
  private RecruitDetailsFragmentArgs() {
  }

  /**
   * Used by Builder.build; the entries are copied, so later setRecruit calls on the builder do not
   * reach an instance already built.
   */
  private RecruitDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecruitDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RecruitDetailsFragmentArgs __result = new RecruitDetailsFragmentArgs();
    // Needed so the RecruitDetails parcel and the app classes inside it can be unmarshalled.
    bundle.setClassLoader(RecruitDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("recruit")) {
      RecruitDetails recruit;
      // The check is on the class, so it gives the same answer on every call. A value of another
      // type stored under the key fails the cast with a ClassCastException.
      if (Parcelable.class.isAssignableFrom(RecruitDetails.class) || Serializable.class.isAssignableFrom(RecruitDetails.class)) {
        recruit = (RecruitDetails) bundle.get("recruit");
      } else {
        throw new UnsupportedOperationException(RecruitDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A null value stored under the key fails just like an absent key.
      if (recruit == null) {
        throw new IllegalArgumentException("Argument \"recruit\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("recruit", recruit);
    } else {
      throw new IllegalArgumentException("Required argument \"recruit\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public RecruitDetails getRecruit() {
    // Returns what fromBundle or the builder stored; there is no default value.
    return (RecruitDetails) arguments.get("recruit");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Without the key the bundle stays empty, and fromBundle would reject it as missing.
    if (arguments.containsKey("recruit")) {
      RecruitDetails recruit = (RecruitDetails) arguments.get("recruit");
      // A null value also takes this branch, because Class.cast(null) returns null.
      if (Parcelable.class.isAssignableFrom(RecruitDetails.class) || recruit == null) {
        __result.putParcelable("recruit", Parcelable.class.cast(recruit));
      } else if (Serializable.class.isAssignableFrom(RecruitDetails.class)) {
        __result.putSerializable("recruit", Serializable.class.cast(recruit));
      } else {
        throw new UnsupportedOperationException(RecruitDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    RecruitDetailsFragmentArgs that = (RecruitDetailsFragmentArgs) object;
    // Presence of the key is compared first, so an instance without it never equals one that holds
    // it.
    if (arguments.containsKey("recruit") != that.arguments.containsKey("recruit")) {
      return false;
    }
    // RecruitDetails does not override equals, so this compares identity.
    if (getRecruit() != null ? !getRecruit().equals(that.getRecruit()) : that.getRecruit() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash uses the same value that equals compares: 31 * 1 plus the recruit's hash, or 31
    // when the value is null.
    result = 31 * result + (getRecruit() != null ? getRecruit().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RecruitDetailsFragmentArgs{"
        + "recruit=" + getRecruit()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(RecruitDetailsFragmentArgs original) {
      // Only the map is copied; both instances then point at the same RecruitDetails.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RecruitDetails recruit) {
      // @NonNull is not enforced at run time, so a null from Java callers is caught here.
      if (recruit == null) {
        throw new IllegalArgumentException("Argument \"recruit\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recruit", recruit);
    }

    @NonNull
    public RecruitDetailsFragmentArgs build() {
      // build can be called more than once; each instance gets its own copy of the map.
      RecruitDetailsFragmentArgs result = new RecruitDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRecruit(@NonNull RecruitDetails recruit) {
      if (recruit == null) {
        throw new IllegalArgumentException("Argument \"recruit\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value and returns the builder so calls can be chained.
      this.arguments.put("recruit", recruit);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RecruitDetails getRecruit() {
      return (RecruitDetails) arguments.get("recruit");
    }
  }
}
