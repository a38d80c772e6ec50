/*
 * Draws a divider of two one-pixel lines under each visible row of a RecyclerView, inset from the
 * row's left and right edges by dp values converted through px. Drawing happens only in onDraw,
 * and getItemOffsets is not overridden, so the lines sit on the row's bottom edge and the layout
 * gets no extra space.
 */
package com.jalvovia.arimobile.ui.recruits.filtered

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.extensions.px

class TwoSidePaddingItemDecoration(
    private val offsetLeftInDp: Int,
    private val offsetRightInDp: Int,
    private val color: Int = Color.BLACK
) : RecyclerView.ItemDecoration() {

    /**
     * A single Paint is reused for every row, and its colour is set again on each pass.
     */
    private val mPaint: Paint = Paint()
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Assumes every child carries RecyclerView.LayoutParams; the cast throws otherwise.
            val params = child.layoutParams as RecyclerView.LayoutParams
            val position = params.viewAdapterPosition
            // skip children whose adapter position is outside the current item count
            if (position >= state.itemCount) {
                continue
            }
            // set the color of the Paint
            mPaint.color = color

            // draw line below each item
            c.drawLine(
                child.left.toFloat() + offsetLeftInDp.px,
                child.bottom.toFloat(),
                child.right.toFloat() - offsetRightInDp.px,
                child.bottom.toFloat(),
                mPaint
            )
            // draw a second line one pixel lower
            c.drawLine(
                child.left.toFloat() + offsetLeftInDp.px,
                child.bottom.toFloat() + 1,
                child.right.toFloat() - offsetRightInDp.px,
                child.bottom.toFloat() + 1,
                mPaint
            )
        }
    }
}
