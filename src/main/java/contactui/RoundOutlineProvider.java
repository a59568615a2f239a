package contactui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline with round ends (radius half the width) for the letter hint.
 */
public class RoundOutlineProvider extends ViewOutlineProvider {

    /** The view outlined. */
    public final View view;

    /** An outline for the view. */
    public RoundOutlineProvider(View view) {
        this.view = view;
    }

    @Override
    public void getOutline(View v, Outline outline) {
        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), v.getWidth() / 2f);
    }
}
