/*
 * Five-star rating picker built from an inflated layout in which each star is a container holding
 * an off view and an on view. This view listens to all five containers. A click on star n shows
 * the on view for stars 1 through n and the off view for the rest, stores n in starCount and
 * passes n to the listener. setStar simulates a click on the matching container, so programmatic
 * changes also reach the listener.
 */
package com.jallavio.cloud_keyuan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jallavio.cloud_keyuan.R;

import ui.listeners.CustomerStarListener;

public class StarsView extends LinearLayout implements View.OnClickListener {

    /**
     * For each star, the container takes the clicks, and after any click exactly one of its off/on
     * children is visible.
     */
    public View star1Container;
    public View star1Off;
    public View star1On;
    public View star2Container;
    public View star2Off;
    public View star2On;
    public View star3Container;
    public View star3Off;
    public View star3On;
    public View star4Container;
    public View star4Off;
    public View star4On;
    public View star5Container;
    public View star5Off;
    public View star5On;
    public OnStarSelectListener listener;

    /**
     * Starts at 2 without touching the views, so until a click or setStar the stars shown depend
     * only on the layout.
     */
    public int starCount = 2;

    public StarsView(Context context,
                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_stars_view,
                this);
        star1Container = findViewById(R.id.fl_star_1);
        // With this view as every container's listener, all five clicks arrive in onClick, which
        // tells them apart by id.
        star1Container.setOnClickListener(this);
        star1Off = findViewById(R.id.star_1_off);
        star1On = findViewById(R.id.star_1_on);
        star2Container = findViewById(R.id.fl_star_2);
        star2Container.setOnClickListener(this);
        star2Off = findViewById(R.id.star_2_off);
        star2On = findViewById(R.id.star_2_on);
        star3Container = findViewById(R.id.fl_star_3);
        star3Container.setOnClickListener(this);
        star3Off = findViewById(R.id.star_3_off);
        star3On = findViewById(R.id.star_3_on);
        star4Container = findViewById(R.id.fl_star_4);
        star4Container.setOnClickListener(this);
        star4Off = findViewById(R.id.star_4_off);
        star4On = findViewById(R.id.star_4_on);
        star5Container = findViewById(R.id.fl_star_5);
        star5Container.setOnClickListener(this);
        star5Off = findViewById(R.id.star_5_off);
        star5On = findViewById(R.id.star_5_on);
    }

    @Override
    public void onClick(View v) {
        // Each branch sets all ten child visibilities, not only the changed ones, so the result
        // never depends on the previous rating: going from 5 to 2 hides stars 3–5 as well.
        if (v.getId() == R.id.fl_star_1) {
            star1Off.setVisibility(View.GONE);
            star1On.setVisibility(View.VISIBLE);
            star2Off.setVisibility(View.VISIBLE);
            star2On.setVisibility(View.GONE);
            star3Off.setVisibility(View.VISIBLE);
            star3On.setVisibility(View.GONE);
            star4Off.setVisibility(View.VISIBLE);
            star4On.setVisibility(View.GONE);
            star5Off.setVisibility(View.VISIBLE);
            star5On.setVisibility(View.GONE);

            // starCount is updated before the listener runs, so the listener can read the new
            // value.
            starCount = 1;
            if (listener != null) {
                ((CustomerStarListener) listener).onStarSelected(1);
            }
        } else if (v.getId() == R.id.fl_star_2) {
            star1Off.setVisibility(View.GONE);
            star1On.setVisibility(View.VISIBLE);
            star2Off.setVisibility(View.GONE);
            star2On.setVisibility(View.VISIBLE);
            star3Off.setVisibility(View.VISIBLE);
            star3On.setVisibility(View.GONE);
            star4Off.setVisibility(View.VISIBLE);
            star4On.setVisibility(View.GONE);
            star5Off.setVisibility(View.VISIBLE);
            star5On.setVisibility(View.GONE);

            starCount = 2;
            if (listener != null) {
                ((CustomerStarListener) listener).onStarSelected(2);
            }
        } else if (v.getId() == R.id.fl_star_3) {
            star1Off.setVisibility(View.GONE);
            star1On.setVisibility(View.VISIBLE);
            star2Off.setVisibility(View.GONE);
            star2On.setVisibility(View.VISIBLE);
            star3Off.setVisibility(View.GONE);
            star3On.setVisibility(View.VISIBLE);
            star4Off.setVisibility(View.VISIBLE);
            star4On.setVisibility(View.GONE);
            star5Off.setVisibility(View.VISIBLE);
            star5On.setVisibility(View.GONE);
            starCount = 3;
            if (listener != null) {
                ((CustomerStarListener) listener).onStarSelected(3);
            }
        } else if (v.getId() == R.id.fl_star_4) {
            star1Off.setVisibility(View.GONE);
            star1On.setVisibility(View.VISIBLE);
            star2Off.setVisibility(View.GONE);
            star2On.setVisibility(View.VISIBLE);
            star3Off.setVisibility(View.GONE);
            star3On.setVisibility(View.VISIBLE);
            star4Off.setVisibility(View.GONE);
            star4On.setVisibility(View.VISIBLE);
            star5Off.setVisibility(View.VISIBLE);
            star5On.setVisibility(View.GONE);
            starCount = 4;
            if (listener != null) {
                ((CustomerStarListener) listener).onStarSelected(4);
            }
        } else if (v.getId() == R.id.fl_star_5) {
            star1Off.setVisibility(View.GONE);
            star1On.setVisibility(View.VISIBLE);
            star2Off.setVisibility(View.GONE);
            star2On.setVisibility(View.VISIBLE);
            star3Off.setVisibility(View.GONE);
            star3On.setVisibility(View.VISIBLE);
            star4Off.setVisibility(View.GONE);
            star4On.setVisibility(View.VISIBLE);
            star5Off.setVisibility(View.GONE);
            star5On.setVisibility(View.VISIBLE);
            starCount = 5;
            if (listener != null) {
                ((CustomerStarListener) listener).onStarSelected(5);
            }
        }
    }

    /**
     * Any value is stored in starCount first. For 1 to 5, performClick reruns onClick, which
     * redraws the stars and notifies the listener. Other values such as 0 or 6 change starCount
     * only and leave the stars as they are.
     */
    public void setStar(int star) {
        this.starCount = star;
        if (star == 1) {
            star1Container.performClick();
        } else if (star == 2) {
            star2Container.performClick();
        } else if (star == 3) {
            star3Container.performClick();
        } else if (star == 4) {
            star4Container.performClick();
        } else if (star == 5) {
            star5Container.performClick();
        }
    }

    /**
     * Declares no methods; onClick casts the listener to CustomerStarListener to call
     * onStarSelected.
     */
    public interface OnStarSelectListener {
    }
}
