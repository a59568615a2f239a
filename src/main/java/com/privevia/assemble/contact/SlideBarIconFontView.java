/*
 * Vertical index bar drawn as a column of letters. Touching or dragging over it scrolls the
 * contact list to that letter's header and fills the hint panel. onMeasure spreads the items over
 * the view height, onDraw places each item using the same topOffset, itemHeight and itemSpacing,
 * and onTouchEvent maps a y coordinate back to an item with those values. The flip listener must
 * be a SlideBarFlipListener, through which the view reaches the activity's adapter, list and hint
 * panel.
 */
package com.privevia.assemble.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import common.Logger;
import contactui.LetterItem;
import contactui.ListItem;

public class SlideBarIconFontView extends View {

    public Paint paint = null;
    public List<IndexItem> indexs = new ArrayList<>();
    public int viewHeight;

    /**
     * Pixel layout values. onMeasure sets topOffset and may overwrite itemSpacing, so later
     * measures start from the shrunk spacing.
     */
    public float topOffset, itemHeight, itemSpacing;

    public FlipListener flipListener;

    public SlideBarIconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.LINEAR_TEXT_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#FF66C4"));
        paint.setAntiAlias(true);
        // Default slots are 16dp tall with 8dp gaps, before onMeasure fits them to the height.
        itemHeight = AppConfig.dpToPx(16);
        itemSpacing = AppConfig.dpToPx(8);
    }

    public List<IndexItem> getIndexs() {
        return indexs;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < indexs.size(); i++) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(indexs.get(i).textSize);
            Rect bounds = new Rect();
            paint.getTextBounds(indexs.get(i).text, 0, indexs.get(i).text.length(), bounds);
            // xPos centres the text between the left padding and the right edge less the right
            // padding; e.g. width 40 with paddings of 4 and 4 gives contentWidth 36 and xPos (4 +
            // 36) / 2 = 20.
            int contentWidth = getRight() - getLeft() - getPaddingRight();
            float xPos = (getPaddingLeft() + contentWidth) / 2;

            // The baseline sits half the text height below the middle of the item's slot; e.g.
            // topOffset 10, itemHeight 48, itemSpacing 24 and bounds height 20 put item 2 at 10 +
            // 144 + 34 = 188.
            float yPos = topOffset +
                    i * (itemHeight + itemSpacing) + (int) (itemHeight / 2 + bounds.height() / 2);
            Logger.log("index : " + i + ",yPos: " + yPos);
            canvas.drawText(indexs.get(i).text, xPos, yPos, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        int viewWidth = getMeasuredWidth();
        // If items plus gaps overflow the height, the gaps shrink and the column starts at the
        // top; otherwise the column is centred. E.g. with 26 items of 48 and spacing 24 (1848
        // total), height 2000 gives topOffset 76, while height 1800 gives spacing (1800 - 1248) /
        // 25 = 22.08 and topOffset 0.
        if (itemHeight * indexs.size() + itemSpacing * (indexs.size() - 1) > viewHeight) {
            itemSpacing = (viewHeight - this.indexs.size() * itemHeight) / (this.indexs.size() - 1);
            topOffset = 0;
        } else {
            topOffset = (viewHeight - indexs.size() * itemHeight - itemSpacing * (indexs.size() - 1)) / 2;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps viewHeight in step with the final size; the layout values themselves are still
        // computed in onMeasure.
        this.viewHeight = h;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.log("onTouchEvent happened");
        float y = event.getY();
        float totalViewHeight = itemHeight * indexs.size() + itemSpacing * indexs.size();
        float top = topOffset, bottom = topOffset + totalViewHeight;
        // A touch outside the column returns false; on ACTION_DOWN this also means the view
        // receives no further events from that gesture.
        if (y < top - itemSpacing || y > bottom) {
            return false;
        }
        // Each slot is one item plus one gap; e.g. topOffset 76 and a slot of 72 map y 300 to
        // floor(224 / 72) = 3, the fourth item. The clamps below keep drags past either end on the
        // first or last item.
        int position = (int) Math.floor((y - topOffset) / (itemHeight + itemSpacing));
        if (position < 0) {
            position = 0;
        }
        if (position > (indexs.size() - 1)) {
            position = (indexs.size() - 1);
        }
        // Releasing the touch leaves the letter hint visible
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            // With no items, the clamp leaves position at -1, so this check skips the lookup.
            if (flipListener != null && position >= 0) {
                String selectedLetter = indexs.get(position).text;
                ContactSelectActivity activity = ((SlideBarFlipListener) flipListener).owner;
                int pos = activity.adapter.positionOfLetter(selectedLetter);
                if (pos != -1) {
                    ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                }
                activity.fastScroller.setVisibility(View.VISIBLE);
                activity.fastScroller.bringToFront();
                // First characters of the contacts listed under the touched letter
                ArrayList<String> letters = new ArrayList<>();
                // Rows of type 1 are letter headers and rows of type 2 are contacts. Collection
                // starts after the header matching the selected letter and stops at the next
                // header, adding each first character once, in list order.
                boolean inSection = false;
                for (ListItem item : activity.adapter.items) {
                    if (item.getType() != 1) {
                        if (item.getType() == 2 && inSection) {
                            String first = ((ContactModel) item).getContactName().substring(0, 1);
                            if (!letters.contains(first)) {
                                letters.add(first);
                            }
                        }
                        continue;
                    }
                    if (TextUtils.equals(selectedLetter, ((LetterItem) item).letter)) {
                        inSection = true;
                        continue;
                    }
                    if (inSection) {
                        break;
                    }
                }
                ContactFastScrollerHint fastScrollerHint = activity.fastScroller;
                LetterScrollListener sc = new LetterScrollListener((SlideBarFlipListener) flipListener);
                // The hint list is rebuilt only when the letter changes, so moving within one slot
                // does not redraw it; the click listener is still replaced on every event.
                if (!TextUtils.equals(selectedLetter, fastScrollerHint.indicatorLetter.getText())) {
                    fastScrollerHint.indicatorLetter.setText(selectedLetter);
                    fastScrollerHint.indicatorLetter.setTypeface(Typeface.DEFAULT);
                    ContactFastScrollerHint.HintAdapter ha = fastScrollerHint.letterAdapter;
                    ha.selectedLetter = selectedLetter;
                    ha.letters.clear();
                    ha.letters.addAll(letters);
                    ha.notifyDataSetChanged();
                    fastScrollerHint.requestLayout();
                }
                fastScrollerHint.letterAdapter.listener = sc;
            }
        }

        return true;
    }

    public void setFlipListener(FlipListener flipListener) {
        this.flipListener = flipListener;
    }

    public void setIndexs(List<IndexItem> letters) {
        Logger.log("setIndexes");
        // IndexItem does not override equals, so two lists compare equal only when they hold the
        // same objects in the same order. The incoming items are copied into the existing list
        // rather than kept by reference.
        if(!(this.indexs.equals(letters))){

            this.indexs.clear();
            this.indexs.addAll(letters);
            Logger.log("setIndexes:letters size:"+indexs.size());
            // requestLayout reruns onMeasure so that spacing and offset fit the new item count.
            requestLayout();
        }
    }

    /**
     * textSize is passed straight to Paint.setTextSize, so it is in pixels.
     */
    public static class IndexItem {
        public int textSize;
        public String text;
    }

    public interface FlipListener {

    }

}
