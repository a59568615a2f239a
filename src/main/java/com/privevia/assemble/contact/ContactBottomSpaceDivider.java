/*
 * Gives the adapter's last item 72 dp of bottom offset and leaves every other item's offsets
 * untouched. The position is compared with the adapter's item count, not with the number of
 * visible children.
 */
package com.privevia.assemble.contact;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.crm.DensityUtil;

public class ContactBottomSpaceDivider extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int totalCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        if (position == totalCount - 1) {
            outRect.bottom = DensityUtil.dpToPx(72);
        }
    }
}
