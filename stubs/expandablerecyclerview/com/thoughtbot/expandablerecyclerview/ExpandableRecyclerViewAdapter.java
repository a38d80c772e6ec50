// Stand-in for com.thoughtbot expandablerecyclerview's ExpandableRecyclerViewAdapter, which is not served here.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Shows each group as one row, followed by its children while the group is expanded. All groups
 * start collapsed; tapping a group row expands or collapses it.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {

  private static final int CHILD = 1;
  private static final int GROUP = 2;

  private final List<? extends ExpandableGroup<?>> groups;
  /**
   * Expansion lives only in this array, one flag per group. The library's adapter also offers
   * toggleGroup, isGroupExpanded and onSaveInstanceState/onRestoreInstanceState, which this stub
   * lacks, so here a group changes only by a tap and its state is lost when the adapter is
   * rebuilt.
   */
  private final boolean[] expanded;

  public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup<?>> groups) {
    this.groups = groups;
    this.expanded = new boolean[groups.size()];
  }

  public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

  public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

  public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup<?> group, int childIndex);

  public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup<?> group);

  public List<? extends ExpandableGroup<?>> getGroups() {
    return groups;
  }

  @Override
  public int getItemCount() {
    int count = 0;
    for (int i = 0; i < groups.size(); i++) {
      count += 1 + visibleChildren(i);
    }
    return count;
  }

  @Override
  public int getItemViewType(int position) {
    return unflatten(position)[1] < 0 ? GROUP : CHILD;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == GROUP) {
      GVH holder = onCreateGroupViewHolder(parent, viewType);
      holder.setOnGroupClickListener(this);
      return holder;
    }
    return onCreateChildViewHolder(parent, viewType);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int[] place = unflatten(position);
    ExpandableGroup<?> group = groups.get(place[0]);
    if (place[1] < 0) {
      GVH groupHolder = (GVH) holder;
      onBindGroupViewHolder(groupHolder, position, group);
      if (expanded[place[0]]) {
        groupHolder.expand();
      } else {
        groupHolder.collapse();
      }
    } else {
      onBindChildViewHolder((CVH) holder, position, group, place[1]);
    }
  }

  /**
   * Toggles the tapped group: its children are inserted after its row, or removed.
   */
  @Override
  public void onGroupClick(int flatPos) {
    int groupIndex = unflatten(flatPos)[0];
    int childCount = groups.get(groupIndex).getItemCount();
    expanded[groupIndex] = !expanded[groupIndex];
    notifyItemChanged(flatPos);
    if (expanded[groupIndex]) {
      notifyItemRangeInserted(flatPos + 1, childCount);
    } else {
      notifyItemRangeRemoved(flatPos + 1, childCount);
    }
  }

  private int visibleChildren(int groupIndex) {
    return expanded[groupIndex] ? groups.get(groupIndex).getItemCount() : 0;
  }

  /**
   * Maps a flat list position to {group index, child index}; the child index is -1 for the
   * group's own row.
   */
  private int[] unflatten(int flatPos) {
    int rest = flatPos;
    for (int i = 0; i < groups.size(); i++) {
      if (rest == 0) {
        return new int[] {i, -1};
      }
      rest--;
      if (rest < visibleChildren(i)) {
        return new int[] {i, rest};
      }
      rest -= visibleChildren(i);
    }
    throw new IndexOutOfBoundsException("No row at position " + flatPos);
  }
}
