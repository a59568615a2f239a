/*
 * Scrolls the contact list so that the header of a letter tapped in the hint panel sits at the
 * top. It reaches the activity through the callback, which must be a LetterScrollListener, and
 * then through that listener's SlideBarFlipListener owner.
 */
package com.privevia.assemble.contact;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LetterClickListener implements View.OnClickListener {
    public final ContactFastScrollerHint.HintAdapter.HintViewHolder holder;
    public final ContactFastScrollerHint.HintScrollCallback contactCallback;
    public final String letter;

    public LetterClickListener(ContactFastScrollerHint.HintAdapter.HintViewHolder viewHolder, ContactFastScrollerHint.HintScrollCallback hintScrollCallback, String s) {
        this.holder = viewHolder;
        this.contactCallback = hintScrollCallback;
        this.letter = s;
    }

    @Override
    public void onClick(View v) {
        if (this.contactCallback != null) {
            ContactSelectActivity activity = ((LetterScrollListener) this.contactCallback).owner.owner;
            int pos = activity.adapter.positionOfLetter(letter);
            // A result of -1 means the adapter has no position for the letter, so the list stays
            // where it is.
            if (pos != -1) {
                ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
            }
        }
    }
}
