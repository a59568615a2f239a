/*
 * Screen for picking contacts from an alphabetised list. onCreate wires up the list, its adapter
 * and dividers, the side letter bar, the letter hint panel and the confirm button, then shows a
 * permission dialog for reading and writing contacts. Row taps call back into updateConfirmCount,
 * which shows the selection count on the confirm button. The confirm listener reads the adapter's
 * selection and the static contactCallback, which onDestroy clears. Touches that begin outside the
 * hint panel hide it.
 */
package com.privevia.assemble.contact;

import android.Manifest;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.base.BaseActivity;
import com.jallavio.cloud_keyuan.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import app.listener.PermissionWarningDialog;
import picker.BackClickListener;
import picker.PermissionCallback;
import picker.SelectAllListener;
import app.util.StatusBarUtil;

public class ContactSelectActivity extends BaseActivity
        implements ContactAdapter.SelectionListener {


    public RecyclerView recyclerView;


    public ArrayList<ContactModel> selectedContacts = new ArrayList<>();


    public ContactAdapter adapter;


    public TextView confirmButton;

    public ContactBottomSpaceDivider bottomDivider;


    public ContactFastScrollerHint fastScroller;


    public SlideBarIconFontView slideBar;






    /**
     * ConfirmClickListener casts this to ExportHost, so any other implementation fails at that
     * cast. onDestroy resets it to null, so a finished picker leaves no callback behind.
     */
    public static ContactCallback contactCallback;

    /**
     * Compares raw screen coordinates against the view's on-screen box, edges included; e.g. a
     * view at (0, 100) sized 50x200 contains y values from 100 to 300.
     */
    private boolean isInsideView(View v, float x, float y){
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        int left = location[0];
        int top = location[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        if(x >= left && x <= right && y >= top && y <= bottom){
            return true;
        }else{
            return false;
        }
    }

    // Hides the letter hint when a touch starts outside of it
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !isInsideView(fastScroller,(int) ev.getRawX(),(int) ev.getRawY())) {
            if(fastScroller!=null)
                fastScroller.setVisibility(View.GONE);
        }
        // The event is always passed on, so hiding the hint never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    public void updateConfirmCount(Set<ContactModel> contacts) {
        if (contacts != null && contacts.size() > 0) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(String.format(Locale.CHINA, "确认选择(%d)", contacts.size()));
            // Removing before adding keeps a single bottom spacer when the count changes
            // repeatedly, since adding the same decoration again would stack it.
            recyclerView.removeItemDecoration(bottomDivider);
            recyclerView.addItemDecoration(bottomDivider);
        } else {
            confirmButton.setVisibility(View.GONE);
            recyclerView.removeItemDecoration(bottomDivider);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_contact_select);
        StatusBarUtil.makeStatusBarTransparent(this);



        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        CheckBox checkbox_select_all = findViewById(R.id.checkbox_select_all);
        checkbox_select_all.setOnCheckedChangeListener(new SelectAllListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.cs_contact_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter();
        // The row click listener casts this field back to ContactSelectActivity to refresh the
        // confirm button.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        ContactDivider divider = new ContactDivider(this);
        recyclerView.addItemDecoration(divider);
        // Created here but attached only while something is selected; see updateConfirmCount.
        bottomDivider = new ContactBottomSpaceDivider();

        fastScroller = (ContactFastScrollerHint) findViewById(R.id.cs_contact_fast_scroller);
        slideBar = findViewById(R.id.slide_bar);
        // The hint panel starts hidden; the slide bar shows it when touched.
        fastScroller.setVisibility(View.GONE);
        slideBar.setFlipListener(new SlideBarFlipListener(this));
        



        confirmButton = findViewById(R.id.cs_contact_confirm_tv);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        PermissionWarningDialog warningDialog = new PermissionWarningDialog(this);
        warningDialog.permissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        warningDialog.message = "请授权读写通讯录权限, 用于选择通讯录的数据";
        // The dialog's result goes to PermissionCallback, built with this activity.
        warningDialog.listener = new PermissionCallback(this);
        warningDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        contactCallback = null;
    }

    public interface ContactCallback {

    }

}
