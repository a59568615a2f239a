/*
 * Pop-up panel for a contact fast scroller. It is a compound LinearLayout that inflates its own
 * layout and shows a large current letter, with a vertical list of letters below it served by the
 * nested HintAdapter. The panel is vertical, shaped by a round outline provider and never taller
 * than 280 dp. Each letter row gets a LetterClickListener that carries the adapter's current
 * callback and that letter.
 */
package com.privevia.assemble.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;

import java.util.ArrayList;
import java.util.List;

import contactui.RoundOutlineProvider;
import app.crm.DensityUtil;

/**
 * Class used to hint the current letter in relation to the scroller FastScroller.
 */

public class ContactFastScrollerHint extends LinearLayout {

    public TextView indicatorLetter;
    public RecyclerView letterList;
    public ContactFastScrollerHint.HintAdapter letterAdapter;

    public ContactFastScrollerHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children here, so the lookups in
        // onFinishInflate can find them; onFinishInflate runs only when this view is itself
        // inflated from XML.
        LinearLayout.inflate(context, R.layout.bm_contact_fast_scroll_indicator, this);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, 0, 0, DensityUtil.dpToPx(10));
        setBackgroundResource(R.drawable.bm_contact_fast_scroll_indicator_bg);
        setOutlineProvider(new RoundOutlineProvider(this));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        indicatorLetter = (TextView) findViewById(R.id.indicator_letter);
        letterList = (RecyclerView) findViewById(R.id.indicator_letter_list);

        indicatorLetter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Set up here rather than in the constructor because letterList is found only once
        // inflation has finished.
        letterAdapter = new ContactFastScrollerHint.HintAdapter();
        letterList.setAdapter(letterAdapter);
        letterList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST caps the height at 280 dp but lets shorter content stay shorter, and the
        // parent's own height spec is dropped entirely. With a few letters the panel wraps them;
        // with many more it stops at 280 dp.
        int maxHeight = DensityUtil.dpToPx(280);
        int height = View.MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, height);
    }


    public static class HintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<String> letters = new ArrayList();
        /**
         * Read at bind time, so a callback set after rows are bound reaches only the rows bound
         * again later.
         */
        public HintScrollCallback listener;
        public String selectedLetter;

        @Override
        public int getItemCount() {
            return letters.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String letter = letters.get(position);
            HintScrollCallback scrollCallback = listener;

            HintViewHolder hintViewHolder = (HintViewHolder) holder;
            hintViewHolder.letterView.setText(letter);
            hintViewHolder.letterView.setOnClickListener(new LetterClickListener(hintViewHolder, scrollCallback, letter));

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View secondaryLetterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bm_item_secondary_letter, parent, false);
            return new ContactFastScrollerHint.HintAdapter.HintViewHolder(secondaryLetterView);
        }


        public class HintViewHolder extends RecyclerView.ViewHolder {

            public TextView letterView;

            public HintViewHolder(View itemView) {
                super(itemView);

                letterView = itemView.findViewById(R.id.cs_secondary_letter_tv);
            }
        }
    }

    public interface HintScrollCallback {

    }
}
