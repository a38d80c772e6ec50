/*
 * Carries the single required navigation argument of the sport stats screen, a
 * SportStatsGroupSubType, held in a map under the key subType. fromBundle reads and checks it from
 * a Bundle, and toBundle writes it back under the same key. The nested Builder starts from a value
 * or an existing instance, allows the value to be replaced, and copies its map on build. Every
 * entry point rejects a null subType with IllegalArgumentException.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.sportstats.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jalvovia.arimobile.domain.entity.sportstats.SportStatsGroupSubType;

import java.io.Serializable;
import java.util.HashMap;

public class SportStatsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private SportStatsFragmentArgs() {
    }

    private SportStatsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static SportStatsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SportStatsFragmentArgs __result = new SportStatsFragmentArgs();
        // Set before reading so the app's SportStatsGroupSubType class can be restored from the
        // bundle.
        bundle.setClassLoader(SportStatsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("subType")) {
            throw new IllegalArgumentException("Required argument \"subType\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(SportStatsGroupSubType.class) || Serializable.class.isAssignableFrom(SportStatsGroupSubType.class)) {
            SportStatsGroupSubType subType = (SportStatsGroupSubType) bundle.get("subType");
            if (subType != null) {
                __result.arguments.put("subType", subType);
                return __result;
            }
            throw new IllegalArgumentException("Argument \"subType\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(SportStatsGroupSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    @NonNull
    public SportStatsGroupSubType getSubType() {
        return (SportStatsGroupSubType) this.arguments.get("subType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("subType")) {
            SportStatsGroupSubType subType = (SportStatsGroupSubType) this.arguments.get("subType");
            // Parcelable is preferred when the type implements it; otherwise the value is written
            // as Serializable. fromBundle reads either form through bundle.get.
            if (Parcelable.class.isAssignableFrom(SportStatsGroupSubType.class) || subType == null) {
                __result.putParcelable("subType", Parcelable.class.cast(subType));
            } else if (Serializable.class.isAssignableFrom(SportStatsGroupSubType.class)) {
                __result.putSerializable("subType", Serializable.class.cast(subType));
            } else {
                throw new UnsupportedOperationException(SportStatsGroupSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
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
        SportStatsFragmentArgs that = (SportStatsFragmentArgs) object;
        // Two instances are equal when both hold subType or both lack it, and their values are
        // equal or both null.
        if (this.arguments.containsKey("subType") != that.arguments.containsKey("subType")) {
            return false;
        }
        return getSubType() == null ? that.getSubType() == null : getSubType().equals(that.getSubType());
    }

    public int hashCode() {
        int result;
        // The hash is 31 plus the subType's hash, or plain 31 when subType is absent; a subType
        // hashing to 5 gives 36.
        int result2 = 1 * 31;
        if (getSubType() != null) {
            result = getSubType().hashCode();
        } else {
            result = 0;
        }
        return result2 + result;
    }

    public String toString() {
        return "SportStatsFragmentArgs{subType=" + getSubType() + "}";
    }

    public static class Builder {
        /**
         * Kept private to the builder; build copies it, so one builder can produce several
         * independent instances.
         */
        private final HashMap arguments;

        public Builder(@NonNull SportStatsGroupSubType subType) {
            this.arguments = new HashMap();
            if (subType != null) {
                this.arguments.put("subType", subType);
                return;
            }
            throw new IllegalArgumentException("Argument \"subType\" is marked as non-null but was passed a null value.");
        }

        public Builder(@NonNull SportStatsFragmentArgs original) {
            this.arguments = new HashMap();
            // Shallow copy: the subType object is shared, but later setSubType calls leave the
            // original instance untouched.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public SportStatsFragmentArgs build() {
            return new SportStatsFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setSubType(@NonNull SportStatsGroupSubType subType) {
            // Rejects null before changing the map, so a failed call keeps the previous value;
            // returns this for chaining.
            if (subType != null) {
                this.arguments.put("subType", subType);
                return this;
            }
            throw new IllegalArgumentException("Argument \"subType\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public SportStatsGroupSubType getSubType() {
            return (SportStatsGroupSubType) this.arguments.get("subType");
        }
    }
}
