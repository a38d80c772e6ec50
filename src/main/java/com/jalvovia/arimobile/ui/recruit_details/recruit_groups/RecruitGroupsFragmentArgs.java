/*
 * Carries the one required argument, a GroupsItem array under the key "groups", for the recruit
 * groups screen by way of the Navigation component's NavArgs contract. fromBundle reads and checks
 * the array from a Bundle, and toBundle writes it back under the same key. Builder creates an
 * instance from an array or copies an existing one, lets the array be replaced, then builds. All
 * of these share the private arguments map keyed by argument name. The outer class has no setter,
 * so its map is filled only in its constructors.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruit_groups;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jalvovia.arimobile.data.recruit.GroupsItem;

import java.util.Arrays;
import java.util.HashMap;

public class RecruitGroupsFragmentArgs implements NavArgs {
  /**
   * Maps the argument name to its value; only the key "groups" is ever stored, holding a
   * GroupsItem array.
   */
  private final HashMap arguments = new HashMap();

  private RecruitGroupsFragmentArgs() {
  }

  private RecruitGroupsFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries so later Builder setters cannot alter this instance's map; the
    // array object itself is shared, not cloned.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecruitGroupsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RecruitGroupsFragmentArgs __result = new RecruitGroupsFragmentArgs();
    // Lets the Bundle unparcel the array's elements with this app's classes instead of the system
    // class loader.
    bundle.setClassLoader(RecruitGroupsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("groups")) {
      GroupsItem[] groups;
      Parcelable[] __groups = bundle.getParcelableArray("groups");
      // getParcelableArray yields a Parcelable[], which cannot be cast to GroupsItem[], so the
      // elements are copied into a new GroupsItem[] of the same length. For example, a
      // three-element Parcelable[] becomes a three-element GroupsItem[]. arraycopy throws
      // ArrayStoreException if any element is not a GroupsItem.
      if (__groups != null) {
        groups = new GroupsItem[__groups.length];
        System.arraycopy(__groups, 0, groups, 0, __groups.length);
      } else {
        groups = null;
      }
      // A key present with a null value is refused just like a missing key, so every successful
      // fromBundle holds a non-null array.
      if (groups == null) {
        throw new IllegalArgumentException("Argument \"groups\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("groups", groups);
    } else {
      throw new IllegalArgumentException("Required argument \"groups\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public GroupsItem[] getGroups() {
    // Non-null for any instance from fromBundle or Builder, since both refuse a null array.
    return (GroupsItem[]) arguments.get("groups");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("groups")) {
      GroupsItem[] groups = (GroupsItem[]) arguments.get("groups");
      // Writes the same array reference; reading it back with fromBundle gives a GroupsItem array
      // of equal length.
      __result.putParcelableArray("groups", groups);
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
    RecruitGroupsFragmentArgs that = (RecruitGroupsFragmentArgs) object;
    // Two instances differ if only one of them holds the "groups" key, before the stored arrays
    // are compared.
    if (arguments.containsKey("groups") != that.arguments.containsKey("groups")) {
      return false;
    }
    if (getGroups() != null ? !getGroups().equals(that.getGroups()) : that.getGroups() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode hashes the elements and gives 0 for a null array, so the result is 31 + that
    // element hash.
    result = 31 * result + Arrays.hashCode(getGroups());
    return result;
  }

  @Override
  public String toString() {
    return "RecruitGroupsFragmentArgs{"
        + "groups=" + getGroups()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(RecruitGroupsFragmentArgs original) {
      // Copies the original's entries, so setGroups on the builder leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull GroupsItem[] groups) {
      // Repeats the non-null rule at runtime, because the @NonNull annotation is not enforced by
      // itself.
      if (groups == null) {
        throw new IllegalArgumentException("Argument \"groups\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groups", groups);
    }

    @NonNull
    public RecruitGroupsFragmentArgs build() {
      // Each call creates a new instance with its own copy of the map, so the builder can be
      // changed and built again.
      RecruitGroupsFragmentArgs result = new RecruitGroupsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setGroups(@NonNull GroupsItem[] groups) {
      if (groups == null) {
        throw new IllegalArgumentException("Argument \"groups\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groups", groups);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GroupsItem[] getGroups() {
      return (GroupsItem[]) arguments.get("groups");
    }
  }
}
