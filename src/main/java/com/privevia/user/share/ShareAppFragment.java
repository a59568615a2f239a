/*
 * Shows the logged-in user's promotion page: balance, share code and the list of referred users.
 * onViewCreated binds the views, shows a loading dialog and sends the fetchUserShare request. The
 * reply goes through UserShareCallbackAdapter to a ShareAppResponseCallback that holds this
 * fragment. The two buttons act on whatever shareInfo holds when tapped: one opens a cash request
 * dialog and the other opens SharePosterActivity. ListAdapter draws one row per referral record.
 */
package com.privevia.user.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import http.HttpRequest;

import config.ApiUrls;

import app.share.CashRequestDialog;
import share.KefuClickListener;
import app.share.ShareAppResponseCallback;

import app.util.ToastUtil;
import app.util.WeChatUtil;

import common.Logger;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.api.domain.UserShareDO;
import com.privevia.user.api.domain.UserShareListDO;
import com.jallavio.cloud_keyuan.R;

import app.crm.UserSession;

import dialog.LoadingDialog;

import userapi.SmsService;
import userapi.UserShareCallbackAdapter;
import userapi.UserShareTypeRef;

/**
 * 我要推广
 */
public class ShareAppFragment extends Fragment implements View.OnClickListener {

    /**
     * The view fields are bound in onViewCreated and stay null when no user is logged in.
     */
    public TextView moneyText;
    public TextView shareCodeText;

    public TextView cashedText;

    //邀请码金额
    public TextView shareCodeMoneyText;

    public TextView shareCodePercentText;
    public TextView shareCountText;
    public TextView sharePayCountText;
    public TextView shareMoneyCountText;

    public RecyclerView shareList;
    public ListAdapter listAdapter;
    public LoadingDialog loadingDialog;

    public View kefuIcon;

    /**
     * Starts as null; the click handler treats null like a zero balance.
     */
    public UserShareDO shareInfo;
    public UserDO user;
    public View rootView;

    @Override
    public void onClick(View v) {
        // A cash request needs shareInfo with a positive money value; null or 0 only shows a
        // toast. The dialog is prefilled with the stored Alipay account and name.
        if (v.getId() == R.id.btn_request_cash) {
            if (shareInfo != null && shareInfo.money > 0) {
                CashRequestDialog dialog = new CashRequestDialog(getContext());
                dialog.account = shareInfo.cash_alipay_account;
                dialog.name = shareInfo.cash_alipay_name;
                dialog.show();
            } else {
                ToastUtil.showCenterLongToast("没有提现金额，请推广后再来吧");
            }
        } else if (v.getId() == R.id.btn_share) {
            // shareInfo is passed as a Serializable extra even when null; SharePosterActivity then
            // leaves the coupon fields unfilled.
            Context context = getContext();
            int defaultValue = SharePosterActivity.DEFAULT_VALUE;
            Intent intent = new Intent(context, SharePosterActivity.class);
            intent.putExtra("EXTRA_USERSHAREDO", shareInfo);
            context.startActivity(intent);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so onViewCreated can look up the child views.
        rootView = inflater.inflate(R.layout.fragment_share_app, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a session user, the method returns before any listener, adapter or request is
        // set up, so the buttons do nothing.
        user = UserSession.getUser();
        if (user == null) {
            ToastUtil.showLongToast("请先登录！");
            return;
        }
        kefuIcon = rootView.findViewById(R.id.iv_kefu);
        kefuIcon.setOnClickListener(new KefuClickListener(this));
        moneyText = rootView.findViewById(R.id.tv_money);
        Button requestCashButton = rootView.findViewById(R.id.btn_request_cash);
        requestCashButton.setOnClickListener(this);
        Button shareButton = rootView.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);

        cashedText = rootView.findViewById(R.id.tv_money_cashed_text);
        shareCodeText = rootView.findViewById(R.id.tv_share_code);
        shareCodeMoneyText = rootView.findViewById(R.id.tv_share_code_money);
        shareCodePercentText = rootView.findViewById(R.id.tv_share_code_percent);
        shareCountText = rootView.findViewById(R.id.tv_share_count);
        sharePayCountText = rootView.findViewById(R.id.tv_share_pay_count);
        shareMoneyCountText = rootView.findViewById(R.id.tv_share_money_count);

        shareList = rootView.findViewById(R.id.recyclerview_sharelist);
        // The adapter starts empty and is attached before the request, so the list is in place
        // when data arrives.
        listAdapter = new ListAdapter(getContext());
        shareList.setAdapter(listAdapter);

        // Shown right before the request below and covers its round trip.
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setMessage("");
        loadingDialog.show();

        // 访问网络
        String userId = String.valueOf(user.getId());
        String userPhone = String.valueOf(user.getPhone());

        SmsService smsService = new SmsService();
        ShareAppResponseCallback demoCallback = new ShareAppResponseCallback(this);
        // The address goes through ApiUrls.getUrl; the request carries the user id, phone and app
        // package.
        HttpRequest request = new HttpRequest(ApiUrls.getUrl("http://backend.example/user/fetchUserShare"),
                2);
        request.param("user_id", userId);
        request.param("user_phone", userPhone);
        request.param("app_package", WeChatUtil.getAppPackage(Logger.appContext));
        request.prepare();
        // The type reference, the adapter and the request all use the same smsService instance.
        UserShareTypeRef pageShareTypeRef = new UserShareTypeRef(smsService);
        smsService.request(request, pageShareTypeRef, new UserShareCallbackAdapter(smsService, demoCallback));


    }

    /**
     * Draws one item_share_list_layout row for each UserShareListDO in mDataList.
     */
    public class ListAdapter extends ListBaseAdapter<UserShareListDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_share_list_layout;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            UserShareListDO shareDo = mDataList.get(position);
            TextView phoneText = holder.getView(R.id.tv_phone);
            // Shows the phone number, falling back to the user id when it is empty; for example an
            // empty phone and id 42 shows "42".
            if (!TextUtils.isEmpty(shareDo.user_phone))
                phoneText.setText(shareDo.user_phone);
            else
                phoneText.setText(String.valueOf(shareDo.user_id));
            TextView creatTimeText = holder.getView(R.id.tv_create_time);
            creatTimeText.setText(shareDo.create_time);
            TextView realPayMoneyText = holder.getView(R.id.tv_real_pay_money);
            // Amounts are printed with String.valueOf, so 9.9 shows as "9.9".
            realPayMoneyText.setText(String.valueOf(shareDo.pay_money));
            TextView realShareMoneyText = holder.getView(R.id.tv_gen_share_money);
            realShareMoneyText.setText(String.valueOf(shareDo.gen_share_money));
            TextView cashedText = holder.getView(R.id.tv_cashed);
            // cashed 0 gives "未提现" in grey and 1 gives "已提现" in green; no other value is handled
            // here.
            if (shareDo.getCashed() == 0) {
                cashedText.setText("未提现");
                cashedText.setTextColor(Color.parseColor("#D2D9D5"));
            } else if (shareDo.getCashed() == 1) {
                cashedText.setText("已提现");
                cashedText.setTextColor(Color.parseColor("#00C94F"));
            }
        }

    }

    /**
     * The tel: number dialled by SharePosterActivity's contact button.
     */
    public static String SERVICE_PHONE = "13000000000";

}
