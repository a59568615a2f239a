/*
 * Builds the home screen: two search-mode tabs, a search box, a row of shortcut entries, and a
 * short Gongxu list with a link to more. searchType records the selected mode, and updateTabColors
 * turns it into tab highlighting. The tab and search-box listeners receive this fragment, so they
 * can read or change that state. Shortcut clicks all come back to onClick, which opens the
 * matching screen and first asks for login on three of the searches. The Gongxu list is requested
 * once, unfiltered and at page 0, when the view is created.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.GongxuDO;
import com.jallavio.cloud_keyuan.app.MyApp;
import com.jallavio.cloud_keyuan.ui.BusinessActivity;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.DataPackageActivity;
import com.jallavio.cloud_keyuan.ui.GongxuDetailActivity;
import com.jallavio.cloud_keyuan.ui.MapNearbyActivity;
import com.jallavio.cloud_keyuan.ui.MapSearchActivity;
import com.jallavio.cloud_keyuan.ui.MobileSearchActivity;

import app.util.WeChatUtil;

import common.ActivityLauncher;
import common.StringUtil;

import app.listener2.GongxuOpenClickListener;
import app.listener2.IndexCompanySearchClickListener;
import app.listener2.IndexMapSearchClickListener;
import app.listener2.IndexSearchDispatchListener;

import login.LoginDialog;

import app.crm.UserSession;

import app.util.ClipboardHelper;
import app.util.ToastUtil;

public class IndexFragment extends Fragment implements View.OnClickListener {

    public View rootView;

    public View companyTab;
    public View mapTab;
    public View searchView;
    public RecyclerView gongxuRecyclerView;
    public ListGongxuAdapter gongxuAdapter;

    /**
     * Starts in map mode; only search_type_company and search_type_map change the tab colours.
     */
    public String searchType = "search_type_map";
    public TextView companyText;
    public TextView mapText;

    /**
     * Shows the selected tab in opaque white and dims the other to white with alpha 0x66 (102 of
     * 255, about 40%). Any other searchType leaves both colours unchanged. companyText and mapText
     * must already be found before this is called.
     */
    public final void updateTabColors() {
        if ("search_type_company".equals(searchType)) {
            companyText.setTextColor(Color.parseColor("#FFFFFF"));
            mapText.setTextColor(Color.parseColor("#66FFFFFF"));

        } else if ("search_type_map".equals(searchType)) {
            companyText.setTextColor(Color.parseColor("#66FFFFFF"));
            mapText.setTextColor(Color.parseColor("#FFFFFF"));

        }
    }

    @Override
    public void onClick(View v) {
        // Each id handled here is registered in onViewCreated with this fragment as its listener;
        // an unmatched id does nothing.
        switch (v.getId()) {
            case R.id.tv_map_nearby:
                ActivityLauncher.start(getContext(), MapNearbyActivity.class);
                break;
            case R.id.tv_search_company:
                // Searching requires a logged-in user
                if (!UserSession.isLoggedIn()) {
                    // break leaves the switch without opening the search, so only the login dialog
                    // appears; the map and mobile searches are guarded the same way.
                    LoginDialog.show(getContext(), null);
                    break;
                }
                ActivityLauncher.start(getContext(), CompanySearchActivity.class);
                break;
            case R.id.tv_search_map:
                if (!UserSession.isLoggedIn()) {
                    LoginDialog.show(getContext(), null);
                    break;
                }
                ActivityLauncher.start(getContext(), MapSearchActivity.class);
                break;
            case R.id.tv_search_mobile:
                if (!UserSession.isLoggedIn()) {
                    LoginDialog.show(getContext(), null);
                    break;
                }
                ActivityLauncher.start(getContext(), MobileSearchActivity.class);
                break;
            // The business and data-package entries open without a login check.
            case R.id.tv_search_business:
                ActivityLauncher.start(getContext(), BusinessActivity.class);
                break;
            case R.id.tv_data_package:
                ActivityLauncher.start(getContext(), DataPackageActivity.class);
                break;
            default:
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        companyTab = rootView.findViewById(R.id.ll_tuoke_company);
        mapTab = rootView.findViewById(R.id.ll_tuoke_map);

        // Both tab listeners receive this fragment, so they can reach searchType and
        // updateTabColors.
        companyTab.setOnClickListener(new IndexCompanySearchClickListener(this));
        mapTab.setOnClickListener(new IndexMapSearchClickListener(this));

        ImageView ivTuokeCompanyPoint = rootView.findViewById(R.id.iv_tuoke_company_point);
        ImageView ivTuokeMapPoint = rootView.findViewById(R.id.iv_tuoke_map_point);
        companyText = rootView.findViewById(R.id.tv_tuoke_company);
        mapText = rootView.findViewById(R.id.tv_tuoke_map);
        // Must come after companyText and mapText are assigned, since it sets their colours; here
        // it paints the initial map-mode highlight.
        updateTabColors();

        searchView = rootView.findViewById(R.id.et_search);
        // Taps on the search box go to a listener that holds this fragment and can read the
        // current searchType.
        searchView.setOnClickListener(new IndexSearchDispatchListener(this));

        rootView.findViewById(R.id.tv_map_nearby).setOnClickListener(this);
        rootView.findViewById(R.id.tv_search_company).setOnClickListener(this);
        rootView.findViewById(R.id.tv_search_map).setOnClickListener(this);
        rootView.findViewById(R.id.tv_search_mobile).setOnClickListener(this);
        rootView.findViewById(R.id.tv_search_business).setOnClickListener(this);
        // The data packages entry, dispatched the same way.
        rootView.findViewById(R.id.tv_data_package).setOnClickListener(this);


        gongxuRecyclerView = rootView.findViewById(R.id.recyclerview_gongxu);
        gongxuAdapter = new ListGongxuAdapter(getContext());
        gongxuRecyclerView.setAdapter(gongxuAdapter);

        Api api = new Api();
        // An empty type and page 0 ask for the first unfiltered page. Unlike the list requests in
        // GongxuFragment, this call is not wrapped in a loading dialog.
        api.fetchGongxu("", 0, new IndexGongxuCallback(this));

        // The "more" link's listener also receives this fragment.
        rootView.findViewById(R.id.tv_gongxu_more).setOnClickListener(new GongxuOpenClickListener(IndexFragment.this));

        // The banner is hidden only when the app's channel equals the literal compared here, and
        // shown for every other channel. A null channel also shows it, because equals is called on
        // the literal.
        rootView.findViewById(R.id.tuokeBannerWidget)
                .setVisibility("vivo".equals(WeChatUtil.getChannel(MyApp.appContext)) ?
                        View.GONE : View.VISIBLE);


    }


    /**
     * A plain ListBaseAdapter, so rows come from dataList and there is no pull-to-refresh. Each
     * row binds its image, text, call, copy and detail actions the same way as GongxuFragment's
     * list.
     */
    public class ListGongxuAdapter extends ListBaseAdapter<GongxuDO> {
        public ListGongxuAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_gongxu;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            GongxuDO data = dataList.get(position);
            ImageView iv = holder.getView(R.id.iv_image);
            ImageUtil.getInstance().loadImage(IndexFragment.this.getContext(), data.image
                    , iv, R.drawable.ic_launcher);
            TextView tvTitle = holder.getView(R.id.tv_title);
            tvTitle.setText(data.title);

            TextView tvDesc = holder.getView(R.id.tv_desc);
            tvDesc.setText(data.desc);

            TextView tvPhone = holder.getView(R.id.tv_phone);
            tvPhone.setText(data.phone);
            TextView tvCall = holder.getView(R.id.tv_call);
            // ACTION_DIAL fills the number into the dialer but leaves placing the call to the
            // user; for example, a phone value of 123 gives tel:123.
            tvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(StringUtil.newBuilder("tel:").append(data.phone).toString()));
                    IndexFragment.this.getContext().startActivity(intent);
                }
            });
            TextView tvCopy = holder.getView(R.id.tv_copy);
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCenterLongToast("已复制");
                    // The raw phone text is copied after the toast is shown, as in GongxuFragment.
                    ClipboardHelper.copyToClipboard(IndexFragment.this.getContext(), data.phone);
                }
            });

            LinearLayout llDetail = holder.getView(R.id.ll_detail);
            llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = IndexFragment.this.getContext();
                    Intent intent = new Intent(context, GongxuDetailActivity.class);
                    // Uses the same extra_gongxudo key as GongxuFragment, so GongxuDetailActivity
                    // gets its entry the same way from either screen; GongxuDO must be
                    // Serializable or Parcelable.
                    intent.putExtra("extra_gongxudo", data);
                    context.startActivity(intent);
                }
            });
        }
    }
}
