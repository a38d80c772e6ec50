/*
 * Carries one string argument, stored under the key "group_id", between a Bundle and a typed
 * object for a navigation destination. fromBundle reads the bundle into the private map,
 * getGroupId reads the value back, and toBundle writes it out under the same key. The nested
 * Builder fills its own map, and build copies that map into a new instance. Equality and hashing
 * depend only on the group id value.
 */
package com.jalvovia.arimobile.ui.recruits;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class RecruitsFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names used in the bundle. A key can be present while its value is
     * null, because getString returns null for a stored null.
     */
    private final HashMap arguments = new HashMap();

    private RecruitsFragmentArgs() {
    }

    /**
     * Copies the entries, so later changes to a Builder's map do not reach instances it has
     * already built.
     */
    private RecruitsFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static RecruitsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        RecruitsFragmentArgs __result = new RecruitsFragmentArgs();
        // Gives the bundle this class's loader before any value is read, because Bundle uses that
        // loader when it unparcels stored values.
        bundle.setClassLoader(RecruitsFragmentArgs.class.getClassLoader());
        // A missing key throws, because there is no default value to fall back on. A key that is
        // present with a null value is accepted and stored as null.
        if (bundle.containsKey("group_id")) {
            String groupId;
            groupId = bundle.getString("group_id");
            __result.arguments.put("group_id", groupId);
        } else {
            throw new IllegalArgumentException("Required argument \"group_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unused")
    public String getGroupId() {
        return (String) arguments.get("group_id");
    }

    @SuppressWarnings("unused")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("group_id")) {
            String groupId = (String) arguments.get("group_id");
            __result.putString("group_id", groupId);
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
        RecruitsFragmentArgs that = (RecruitsFragmentArgs) object;
        if (arguments.containsKey("group_id") != that.arguments.containsKey("group_id")) {
            return false;
        }
        // The key-presence check runs first. The two objects are then equal when both ids are null
        // or when the strings are equal.
        return getGroupId() != null ? getGroupId().equals(that.getGroupId()) : that.getGroupId() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The result is 31 plus the id's hash, or 31 when the id is null. For example,
        // "a".hashCode() is 97, which gives 128.
        result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RecruitsFragmentArgs{"
                + "groupId=" + getGroupId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from an existing instance's values, so a copy can be changed with setGroupId and
         * rebuilt without touching the original.
         */
        public Builder(RecruitsFragmentArgs original) {
            arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unused")
        public Builder(String groupId) {
            arguments.put("group_id", groupId);
        }

        @NonNull
        public RecruitsFragmentArgs build() {
            // build can be called more than once, and each call copies the current map into a
            // separate instance.
            RecruitsFragmentArgs result = new RecruitsFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("UnusedReturnValue")
        @NonNull
        public Builder setGroupId(String groupId) {
            arguments.put("group_id", groupId);
            return this;
        }

        @SuppressWarnings("unused")
        public String getGroupId() {
            return (String) arguments.get("group_id");
        }
    }
}
