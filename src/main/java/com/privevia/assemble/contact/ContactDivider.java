/*
 * Draws a divider under each contact row, inset 16 dp from both padded edges of the list.
 * getItemOffsets runs during layout and marks each child view through its tag, true for type 2
 * rows and false for others. onDrawOver later reads those tags to choose which children get the
 * drawable. No offset is added to any item, so the divider is painted over the content just below
 * each row.
 */
package com.privevia.assemble.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;

import app.crm.DensityUtil;

public class ContactDivider extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public ContactDivider(Context context) {
        super();
        divider = context.getResources().getDrawable(R.drawable.bm_contact_item_dividor);
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, RecyclerView.State state) {
        int totalItem = parent.getChildCount();
        int position = parent.getChildAdapterPosition(view);
        int itemViewType = parent.getAdapter().getItemViewType(position);
        // only contact rows (type 2) get a divider
        if (itemViewType == 2) {
            view.setTag(true);
        } else {
            view.setTag(false);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();
        final int left = paddingLeft + DensityUtil.dpToPx(16);
        final int right = paddingRight - DensityUtil.dpToPx(16);
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // A child that getItemOffsets has not yet tagged has a null tag and is skipped.
            Boolean shouldDivide = (Boolean) child.getTag();
            if (shouldDivide == null || !shouldDivide) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider's top sits at the child's bottom plus its bottom margin, and its height
            // is the drawable's intrinsic height. For example, a row bottom at 200 px, margin 0
            // and a 1 px drawable give bounds from 200 to 201.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
            divider.invalidateSelf();
        }
    }
}
