/*
 * Moves the recruits filter screen's three navigation arguments between a Bundle and typed
 * getters: a RecruitsFilter, a PositionsItem array and a TagsItem array. fromBundle reads and
 * checks all three keys from an incoming Bundle, and toBundle writes them back under the same
 * keys. The nested Builder assembles an instance from values in code. Each path that puts a value
 * into the map rejects a missing key or a null value with IllegalArgumentException. State lives
 * only in a raw HashMap keyed by the argument names, and the Builder's map is copied into the
 * instance when build is called.
 */
package com.jalvovia.arimobile.ui.recruits.filtered;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jalvovia.arimobile.data.recruit_list_item.PositionsItem;
import com.jalvovia.arimobile.data.recruit_list_item.TagsItem;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class RecruitsFilterFragmentArgs implements NavArgs {
  /**
   * Keys are the same strings used as Bundle keys ("recruitsFilter", "positions", "tags"); the
   * getters, toBundle, equals and hashCode all read from this map.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used by fromBundle, which then fills the map one key at a time.
   */
  private RecruitsFilterFragmentArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the entries, so later setter calls on the Builder do not
   * reach this instance, though both hold the same array objects.
   */
  @SuppressWarnings("unchecked")
  private RecruitsFilterFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Parses a Bundle delivered by navigation. The keys are checked in the order recruitsFilter,
   * positions, tags, and the first one that is absent or null decides which
   * IllegalArgumentException is thrown.
   */
  @SuppressWarnings("unchecked")
  public static RecruitsFilterFragmentArgs fromBundle(Bundle bundle) {
    RecruitsFilterFragmentArgs __result = new RecruitsFilterFragmentArgs();
    // Lets the Bundle unparcel the app's own classes when RecruitsFilter and the item arrays are
    // read.
    bundle.setClassLoader(RecruitsFilterFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("recruitsFilter")) {
      // Reflection check on the declared type: RecruitsFilter has to be Parcelable or Serializable
      // to travel in a Bundle, and if it is neither this throws UnsupportedOperationException even
      // though the key is present.
      if (Parcelable.class.isAssignableFrom(RecruitsFilter.class) || Serializable.class.isAssignableFrom(RecruitsFilter.class)) {
        RecruitsFilter recruitsFilter = (RecruitsFilter) bundle.get("recruitsFilter");
        if (recruitsFilter == null) {
          throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("recruitsFilter", recruitsFilter);
      } else {
        throw new UnsupportedOperationException(RecruitsFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"recruitsFilter\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("positions")) {
      PositionsItem[] positions;
      // getParcelableArray returns a Parcelable[] whose runtime type is not PositionsItem[], so a
      // plain cast would fail; the elements are copied into a correctly typed array instead. For
      // example, a Parcelable[3] of PositionsItem becomes a new PositionsItem[3], and an empty
      // array becomes PositionsItem[0], which is accepted.
      Parcelable[] __array = bundle.getParcelableArray("positions");
      if (__array != null) {
        positions = new PositionsItem[__array.length];
        // arraycopy throws ArrayStoreException if any element is not a PositionsItem.
        System.arraycopy(__array, 0, positions, 0, __array.length);
      } else {
        positions = null;
      }
      if (positions == null) {
        throw new IllegalArgumentException("Argument \"positions\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("positions", positions);
    } else {
      throw new IllegalArgumentException("Required argument \"positions\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("tags")) {
      TagsItem[] tags;
      // Same typed-copy step as for positions, here producing a TagsItem[].
      Parcelable[] __array = bundle.getParcelableArray("tags");
      if (__array != null) {
        tags = new TagsItem[__array.length];
        System.arraycopy(__array, 0, tags, 0, __array.length);
      } else {
        tags = null;
      }
      if (tags == null) {
        throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tags", tags);
    } else {
      throw new IllegalArgumentException("Required argument \"tags\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Casts the stored Object back to its type; an instance from fromBundle or the Builder holds a
   * non-null value under this key.
   */
  @SuppressWarnings("unchecked")
  public RecruitsFilter getRecruitsFilter() {
    return (RecruitsFilter) arguments.get("recruitsFilter");
  }

  @SuppressWarnings("unchecked")
  public PositionsItem[] getPositions() {
    return (PositionsItem[]) arguments.get("positions");
  }

  @SuppressWarnings("unchecked")
  public TagsItem[] getTags() {
    return (TagsItem[]) arguments.get("tags");
  }

  /**
   * Reverse of fromBundle: each key that is present is written with the Bundle method that matches
   * its type, so fromBundle(toBundle()) reads back the same three keys.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("recruitsFilter")) {
      RecruitsFilter recruitsFilter = (RecruitsFilter) arguments.get("recruitsFilter");
      // Parcelable is preferred when RecruitsFilter implements it and Serializable is the
      // fallback; a type that is neither fails here at runtime.
      if (Parcelable.class.isAssignableFrom(RecruitsFilter.class) || recruitsFilter == null) {
        __result.putParcelable("recruitsFilter", Parcelable.class.cast(recruitsFilter));
      } else if (Serializable.class.isAssignableFrom(RecruitsFilter.class)) {
        __result.putSerializable("recruitsFilter", Serializable.class.cast(recruitsFilter));
      } else {
        throw new UnsupportedOperationException(RecruitsFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("positions")) {
      PositionsItem[] positions = (PositionsItem[]) arguments.get("positions");
      // Arrays are stored as Parcelable arrays, which is why fromBundle has to copy them back into
      // typed arrays.
      __result.putParcelableArray("positions", positions);
    }
    if (arguments.containsKey("tags")) {
      TagsItem[] tags = (TagsItem[]) arguments.get("tags");
      __result.putParcelableArray("tags", tags);
    }
    return __result;
  }

  /**
   * Two instances are equal only when they are the same class, hold the same set of keys, and each
   * pair of values compares equal. A key present on one side and absent on the other makes them
   * unequal.
   */
  @Override
  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RecruitsFilterFragmentArgs that = (RecruitsFilterFragmentArgs) object;
    if (arguments.containsKey("recruitsFilter") != that.arguments.containsKey("recruitsFilter")) {
      return false;
    }
    if (getRecruitsFilter() != null ? !getRecruitsFilter().equals(that.getRecruitsFilter()) : that.getRecruitsFilter() != null) {
      return false;
    }
    if (arguments.containsKey("positions") != that.arguments.containsKey("positions")) {
      return false;
    }
    if (getPositions() != null ? !getPositions().equals(that.getPositions()) : that.getPositions() != null) {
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
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Folds the three values with multiplier 31; Arrays.hashCode hashes array contents and gives 0
    // for null. Example with every value null: ((1*31+0)*31+0)*31+0 = 29791.
    int result = 1;
    result = 31 * result + (getRecruitsFilter() != null ? getRecruitsFilter().hashCode() : 0);
    result = 31 * result + Arrays.hashCode(getPositions());
    result = 31 * result + Arrays.hashCode(getTags());
    return result;
  }

  @Override
  public String toString() {
    return "RecruitsFilterFragmentArgs{"
        + "recruitsFilter=" + getRecruitsFilter()
        + ", positions=" + getPositions()
        + ", tags=" + getTags()
        + "}";
  }

  /**
   * Assembles an instance from values in code: the three-value constructor takes every argument up
   * front, the copy constructor starts from an existing instance, and the setters replace single
   * values before build.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Each value is stored as soon as it passes its check, but a later null still throws, so no
     * Builder with a missing key is returned.
     */
    @SuppressWarnings("unchecked")
    public Builder(RecruitsFilter recruitsFilter, PositionsItem[] positions, TagsItem[] tags) {
      if (recruitsFilter == null) {
        throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recruitsFilter", recruitsFilter);
      if (positions == null) {
        throw new IllegalArgumentException("Argument \"positions\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("positions", positions);
      if (tags == null) {
        throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tags", tags);
    }

    /**
     * Copies the original's map, so setters called here never change the original instance; the
     * arrays themselves are shared.
     */
    @SuppressWarnings("unchecked")
    public Builder(RecruitsFilterFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call makes a new instance with its own copy of the map, so one Builder can produce
     * several independent instances.
     */
    @SuppressWarnings("unchecked")
    public RecruitsFilterFragmentArgs build() {
      RecruitsFilterFragmentArgs result = new RecruitsFilterFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null with the same message fromBundle uses and returns this so calls can be chained.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setRecruitsFilter(RecruitsFilter recruitsFilter) {
      if (recruitsFilter == null) {
        throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recruitsFilter", recruitsFilter);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setPositions(PositionsItem[] positions) {
      if (positions == null) {
        throw new IllegalArgumentException("Argument \"positions\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("positions", positions);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setTags(TagsItem[] tags) {
      if (tags == null) {
        throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tags", tags);
      return this;
    }

    /**
     * Reads the Builder's current value, which reflects any setter calls made since construction.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public RecruitsFilter getRecruitsFilter() {
      return (RecruitsFilter) arguments.get("recruitsFilter");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PositionsItem[] getPositions() {
      return (PositionsItem[]) arguments.get("positions");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TagsItem[] getTags() {
      return (TagsItem[]) arguments.get("tags");
    }
  }
}
