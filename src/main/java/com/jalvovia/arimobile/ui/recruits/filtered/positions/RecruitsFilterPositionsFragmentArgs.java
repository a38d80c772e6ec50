/*
 * Carries the two arguments of the positions filter screen, a RecruitsFilter and a PositionsItem
 * array, in a HashMap under the keys "recruitsFilter" and "positions". Instances come from
 * fromBundle, which reads and checks a Bundle, or from Builder, whose main constructor demands
 * both values. toBundle writes the same keys back, so a Bundle can be turned into an instance and
 * back. Both values are required: fromBundle throws IllegalArgumentException when either key is
 * missing or holds null, and the getters cast the stored values to their declared types.
 */
package com.jalvovia.arimobile.ui.recruits.filtered.positions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jalvovia.arimobile.data.recruit_list_item.PositionsItem;
import com.jalvovia.arimobile.ui.recruits.filtered.RecruitsFilter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class RecruitsFilterPositionsFragmentArgs implements NavArgs {
  /**
   * Raw map from argument key to value, so every read needs a cast; the key strings must match
   * across fromBundle, toBundle, the getters and Builder, or lookups return null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself.
   */
  private RecruitsFilterPositionsFragmentArgs() {
  }

  /**
   * Copying the entries keeps this instance's map apart from the Builder's, so later setter calls
   * do not change it; the array value itself is shared, not cloned.
   */
  private RecruitsFilterPositionsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecruitsFilterPositionsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RecruitsFilterPositionsFragmentArgs __result = new RecruitsFilterPositionsFragmentArgs();
    // The app's class loader lets the Bundle rebuild RecruitsFilter and PositionsItem objects from
    // their parcelled form.
    bundle.setClassLoader(RecruitsFilterPositionsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("recruitsFilter")) {
      RecruitsFilter recruitsFilter;
      // The branch depends on the RecruitsFilter type, not on the stored value: a type
      // implementing neither interface makes the method throw before anything is read.
      if (Parcelable.class.isAssignableFrom(RecruitsFilter.class) || Serializable.class.isAssignableFrom(RecruitsFilter.class)) {
        recruitsFilter = (RecruitsFilter) bundle.get("recruitsFilter");
      } else {
        throw new UnsupportedOperationException(RecruitsFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected like a missing key, which is what lets
      // getRecruitsFilter be marked @NonNull.
      if (recruitsFilter == null) {
        throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("recruitsFilter", recruitsFilter);
    } else {
      throw new IllegalArgumentException("Required argument \"recruitsFilter\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("positions")) {
      PositionsItem[] positions;
      // The Bundle returns a Parcelable[], whose runtime type is not PositionsItem[], so a direct
      // cast would throw ClassCastException; System.arraycopy fills a typed array of the same
      // length (3 elements in, 3 out) and throws ArrayStoreException on an element of another
      // class.
      Parcelable[] __array = bundle.getParcelableArray("positions");
      if (__array != null) {
        positions = new PositionsItem[__array.length];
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
    return __result;
  }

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
  public Bundle toBundle() {
    // Only keys present in the map are written, using the same key names that fromBundle reads.
    Bundle __result = new Bundle();
    if (arguments.containsKey("recruitsFilter")) {
      RecruitsFilter recruitsFilter = (RecruitsFilter) arguments.get("recruitsFilter");
      // Parcelable is tried before Serializable; a null value also goes through putParcelable,
      // because casting null always succeeds.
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
      // Stored as a Parcelable array, which fromBundle copies back into a PositionsItem[].
      __result.putParcelableArray("positions", positions);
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
    RecruitsFilterPositionsFragmentArgs that = (RecruitsFilterPositionsFragmentArgs) object;
    // Both sides must agree on which keys are present before any values are compared.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the two hashes with factor 31: a filter hash of 5 and a positions hash of 7 give
    // 31*(31*1+5)+7 = 1123; Arrays.hashCode derives its part from the array's elements and gives 0
    // for null.
    result = 31 * result + (getRecruitsFilter() != null ? getRecruitsFilter().hashCode() : 0);
    result = 31 * result + Arrays.hashCode(getPositions());
    return result;
  }

  @Override
  public String toString() {
    return "RecruitsFilterPositionsFragmentArgs{"
        + "recruitsFilter=" + getRecruitsFilter()
        + ", positions=" + getPositions()
        + "}";
  }

  public static class Builder {
    /**
     * Holds the values being assembled, filled by either constructor and changed by the setters.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RecruitsFilter recruitsFilter, @NonNull PositionsItem[] positions) {
      // The filter is checked and stored first, but a null positions array still aborts the
      // constructor, so no half-filled Builder is returned.
      if (recruitsFilter == null) {
        throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recruitsFilter", recruitsFilter);
      if (positions == null) {
        throw new IllegalArgumentException("Argument \"positions\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("positions", positions);
    }

    /**
     * The map is new, but its values, including the positions array, are the same objects as in
     * the original.
     */
    public Builder(@NonNull RecruitsFilterPositionsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public RecruitsFilterPositionsFragmentArgs build() {
      // The private constructor copies this map, so one Builder can keep being changed and built
      // again without altering instances it already produced.
      RecruitsFilterPositionsFragmentArgs result = new RecruitsFilterPositionsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setRecruitsFilter(@NonNull RecruitsFilter recruitsFilter) {
      // Refusing null here, as the constructor does, keeps the map free of null values.
      if (recruitsFilter == null) {
        throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recruitsFilter", recruitsFilter);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setPositions(@NonNull PositionsItem[] positions) {
      if (positions == null) {
        throw new IllegalArgumentException("Argument \"positions\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("positions", positions);
      return this;
    }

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
  }
}
