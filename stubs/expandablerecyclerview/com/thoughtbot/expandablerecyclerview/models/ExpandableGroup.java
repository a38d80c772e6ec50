// Stand-in for com.thoughtbot expandablerecyclerview's ExpandableGroup, which is not served here.
package com.thoughtbot.expandablerecyclerview.models;

import android.os.Parcelable;

import java.util.List;

/**
 * A titled group of child items for ExpandableRecyclerViewAdapter.
 */
public class ExpandableGroup<T extends Parcelable> {
  private final String title;
  private final List<T> items;

  public ExpandableGroup(String title, List<T> items) {
    this.title = title;
    this.items = items;
  }

  public String getTitle() {
    return title;
  }

  public List<T> getItems() {
    return items;
  }

  public int getItemCount() {
    return items.size();
  }
}
