/*
 * Builds the navigation requests that leave the recruit details screen for six destinations: two
 * note screens, the tags list, the groups list, the skill log editor and the sport stats screen.
 * Each static factory creates one nested NavDirections class and hands it its arguments. Each
 * nested class keeps those arguments in its own HashMap under string keys and turns them into a
 * Bundle in getArguments. Along with getActionId, the Navigation library reads that Bundle when
 * the object is passed to NavController.navigate. All classes except the two note ones reject null
 * in their constructor and setters, so their Bundles always carry non-null values.
 */
package com.jalvovia.arimobile.ui.recruit_details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.jalvovia.arimobile.R;
import com.jalvovia.arimobile.data.recruit.GroupsItem;
import com.jalvovia.arimobile.data.recruit_list_item.TagsItem;
import com.jalvovia.arimobile.data.skills.SkillEvaluation;
import com.jalvovia.arimobile.data.skills.SkillListItem;
import com.jalvovia.arimobile.domain.entity.sportstats.SportStatsGroupSubType;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Only holds static factories; the private constructor below keeps it from being created.
 */
public class RecruitDetailsFragmentDirections {
  private RecruitDetailsFragmentDirections() {
  }

  /**
   * Passes both ids through as they are; nulls are accepted and reach the Bundle as null strings.
   */
  public static ActionRecruitDetailsFragmentToRecruitNoteShortDetailsFragment actionRecruitDetailsFragmentToRecruitNoteShortDetailsFragment(
      String noteId, String recruitId) {
    return new ActionRecruitDetailsFragmentToRecruitNoteShortDetailsFragment(noteId, recruitId);
  }

  /**
   * Same arguments as the short-note factory but with a different action id, so it leads to a
   * different destination.
   */
  public static ActionRecruitDetailsFragmentToRecruitNoteDetailsFragment actionRecruitDetailsFragmentToRecruitNoteDetailsFragment(
      String noteId, String recruitId) {
    return new ActionRecruitDetailsFragmentToRecruitNoteDetailsFragment(noteId, recruitId);
  }

  /**
   * Throws IllegalArgumentException at once if tags is null, because the nested constructor checks
   * it.
   */
  public static ActionRecruitDetailsFragmentToRecruitTagsFragment actionRecruitDetailsFragmentToRecruitTagsFragment(
      TagsItem[] tags) {
    return new ActionRecruitDetailsFragmentToRecruitTagsFragment(tags);
  }

  /**
   * Throws IllegalArgumentException if groups is null, checked in the nested constructor.
   */
  public static ActionRecruitDetailsFragmentToRecruitGroupsFragment actionRecruitDetailsFragmentToRecruitGroupsFragment(
      GroupsItem[] groups) {
    return new ActionRecruitDetailsFragmentToRecruitGroupsFragment(groups);
  }

  /**
   * All three arguments are required; the nested constructor checks skillLogList first, then
   * evaluation, then recruitId, and throws on the first null it finds.
   */
  public static ActionRecruitDetailsFragmentToCreateEditSkillLog actionRecruitDetailsFragmentToCreateEditSkillLog(
      SkillListItem[] skillLogList, SkillEvaluation evaluation, String recruitId) {
    return new ActionRecruitDetailsFragmentToCreateEditSkillLog(skillLogList, evaluation, recruitId);
  }

  /**
   * Throws IllegalArgumentException if subType is null.
   */
  public static ActionRecruitDetailsFragmentToSportStatsFragment actionRecruitDetailsFragmentToSportStatsFragment(
      SportStatsGroupSubType subType) {
    return new ActionRecruitDetailsFragmentToSportStatsFragment(subType);
  }

  /**
   * Carries one required subType argument to the sport stats destination.
   */
  @SuppressWarnings("unchecked")
  public static class ActionRecruitDetailsFragmentToSportStatsFragment implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor always puts the key, so getSubType
     * never sees a missing entry.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so outside code can only create this through the outer factory, which keeps the
     * null check in one path.
     */
    private ActionRecruitDetailsFragmentToSportStatsFragment(SportStatsGroupSubType subType) {
      if (subType == null) {
        throw new IllegalArgumentException("Argument \"subType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subType", subType);
    }

    /**
     * Replaces the stored value and returns this so calls can be chained before navigating; null
     * is rejected just as in the constructor.
     */
    public ActionRecruitDetailsFragmentToSportStatsFragment setSubType(
        SportStatsGroupSubType subType) {
      if (subType == null) {
        throw new IllegalArgumentException("Argument \"subType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subType", subType);
      return this;
    }

    /**
     * Builds a new Bundle on each call, so changes made later through setSubType show up in the
     * next call.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("subType")) {
        SportStatsGroupSubType subType = (SportStatsGroupSubType) arguments.get("subType");
        // Chooses how to store the value by the declared type: Parcelable first, Serializable
        // second. A null value also goes to putParcelable, which avoids the cast checks below; the
        // null checks in the constructor and setter keep that case from happening.
        if (Parcelable.class.isAssignableFrom(SportStatsGroupSubType.class) || subType == null) {
          __result.putParcelable("subType", Parcelable.class.cast(subType));
        } else if(Serializable.class.isAssignableFrom(SportStatsGroupSubType.class)) {
          __result.putSerializable("subType", Serializable.class.cast(subType));
        } else {
          // Reached only when the type is neither Parcelable nor Serializable, so the failure
          // shows up when the arguments are read, not when the object is built.
          throw new UnsupportedOperationException(SportStatsGroupSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed id of the navigation action; the Navigation library uses it to pick the destination.
      return R.id.action_recruitDetailsFragment_to_sportStatsFragment;
    }

    @SuppressWarnings("unchecked")
    public SportStatsGroupSubType getSubType() {
      return (SportStatsGroupSubType) arguments.get("subType");
    }

    /**
     * Two objects are equal only if they have the same class, the same key presence and equal
     * subType values.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRecruitDetailsFragmentToSportStatsFragment that = (ActionRecruitDetailsFragmentToSportStatsFragment) object;
      // The key is always present in both objects, so this check always passes and the value
      // comparison decides.
      if (arguments.containsKey("subType") != that.arguments.containsKey("subType")) {
        return false;
      }
      // Null-safe comparison: two nulls count as equal, and one null against one non-null does
      // not.
      if (getSubType() != null ? !getSubType().equals(that.getSubType()) : that.getSubType() != null) {
        return false;
      }
      // Two objects of the same class always share this id, so this check never fails between
      // them.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the value hashes in with multiplier 31, starting from 1. For example, a subType hash
     * of 5 and an action id A give 31*(31*1+5)+A, which is 1116+A.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSubType() != null ? getSubType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the action id and the argument for logging; the subType shows through its own
     * toString.
     */
    @Override
    public String toString() {
      return "ActionRecruitDetailsFragmentToSportStatsFragment(actionId=" + getActionId() + "){"
          + "subType=" + getSubType()
          + "}";
    }
  }

  /**
   * Carries the skill log list, an evaluation and a recruit id to the skill log editor; all three
   * are required.
   */
  @SuppressWarnings("unchecked")
  public static class ActionRecruitDetailsFragmentToCreateEditSkillLog implements NavDirections {
    /**
     * Keys are "skill_log_list", "evaluation" and "recruitId"; the list key is written with
     * underscores, so the receiving side must read that exact key.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Each value is checked and stored in turn, so if evaluation is null the list has already been
     * put into the map before the exception ends construction.
     */
    private ActionRecruitDetailsFragmentToCreateEditSkillLog(SkillListItem[] skillLogList,
        SkillEvaluation evaluation, String recruitId) {
      if (skillLogList == null) {
        throw new IllegalArgumentException("Argument \"skill_log_list\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("skill_log_list", skillLogList);
      if (evaluation == null) {
        throw new IllegalArgumentException("Argument \"evaluation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("evaluation", evaluation);
      if (recruitId == null) {
        throw new IllegalArgumentException("Argument \"recruitId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recruitId", recruitId);
    }

    /**
     * Rejects null and returns this for chaining; the array itself is stored, not a copy of it.
     */
    public ActionRecruitDetailsFragmentToCreateEditSkillLog setSkillLogList(
        SkillListItem[] skillLogList) {
      if (skillLogList == null) {
        throw new IllegalArgumentException("Argument \"skill_log_list\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("skill_log_list", skillLogList);
      return this;
    }

    public ActionRecruitDetailsFragmentToCreateEditSkillLog setEvaluation(
        SkillEvaluation evaluation) {
      if (evaluation == null) {
        throw new IllegalArgumentException("Argument \"evaluation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("evaluation", evaluation);
      return this;
    }

    public ActionRecruitDetailsFragmentToCreateEditSkillLog setRecruitId(String recruitId) {
      if (recruitId == null) {
        throw new IllegalArgumentException("Argument \"recruitId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recruitId", recruitId);
      return this;
    }

    /**
     * Writes only the keys present in the map; the constructor puts all three, so every Bundle has
     * all three.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // putParcelableArray compiles here only because SkillListItem is a Parcelable type, so no
      // runtime type choice is needed for the list.
      if (arguments.containsKey("skill_log_list")) {
        SkillListItem[] skillLogList = (SkillListItem[]) arguments.get("skill_log_list");
          __result.putParcelableArray("skill_log_list", skillLogList);
      }
      // Same Parcelable-then-Serializable choice as for subType, with the same error for types
      // that are neither.
      if (arguments.containsKey("evaluation")) {
        SkillEvaluation evaluation = (SkillEvaluation) arguments.get("evaluation");
        if (Parcelable.class.isAssignableFrom(SkillEvaluation.class) || evaluation == null) {
          __result.putParcelable("evaluation", Parcelable.class.cast(evaluation));
        } else if(Serializable.class.isAssignableFrom(SkillEvaluation.class)) {
          __result.putSerializable("evaluation", Serializable.class.cast(evaluation));
        } else {
          throw new UnsupportedOperationException(SkillEvaluation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("recruitId")) {
        String recruitId = (String) arguments.get("recruitId");
        __result.putString("recruitId", recruitId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_recruitDetailsFragment_to_createEditSkillLog;
    }

    /**
     * Returns the stored array itself, so changing its elements also changes what later
     * getArguments calls put into the Bundle.
     */
    @SuppressWarnings("unchecked")
    public SkillListItem[] getSkillLogList() {
      return (SkillListItem[]) arguments.get("skill_log_list");
    }

    @SuppressWarnings("unchecked")
    public SkillEvaluation getEvaluation() {
      return (SkillEvaluation) arguments.get("evaluation");
    }

    @SuppressWarnings("unchecked")
    public String getRecruitId() {
      return (String) arguments.get("recruitId");
    }

    /**
     * Compares the three arguments in constructor order, then the action id; the first difference
     * found returns false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRecruitDetailsFragmentToCreateEditSkillLog that = (ActionRecruitDetailsFragmentToCreateEditSkillLog) object;
      if (arguments.containsKey("skill_log_list") != that.arguments.containsKey("skill_log_list")) {
        return false;
      }
      // equals on Java arrays is identity, so two different arrays with the same items do not
      // match here.
      if (getSkillLogList() != null ? !getSkillLogList().equals(that.getSkillLogList()) : that.getSkillLogList() != null) {
        return false;
      }
      if (arguments.containsKey("evaluation") != that.arguments.containsKey("evaluation")) {
        return false;
      }
      if (getEvaluation() != null ? !getEvaluation().equals(that.getEvaluation()) : that.getEvaluation() != null) {
        return false;
      }
      if (arguments.containsKey("recruitId") != that.arguments.containsKey("recruitId")) {
        return false;
      }
      if (getRecruitId() != null ? !getRecruitId().equals(that.getRecruitId()) : that.getRecruitId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Each field is folded in with multiplier 31, in the same order as in equals, and the action
     * id comes last.
     */
    @Override
    public int hashCode() {
      int result = 1;
      // Arrays.hashCode hashes the elements; an empty array gives 1, so with no other fields that
      // step yields 31*1+1, which is 32.
      result = 31 * result + Arrays.hashCode(getSkillLogList());
      result = 31 * result + (getEvaluation() != null ? getEvaluation().hashCode() : 0);
      result = 31 * result + (getRecruitId() != null ? getRecruitId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Concatenating an array prints its type and identity hash, not its elements.
     */
    @Override
    public String toString() {
      return "ActionRecruitDetailsFragmentToCreateEditSkillLog(actionId=" + getActionId() + "){"
          + "skillLogList=" + getSkillLogList()
          + ", evaluation=" + getEvaluation()
          + ", recruitId=" + getRecruitId()
          + "}";
    }
  }

  /**
   * Carries a required array of groups to the groups list destination.
   */
  @SuppressWarnings("unchecked")
  public static class ActionRecruitDetailsFragmentToRecruitGroupsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores the array itself after the null check; an empty array is accepted.
     */
    private ActionRecruitDetailsFragmentToRecruitGroupsFragment(GroupsItem[] groups) {
      if (groups == null) {
        throw new IllegalArgumentException("Argument \"groups\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groups", groups);
    }

    public ActionRecruitDetailsFragmentToRecruitGroupsFragment setGroups(GroupsItem[] groups) {
      if (groups == null) {
        throw new IllegalArgumentException("Argument \"groups\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groups", groups);
      return this;
    }

    /**
     * Writes "groups" as a Parcelable array, which compiles only because GroupsItem is a
     * Parcelable type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("groups")) {
        GroupsItem[] groups = (GroupsItem[]) arguments.get("groups");
          __result.putParcelableArray("groups", groups);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_recruitDetailsFragment_to_recruitGroupsFragment;
    }

    @SuppressWarnings("unchecked")
    public GroupsItem[] getGroups() {
      return (GroupsItem[]) arguments.get("groups");
    }

    /**
     * Equality rests on array identity plus the action id, because arrays inherit equals from
     * Object.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRecruitDetailsFragmentToRecruitGroupsFragment that = (ActionRecruitDetailsFragmentToRecruitGroupsFragment) object;
      if (arguments.containsKey("groups") != that.arguments.containsKey("groups")) {
        return false;
      }
      if (getGroups() != null ? !getGroups().equals(that.getGroups()) : that.getGroups() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * For an empty groups array: Arrays.hashCode gives 1, then 31*1+1 is 32, and the result is
     * 31*32+A, which is 992+A for action id A.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + Arrays.hashCode(getGroups());
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the array's type and identity hash, not its elements.
     */
    @Override
    public String toString() {
      return "ActionRecruitDetailsFragmentToRecruitGroupsFragment(actionId=" + getActionId() + "){"
          + "groups=" + getGroups()
          + "}";
    }
  }

  /**
   * Carries a required array of tags to the tags destination; it works the same way as the groups
   * class.
   */
  @SuppressWarnings("unchecked")
  public static class ActionRecruitDetailsFragmentToRecruitTagsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionRecruitDetailsFragmentToRecruitTagsFragment(TagsItem[] tags) {
      if (tags == null) {
        throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tags", tags);
    }

    /**
     * Null is rejected here as in the constructor; the new array replaces the old one in the map.
     */
    public ActionRecruitDetailsFragmentToRecruitTagsFragment setTags(TagsItem[] tags) {
      if (tags == null) {
        throw new IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tags", tags);
      return this;
    }

    /**
     * Writes "tags" as a Parcelable array, which compiles only because TagsItem is a Parcelable
     * type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tags")) {
        TagsItem[] tags = (TagsItem[]) arguments.get("tags");
          __result.putParcelableArray("tags", tags);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_recruitDetailsFragment_to_recruitTagsFragment;
    }

    @SuppressWarnings("unchecked")
    public TagsItem[] getTags() {
      return (TagsItem[]) arguments.get("tags");
    }

    /**
     * Arrays are compared by identity, then the action id is compared.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRecruitDetailsFragmentToRecruitTagsFragment that = (ActionRecruitDetailsFragmentToRecruitTagsFragment) object;
      if (arguments.containsKey("tags") != that.arguments.containsKey("tags")) {
        return false;
      }
      // Passes only when both hold the very same array object; neither can be null, since the
      // constructor and setter reject it.
      if (getTags() != null ? !getTags().equals(that.getTags()) : that.getTags() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Element-based hash of the tags, then the action id, with the same 31 multiplier as the other
     * classes.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + Arrays.hashCode(getTags());
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Shows the tags array's type and identity hash, not its elements.
     */
    @Override
    public String toString() {
      return "ActionRecruitDetailsFragmentToRecruitTagsFragment(actionId=" + getActionId() + "){"
          + "tags=" + getTags()
          + "}";
    }
  }

  /**
   * Carries a note id and a recruit id to the full note screen; neither is checked for null.
   */
  @SuppressWarnings("unchecked")
  public static class ActionRecruitDetailsFragmentToRecruitNoteDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are always put, even as null, so getArguments writes both keys to every Bundle.
     */
    private ActionRecruitDetailsFragmentToRecruitNoteDetailsFragment(String noteId, String recruitId) {
      this.arguments.put("noteId", noteId);
      this.arguments.put("recruitId", recruitId);
    }

    /**
     * Accepts null and overwrites the stored id; returns this for chaining.
     */
    public ActionRecruitDetailsFragmentToRecruitNoteDetailsFragment setNoteId(String noteId) {
      this.arguments.put("noteId", noteId);
      return this;
    }

    public ActionRecruitDetailsFragmentToRecruitNoteDetailsFragment setRecruitId(String recruitId) {
      this.arguments.put("recruitId", recruitId);
      return this;
    }

    /**
     * Null values still go into the Bundle with putString, so the receiver finds the key present
     * with a null value.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("noteId")) {
        String noteId = (String) arguments.get("noteId");
        __result.putString("noteId", noteId);
      }
      if (arguments.containsKey("recruitId")) {
        String recruitId = (String) arguments.get("recruitId");
        __result.putString("recruitId", recruitId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_recruitDetailsFragment_to_recruitNoteDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public String getNoteId() {
      return (String) arguments.get("noteId");
    }

    @SuppressWarnings("unchecked")
    public String getRecruitId() {
      return (String) arguments.get("recruitId");
    }

    /**
     * The containsKey checks always pass because both keys are put at construction, so only the
     * two ids and the action id decide equality.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRecruitDetailsFragmentToRecruitNoteDetailsFragment that = (ActionRecruitDetailsFragmentToRecruitNoteDetailsFragment) object;
      if (arguments.containsKey("noteId") != that.arguments.containsKey("noteId")) {
        return false;
      }
      if (getNoteId() != null ? !getNoteId().equals(that.getNoteId()) : that.getNoteId() != null) {
        return false;
      }
      if (arguments.containsKey("recruitId") != that.arguments.containsKey("recruitId")) {
        return false;
      }
      if (getRecruitId() != null ? !getRecruitId().equals(that.getRecruitId()) : that.getRecruitId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Null ids add 0. With both null: 31*1+0 is 31, 31*31+0 is 961, and the result is 31*961+A,
     * which is 29791+A for action id A.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNoteId() != null ? getNoteId().hashCode() : 0);
      result = 31 * result + (getRecruitId() != null ? getRecruitId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Null ids print as the text null.
     */
    @Override
    public String toString() {
      return "ActionRecruitDetailsFragmentToRecruitNoteDetailsFragment(actionId=" + getActionId() + "){"
          + "noteId=" + getNoteId()
          + ", recruitId=" + getRecruitId()
          + "}";
    }
  }

  /**
   * Same arguments and behaviour as the full note class but with its own action id, so objects of
   * the two classes never compare equal.
   */
  @SuppressWarnings("unchecked")
  public static class ActionRecruitDetailsFragmentToRecruitNoteShortDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * No null checks; both ids are stored as given.
     */
    private ActionRecruitDetailsFragmentToRecruitNoteShortDetailsFragment(String noteId,
        String recruitId) {
      this.arguments.put("noteId", noteId);
      this.arguments.put("recruitId", recruitId);
    }

    public ActionRecruitDetailsFragmentToRecruitNoteShortDetailsFragment setNoteId(String noteId) {
      this.arguments.put("noteId", noteId);
      return this;
    }

    public ActionRecruitDetailsFragmentToRecruitNoteShortDetailsFragment setRecruitId(
        String recruitId) {
      this.arguments.put("recruitId", recruitId);
      return this;
    }

    /**
     * Both keys are always present, so every Bundle has noteId and recruitId, which may be null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("noteId")) {
        String noteId = (String) arguments.get("noteId");
        __result.putString("noteId", noteId);
      }
      if (arguments.containsKey("recruitId")) {
        String recruitId = (String) arguments.get("recruitId");
        __result.putString("recruitId", recruitId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_recruitDetailsFragment_to_recruitNoteShortDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public String getNoteId() {
      return (String) arguments.get("noteId");
    }

    @SuppressWarnings("unchecked")
    public String getRecruitId() {
      return (String) arguments.get("recruitId");
    }

    /**
     * Class, then note id, then recruit id, with null-safe comparisons; the action id check always
     * passes between objects of this class.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRecruitDetailsFragmentToRecruitNoteShortDetailsFragment that = (ActionRecruitDetailsFragmentToRecruitNoteShortDetailsFragment) object;
      if (arguments.containsKey("noteId") != that.arguments.containsKey("noteId")) {
        return false;
      }
      if (getNoteId() != null ? !getNoteId().equals(that.getNoteId()) : that.getNoteId() != null) {
        return false;
      }
      if (arguments.containsKey("recruitId") != that.arguments.containsKey("recruitId")) {
        return false;
      }
      if (getRecruitId() != null ? !getRecruitId().equals(that.getRecruitId()) : that.getRecruitId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Same 31-based fold as the full note class; for two null ids the result is 29791 plus this
     * class's action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNoteId() != null ? getNoteId().hashCode() : 0);
      result = 31 * result + (getRecruitId() != null ? getRecruitId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Labels the output with this class's name so the two note directions can be told apart in
     * logs.
     */
    @Override
    public String toString() {
      return "ActionRecruitDetailsFragmentToRecruitNoteShortDetailsFragment(actionId=" + getActionId() + "){"
          + "noteId=" + getNoteId()
          + ", recruitId=" + getRecruitId()
          + "}";
    }
  }
}
