/*
 * Callback that only carries the slide-bar listener, so that clicks in the hint panel can find the
 * picker activity.
 */
package com.privevia.assemble.contact;

public class LetterScrollListener implements ContactFastScrollerHint.HintScrollCallback {
    public final SlideBarFlipListener owner;

    public LetterScrollListener(SlideBarFlipListener slideBarFlipListener) {
        this.owner = slideBarFlipListener;
    }
}
