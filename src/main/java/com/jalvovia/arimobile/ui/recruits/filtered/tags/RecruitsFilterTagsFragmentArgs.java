/*
 * Holds the arguments of the tags filter screen, one RecruitsFilter and an array of TagsItem, in a
 * HashMap under "recruitsFilter" and "tags". fromBundle rebuilds an instance from a Bundle and
 * throws IllegalArgumentException when either key is missing or holds null. Builder creates one
 * from values, and its main constructor demands both. toBundle writes the map back to a Bundle
 * under the same keys, and the getters cast the stored values to their declared types.
 */
package com.jalvovia.arimobile.ui.recruits.filtered.tags;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jalvovia.arimobile.data.recruit_list_item.TagsItem;
import com.jalvovia.arimobile.ui.recruits.filtered.RecruitsFilter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class RecruitsFilterTagsFragmentArgs implements NavArgs {
  /**
   * Raw map from key to value; the key strings must stay identical in fromBundle, toBundle, the
   * getters and Builder, or lookups return null.
   */
  private final HashMap arguments = new HashMap();

  private RecruitsFilterTagsFragmentArgs() {
  }

  /**
   * The new instance gets its own copy of the entries, so later Builder changes do not reach it,
   * although the TagsItem array is the same object in both.
   */
  private RecruitsFilterTagsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecruitsFilterTagsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RecruitsFilterTagsFragmentArgs __result = new RecruitsFilterTagsFragmentArgs();
    // Without the app's class loader, the Bundle may be unable to find RecruitsFilter or TagsItem
    // when unparcelling them.
    bundle.setClassLoader(RecruitsFilterTagsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("recruitsFilter")) {
      RecruitsFilter recruitsFilter;
      // Decided by the RecruitsFilter type itself: if it implements neither Parcelable nor
      // Serializable, nothing is read and UnsupportedOperationException is thrown.
      if (Parcelable.class.isAssignableFrom(RecruitsFilter.class) || Serializable.class.isAssignableFrom(RecruitsFilter.class)) {
        recruitsFilter = (RecruitsFilter) bundle.get("recruitsFilter");
      } else {
        throw new UnsupportedOperationException(RecruitsFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (recruitsFilter == null) {
        throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
      }
      // Reached only with a non-null filter, which is what backs the @NonNull getter.
      __result.arguments.put("recruitsFilter", recruitsFilter);
    } else {
      throw new IllegalArgumentException("Required argument \"recruitsFilter\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("tags")) {
      TagsItem[] tags;
      // The Bundle returns a Parcelable[], and casting that straight to TagsItem[] would throw
      // ClassCastException, so System.arraycopy fills a typed array of the same length (2 in, 2
      // out) and throws ArrayStoreException on an element of another class; an empty array passes
      // and is stored as an empty TagsItem[].
      Parcelable[] __array = bundle.getParcelableArray("tags");
      if (__array != null) {
        tags = new TagsItem[__array.length];
        System.arraycopy(__array, 0, tags, 0, __array.length);
      } else {
        tags = null;
      }
      // A present key holding null counts as an error, the same as an absent key.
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
  public RecruitsFilter getRecruitsFilter() {
    return (RecruitsFilter) arguments.get("recruitsFilter");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TagsItem[] getTags() {
    return (TagsItem[]) arguments.get("tags");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("recruitsFilter")) {
      RecruitsFilter recruitsFilter = (RecruitsFilter) arguments.get("recruitsFilter");
      // Chooses putParcelable when RecruitsFilter implements Parcelable, or when the value is null
      // since a cast of null always succeeds; otherwise falls back to putSerializable.
      if (Parcelable.class.isAssignableFrom(RecruitsFilter.class) || recruitsFilter == null) {
        __result.putParcelable("recruitsFilter", Parcelable.class.cast(recruitsFilter));
      } else if (Serializable.class.isAssignableFrom(RecruitsFilter.class)) {
        __result.putSerializable("recruitsFilter", Serializable.class.cast(recruitsFilter));
      } else {
        throw new UnsupportedOperationException(RecruitsFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("tags")) {
      TagsItem[] tags = (TagsItem[]) arguments.get("tags");
      // The typed array is stored as a Parcelable array, which fromBundle later copies back into a
      // TagsItem[].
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
    RecruitsFilterTagsFragmentArgs that = (RecruitsFilterTagsFragmentArgs) object;
    // If one side holds a key the other lacks, they are unequal before any values are compared.
    if (arguments.containsKey("recruitsFilter") != that.arguments.containsKey("recruitsFilter")) {
      return false;
    }
    if (getRecruitsFilter() != null ? !getRecruitsFilter().equals(that.getRecruitsFilter()) : that.getRecruitsFilter() != null) {
      return false;
    }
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
    result = 31 * result + (getRecruitsFilter() != null ? getRecruitsFilter().hashCode() : 0);
    // Factor-31 combination: a filter hash of 2 and a tags hash of 3 give 31*(31*1+2)+3 = 1026;
    // Arrays.hashCode derives the tags part from the elements and gives 0 for null.
    result = 31 * result + Arrays.hashCode(getTags());
    return result;
  }

  @Override
  public String toString() {
    return "RecruitsFilterTagsFragmentArgs{"
        + "recruitsFilter=" + getRecruitsFilter()
        + ", tags=" + getTags()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RecruitsFilter recruitsFilter, @NonNull TagsItem[] tags) {
      // The filter is stored before tags is checked, but a null tags array still aborts the
      // constructor, so no half-filled Builder escapes.
      if (recruitsFilter == null) {
        throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recruitsFilter", recruitsFilter);
      if (tags == null) {
        throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tags", tags);
    }

    /**
     * Starts from an existing instance's entries; the map is new but its values, including the
     * tags array, are the same objects.
     */
    public Builder(@NonNull RecruitsFilterTagsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public RecruitsFilterTagsFragmentArgs build() {
      // Each call builds from a copy of the current map, so one Builder can produce several
      // instances with different settings.
      RecruitsFilterTagsFragmentArgs result = new RecruitsFilterTagsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setRecruitsFilter(@NonNull RecruitsFilter recruitsFilter) {
      // Null is refused here as in the constructor, so the map never holds a null value and the
      // built instance's getters stay non-null.
      if (recruitsFilter == null) {
        throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recruitsFilter", recruitsFilter);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setTags(@NonNull TagsItem[] tags) {
      if (tags == null) {
        throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tags", tags);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RecruitsFilter getRecruitsFilter() {
      return (RecruitsFilter) arguments.get("recruitsFilter");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TagsItem[] getTags() {
      return (TagsItem[]) arguments.get("tags");
    }
  }
}
