/*
 * Shows a five-column grid of Gongxu types above a refreshable list of Gongxu entries, and reloads
 * the list for the type the user taps. The fields page and type hold the current query, and
 * loadGongxu reads both and passes them to ApiClient, so any caller that changes the query must
 * set them before calling it. The loading dialog in helper is created in onViewCreated before the
 * first load, because every list request is routed through it. The types and the first page are
 * each requested once when the view is created.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.GongxuDO;
import com.jallavio.cloud_keyuan.api.GongxuTypeDO;
import com.jallavio.cloud_keyuan.ui.GongxuDetailActivity;

import common.ApiClient;
import common.StringUtil;

import dialog.LoadingDialog;

import app.listener2.GongxuLoadListener;
import app.listener2.GongxuPublishClickListener;

import user.AppLogger;

import app.util.ClipboardHelper;
import app.util.ToastUtil;

public class GongxuFragment extends Fragment {

    public View rootView;
    public RecyclerView typeRecyclerView;
    public ListTypeAdapter typeAdapter;
    public RefreshNewRecyclerView refreshRecyclerView;
    public ListGongxuAdapter gongxuAdapter;
    public LoadingDialog helper;

    /**
     * Page index sent with each list request; it starts at 0 and is set back to 0 whenever a type
     * is tapped.
     */
    public int page = 0;
    /**
     * Type filter sent with each list request; it stays empty until a type is tapped, so the first
     * request is unfiltered.
     */
    public String type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gongxu, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before loadGongxu runs, since every list request is wrapped with this dialog.
        helper = new LoadingDialog(getContext());

        typeRecyclerView = rootView.findViewById(R.id.recyclerview_type);
        typeAdapter = new ListTypeAdapter(getContext());
        typeRecyclerView.setAdapter(typeAdapter);
        // Five columns, so any types beyond five wrap onto further rows.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));

        View tvFabu = rootView.findViewById(R.id.tv_fabu);
        tvFabu.setOnClickListener(new GongxuPublishClickListener(GongxuFragment.this));


        refreshRecyclerView = rootView.findViewById(R.id.refresh_recyclerview);
        gongxuAdapter = new ListGongxuAdapter(getContext());
        refreshRecyclerView.setListAdapter(gongxuAdapter, new LinearLayoutManager(
                getContext()));
        // The listener receives this fragment, which gives it access to page, type and the static
        // loadGongxu.
        refreshRecyclerView.setOnRefreshListener(new GongxuLoadListener(GongxuFragment.this));


        loadGongxutypes();
        // more is false for the first page; the callback receives this flag together with the
        // fragment.
        loadGongxu(this, false);
        AppLogger.log("浏览供需首页");
    }

    private void loadGongxutypes() {
        new Api().fetchGongxutype(new GongxuListCallback(GongxuFragment.this));
    }


    /**
     * Static, and it reads only the fragment's public fields, so any listener or callback holding
     * a fragment can start a reload. Each request uses the current type and page, for example type
     * "" and page 0 on first display.
     */
    public static void loadGongxu(GongxuFragment fragment, boolean more) {
        ApiClient.withDialog(fragment.helper).fetchGongxu(fragment.type, fragment.page,
                new GongxuPageCallback(fragment, more));
    }


    public class ListTypeAdapter extends ListBaseAdapter<GongxuTypeDO> {
        public ListTypeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_gongxu_type;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            GongxuTypeDO data = dataList.get(position);
            // Tapping a type starts a fresh query: the type is stored, the page rewinds to 0, and
            // the list reloads with more set to false. The fields are set before the call because
            // loadGongxu reads them.
            holder.getView(R.id.ll_gx_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GongxuFragment.this.type = data.type;
                    GongxuFragment.this.page = 0;
                    loadGongxu(GongxuFragment.this, false);
                }
            });

            ImageView iv = holder.getView(R.id.iv_icon);
            // ic_launcher is passed as the fallback image for this icon; the entry rows below use
            // it the same way.
            ImageUtil.getInstance().loadImage(GongxuFragment.this.getContext(), data.icon
                    , iv, R.drawable.ic_launcher);
            TextView tv = holder.getView(R.id.tv_type);
            tv.setText(data.type);
        }
    }

    /**
     * Backs the refreshable list; rows are read from items, which comes from RefreshListAdapter
     * rather than ListBaseAdapter.
     */
    public class ListGongxuAdapter extends RefreshNewRecyclerView.RefreshListAdapter<GongxuDO> {

        public ListGongxuAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_gongxu;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            GongxuDO data = items.get(position);
            ImageView iv = holder.getView(R.id.iv_image);
            ImageUtil.getInstance().loadImage(GongxuFragment.this.getContext(), data.image
                    , iv, R.drawable.ic_launcher);
            TextView tvTitle = holder.getView(R.id.tv_title);
            tvTitle.setText(data.title);

            TextView tvDesc = holder.getView(R.id.tv_desc);
            tvDesc.setText(data.desc);

            TextView tvPhone = holder.getView(R.id.tv_phone);
            tvPhone.setText(data.phone);
            TextView tvCall = holder.getView(R.id.tv_call);
            tvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // A phone value of 123 becomes the URI tel:123.
                    intent.setData(Uri.parse(StringUtil.newBuilder("tel:").append(data.phone).toString()));
                    GongxuFragment.this.getContext().startActivity(intent);
                }
            });
            TextView tvCopy = holder.getView(R.id.tv_copy);
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast is shown first and the raw phone text is copied afterwards.
                    ToastUtil.showCenterLongToast("已复制");
                    ClipboardHelper.copyToClipboard(GongxuFragment.this.getContext(), data.phone);
                }
            });

            LinearLayout llDetail = holder.getView(R.id.ll_detail);
            llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = GongxuFragment.this.getContext();
                    Intent intent = new Intent(context, GongxuDetailActivity.class);
                    // The whole entry is passed to GongxuDetailActivity under extra_gongxudo, so
                    // GongxuDO must be Serializable or Parcelable for this putExtra call to
                    // compile.
                    intent.putExtra("extra_gongxudo", data);
                    context.startActivity(intent);

                }
            });
        }
    }
}
