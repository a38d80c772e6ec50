/*
 * Builds the two navigation actions that leave the recruits filter screen. One goes to the
 * positions picker and carries the current RecruitsFilter with a PositionsItem array; the other
 * goes to the tags picker and carries the filter with a TagsItem array. The static factory methods
 * are the only way to create either action, because both constructors are private. Each action
 * keeps its values in a raw HashMap, turns them into a fresh Bundle in getArguments, and names its
 * target through getActionId from the app's R.id resources. The Bundle keys use the same names as
 * in RecruitsFilterFragmentArgs.
 */
package com.jalvovia.arimobile.ui.recruits.filtered;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jalvovia.arimobile.R;
import com.jalvovia.arimobile.data.recruit_list_item.PositionsItem;
import com.jalvovia.arimobile.data.recruit_list_item.TagsItem;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class RecruitsFilterFragmentDirections {
  /**
   * Never instantiated; the class only groups the factory methods and the action types.
   */
  private RecruitsFilterFragmentDirections() {
  }

  /**
   * Both values must be non-null; the constructor throws IllegalArgumentException otherwise, so
   * the caller receives an action with both arguments set.
   */
  @NonNull
  public static ActionRecruitsFilterFragmentToRecruitsFilterPositionsFragment actionRecruitsFilterFragmentToRecruitsFilterPositionsFragment(
      @NonNull RecruitsFilter recruitsFilter, @NonNull PositionsItem[] positions) {
    return new ActionRecruitsFilterFragmentToRecruitsFilterPositionsFragment(recruitsFilter, positions);
  }

  /**
   * Same contract as the positions factory, with a TagsItem array as the second value.
   */
  @NonNull
  public static ActionRecruitsFilterFragmentToRecruitsFilterTagsFragment actionRecruitsFilterFragmentToRecruitsFilterTagsFragment(
      @NonNull RecruitsFilter recruitsFilter, @NonNull TagsItem[] tags) {
    return new ActionRecruitsFilterFragmentToRecruitsFilterTagsFragment(recruitsFilter, tags);
  }

  /**
   * Action to the positions picker. Both values are set in the constructor and the setters only
   * replace them with non-null values, so getArguments always writes both keys.
   */
  public static class ActionRecruitsFilterFragmentToRecruitsFilterPositionsFragment implements NavDirections {
    /**
     * The keys "recruitsFilter" and "positions" are also the Bundle keys written by getArguments.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The filter is stored before positions is checked, but a null positions still throws from the
     * constructor, so no half-filled action is returned.
     */
    @SuppressWarnings("unchecked")
    private ActionRecruitsFilterFragmentToRecruitsFilterPositionsFragment(
        @NonNull RecruitsFilter recruitsFilter, @NonNull PositionsItem[] positions) {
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
     * Replaces the filter on an existing action and returns this, so changes can be chained before
     * navigating.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRecruitsFilterFragmentToRecruitsFilterPositionsFragment setRecruitsFilter(
        @NonNull RecruitsFilter recruitsFilter) {
      if (recruitsFilter == null) {
        throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recruitsFilter", recruitsFilter);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRecruitsFilterFragmentToRecruitsFilterPositionsFragment setPositions(
        @NonNull PositionsItem[] positions) {
      if (positions == null) {
        throw new IllegalArgumentException("Argument \"positions\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("positions", positions);
      return this;
    }

    /**
     * Builds a new Bundle from the current map on each call, so any setter calls made before
     * navigation are included.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("recruitsFilter")) {
        RecruitsFilter recruitsFilter = (RecruitsFilter) arguments.get("recruitsFilter");
        // Parcelable is tried first and Serializable second; a RecruitsFilter that is neither
        // throws UnsupportedOperationException only when the Bundle is built, not at construction.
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
        // Bundle.getParcelableArray later returns this as Parcelable[], which is why
        // RecruitsFilterFragmentArgs.fromBundle copies such arrays into typed ones.
        __result.putParcelableArray("positions", positions);
      }
      return __result;
    }

    /**
     * The id this NavDirections reports for the navigation action, taken from the app's R.id
     * resources; it is a constant for this class.
     */
    @Override
    public int getActionId() {
      return R.id.action_recruitsFilterFragment_to_recruitsFilterPositionsFragment;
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

    /**
     * Equal only for the same class with matching key sets and matching values; the action id is
     * compared last, although within one class it never varies.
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
      ActionRecruitsFilterFragmentToRecruitsFilterPositionsFragment that = (ActionRecruitsFilterFragmentToRecruitsFilterPositionsFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // Folds the filter hash, the array content hash and the action id with multiplier 31.
      // Example: a filter hashing to 5 and an empty positions array (Arrays.hashCode gives 1)
      // produce ((1*31+5)*31+1)*31 + id = 34627 + id.
      int result = 1;
      result = 31 * result + (getRecruitsFilter() != null ? getRecruitsFilter().hashCode() : 0);
      result = 31 * result + Arrays.hashCode(getPositions());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRecruitsFilterFragmentToRecruitsFilterPositionsFragment(actionId=" + getActionId() + "){"
          + "recruitsFilter=" + getRecruitsFilter()
          + ", positions=" + getPositions()
          + "}";
    }
  }

  /**
   * Tags counterpart of the positions action: same checks and structure, with "tags" holding a
   * TagsItem array in place of "positions".
   */
  public static class ActionRecruitsFilterFragmentToRecruitsFilterTagsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The filter is checked and stored first and tags second; a null value for either throws
     * before the action exists.
     */
    @SuppressWarnings("unchecked")
    private ActionRecruitsFilterFragmentToRecruitsFilterTagsFragment(
        @NonNull RecruitsFilter recruitsFilter, @NonNull TagsItem[] tags) {
      if (recruitsFilter == null) {
        throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recruitsFilter", recruitsFilter);
      if (tags == null) {
        throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tags", tags);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRecruitsFilterFragmentToRecruitsFilterTagsFragment setRecruitsFilter(
        @NonNull RecruitsFilter recruitsFilter) {
      if (recruitsFilter == null) {
        throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recruitsFilter", recruitsFilter);
      return this;
    }

    /**
     * Replaces the tags array; the new array object is stored as given and written to the Bundle
     * on the next getArguments call.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRecruitsFilterFragmentToRecruitsFilterTagsFragment setTags(@NonNull TagsItem[] tags) {
      if (tags == null) {
        throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tags", tags);
      return this;
    }

    /**
     * Writes only recruitsFilter and tags; no positions key is ever included, so the tags
     * destination receives just these two values.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("recruitsFilter")) {
        RecruitsFilter recruitsFilter = (RecruitsFilter) arguments.get("recruitsFilter");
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
        __result.putParcelableArray("tags", tags);
      }
      return __result;
    }

    /**
     * Constant resource id of the tags navigation action, also folded into equals and hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_recruitsFilterFragment_to_recruitsFilterTagsFragment;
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

    /**
     * Same comparison order as the positions action, with tags in place of positions.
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
      ActionRecruitsFilterFragmentToRecruitsFilterTagsFragment that = (ActionRecruitsFilterFragmentToRecruitsFilterTagsFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // Same fold as the positions action, with the tags array in the middle slot; for a
      // one-element array Arrays.hashCode gives 31 + the element's hash.
      int result = 1;
      result = 31 * result + (getRecruitsFilter() != null ? getRecruitsFilter().hashCode() : 0);
      result = 31 * result + Arrays.hashCode(getTags());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRecruitsFilterFragmentToRecruitsFilterTagsFragment(actionId=" + getActionId() + "){"
          + "recruitsFilter=" + getRecruitsFilter()
          + ", tags=" + getTags()
          + "}";
    }
  }
}
