/*
 * Holds the two navigation arguments for the selected-group screen, a group id string and a
 * non-null array of Group objects, in one key-to-value map. fromBundle reads and checks them from
 * a Bundle and toBundle writes them back under the same keys. The Builder makes new instances or
 * edited copies, and build copies its map so later builder changes do not reach the built object.
 */
package com.jalvovia.arimobile.ui.recruits.selected_group;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.jalvovia.arimobile.data.group.Group;

import java.util.Arrays;
import java.util.HashMap;

public class SelectedGroupFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private SelectedGroupFragmentArgs() {
    }

    private SelectedGroupFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Both keys must be present, and "group_id" is checked first, so a Bundle missing both reports
     * the group id. The id itself may be null; only "groups" rejects null.
     */
    public static SelectedGroupFragmentArgs fromBundle(Bundle bundle) {
        Group[] groups;
        SelectedGroupFragmentArgs __result = new SelectedGroupFragmentArgs();
        // Sets the class loader so the Bundle can rebuild the Group parcelables when they are
        // read.
        bundle.setClassLoader(SelectedGroupFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("group_id")) {
            String groupId = bundle.getString("group_id");
            __result.arguments.put("group_id", groupId);
            if (!bundle.containsKey("groups")) {
                throw new IllegalArgumentException("Required argument \"groups\" is missing and does not have an android:defaultValue");
            } else {
                // The Bundle returns a Parcelable[], which cannot be cast to Group[]. It is copied
                // element by element into a new Group[] instead, and a non-Group element makes
                // arraycopy throw ArrayStoreException.
                Parcelable[] __array = bundle.getParcelableArray("groups");
                if (__array != null) {
                    groups = new Group[__array.length];
                    System.arraycopy(__array, 0, groups, 0, __array.length);
                } else {
                    groups = null;
                }
                if (groups != null) {
                    __result.arguments.put("groups", groups);
                    return __result;
                }
                throw new IllegalArgumentException("Argument \"groups\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"group_id\" is missing and does not have an android:defaultValue");
        }
    }

    public String getGroupId() {
        return (String) this.arguments.get("group_id");
    }

    public Group[] getGroups() {
        return (Group[]) this.arguments.get("groups");
    }

    /**
     * Writes only keys the map holds. Instances from fromBundle or the Builder's two-argument
     * constructor always hold both.
     */
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("group_id")) {
            __result.putString("group_id", (String) this.arguments.get("group_id"));
        }
        if (this.arguments.containsKey("groups")) {
            __result.putParcelableArray("groups", (Group[]) this.arguments.get("groups"));
        }
        return __result;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SelectedGroupFragmentArgs that = (SelectedGroupFragmentArgs) object;
        // Checks presence separately from value, so a missing key and a key mapped to null count
        // as different.
        if (this.arguments.containsKey("group_id") != that.arguments.containsKey("group_id")) {
            return false;
        }
        if (getGroupId() != null) {
            if (!getGroupId().equals(that.getGroupId())) {
                return false;
            }
        } else if (that.getGroupId() != null) {
            return false;
        }
        if (this.arguments.containsKey("groups") != that.arguments.containsKey("groups")) {
            return false;
        }
        if (getGroups() != null) {
            // Arrays use Object.equals, so groups match only when both objects hold the same array
            // instance, not merely equal contents.
            if (!getGroups().equals(that.getGroups())) {
                return false;
            }
        } else if (that.getGroups() != null) {
            return false;
        }
        return true;
    }

    /**
     * Example: with a null id and null groups, (1 * 31 + 0) * 31 + 0 = 961. Groups hash by content
     * through Arrays.hashCode.
     */
    public int hashCode() {
        int result = 1;
        int groupsHash = 0;
        int groupIdPart = ((result * 31) + (getGroupId() != null ? getGroupId().hashCode() : 0)) * 31;
        if (getGroups() != null) {
            groupsHash = Arrays.hashCode(getGroups());
        }
        return groupIdPart + groupsHash;
    }

    public String toString() {
        // Concatenating the array prints its type and identity hash, not its elements.
        return "SelectedGroupFragmentArgs{groupId=" + getGroupId() + ", groups=" + getGroups() + "}";
    }

    public static class Builder {
        private final HashMap arguments;

        /**
         * Copies the map entries, so the builder and the original share the same Group[] array but
         * not the map.
         */
        public Builder(SelectedGroupFragmentArgs original) {
            this.arguments = new HashMap();
            this.arguments.putAll(original.arguments);
        }

        /**
         * The id is stored before the null check on groups. A null groups argument throws, so no
         * builder is returned.
         */
        public Builder(String groupId, Group[] groups) {
            this.arguments = new HashMap();
            this.arguments.put("group_id", groupId);
            if (groups != null) {
                this.arguments.put("groups", groups);
                return;
            }
            throw new IllegalArgumentException("Argument \"groups\" is marked as non-null but was passed a null value.");
        }

        public SelectedGroupFragmentArgs build() {
            return new SelectedGroupFragmentArgs(this.arguments);
        }

        /**
         * Accepts null, matching fromBundle, which stores a null id as given.
         */
        public Builder setGroupId(String groupId) {
            this.arguments.put("group_id", groupId);
            return this;
        }

        /**
         * Throws on null, so a built instance never maps "groups" to null through this setter.
         */
        public Builder setGroups(Group[] groups) {
            if (groups != null) {
                this.arguments.put("groups", groups);
                return this;
            }
            throw new IllegalArgumentException("Argument \"groups\" is marked as non-null but was passed a null value.");
        }

        public String getGroupId() {
            return (String) this.arguments.get("group_id");
        }

        public Group[] getGroups() {
            return (Group[]) this.arguments.get("groups");
        }
    }
}
