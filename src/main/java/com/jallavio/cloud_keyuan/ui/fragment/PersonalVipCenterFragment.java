/*
 * Shows the user's profile and personal VIP status and lets them buy a personal plan of one, two
 * or three years. If the user is already a personal VIP, the end date is shown and the price and
 * buy sections are hidden. The prices are requested last in onViewCreated. Choosing a plan or
 * applying a coupon updates selectedPrice, selectedYears or coupon, then refreshPrice derives
 * currentPrice from them. The pay button sends currentPrice and selectedYears to PayActivity.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.math.BigDecimal;

import common.ApiClient;

import app.crm.UserSession;
import app.dialog.CouponDialog;
import app.listener2.VipDialogClickListener;
import app.listener2.VipHelpClickListener;
import app.listener2.VipPayResultListener;
import app.listener2.PersonalVipPriceCallback;
import app.util.ToastUtil;
import app.util.WeChatUtil;

import user.AppLogger;

import dialog.LoadingDialog;

public class PersonalVipCenterFragment extends Fragment implements View.OnClickListener {
	public static final int DEFAULT_VALUE = 0;



	/**
	 * Loading dialog handed to ApiClient.create for the price request; it is created in
	 * onViewCreated.
	 */
	public LoadingDialog apiClient;

	public View agentButton;

	public View vipPriceLayout;

	public View vipBuyLayout;

	public ImageView avatarImage;

	public TextView nameText;

	public TextView vipText;

	public View oneYearLayout;

	public View twoYearLayout;

	public View threeYearLayout;

	public TextView oneYearPriceText;

	public TextView oneYearOriginalPriceText;

	public TextView twoYearPriceText;

	public TextView twoYearOriginalPriceText;

	public TextView threeYearPriceText;

	public TextView threeYearOriginalPriceText;

	public TextView finalPriceText;

	public View couponButton;

	/**
	 * The coupon accepted by the server, or null. Once set, it is applied to every later plan
	 * choice, and nothing here clears it.
	 */
	public CouponDO coupon;

	public TextView couponCodeText;

	public View couponTextLayout;

	public TextView couponMoneyText;

	public View payLayout;

	public View payText;

	/**
	 * The amount to pay after the coupon. It is 0 until refreshPrice first runs, and the pay
	 * button treats that as invalid.
	 */
	public double currentPrice;

	/**
	 * priceData holds the plans from the server. selectedPrice is the chosen plan and
	 * selectedYears its length, which is sent as vip_year.
	 */
	public VipPriceDO priceData;
	public VipPriceDO.VipPrice selectedPrice;
	public int selectedYears;


	public View rootView;

	/**
	 * 刷新当前价格
	 */
	public final void refreshPrice(){
		AppLogger.log("个人会员开通界面 点击了价格");
		// Always starts from the plan's nowPrice, so switching plans with a coupon subtracts the
		// coupon once instead of stacking it. Expects selectedPrice to be set already.
		currentPrice = selectedPrice.nowPrice;

		if (coupon!=null){
			double couponMoney = coupon.getMoney();
			// BigDecimal.valueOf goes through the decimal string form, so 0.3 minus 0.1 gives 0.2
			// instead of 0.19999999999999998, and 99.9 with a 10.0 coupon gives 89.9. The result
			// is zero or negative if the coupon is worth the price or more.
			currentPrice = BigDecimal.valueOf(currentPrice).subtract(BigDecimal.valueOf(couponMoney)).doubleValue();
			couponTextLayout.setVisibility(View.VISIBLE);
			couponCodeText.setText(coupon.getCode());
			couponMoneyText.setText(new StringBuilder("¥ ").append(coupon.getMoney()).toString());
		}

		// Uses Double's string form, so 89.9 shows as ¥ 89.9 and 90 as ¥ 90.0.
		finalPriceText.setText(new StringBuilder("¥ ").append(currentPrice).toString());
	}

	public void onClick(View v) {
		if(R.id.ll_1_year_vip == v.getId()){
			// 1、选中 1 年 vip
			oneYearLayout.setBackgroundResource(R.drawable.bg_vip_price_selected);
			// 清除其它 VIP 金额和日期的选中状态
			twoYearLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
			threeYearLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
			// 2、选中1 年 VIP 价格
			if (priceData != null) {
				// The plan is switched only once priceData has loaded; selectedYears changes
				// either way.
				selectedPrice = priceData.vip_1_year;
			}
			selectedYears = 1;
			// 3、刷新价格
			refreshPrice();
		}else if(R.id.ll_2_year_vip == v.getId()){
			// 1、选中 2 年 vip
			oneYearLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
			twoYearLayout.setBackgroundResource(R.drawable.bg_vip_price_selected);
			threeYearLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
			// 2、选中2 年 VIP 价格
			if (priceData != null) {
				selectedPrice = priceData.vip_2_year;
			}
			selectedYears = 2;
			// 3、刷新价格
			refreshPrice();
		}else if(R.id.ll_3_year_vip == v.getId()){
			// 1、选中 3 年 vip
			oneYearLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
			twoYearLayout.setBackgroundResource(R.drawable.bg_vip_price_unselect);
			threeYearLayout.setBackgroundResource(R.drawable.bg_vip_price_selected);
			// 2、选中3 年 VIP 价格
			if (priceData != null) {
				selectedPrice = priceData.vip_3_year;
			}
			selectedYears = 3;
			// 3、刷新价格
			refreshPrice();
		}else if(R.id.ll_pay == v.getId()){
			// Stops payment when no price has been computed yet, leaving currentPrice at 0, or
			// when the coupon brought it to zero or below.
			if (currentPrice<=0){
				ToastUtil.showCenterLongToast("非法参数");
			}else {
				String title = "开通" + WeChatUtil.getAppName(getContext())+"个人版会员";
				AppLogger.log("点击了 开通会员按钮："+title);
				int userId = UserSession.getUserId();
				PayExtraDO payExtraDO = new PayExtraDO();
				payExtraDO.user_id = userId;
				// Extras sent as JSON with the payment: the user, vip_type 1 with the chosen year
				// count, no child accounts, the version tag and, only if a coupon was applied, its
				// code as share_code.
				payExtraDO.vip_type = 1;
				payExtraDO.vip_year = selectedYears;

				payExtraDO.child_vip_num = 0;
				payExtraDO.version = "new_version";
				if (coupon != null){
					payExtraDO.share_code = coupon.getCode();
				}
				String extraJson = JSON.toJSONString(payExtraDO);
				// PayActivity receives the discounted amount and the JSON extras, and the outcome
				// goes to a VipPayResultListener built with this fragment.
				PayActivity.start(getContext(), currentPrice, title, extraJson, 2,new VipPayResultListener(this));
			}
		}else if(R.id.btn_coupon == v.getId()){
			CouponDialog couponDialog = new CouponDialog(getContext());
			couponDialog.listener = new CouponDialog.CouponListener() {
				@Override
				public void onConfirm(String couponCode) {
					// The code is checked by the server with the same "1" argument used for the
					// price request. On success the data is cast to CouponDO and the price is
					// recomputed, which needs a plan already selected.
					new Api().useCouponV2(couponCode, "1", new Api.Callback() {
						@Override
						public void onFial(int code, String msg) {
							ToastUtil.showCenterLongToast(msg);
						}

						@Override
						public void onSuccess(Object data) {
							coupon = (CouponDO) data;
							refreshPrice();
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_personal_vip_center, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Created first because the price request at the end of this method uses it.
		apiClient = new LoadingDialog(getContext());

		agentButton = rootView.findViewById(R.id.btn_agent);
		agentButton.setOnClickListener(new VipDialogClickListener(this));

		vipPriceLayout = rootView.findViewById(R.id.ll_vip_price);
		vipBuyLayout = rootView.findViewById(R.id.rl_vip_buy);

		avatarImage = (ImageView) rootView.findViewById(R.id.iv_headimg);
		nameText = (TextView) rootView.findViewById(R.id.tv_name);
		vipText = (TextView) rootView.findViewById(R.id.tv_vip);

		if (UserSession.isLogin()) {
			// The head image falls back to the default photo when empty, and the nickname falls
			// back to the phone.
			if (!TextUtils.isEmpty(UserSession.getUserHeadImg()))
				ImageUtil.getInstance().displayImage(getContext(), UserSession.getUserHeadImg(), avatarImage);
			else avatarImage.setImageResource(R.drawable.img_photo_default);
			String nickname = UserSession.getUserNickname();
			String displayName = "";
			if (TextUtils.isEmpty(nickname)) {
				displayName = UserSession.getUserPhone();
			} else {
				displayName = nickname;
			}
			nameText.setText(displayName);

			// Only a logged-in personal VIP loses the price and buy sections; guests and other
			// users keep them.
			if (UserSession.hasVipInfo() && UserSession.isPersonal()) {

				String vipEndDate = UserSession.getVipInfo().getVip_end();
				vipText.setText("个人会员  至 " + vipEndDate);

				// 隐藏 VIP 价格展示和购买按钮
				vipPriceLayout.setVisibility(View.GONE);
				vipBuyLayout.setVisibility(View.GONE);
			}
		}

		oneYearLayout = rootView.findViewById(R.id.ll_1_year_vip);
		oneYearPriceText = (TextView) rootView.findViewById(R.id.tv_1_year_vip_price);
		oneYearOriginalPriceText = (TextView) rootView.findViewById(R.id.tv_1_year_vip_original_price);
		oneYearLayout.setOnClickListener(this);

		twoYearLayout = rootView.findViewById(R.id.ll_2_year_vip);
		twoYearPriceText = (TextView) rootView.findViewById(R.id.tv_2_year_vip_price);
		twoYearOriginalPriceText = (TextView) rootView.findViewById(R.id.tv_2_year_vip_original_price);
		twoYearLayout.setOnClickListener(this);

		threeYearLayout = rootView.findViewById(R.id.ll_3_year_vip);
		threeYearPriceText = (TextView) rootView.findViewById(R.id.tv_3_year_vip_price);
		threeYearOriginalPriceText = (TextView) rootView.findViewById(R.id.tv_3_year_vip_original_price);
		threeYearLayout.setOnClickListener(this);

		finalPriceText = (TextView) rootView.findViewById(R.id.tv_final_vip_price);
		couponButton = rootView.findViewById(R.id.btn_coupon);
		couponButton.setOnClickListener(this);

		couponTextLayout = rootView.findViewById(R.id.ll_coupon_text);
		// The coupon line stays hidden until refreshPrice runs with a coupon set.
		couponTextLayout.setVisibility(View.GONE);
		couponCodeText = (TextView) rootView.findViewById(R.id.tv_coupon_code);
		couponMoneyText = (TextView) rootView.findViewById(R.id.tv_coupon_money);

		payLayout = rootView.findViewById(R.id.ll_pay);
		payText = rootView.findViewById(R.id.tv_pay);
		payLayout.setOnClickListener(this);


		rootView.findViewById(R.id.tv_vip_agreement).setOnClickListener(new VipHelpClickListener(this));

		// Requested last, so every price view and listener is bound before the callback built with
		// this fragment can run.
		ApiClient.create(apiClient).featchVipPrice("1", new PersonalVipPriceCallback(this));
	}
}
