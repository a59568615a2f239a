/*
 * Shows a bottom sheet with a list of phone numbers; tapping one opens the web dial task screen
 * for that number. The caller sets phoneNumbers, which onCreate loads into the adapter, and a
 * listener whose context is used to start the activity.
 */
package com.jallavio.cloud_keyuan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

import app.crm.DensityUtil;
import app.crm.PhoneCallSelectHelper;

import java.util.List;
import java.util.Objects;

public class PhoneCallSelectDialog extends Dialog {

    public RecyclerView recyclerView;
    public ListAdapter adapter;
    /**
     * Read only in onCreate, so it has to be set before the first show; later changes are not
     * reflected in the list.
     */
    public List<String> phoneNumbers;
    /**
     * Must be a PhoneCallSelectHelper.SelectedListener at run time, since the row click casts it
     * to get a context.
     */
    public PhoneCallListener listener;

    public PhoneCallSelectDialog(@NonNull Context context) {
        super(context, R.style.MyMenuDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phone_call_select_layout);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // When null, the list is just left empty.
        if (phoneNumbers != null) {
            adapter.setDataList(phoneNumbers);
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom sheet: full width and wrapped height, with no side padding.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    public class ListAdapter extends ListBaseAdapter<String> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_phone_call_select;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tvPhone = (TextView) holder.getView(R.id.tv_phone);
            String phone = mDataList.get(position);
            tvPhone.setText(phone);

            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap has no effect.
                    if (listener != null) {
                        // The listener carries the context from which the dial task screen is opened
                        Context context = ((PhoneCallSelectHelper.SelectedListener) listener).context;
                        // Opens the dial screen with the shared dial parameter, the tapped number,
                        // an empty string and null; the dialog itself is not dismissed here.
                        WebDialTaskActivity.start(context, DensityUtil.getInstance().getDialParam(), phone, "", null);
                    }
                }
            });
        }
    }


    /**
     * Marker interface with no methods; see the cast in the row click.
     */
    public interface PhoneCallListener {
    }
}
