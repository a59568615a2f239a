/*
 * Screen listing the stored message templates. At most one template is marked at a time through
 * its is_default flag: the radio buttons set it and the select button reads it. Loads go through
 * DialDataManager with a TemplateLoadTask built from this activity, both at creation and after a
 * template is added or edited in MessageTemplateDialog. The select button passes the marked
 * template to the static selectListener and closes the screen, while a long press on a row hands
 * deletion to TemplateDeleteListener.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.MessageTemplateEntity;

import app.dialog.MessageTemplateDialog;

import app.util.StatusBarUtil;
import app.util.ToastUtil;

import dialog.LoadingDialog;

public class MessageTemplateActivity extends AppCompatActivity implements View.OnClickListener  {
    public LoadingDialog progressDialog;
    public Activity activity;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    /**
     * Static so the caller can set it before this activity is created. It is cleared in onDestroy
     * only when the screen is finishing, so a recreated screen (e.g. on rotation) keeps it.
     */
    public static TemplateSelectListener selectListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message_template);
        StatusBarUtil.makeStatusBarTransparent(this);
        this.activity =this;
        progressDialog=new LoadingDialog(activity);
        recyclerView= findViewById(R.id.recyclerView);

        adapter=new ListAdapter(activity);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_select).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);

        progressDialog.show();
        DialDataManager.getInstance().loadMessageTemplatesAsync(new TemplateLoadTask(this));
    }


    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.iv_add){
            MessageTemplateDialog dialog=new MessageTemplateDialog(activity);
            // After the dialog saves a new template, the whole list is reloaded.
            dialog.listener = new MessageTemplateDialog.MessageTemplateListener() {
                @Override
                public void onSaved() {
                    progressDialog.show();
                    DialDataManager.getInstance().loadMessageTemplatesAsync(new TemplateLoadTask(MessageTemplateActivity.this));
                }
            };
            dialog.show();
        }else  if(view.getId()==R.id.btn_select){
            // With no listener set, the button does nothing and the screen stays open.
            if(selectListener!=null){
                MessageTemplateEntity selectTemplate=null;
                // The selection is the first template whose is_default is true; if none is marked,
                // a prompt is shown and the screen stays open.
                for (MessageTemplateEntity template:adapter.mDataList) {
                    if(template.getIs_default()){
                        selectTemplate=template;
                        break;
                    }
                }
                if(selectTemplate==null){
                    ToastUtil.showCenterLongToast("请选择");
                    return;
                }
                selectListener.onTemplateSelect(selectTemplate);
                finish();
            }
        }else if(view.getId()==R.id.iv_back){
            finish();
        }

    }

    public class ListAdapter extends ListBaseAdapter< MessageTemplateEntity> {
        /**
         * Holds the outer activity so row handlers and TemplateDeleteListener can reach its
         * progress dialog and its Activity field.
         */
        final MessageTemplateActivity activity;
        public ListAdapter(Context context) {
            super(context);
            this.activity = MessageTemplateActivity.this;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_message_template;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder superViewHolder, final int i) {
            final MessageTemplateEntity item = mDataList.get(i);
            TextView titleTextView = superViewHolder.getView(R.id.tv_template_name);
            titleTextView.setText(item.getTemplate_name());
            TextView contentTextView = superViewHolder.getView(R.id.tv_template_content);
            contentTextView.setText(item.getTemplate_content());

            RadioButton radioButton = superViewHolder.getView(R.id.radioButton);
            // The listener is removed before setChecked so that binding a row does not run the
            // database writes below.
            radioButton.setOnCheckedChangeListener(null);
            radioButton.setChecked(item.getIs_default());
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Only a check acts. Every template, this one included, is cleared and saved
                    // with insertOrReplace; then this one is set and saved through
                    // updateMessageTemplate, and a full redraw unchecks the other radios. Uncheck
                    // events are ignored.
                    if(isChecked){
                        for(MessageTemplateEntity entity:mDataList){
                            entity.setIs_default(false);
                            DialDataManager.getInstance().daoSession.messageTemplateEntityDao.insertOrReplace(entity);
                        }
                        item.setIs_default(isChecked);
                        DialDataManager.getInstance().updateMessageTemplate(item);
                        ListAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            View iemview = superViewHolder.getView(R.id.itemView);
            iemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row opens the dialog on that template for editing, and saving
                    // reloads the list.
                    MessageTemplateDialog dialog=new MessageTemplateDialog(activity.activity);
                    dialog.template=item;
                    dialog.listener = new MessageTemplateDialog.MessageTemplateListener() {
                        @Override
                        public void onSaved() {
                            activity.progressDialog.show();
                            DialDataManager.getInstance().loadMessageTemplatesAsync(new TemplateLoadTask(activity));
                        }
                    };
                    dialog.show();
                }
            });
            // The long-press handler keeps the bound position i, which is later used to remove the
            // row from the list after deletion.
            iemview.setOnLongClickListener(new TemplateDeleteListener(this,item,i));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            selectListener =null;
        }
    }

    /**
     * Callback that receives the template chosen with the select button.
     */
    public interface TemplateSelectListener{
        void onTemplateSelect(MessageTemplateEntity entity);
    }

}
