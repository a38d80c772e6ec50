// Stand-in for com.thoughtbot expandablerecyclerview's GroupViewHolder, which is not served here.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;

/**
 * Holder of a group row. A tap on the row toggles the group; the adapter then calls expand() or
 * collapse() when it binds the row, and subclasses restyle the row there.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  private OnGroupClickListener listener;

  public GroupViewHolder(View itemView) {
    super(itemView);
    itemView.setOnClickListener(this);
  }

  public void setOnGroupClickListener(OnGroupClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    listener.onGroupClick(getAdapterPosition());
  }

  /**
   * The row shows an open group: it is marked activated.
   */
  public void expand() {
    itemView.setActivated(true);
  }

  /**
   * The row shows a closed group: it is no longer activated.
   */
  public void collapse() {
    itemView.setActivated(false);
  }
}
