/*
 * Holds the one required navigation argument of the recruit tags screen: a TagsItem array under
 * the key "tags". fromBundle turns a Bundle into an instance and refuses a missing or null array,
 * and toBundle does the reverse. The nested Builder starts from an array or from an existing
 * instance, allows the array to be swapped, and builds a new instance. Every path stores the value
 * in the same private name-to-value map.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruit_tags;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jalvovia.arimobile.data.recruit_list_item.TagsItem;

import java.util.Arrays;
import java.util.HashMap;

public class RecruitTagsFragmentArgs implements NavArgs {
  /**
   * Maps the argument name to its value; "tags" is the only key used.
   */
  private final HashMap arguments = new HashMap();

  private RecruitTagsFragmentArgs() {
  }

  private RecruitTagsFragmentArgs(HashMap argumentsMap) {
    // Copies entries from the builder's map, so changing the builder afterwards leaves this
    // instance as it was.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecruitTagsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RecruitTagsFragmentArgs __result = new RecruitTagsFragmentArgs();
    // Needed so the TagsItem parcelables inside the array unparcel with the app's own classes.
    bundle.setClassLoader(RecruitTagsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tags")) {
      TagsItem[] tags;
      Parcelable[] __tags = bundle.getParcelableArray("tags");
      // The Parcelable[] from the Bundle is copied element by element into a TagsItem[] of the
      // same length, because a direct cast of the array would fail. A wrong element type raises
      // ArrayStoreException here.
      if (__tags != null) {
        tags = new TagsItem[__tags.length];
        System.arraycopy(__tags, 0, tags, 0, __tags.length);
      } else {
        tags = null;
      }
      // Null is rejected even when the key exists, keeping getTags non-null for every parsed
      // instance.
      if (tags == null) {
        throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tags", tags);
    } else {
      throw new IllegalArgumentException("Required argument \"tags\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TagsItem[] getTags() {
    // Returns the stored array itself, not a copy, so changes to its elements are visible through
    // this instance.
    return (TagsItem[]) arguments.get("tags");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tags")) {
      TagsItem[] tags = (TagsItem[]) arguments.get("tags");
      // Only written when the key exists; for parsed or built instances it always does.
      __result.putParcelableArray("tags", tags);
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
    RecruitTagsFragmentArgs that = (RecruitTagsFragmentArgs) object;
    // Equality first requires both sides to agree on whether "tags" is present.
    if (arguments.containsKey("tags") != that.arguments.containsKey("tags")) {
      return false;
    }
    if (getTags() != null ? !getTags().equals(that.getTags()) : that.getTags() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one argument the hash is 31 * 1 + Arrays.hashCode(tags), and Arrays.hashCode returns 0
    // when the array is null.
    result = 31 * result + Arrays.hashCode(getTags());
    return result;
  }

  @Override
  public String toString() {
    return "RecruitTagsFragmentArgs{"
        + "tags=" + getTags()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(RecruitTagsFragmentArgs original) {
      // Starts from the original's entries, so a later setTags replaces the array only in this
      // builder.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TagsItem[] tags) {
      // Throws at runtime for a null array, matching the check in fromBundle.
      if (tags == null) {
        throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tags", tags);
    }

    @NonNull
    public RecruitTagsFragmentArgs build() {
      // Builds a separate instance each time, so the builder stays usable after build.
      RecruitTagsFragmentArgs result = new RecruitTagsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTags(@NonNull TagsItem[] tags) {
      if (tags == null) {
        throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tags", tags);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TagsItem[] getTags() {
      return (TagsItem[]) arguments.get("tags");
    }
  }
}
