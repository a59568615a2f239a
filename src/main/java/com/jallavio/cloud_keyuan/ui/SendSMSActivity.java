/*
 * Shows the name and phone pairs passed in through the "extra_list" intent extra, lets rows be
 * deleted and keeps a count of what remains. The send button and the back button get listener
 * objects holding this activity; phoneList, messageEdit and countText are public fields, so those
 * listeners can reach the list and the message text through it.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;

import app.util.StatusBarUtil;
import ui.listeners.SendSmsCloseListener;
import ui.listeners.SmsSendClickListener;

import java.io.Serializable;
import java.util.List;

public class SendSMSActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ListAdapter listAdapter;
    public List<PhoneEntity> phoneList;
    public TextView countText;
    public EditText messageEdit;
    public View sendButton;

    /**
     * Serializable so that a List of these can travel as an intent extra; the no-argument
     * constructor leaves both fields null.
     */
    public static class PhoneEntity implements Serializable {
        public String name;
        public String phone;

        public PhoneEntity() {
        }

        public PhoneEntity(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_s_m_s);
        StatusBarUtil.makeStatusBarTransparent(this);
        // An unchecked cast, so the caller must put a List of PhoneEntity under this key. Without
        // the extra, phoneList is null and the size() call below throws.
        phoneList = (List<PhoneEntity>)getIntent().getSerializableExtra("extra_list");
        ImageView backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new SendSmsCloseListener(this));
        TextView titleText = findViewById(R.id.tv_title);
        titleText.setText("批量发短信");
        recyclerView = findViewById(R.id.recyclerview_list);
        listAdapter = new ListAdapter(SendSMSActivity.this);
        recyclerView.setAdapter(listAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter.setDataList(phoneList);
        countText = findViewById(R.id.tv_count);
        // Set from the incoming list size; updated when a row is removed.
        countText.setText(String.valueOf(phoneList.size()));
        messageEdit = findViewById(R.id.et_sms_message);
        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new SmsSendClickListener(this));
    }

    public class ListAdapter extends ListBaseAdapter<PhoneEntity> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_send_sms;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PhoneEntity item = dataList.get(position);
            TextView nameText = holder.getView(R.id.tv_name);
            nameText.setText(item.name);
            TextView phoneText = holder.getView(R.id.tv_phone);
            phoneText.setText(item.phone);
            View deleteView = holder.getView(R.id.iv_delete);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time, then notifyDataSetChanged
                    // rebinds every row, which gives each row a listener with its new position.
                    // The count is read from dataList, so three rows with one deleted show 2.
                    dataList.remove(position);
                    notifyDataSetChanged();
                    countText.setText(String.valueOf(dataList.size()));
                }
            });
        }
    }
}
