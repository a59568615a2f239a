/*
 * Shows an enterprise membership purchase screen with the signed-in user's header, a seat count,
 * one-, two- and three-year plan tiles, an optional coupon and a pay button. onViewCreated binds
 * the views, seeds the seat count from the configured minimum and requests plan prices through a
 * VipPriceCallback that holds this fragment. Seat changes, plan taps and accepted coupons all end
 * in updatePrice, which recomputes finalPrice from selectedVipPrice, childCount and coupon. The
 * pay tap then reads finalPrice, selectedYear, childCount and the coupon code to start
 * PayActivity, with a PayResultListener that holds this fragment.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.payment.ui.PayActivity;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CouponDO;
import com.jallavio.cloud_keyuan.api.PayExtraDO;
import com.jallavio.cloud_keyuan.api.VipPriceDO;

import user.AppLogger;
import common.ApiClient;
import common.StringUtil;
import config.AppConfig;
import app.dialog.CouponDialog;
import ui.listeners.DispatchingClickListener;
import app.listener2.PayResultListener;
import app.listener2.VipPriceCallback;
import app.crm.UserSession;
import app.util.ToastUtil;
import app.util.WeChatUtil;
import dialog.LoadingDialog;

import java.math.BigDecimal;

public class CompanyVipCenterFragment extends Fragment implements View.OnClickListener {
    public View rootView;

    public LoadingDialog progressDialog;

    public View vipPriceLayout;
    public View buyLayout;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView vipText;

    public View increaseButton;
    public View decreaseButton;
    public EditText countEdit;
    /**
     * Static, so every instance shares it. onViewCreated overwrites it from the "vip_com_limit"
     * config value and falls back to 5 when that value does not parse; changeCount never lowers
     * the seat count below it.
     */
    public static int minPeopleCount = 5;

    public View oneYearLayout;
    public TextView tv1YearPrice;
    public TextView tv1YearOriginalPrice;

    public View twoYearLayout;
    public TextView tv2YearPrice;
    public TextView tv2YearOriginalPrice;

    public View threeYearLayout;
    public TextView tv3YearPrice;
    public TextView tv3YearOriginalPrice;

    public TextView finalPriceText;
    public View couponButton;
    public View couponLayout;
    public TextView couponCodeText;
    public TextView couponMoneyText;
    public View payButton;

    /**
     * Null until the server accepts a coupon code. While it is null, updatePrice charges the full
     * price and the payment extras carry no share_code.
     */
    public CouponDO coupon;
    public VipPriceDO vipPriceDO;
    public VipPriceDO.VipPrice selectedVipPrice;
    /**
     * Stays 0 until a plan tile is tapped, because only onClick assigns it; it is sent as vip_year
     * in the payment extras.
     */
    public int selectedYear;
    /**
     * Seat count, kept in step with countEdit. changeCount re-reads the field before changing it,
     * so a value the user typed is the one that gets stepped.
     */
    public int childCount;
    /**
     * Result of the last updatePrice call; the pay tap refuses to go on while it is zero or below.
     */
    public double finalPrice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_company_vip_center, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressDialog = new LoadingDialog(getContext());

        vipPriceLayout = rootView.findViewById(R.id.ll_vip_price);
        buyLayout = rootView.findViewById(R.id.rl_vip_buy);

        avatarImage = rootView.findViewById(R.id.iv_headimg);
        nameText = rootView.findViewById(R.id.tv_name);
        vipText = rootView.findViewById(R.id.tv_vip);
        // The header is filled only for a signed-in user. A missing avatar URL shows the default
        // drawable, and a missing nickname falls back to the phone number.
        if (UserSession.isLogin()) {
            if (!TextUtils.isEmpty(UserSession.getUserHeadImg())) {
                ImageUtil.getInstance().load(getContext(), UserSession.getUserHeadImg(), avatarImage);
            } else {
                avatarImage.setImageResource(R.drawable.img_photo_default);
            }

            String name = UserSession.getUserNickname();
            if (TextUtils.isEmpty(name)) {
                name = UserSession.getUserPhone();
            }
            nameText.setText(name);

            // Managers and employees who already hold membership see their status and expiry
            // instead of the price and buy sections; any other user keeps both sections visible.
            if(UserSession.hasVipInfo()) {
                String vipEndTime = UserSession.getVipInfo().getVip_end();
                int vip_num = UserSession.getVipInfo().child_vip_num;
                if (UserSession.isManager()) {
                    vipText.setText("企业管理员 * " + vip_num + "  至 " + vipEndTime);
                    vipPriceLayout.setVisibility(View.GONE);
                    buyLayout.setVisibility(View.GONE);
                } else if (UserSession.isEmployee()) {
                    vipText.setText("企业员工  至 " + vipEndTime);
                    vipPriceLayout.setVisibility(View.GONE);
                    buyLayout.setVisibility(View.GONE);
                }
            }
        }

        increaseButton = rootView.findViewById(R.id.iv_vip_add);
        increaseButton.setOnClickListener(this);

        decreaseButton = rootView.findViewById(R.id.iv_vip_sub);
        decreaseButton.setOnClickListener(this);

        countEdit = rootView.findViewById(R.id.et_vip_count);
        String minNum = AppConfig.getConfigValue("vip_com_limit");
        // Integer.parseInt throws on a null or non-numeric config value, and the catch then
        // restores the default of 5.
        try {
            minPeopleCount = Integer.parseInt(minNum);
        } catch (Exception e) {
            e.printStackTrace();
            minPeopleCount = 5;

        }
        // The field and childCount start at the same minimum, so the first price matches the count
        // on screen.
        countEdit.setText(String.valueOf(minPeopleCount));
        childCount = minPeopleCount;

        oneYearLayout = rootView.findViewById(R.id.ll_1_year_vip);
        tv1YearPrice = rootView.findViewById(R.id.tv_1_year_vip_price);
        tv1YearOriginalPrice = rootView.findViewById(R.id.tv_1_year_vip_original_price);
        oneYearLayout.setOnClickListener(this);

        twoYearLayout = rootView.findViewById(R.id.ll_2_year_vip);
        tv2YearPrice = rootView.findViewById(R.id.tv_2_year_vip_price);
        tv2YearOriginalPrice = rootView.findViewById(R.id.tv_2_year_vip_original_price);
        twoYearLayout.setOnClickListener(this);

        threeYearLayout = rootView.findViewById(R.id.ll_3_year_vip);
        tv3YearPrice = rootView.findViewById(R.id.tv_3_year_vip_price);
        tv3YearOriginalPrice = rootView.findViewById(R.id.tv_3_year_vip_original_price);
        threeYearLayout.setOnClickListener(this);

        finalPriceText = rootView.findViewById(R.id.tv_final_vip_price);
        couponButton = rootView.findViewById(R.id.btn_coupon);
        couponButton.setOnClickListener(this);
        couponLayout = rootView.findViewById(R.id.ll_coupon_text);
        couponLayout.setVisibility(View.GONE);
        couponCodeText = rootView.findViewById(R.id.tv_coupon_code);
        couponMoneyText = rootView.findViewById(R.id.tv_coupon_money);

        payButton = rootView.findViewById(R.id.tv_pay);
        payButton.setOnClickListener(this);

        View agreementButton = rootView.findViewById(R.id.tv_vip_agreement);
        agreementButton.setOnClickListener(new DispatchingClickListener(this, 1));

        // Requests plan prices for type "2", the same value later sent as vip_type and used for
        // the coupon check; the response goes to VipPriceCallback.
        ApiClient.create(progressDialog).featchVipPrice("2", new VipPriceCallback(CompanyVipCenterFragment.this));
    }

    /**
     * Steps the seat count by one and reprices. A decrease stops at minPeopleCount and shows a
     * toast naming that minimum: with a minimum of 5 and a field showing 5, the count stays 5.
     * updatePrice runs in both branches, so the price refreshes even when the count does not
     * change.
     */
    public final void changeCount(boolean increase) {
        AppLogger.log("企业会员开通界面 点击了价格");
        if (increase) {
            childCount = Integer.parseInt(countEdit.getText().toString());
            childCount ++;
            countEdit.setText(String.valueOf(childCount));
            updatePrice();
        } else {
            childCount = Integer.parseInt(countEdit.getText().toString());
            if (childCount > minPeopleCount) {
                childCount --;
                countEdit.setText(String.valueOf(childCount));
            } else {
                ToastUtil.showCenterLongToast(StringUtil.newBuilder("套餐人数至少").append(minPeopleCount).append("人").toString());
            }
            updatePrice();
        }
    }

    public final void updatePrice() {
        // The base total is the per-seat price times the seat count: a nowPrice of 100 with 5
        // seats gives 500.
        finalPrice = AppConfig.multiply(selectedVipPrice.nowPrice, childCount);
        if (coupon != null) {
            double money = coupon.getMoney();
            // BigDecimal.valueOf keeps the decimal form of both doubles, which avoids the rounding
            // tails of plain double subtraction. For example, 0.3 - 0.1 gives 0.19999999999999998
            // as doubles but 0.2 here; a 500 total with a 50 coupon gives 450.
            finalPrice = BigDecimal.valueOf(finalPrice).subtract(BigDecimal.valueOf(money)).doubleValue();

            // The coupon row starts hidden in onViewCreated and appears here, with the code and
            // amount, once a coupon is set.
            couponLayout.setVisibility(View.VISIBLE);
            couponCodeText.setText(coupon.getCode());
            couponMoneyText.setText(StringUtil.newBuilder("¥ ").append(coupon.getMoney()).toString());
        }

        finalPriceText.setText(StringUtil.newBuilder("¥ ").append(finalPrice).toString());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_vip_add) {
            changeCount(true);
        } else if (v.getId() == R.id.iv_vip_sub) {
            changeCount(false);
        } else if (R.id.ll_1_year_vip == v.getId()) {
            oneYearLayout.setBackgroundResource(R.drawable.bg_vip_price_selected);
            twoYearLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
            threeYearLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
            if (vipPriceDO != null) {
                selectedVipPrice = vipPriceDO.vip_1_year;
            }
            selectedYear = 1;
            updatePrice();
        } else if (R.id.ll_2_year_vip == v.getId()) {
            oneYearLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
            twoYearLayout.setBackgroundResource(R.drawable.bg_vip_price_selected);
            threeYearLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
            if (vipPriceDO != null) {
                selectedVipPrice = vipPriceDO.vip_2_year;
            }
            selectedYear = 2;
            updatePrice();
        } else if (R.id.ll_3_year_vip == v.getId()) {
            oneYearLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
            twoYearLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
            threeYearLayout.setBackgroundResource(R.drawable.bg_vip_price_selected);
            if (vipPriceDO != null) {
                selectedVipPrice = vipPriceDO.vip_3_year;
            }
            selectedYear = 3;
            updatePrice();
        } else if (R.id.tv_pay == v.getId()) {
            // Stops a zero or negative total, such as an order where the coupon is worth the whole
            // price or more.
            if (finalPrice <= 0) {
                ToastUtil.showCenterLongToast("非法参数");
            } else {
                String productName = StringUtil.newBuilder("开通").append(WeChatUtil.getAppName(getContext()))
                        .append("企业版会员 x ").append(childCount).toString();
                AppLogger.log("点击了 开通会员按钮：" + productName);
                int userId = UserSession.getUserId();
                // The payment extras are serialized to JSON with fastjson and passed to
                // PayActivity with the amount and product name. share_code is filled only when a
                // coupon is applied.
                PayExtraDO extra = new PayExtraDO();
                extra.user_id = userId;
                extra.vip_type = 2;
                extra.vip_year = selectedYear;
                extra.child_vip_num = childCount;
                extra.version = "new_version";
                if (coupon != null) {
                    extra.share_code = coupon.getCode();
                }
                String extraInfo = JSON.toJSONString(extra);
                PayActivity.start(getContext(), finalPrice, productName, extraInfo, 2, new PayResultListener(CompanyVipCenterFragment.this));

            }
        } else if (R.id.btn_coupon == v.getId()) {
            // The typed code is checked with useCouponV2 for type "2". On success it becomes the
            // current coupon and the price is recomputed; on failure the server message is
            // toasted; cancelling changes nothing.
            CouponDialog couponDialog = new CouponDialog(getContext());
            couponDialog.listener = new CouponDialog.CouponListener() {
                @Override
                public void onConfirm(String code) {
                    new Api().useCouponV2(code, "2", new Api.Callback<CouponDO>() {
                        @Override
                        public void onFial(int errorCode, String msg) {
                            ToastUtil.showCenterLongToast(msg);
                        }

                        @Override
                        public void onSuccess(CouponDO couponDO) {
                            // Replaces any earlier coupon, so updatePrice subtracts just one
                            // discount.
                            CompanyVipCenterFragment.this.coupon = couponDO;
                            updatePrice();
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            };
            couponDialog.show();
        }
    }
}
