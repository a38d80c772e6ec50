/*
 * ItemTouchHelper callback that turns a leftward swipe on a RecyclerView row into a delete request
 * for that row's adapter position. While the row slides, it paints a red strip behind the row with
 * a delete icon near the row's right edge. The drag flags are zero, so only the left swipe is
 * enabled.
 */
package com.jalvovia.arimobile.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeToDeleteCallback(
  private val context: Context,
  private val onDelete: (position: Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

  private var icon: Drawable? =
      ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete)
  private val background = ColorDrawable(Color.RED)

  override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder
  ): Boolean {
    TODO("not implemented")
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    // The callback only reports the position; removing the item from the data and the adapter is
    // left to onDelete.
    onDelete(viewHolder.adapterPosition)
  }

  override fun onChildDraw(
    c: Canvas,
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    dX: Float,
    dY: Float,
    actionState: Int,
    isCurrentlyActive: Boolean
  ) {
    super.onChildDraw(
      c,
      recyclerView,
      viewHolder,
      dX,
      dY,
      actionState,
      isCurrentlyActive
    )
    Log.d("SwipeDeleteCallback", "DX" + dX)

    val itemView = viewHolder.itemView
    val backgroundCornerOffset = 20

    // The icon is centred vertically, and the same gap is reused as its right inset: a row height
    // of 120 and an icon height of 48 give a margin of 36.
    val iconMargin = (itemView.height - icon!!.intrinsicHeight) / 2
    val iconTop = itemView.top + (itemView.height - icon!!.intrinsicHeight) / 2
    val iconBottom = iconTop + icon!!.intrinsicHeight

    if (dX < 0) { // Swiping to the left
      val iconLeft = itemView.right - iconMargin - icon!!.intrinsicWidth
      val iconRight = itemView.right - iconMargin
      icon?.setBounds(iconLeft, iconTop, iconRight, iconBottom)

      // dX is negative here, so the strip starts where the row's content now ends, plus 20 px more
      // to the left: right 1080 and dX -300 give a left edge of 760.
      background.setBounds(
        itemView.right + dX.toInt() - backgroundCornerOffset, itemView.top,
        itemView.right, itemView.bottom
      )
    } else { // view is unSwiped
      // Zero-size bounds make the background draw nothing when the row is not swiped left.
      background.setBounds(0, 0, 0, 0)
    }

    background.draw(c)
    icon?.draw(c)
  }
}
