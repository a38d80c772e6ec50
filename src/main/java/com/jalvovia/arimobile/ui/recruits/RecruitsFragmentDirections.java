/*
 * Creates the three navigation actions that leave the recruits screen: one to a selected group,
 * one to a single recruit's details and one to a filter screen. Each static factory method hands
 * its values to a private constructor of a nested NavDirections class. That constructor rejects
 * null where a parameter is marked non-null and keeps the values in a private map keyed by
 * argument name. Setters replace single entries and return the same object, so calls can be
 * chained. When navigation runs, getArguments turns the map into a Bundle under the same keys and
 * getActionId supplies the action's resource id.
 */
package com.jalvovia.arimobile.ui.recruits;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jalvovia.arimobile.R;
import com.jalvovia.arimobile.data.group.Group;
import com.jalvovia.arimobile.data.recruit.RecruitDetails;
import com.jalvovia.arimobile.data.recruit_list_item.PositionsItem;
import com.jalvovia.arimobile.data.recruit_list_item.TagsItem;
import com.jalvovia.arimobile.ui.recruits.filtered.RecruitsFilter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

@SuppressWarnings("unused")
public class RecruitsFragmentDirections {
    /**
     * The private constructor means the class is reached only through its static factory methods
     * and nested classes.
     */
    private RecruitsFragmentDirections() {
    }

    /**
     * groupId may be null. A null groups array makes the constructor throw
     * IllegalArgumentException.
     */
    @NonNull
    public static ActionRecruitsFragmentToSelectedGroupFragment actionRecruitsFragmentToSelectedGroupFragment(
            String groupId, @NonNull Group[] groups
    ) {
        return new ActionRecruitsFragmentToSelectedGroupFragment(groupId, groups);
    }

    /**
     * A null recruit throws IllegalArgumentException inside the constructor rather than here.
     */
    @NonNull
    public static ActionRecruitsFragmentToRecruitDetailsFragment actionRecruitsFragmentToRecruitDetailsFragment(
            @NonNull RecruitDetails recruit
    ) {
        return new ActionRecruitsFragmentToRecruitDetailsFragment(recruit);
    }

    /**
     * All three arguments are checked for null in the constructor, in parameter order.
     */
    @NonNull
    public static ActionRecruitsFragmentToRecruitsFilterFragment
    actionRecruitsFragmentToRecruitsFilterFragment(
            @NonNull RecruitsFilter recruitsFilter, @NonNull PositionsItem[] positions,
            @NonNull TagsItem[] tags
    ) {
        return new ActionRecruitsFragmentToRecruitsFilterFragment(recruitsFilter, positions, tags);
    }

    @SuppressWarnings("WeakerAccess")
    public static class ActionRecruitsFragmentToSelectedGroupFragment implements NavDirections {
        /**
         * Holds the argument values by name. Arrays are stored as the references passed in.
         */
        private final HashMap arguments = new HashMap();

        private ActionRecruitsFragmentToSelectedGroupFragment(String groupId,
                                                              @NonNull Group[] groups) {
            arguments.put("group_id", groupId);
            // @NonNull is only an annotation, so this explicit check is what stops a null array at
            // runtime.
            if (groups == null) {
                throw new IllegalArgumentException("Argument \"groups\" is marked as non-null but was passed a null value.");
            }
            arguments.put("groups", groups);
        }

        @SuppressWarnings("UnusedReturnValue")
        @NonNull
        public ActionRecruitsFragmentToSelectedGroupFragment setGroupId(String groupId) {
            // No null check is made here, so a null id is stored and later written to the bundle
            // as a null string.
            arguments.put("group_id", groupId);
            return this;
        }

        @SuppressWarnings({"unused", "UnusedReturnValue"})
        @NonNull
        public ActionRecruitsFragmentToSelectedGroupFragment setGroups(@NonNull Group[] groups) {
            if (groups == null) {
                throw new IllegalArgumentException("Argument \"groups\" is marked as non-null but was passed a null value.");
            }
            arguments.put("groups", groups);
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Only keys present in the map are written. putString stores a null id as an explicit
            // null entry.
            if (arguments.containsKey("group_id")) {
                String groupId = (String) arguments.get("group_id");
                __result.putString("group_id", groupId);
            }
            if (arguments.containsKey("groups")) {
                // putParcelableArray takes a Parcelable array, so Group must be a Parcelable type
                // for this line to compile.
                Group[] groups = (Group[]) arguments.get("groups");
                __result.putParcelableArray("groups", groups);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Identifies this action in the navigation graph, and it also feeds into equals and
            // hashCode.
            return R.id.action_recruitsFragment_to_selectedGroupFragment;
        }

        public String getGroupId() {
            return (String) arguments.get("group_id");
        }

        @NonNull
        public Group[] getGroups() {
            return (Group[]) arguments.get("groups");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionRecruitsFragmentToSelectedGroupFragment that =
                    (ActionRecruitsFragmentToSelectedGroupFragment) object;
            if (arguments.containsKey("group_id") != that.arguments.containsKey("group_id")) {
                return false;
            }
            // This is a null-aware comparison: both ids must be null, or the first id's equals
            // must accept the second.
            if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) :
                    that.getGroupId() != null) {
                return false;
            }
            if (arguments.containsKey("groups") != that.arguments.containsKey("groups")) {
                return false;
            }
            // Arrays inherit Object.equals, so this check passes only when both actions hold the
            // same array object.
            if (getGroups() != null ? !getGroups().equals(that.getGroups()) :
                    that.getGroups() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
            // Arrays.hashCode hashes the elements in order, returns 0 for null and returns 1 for
            // an empty array. For example, with a null id and an empty array, the result goes 1,
            // then 31, then 31*31+1 = 962, then 962*31 plus the action id.
            result = 31 * result + Arrays.hashCode(getGroups());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The groups array is printed through its default toString, which shows its type and
            // hash rather than its elements.
            return "ActionRecruitsFragmentToSelectedGroupFragment(actionId=" + getActionId()
                    + "){"
                    + "groupId=" + getGroupId()
                    + ", groups=" + getGroups()
                    + "}";
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class ActionRecruitsFragmentToRecruitDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The recruit is required, so every instance holds a non-null entry under "recruit".
         */
        private ActionRecruitsFragmentToRecruitDetailsFragment(@NonNull RecruitDetails recruit) {
            if (recruit == null) {
                throw new IllegalArgumentException("Argument \"recruit\" is marked as non-null but was passed a null value.");
            }
            arguments.put("recruit", recruit);
        }

        @SuppressWarnings("unused")
        @NonNull
        public ActionRecruitsFragmentToRecruitDetailsFragment setRecruit(
                @NonNull RecruitDetails recruit) {
            // Same null rule as the constructor, so the getter's @NonNull promise still holds
            // after the value is replaced.
            if (recruit == null) {
                throw new IllegalArgumentException("Argument \"recruit\" is marked as non-null but was passed a null value.");
            }
            arguments.put("recruit", recruit);
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("recruit")) {
                RecruitDetails recruit = (RecruitDetails) arguments.get("recruit");
                // The type checks are on the declared class, so every non-null recruit takes the
                // same branch. A null value always goes to putParcelable.
                if (Parcelable.class.isAssignableFrom(RecruitDetails.class) || recruit == null) {
                    __result.putParcelable("recruit", recruit);
                } else if (Serializable.class.isAssignableFrom(RecruitDetails.class)) {
                    // Casting through Object lets this line compile whether or not RecruitDetails
                    // implements Serializable.
                    __result.putSerializable("recruit", (Serializable) (Object) recruit);
                } else {
                    // Reached only if RecruitDetails is neither Parcelable nor Serializable. The
                    // error then appears when the bundle is built, not when the action is created.
                    throw new UnsupportedOperationException(
                            RecruitDetails.class.getName()
                                    + " must implement Parcelable or Serializable or must be an Enum."
                    );
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_recruitsFragment_to_recruitDetailsFragment;
        }

        @NonNull
        public RecruitDetails getRecruit() {
            // Non-null because both the constructor and the setter reject null before storing.
            return (RecruitDetails) arguments.get("recruit");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionRecruitsFragmentToRecruitDetailsFragment that =
                    (ActionRecruitsFragmentToRecruitDetailsFragment) object;
            if (arguments.containsKey("recruit") != that.arguments.containsKey("recruit")) {
                return false;
            }
            // Uses RecruitDetails' own equals, so what counts as a match depends on how that class
            // defines equality.
            if (getRecruit() != null ? !getRecruit().equals(that.getRecruit()) :
                    that.getRecruit() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // A recruit with hash h gives (31+h)*31 plus the action id.
            result = 31 * result + (getRecruit() != null ? getRecruit().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionRecruitsFragmentToRecruitDetailsFragment(actionId=" + getActionId()
                    + "){"
                    + "recruit=" + getRecruit()
                    + "}";
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class ActionRecruitsFragmentToRecruitsFilterFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The first null argument throws, so no instance is ever created with one of the three
         * values missing.
         */
        private ActionRecruitsFragmentToRecruitsFilterFragment(
                @NonNull RecruitsFilter recruitsFilter,
                @NonNull PositionsItem[] positions,
                @NonNull TagsItem[] tags
        ) {
            if (recruitsFilter == null) {
                throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
            }
            arguments.put("recruitsFilter", recruitsFilter);
            if (positions == null) {
                throw new IllegalArgumentException("Argument \"positions\" is marked as non-null but was passed a null value.");
            }
            arguments.put("positions", positions);
            if (tags == null) {
                throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
            }
            arguments.put("tags", tags);
        }

        /**
         * Replaces the filter in place and returns this same action, with the same null rule as
         * the constructor.
         */
        @SuppressWarnings("unused")
        @NonNull
        public ActionRecruitsFragmentToRecruitsFilterFragment setRecruitsFilter(
                @NonNull RecruitsFilter recruitsFilter) {
            if (recruitsFilter == null) {
                throw new IllegalArgumentException("Argument \"recruitsFilter\" is marked as non-null but was passed a null value.");
            }
            arguments.put("recruitsFilter", recruitsFilter);
            return this;
        }

        /**
         * The positions array is stored by reference, so later changes to it by the caller are
         * seen when getArguments runs.
         */
        @SuppressWarnings({"unused", "UnusedReturnValue"})
        @NonNull
        public ActionRecruitsFragmentToRecruitsFilterFragment setPositions(
                @NonNull PositionsItem[] positions) {
            if (positions == null) {
                throw new IllegalArgumentException("Argument \"positions\" is marked as non-null but was passed a null value.");
            }
            arguments.put("positions", positions);
            return this;
        }

        @NonNull
        public ActionRecruitsFragmentToRecruitsFilterFragment setTags(@NonNull TagsItem[] tags) {
            if (tags == null) {
                throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
            }
            arguments.put("tags", tags);
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("recruitsFilter")) {
                RecruitsFilter recruitsFilter = (RecruitsFilter) arguments.get("recruitsFilter");
                // Same selection as for the recruit: the Parcelable branch applies if
                // RecruitsFilter is Parcelable or the value is null, the Serializable branch
                // applies next, and otherwise an exception is thrown.
                if (Parcelable.class.isAssignableFrom(RecruitsFilter.class)
                        || recruitsFilter == null) {
                    __result.putParcelable("recruitsFilter", recruitsFilter);
                } else if (Serializable.class.isAssignableFrom(RecruitsFilter.class)) {
                    __result.putSerializable("recruitsFilter", (Serializable) (Object) recruitsFilter);
                } else {
                    throw new UnsupportedOperationException(
                            RecruitsFilter.class.getName()
                                    + " must implement Parcelable or Serializable or must be an" +
                                    " Enum."
                    );
                }
            }
            if (arguments.containsKey("positions")) {
                PositionsItem[] positions = (PositionsItem[]) arguments.get("positions");
                // Positions and tags are written as Parcelable arrays, so PositionsItem and
                // TagsItem must be Parcelable types for this to compile.
                __result.putParcelableArray("positions", positions);
            }
            if (arguments.containsKey("tags")) {
                TagsItem[] tags = (TagsItem[]) arguments.get("tags");
                __result.putParcelableArray("tags", tags);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The destination is chosen by this action id together with the graph, not by the
            // argument values.
            return R.id.action_recruitsFragment_to_recruitsFilterFragment;
        }

        @NonNull
        public RecruitsFilter getRecruitsFilter() {
            return (RecruitsFilter) arguments.get("recruitsFilter");
        }

        @NonNull
        public PositionsItem[] getPositions() {
            return (PositionsItem[]) arguments.get("positions");
        }

        @NonNull
        public TagsItem[] getTags() {
            return (TagsItem[]) arguments.get("tags");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionRecruitsFragmentToRecruitsFilterFragment that =
                    (ActionRecruitsFragmentToRecruitsFilterFragment) object;
            if (arguments.containsKey("recruitsFilter") !=
                    that.arguments.containsKey("recruitsFilter")) {
                return false;
            }
            // The filter is compared with its own equals, whereas the two array checks below
            // compare references.
            if (getRecruitsFilter() != null ? !getRecruitsFilter().equals(that.getRecruitsFilter())
                    : that.getRecruitsFilter() != null) {
                return false;
            }
            if (arguments.containsKey("positions") != that.arguments.containsKey("positions")) {
                return false;
            }
            // Two actions built from separate arrays with equal elements still differ here.
            if (getPositions() != null ? !getPositions().equals(that.getPositions()) :
                    that.getPositions() != null) {
                return false;
            }
            if (arguments.containsKey("tags") != that.arguments.containsKey("tags")) {
                return false;
            }
            // Tags follow the same reference comparison as positions.
            if (getTags() != null ? !getTags().equals(that.getTags()) : that.getTags() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Values are folded in a fixed order: filter, positions, tags, then action id.
            // Reordering these lines changes every hash. For example, a filter hash h with two
            // empty arrays gives ((31+h)*31+1)*31+1, multiplied by 31 plus the action id.
            result = 31 * result + (getRecruitsFilter() != null ? getRecruitsFilter().hashCode() :
                    0);
            result = 31 * result + Arrays.hashCode(getPositions());
            result = 31 * result + Arrays.hashCode(getTags());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Both arrays print as type-and-hash strings, not as their contents.
            return "ActionRecruitsFragmentToRecruitsFilterFragment(actionId=" + getActionId()
                    + "){"
                    + "recruitsFilter=" + getRecruitsFilter()
                    + ", positions=" + getPositions()
                    + ", tags=" + getTags()
                    + "}";
        }
    }
}
