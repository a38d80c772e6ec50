// Stand-in for com.thoughtbot expandablerecyclerview's OnGroupClickListener, which is not served here.
package com.thoughtbot.expandablerecyclerview.listeners;

/**
 * Told by a GroupViewHolder that its group row at flatPos was tapped.
 */
public interface OnGroupClickListener {
  void onGroupClick(int flatPos);
}
