/*
 * Listener holding the picker activity so the slide bar can reach it.
 */
package com.privevia.assemble.contact;

public class SlideBarFlipListener implements SlideBarIconFontView.FlipListener {
    public final ContactSelectActivity owner;

    public SlideBarFlipListener(ContactSelectActivity owner) {
        this.owner = owner;
    }
}
