/*
 * RecyclerView item decoration that adds spacing around items, with the sides chosen by a mode
 * from 1 to 14 and the size given in dp. getItemOffsets, called by RecyclerView for each child,
 * converts the spacing to pixels and fills outRect. Many modes treat the first adapter position or
 * the last one (layout manager item count minus one) differently. A mode outside 1–14 leaves
 * outRect unchanged.
 */
package com.jallavio.cloud_keyuan.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceTypeDecoration extends RecyclerView.ItemDecoration {
    /**
     * spacing is in dp and is converted again on every getItemOffsets call.
     */
    public int spacing, mode;


    /**
     * @param spacing 间距 dp
     * @param mode    模式，决定在哪一侧留出间距（1-14）
     */
    public SpaceTypeDecoration(int spacing, int mode) {
        this.spacing = spacing;
        this.mode = mode;
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension returns a float and the cast truncates it: 3 dp at density 2.75 gives
        // 8.25, so 8 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Views without an adapter position get no offsets.
        if (parent.getChildPosition(view) != RecyclerView.NO_POSITION) {

            // Mode 1 gives every item a top gap and the last item a bottom gap too, so a 3-item
            // list has gaps above each item and below the third.
            if (mode == 1) {
                outRect.top = dpToPx(view.getContext(), spacing);
                if (parent.getChildPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.bottom = dpToPx(view.getContext(), spacing);
                }
            } else if (mode == 2) {
                // Mode 2 mirrors mode 1: every item gets a bottom gap, and only the last item also
                // gets a top gap.
                outRect.bottom = dpToPx(view.getContext(), spacing);
                if (parent.getChildPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.top = dpToPx(view.getContext(), spacing);
                }
            } else if (mode == 3) {
                outRect.right = dpToPx(view.getContext(), spacing);//由每个Item的右边偏移量来决定
            } else if (mode == 4) {
                // Modes 4 and 6 give every item only a bottom gap or only a top gap.
                outRect.bottom = dpToPx(view.getContext(), spacing);
            } else if (mode == 5) {
                // Mode 5 adds a top gap on the first item, so the list is padded above and below;
                // mode 11 computes the same offsets.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = dpToPx(view.getContext(), spacing);
                }
                outRect.bottom = dpToPx(view.getContext(), spacing);
            } else if (mode == 6) {
                outRect.top = dpToPx(view.getContext(), spacing);
            } else if (mode == 7) {
                // Modes 7 and 8 skip the first item, leaving it flush.
                if (parent.getChildPosition(view) != 0) {
                    outRect.top = dpToPx(view.getContext(), spacing);
                }
            } else if (mode == 8) {
                if (parent.getChildPosition(view) != 0) {
                    outRect.bottom = dpToPx(view.getContext(), spacing);
                }
            } else if (mode == 9) {//双列布局
                // Every item starts with left and bottom spacing. Positions 0 and 1, the first
                // row, get double top spacing, and even positions lose the left gap. With spacing
                // 8 dp at density 2, item 0 gets top 32, left 0 and bottom 16 px, and item 3 gets
                // left 16 and bottom 16.
                outRect.left = dpToPx(view.getContext(), spacing);
                outRect.bottom = dpToPx(view.getContext(), spacing);
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = dpToPx(view.getContext(), spacing) * 2;
                    outRect.left = 0;
                } else if (parent.getChildPosition(view) == 1) {
                    outRect.top = dpToPx(view.getContext(), spacing) * 2;
                } else if (parent.getChildPosition(view) % 2 == 0) {
                    outRect.left = 0;
                }
            } else if (mode == 10) {
                // Mode 10 puts a gap between horizontal items and a trailing gap after the last,
                // with none before the first.
                if (parent.getChildPosition(view) != 0) {
                    outRect.left = dpToPx(view.getContext(), spacing);
                }
                if (parent.getChildPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.right = dpToPx(view.getContext(), spacing);
                }
            } else if (mode == 11) {
                outRect.bottom = dpToPx(view.getContext(), spacing);
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = dpToPx(view.getContext(), spacing);
                }
            } else if (mode == 12) {
                // Mode 12 gives the first item a leading gap and puts right gaps between items.
                // The last item's right is reset to 0, so a single-item list gets only the left
                // gap.
                if (parent.getChildPosition(view) == 0) {
                    outRect.left = dpToPx(view.getContext(), spacing);
                }
                outRect.right = dpToPx(view.getContext(), spacing);
                if (parent.getChildPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.right = 0;
                }
            } else if (mode == 13) {
                // Mode 13 gives every item a left gap, plus a right gap on the last.
                outRect.left = dpToPx(view.getContext(), spacing);
                if (parent.getChildPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.right = dpToPx(view.getContext(), spacing);
                }
            } else if (mode == 14) {
                // Mode 14 adds spacing only at the two ends, left of the first and right of the
                // last; a one-item list gets both.
                if (parent.getChildPosition(view) == 0) {
                    outRect.left = dpToPx(view.getContext(), spacing);
                }

                if (parent.getChildPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.right = dpToPx(view.getContext(), spacing);
                }
            }
        }
    }

}
