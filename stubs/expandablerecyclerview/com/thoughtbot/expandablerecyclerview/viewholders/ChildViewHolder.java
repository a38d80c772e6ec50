// Stand-in for com.thoughtbot expandablerecyclerview's ChildViewHolder, which is not served here.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one child row of an expandable group.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {
  public ChildViewHolder(View itemView) {
    super(itemView);
  }
}
