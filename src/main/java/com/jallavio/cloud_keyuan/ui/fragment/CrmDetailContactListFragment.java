/*
 * Shows a customer's contact details as list rows with an action button for each kind of contact.
 * onCreateView builds the view once, then splits the telephone, landline, email and website fields
 * into ContactItem rows tagged with their kind, and passes them to ListAdapter. For each row the
 * adapter binds the text, wires five buttons, and uses the kind tag to decide which buttons are
 * visible. Dialing starts WebDialTaskActivity straight away. Every other action first checks
 * UserSession.hasVipInfo and shows VipDialog instead when that check fails.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

import java.util.ArrayList;
import java.util.List;

import app.crm.DensityUtil;
import app.crm.UserSession;
import app.dialog.VipDialog;
import app.util.ClipboardHelper;
import app.util.ToastUtil;
import app.util.WeChatUtil;

public class CrmDetailContactListFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public CustomerDO customer;
    /**
     * Rows built once in onCreateView. The list belongs to the fragment and outlives its view, so
     * the rootView guard is what keeps rows from being added twice.
     */
    public List<ContactItem> contacts = new ArrayList<>();

    /**
     * The customer is taken through the constructor, which also keeps it in the fragment
     * arguments for an instance the system restores. A null customer leaves the list with no rows.
     */
    public CrmDetailContactListFragment(CustomerDO customer) {
        this.customer = customer;
        Bundle args = new Bundle();
        args.putSerializable("customer", customer);
        setArguments(args);
    }

    /**
     * The system uses this constructor when it recreates the fragment, so customer stays null
     * until onCreateView reads it back from the arguments.
     */
    public CrmDetailContactListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and filled only on the first call. Later calls return the cached
        // view, so contacts is not appended to again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_crm_detail_phone, container, false);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            adapter = new ListAdapter(getContext());
            recyclerView.setAdapter(adapter);
            // A fragment restored by the system is built without the customer; it is read back
            // from the arguments.
            if (customer == null && getArguments() != null) {
                customer = (CustomerDO) getArguments().getSerializable("customer");
            }
            if (customer != null) {
                // Each field may hold several values separated by ';'
                if (customer.telephone != null) {
                    // String.split drops trailing empty pieces but keeps inner ones. For example,
                    // "a;;b;" gives "a", "", "b", and the isEmpty check then leaves two rows.
                    String[] phones = customer.telephone.split(";");
                    for (String phone : phones) {
                        if (!TextUtils.isEmpty(phone)) {
                            contacts.add(new ContactItem(phone, "telephone"));
                        }
                    }
                }
                if (customer.planephone != null) {
                    String[] phones = customer.planephone.split(";");
                    for (String phone : phones) {
                        if (!TextUtils.isEmpty(phone)) {
                            contacts.add(new ContactItem(phone, "planephone"));
                        }
                    }
                }
                if (customer.email != null) {
                    String[] emails = customer.email.split(";");
                    for (String email : emails) {
                        if (!TextUtils.isEmpty(email)) {
                            contacts.add(new ContactItem(email, "email"));
                        }
                    }
                }
                if (customer.website != null) {
                    String[] websites = customer.website.split(";");
                    for (String website : websites) {
                        if (!TextUtils.isEmpty(website)) {
                            contacts.add(new ContactItem(website, "website"));
                        }
                    }
                }
                // Row order follows the order of the blocks above: mobile numbers, then landlines,
                // emails and websites. With no customer the adapter never receives data.
                adapter.setDataList(contacts);
            }

        }

        return rootView;

    }

    /**
     * value is the text shown and acted on. type is one of the four tags set in onCreateView, and
     * onBindItemHolder matches on it to choose the visible buttons.
     */
    public static class ContactItem {
        public String value;
        public String type;

        public ContactItem(String value, String type) {
            this.value = value;
            this.type = type;
        }
    }


    public class ListAdapter extends ListBaseAdapter<ContactItem> {
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_contact_way;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder superViewHolder, int i) {
            // mDataList is the list held by ListBaseAdapter, filled by setDataList in
            // onCreateView.
            ContactItem item = mDataList.get(i);
            TextView tvContactWay = (TextView) superViewHolder.getView(R.id.tv_contact_way);
            tvContactWay.setText(item.value);

            ImageButton btnDial = (ImageButton) superViewHolder.getView(R.id.image_button_dial);
            btnDial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the fragment's customer rather than data on the row. Rows exist only
                    // when customer is non-null, so customer.name can be read here.
                    WebDialTaskActivity.start(
                            CrmDetailContactListFragment.this.getContext(),
                            DensityUtil.getInstance().getDialSetting(),
                            item.value,
                            customer.name,
                            customer
                    );
                }
            });

            ImageButton ibWeChat = (ImageButton) superViewHolder.getView(R.id.image_button_wechat);
            ibWeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same gate as the WeChat, email, website and copy buttons: without VIP info
                    // the dialog is shown and nothing else happens.
                    if (!UserSession.hasVipInfo()) {
                        new VipDialog(CrmDetailContactListFragment.this.getContext()).show();
                        return;
                    }
                    // The number goes to the clipboard before WeChat is opened, because WeChat is
                    // opened without it and the user pastes it there.
                    ClipboardHelper.copyToClipboard(CrmDetailContactListFragment.this.getContext(), item.value);
                    ToastUtil.showCenterLongToast("已复制，请打开微信进行添加好友");
                    WeChatUtil.openWeChat(CrmDetailContactListFragment.this.getContext());
                }
            });

            ImageButton ibEmail = (ImageButton) superViewHolder.getView(R.id.image_button_email);
            ibEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.hasVipInfo()) {
                        new VipDialog(CrmDetailContactListFragment.this.getContext()).show();
                        return;
                    }
                    // ACTION_SEND with type text/plain inside a chooser lets the user pick any app
                    // that accepts the intent. The recipient goes in EXTRA_EMAIL, which takes an
                    // array.
                    Intent intent = new Intent(Intent.ACTION_SEND);

                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{item.value});
                    intent.putExtra("subject", "About CodePad");
                    intent.putExtra(Intent.EXTRA_TEXT, "/*Thanks advance for any tips.*/");

                    intent.setType("text/plain");
                    CrmDetailContactListFragment.this.getContext().startActivity(Intent.createChooser(intent, "Choose Email Client"));
                }
            });

            ImageButton ibExplore = (ImageButton) superViewHolder.getView(R.id.image_button_explore);
            ibExplore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.hasVipInfo()) {
                        new VipDialog(CrmDetailContactListFragment.this.getContext()).show();
                        return;
                    }
                    Uri webpage = Uri.parse(item.value);
                    if (webpage.getScheme() == null) {
                        webpage = Uri.parse("http://" + item.value);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                }
            });

            ImageButton btnCopy = (ImageButton) superViewHolder.getView(R.id.image_button_copy);
            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.hasVipInfo()) {
                        new VipDialog(CrmDetailContactListFragment.this.getContext()).show();
                        return;
                    }
                    ClipboardHelper.copyToClipboard(CrmDetailContactListFragment.this.getContext(), item.value);
                    ToastUtil.showCenterLongToast("已复制");
                }
            });

            // Every branch sets all five buttons because holders are recycled and would otherwise
            // keep the visibility of an earlier row. Copy is visible for all four kinds, dialing
            // for both phone kinds, and WeChat only for mobile numbers.
            if ("telephone".equals(item.type)) {
                btnDial.setVisibility(View.VISIBLE);
                ibWeChat.setVisibility(View.VISIBLE);
                ibEmail.setVisibility(View.GONE);
                ibExplore.setVisibility(View.GONE);
                btnCopy.setVisibility(View.VISIBLE);
            } else if ("planephone".equals(item.type)) {
                btnDial.setVisibility(View.VISIBLE);
                ibWeChat.setVisibility(View.GONE);
                ibEmail.setVisibility(View.GONE);
                ibExplore.setVisibility(View.GONE);
                btnCopy.setVisibility(View.VISIBLE);
            } else if ("email".equals(item.type)) {
                btnDial.setVisibility(View.GONE);
                ibWeChat.setVisibility(View.GONE);
                ibEmail.setVisibility(View.VISIBLE);
                ibExplore.setVisibility(View.GONE);
                btnCopy.setVisibility(View.VISIBLE);
            } else if ("website".equals(item.type)) {
                btnDial.setVisibility(View.GONE);
                ibWeChat.setVisibility(View.GONE);
                ibEmail.setVisibility(View.GONE);
                ibExplore.setVisibility(View.VISIBLE);
                btnCopy.setVisibility(View.VISIBLE);
            }
        }
    }

}
