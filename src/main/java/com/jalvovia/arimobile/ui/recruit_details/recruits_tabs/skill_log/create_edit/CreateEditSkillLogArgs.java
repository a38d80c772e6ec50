/*
 * Holds the three required navigation arguments for the skill-log create/edit screen: the skill
 * list array, the evaluation and the recruit id. They are kept in a key-to-value map whose keys
 * match the Bundle keys. fromBundle reads and checks a Bundle, and toBundle writes the map back
 * under the same keys, so a round trip keeps each value. The nested Builder starts from all three
 * values or from an existing instance's map, lets each value be replaced, and build copies its map
 * into a new instance. Every entry point rejects a null value with IllegalArgumentException, so
 * any parsed or built instance holds all three keys.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.create_edit;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jalvovia.arimobile.data.skills.SkillEvaluation;
import com.jalvovia.arimobile.data.skills.SkillListItem;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class CreateEditSkillLogArgs implements NavArgs {
    /**
     * Untyped map from argument key to value; the getters cast on read, so each key must hold the
     * type its getter expects.
     */
    private final HashMap arguments = new HashMap();

    private CreateEditSkillLogArgs() {
    }

    private CreateEditSkillLogArgs(HashMap argumentsMap) {
        // Copies the entries into this instance's own map, so later setter calls on the Builder
        // that supplied the map do not change this instance.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static CreateEditSkillLogArgs fromBundle(@NonNull Bundle bundle) {
        CreateEditSkillLogArgs __result = new CreateEditSkillLogArgs();
        // Set before any value is read so that app classes such as SkillListItem and
        // SkillEvaluation can be unparcelled from the bundle.
        bundle.setClassLoader(CreateEditSkillLogArgs.class.getClassLoader());
        if (bundle.containsKey("skill_log_list")) {
            SkillListItem[] skillLogList;
            // getParcelableArray returns a Parcelable[], which cannot be cast to SkillListItem[]
            // directly. The elements are copied into a new typed array of the same length, so a
            // three-element array yields a SkillListItem[3]. An element of another type makes
            // arraycopy throw ArrayStoreException.
            Parcelable[] __array = bundle.getParcelableArray("skill_log_list");
            if (__array != null) {
                skillLogList = new SkillListItem[__array.length];
                System.arraycopy(__array, 0, skillLogList, 0, __array.length);
            } else {
                skillLogList = null;
            }
            if (skillLogList != null) {
                __result.arguments.put("skill_log_list", skillLogList);
            } else {
                throw new IllegalArgumentException("Argument \"skill_log_list\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"skill_log_list\" is missing and does not have an android:defaultValue");
        }
        // Checks run in the order skill_log_list, evaluation, recruitId, so the first missing or
        // null one decides the exception; a bundle lacking both evaluation and recruitId reports
        // evaluation.
        if (!bundle.containsKey("evaluation")) {
            throw new IllegalArgumentException("Required argument \"evaluation\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(SkillEvaluation.class) || Serializable.class.isAssignableFrom(SkillEvaluation.class)) {
            SkillEvaluation evaluation = (SkillEvaluation) bundle.get("evaluation");
            if (evaluation != null) {
                __result.arguments.put("evaluation", evaluation);
                if (bundle.containsKey("recruitId")) {
                    String recruitId = bundle.getString("recruitId");
                    if (recruitId != null) {
                        __result.arguments.put("recruitId", recruitId);
                        // Reached only when all three values were present and non-null.
                        return __result;
                    }
                    throw new IllegalArgumentException("Argument \"recruitId\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"recruitId\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"evaluation\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(SkillEvaluation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    /**
     * Returns the stored array reference itself, so changes to its elements are seen by every
     * holder of this instance.
     */
    @NonNull
    public SkillListItem[] getSkillLogList() {
        return (SkillListItem[]) this.arguments.get("skill_log_list");
    }

    @NonNull
    public SkillEvaluation getEvaluation() {
        return (SkillEvaluation) this.arguments.get("evaluation");
    }

    @NonNull
    public String getRecruitId() {
        return (String) this.arguments.get("recruitId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Each key is written only when present in the map; because every instance holds all
        // three, the resulting Bundle passes fromBundle's checks.
        if (this.arguments.containsKey("skill_log_list")) {
            SkillListItem[] skillLogList = (SkillListItem[]) this.arguments.get("skill_log_list");
            __result.putParcelableArray("skill_log_list", skillLogList);
        }
        if (this.arguments.containsKey("evaluation")) {
            SkillEvaluation evaluation = (SkillEvaluation) this.arguments.get("evaluation");
            // Parcelable is tried first. The evaluation == null test also sends a null into
            // putParcelable, where Parcelable.class.cast(null) returns null without throwing.
            if (Parcelable.class.isAssignableFrom(SkillEvaluation.class) || evaluation == null) {
                __result.putParcelable("evaluation", Parcelable.class.cast(evaluation));
            } else if (Serializable.class.isAssignableFrom(SkillEvaluation.class)) {
                __result.putSerializable("evaluation", Serializable.class.cast(evaluation));
            } else {
                throw new UnsupportedOperationException(SkillEvaluation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("recruitId")) {
            __result.putString("recruitId", (String) this.arguments.get("recruitId"));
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
        CreateEditSkillLogArgs that = (CreateEditSkillLogArgs) object;
        // Compares key presence and then value for each argument in turn, returning false at the
        // first difference.
        if (this.arguments.containsKey("skill_log_list") != that.arguments.containsKey("skill_log_list")) {
            return false;
        }
        if (getSkillLogList() != null ? !getSkillLogList().equals(that.getSkillLogList()) : that.getSkillLogList() != null) {
            return false;
        }
        if (this.arguments.containsKey("evaluation") != that.arguments.containsKey("evaluation")) {
            return false;
        }
        if (getEvaluation() != null ? !getEvaluation().equals(that.getEvaluation()) : that.getEvaluation() != null) {
            return false;
        }
        if (this.arguments.containsKey("recruitId") != that.arguments.containsKey("recruitId")) {
            return false;
        }
        // Once the earlier checks pass, the recruit id alone decides the result.
        if (getRecruitId() != null) {
            if (getRecruitId().equals(that.getRecruitId())) {
                return true;
            }
        } else if (that.getRecruitId() == null) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Combines the three values with the 31-multiplier pattern, using Arrays.hashCode for the
        // array, which returns 0 for null. With array hash a, evaluation hash e and recruit hash
        // r, the result is ((31 + a) * 31 + e) * 31 + r, wrapping silently on int overflow.
        int result = ((1 * 31) + Arrays.hashCode(getSkillLogList())) * 31;
        int result2 = 0;
        int hashCode = (result + (getEvaluation() != null ? getEvaluation().hashCode() : 0)) * 31;
        if (getRecruitId() != null) {
            result2 = getRecruitId().hashCode();
        }
        return hashCode + result2;
    }

    public String toString() {
        return "CreateEditSkillLogArgs{skillLogList=" + getSkillLogList() + ", evaluation=" + getEvaluation() + ", recruitId=" + getRecruitId() + "}";
    }

    public static class Builder {
        /**
         * Kept private to the builder; build copies it, so the builder can still be changed and
         * reused after build.
         */
        private final HashMap arguments;

        public Builder(@NonNull CreateEditSkillLogArgs original) {
            this.arguments = new HashMap();
            // Shallow copy of the original's map: the values, including the array, are shared, but
            // setters on this Builder leave the original unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull SkillListItem[] skillLogList, @NonNull SkillEvaluation evaluation, @NonNull String recruitId) {
            this.arguments = new HashMap();
            // Nested checks report nulls in the same order as fromBundle: a null skill list is
            // reported before a null evaluation or recruit id.
            if (skillLogList != null) {
                this.arguments.put("skill_log_list", skillLogList);
                if (evaluation != null) {
                    this.arguments.put("evaluation", evaluation);
                    if (recruitId != null) {
                        this.arguments.put("recruitId", recruitId);
                        return;
                    }
                    throw new IllegalArgumentException("Argument \"recruitId\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Argument \"evaluation\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"skill_log_list\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public CreateEditSkillLogArgs build() {
            return new CreateEditSkillLogArgs(this.arguments);
        }

        @NonNull
        public Builder setSkillLogList(@NonNull SkillListItem[] skillLogList) {
            // Each setter replaces one entry and returns this for chaining; null is rejected
            // before the map changes, so a failed call leaves the builder as it was.
            if (skillLogList != null) {
                this.arguments.put("skill_log_list", skillLogList);
                return this;
            }
            throw new IllegalArgumentException("Argument \"skill_log_list\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setEvaluation(@NonNull SkillEvaluation evaluation) {
            if (evaluation != null) {
                this.arguments.put("evaluation", evaluation);
                return this;
            }
            throw new IllegalArgumentException("Argument \"evaluation\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setRecruitId(@NonNull String recruitId) {
            if (recruitId != null) {
                this.arguments.put("recruitId", recruitId);
                return this;
            }
            throw new IllegalArgumentException("Argument \"recruitId\" is marked as non-null but was passed a null value.");
        }

        /**
         * Builder getters read the builder's current map, reflecting any earlier setter call.
         */
        @NonNull
        public SkillListItem[] getSkillLogList() {
            return (SkillListItem[]) this.arguments.get("skill_log_list");
        }

        @NonNull
        public SkillEvaluation getEvaluation() {
            return (SkillEvaluation) this.arguments.get("evaluation");
        }

        @NonNull
        public String getRecruitId() {
            return (String) this.arguments.get("recruitId");
        }
    }
}
