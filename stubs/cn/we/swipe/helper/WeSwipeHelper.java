/*
 * Stand-in: the WeSwipe row-swipe helper (cn.we.swipe.helper), which no registry serves. Only the
 * members RefreshNewSwipeRecyclerView reaches are here, under the names it uses: dragging a row to
 * the left slides its content view over the row's menu, up to the menu's width; a row let go past
 * half the width (or flung left) stays open, otherwise it slides back.
 */
package cn.we.swipe.helper;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe helper bound to one RecyclerView (field r) as item decoration, touch listener (B) and
 * child-attach listener. Rows whose holder implements g_2 can be swiped open.
 */
public class WeSwipeHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Row contract: a() the menu width, b() the view that slides, c() the row's content view.
     */
    public interface g_2 {
        /** Width of the row's menu, the farthest the row opens. */
        float a();

        /** The view moved by the swipe. */
        View b();

        /** The row's content view. */
        View c();
    }

    /**
     * One open row.
     */
    public static class f_2 {
        /** The holder of the open row. */
        public final RecyclerView.ViewHolder e;

        /** Keeps the holder of an open row. */
        public f_2(RecyclerView.ViewHolder holder) {
            this.e = holder;
        }
    }

    /** The list the helper is bound to. */
    public RecyclerView r;
    /** Touch listener doing the swipe. */
    public RecyclerView.OnItemTouchListener B = new SwipeTouchListener();
    /** Rows now open. */
    public List<f_2> p = new ArrayList<>();
    /** Callback that closes a row. */
    public a_2 m;
    /** Velocity of the current drag. */
    public VelocityTracker t;
    /** Fling velocity that opens a row. */
    public float f;
    /** Highest fling velocity taken into account. */
    public float g;
    /** Distance a finger moves before a drag starts. */
    public int q;

    /** Holder being dragged, null when none. */
    private RecyclerView.ViewHolder dragged;
    /** Touch-down point and the slide of the dragged row at that time. */
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    /**
     * Keeps the callback that closes rows.
     */
    public WeSwipeHelper(a_2 callback) {
        this.m = callback;
    }

    /**
     * Closes every open row.
     */
    public void closeAll() {
        for (f_2 open : p) {
            m.a(r, open.e);
        }
        p.clear();
    }

    /** Nothing to do when a row comes on screen. */
    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    /**
     * A row leaving the screen is closed, so its recycled view comes back shut.
     */
    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        RecyclerView.ViewHolder holder = r.getChildViewHolder(view);
        for (int i = p.size() - 1; i >= 0; i--) {
            if (p.get(i).e == holder) {
                m.a(r, holder);
                p.remove(i);
            }
        }
    }

    /**
     * Finds the open entry of a holder, or null.
     */
    private f_2 findOpen(RecyclerView.ViewHolder holder) {
        for (f_2 open : p) {
            if (open.e == holder) {
                return open;
            }
        }
        return null;
    }

    /**
     * Drags the row under the finger horizontally.
     */
    private class SwipeTouchListener implements RecyclerView.OnItemTouchListener {

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
                    // Touching another row shuts the open ones.
                    for (int i = p.size() - 1; i >= 0; i--) {
                        if (p.get(i).e != holder) {
                            m.a(rv, p.get(i).e);
                            p.remove(i);
                        }
                    }
                    dragged = null;
                    dragging = false;
                    if (holder instanceof g_2 && ((g_2) holder).a() > 0 && ((g_2) holder).b() != null) {
                        dragged = holder;
                        downX = e.getX();
                        downY = e.getY();
                        startTranslation = ((g_2) holder).b().getTranslationX();
                        if (t != null) {
                            t.recycle();
                        }
                        t = VelocityTracker.obtain();
                        t.addMovement(e);
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (dragged == null) {
                        return false;
                    }
                    t.addMovement(e);
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    if (Math.abs(dx) > q && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragged = null;
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (dragged == null || !dragging) {
                return;
            }
            g_2 row = (g_2) dragged;
            float menuWidth = row.a();
            if (t != null) {
                t.addMovement(e);
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float x = startTranslation + e.getX() - downX;
                    row.b().setTranslationX(Math.max(-menuWidth, Math.min(0, x)));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float velocity = 0;
                    if (t != null) {
                        t.computeCurrentVelocity(1000, g > 0 ? g : Float.MAX_VALUE);
                        velocity = t.getXVelocity();
                    }
                    boolean open = row.b().getTranslationX() < -menuWidth / 2 || (f > 0 && velocity < -f);
                    if (open && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        row.b().setTranslationX(-menuWidth);
                        if (findOpen(dragged) == null) {
                            p.add(new f_2(dragged));
                        }
                    } else {
                        m.a(rv, dragged);
                        f_2 entry = findOpen(dragged);
                        if (entry != null) {
                            p.remove(entry);
                        }
                    }
                    dragged = null;
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
