/*
 * Builds the account page. onCreateView inflates the layout into rootView, and onViewCreated looks
 * up each row and button through rootView. The header controls get their own listener objects
 * built with this fragment, while the list rows share this fragment's onClick. refreshUserInfo
 * reads UserSession to choose the avatar, display name, VIP badge, button text and company line.
 * It runs once on view creation and again on every onResume, so the header follows login or
 * membership changes made on other screens. onClick routes by view id to dialogs, activities or a
 * data sync.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.share.ShareAppActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.AgentActivity;
import com.jallavio.cloud_keyuan.ui.OemActivity;
import com.jallavio.cloud_keyuan.ui.PermissionManageActivity;
import com.jallavio.cloud_keyuan.ui.RecordActivity;
import com.jallavio.cloud_keyuan.util.DataSyncManager;

import app.crm.UserSession;
import app.listener2.MineLoginClickListener;
import app.listener2.MineLoginPromptListener;
import app.listener2.MineMemberClickListener;
import app.listener2.MineReviewClickListener;
import app.listener2.MineVipClickListener;
import app.listener2.SettingClickListener;
import app.util.ClipboardHelper;
import app.util.ToastUtil;
import app.util.WeChatUtil;

import config.AppConfig;

import alert.AlertDialogBuilder;

public class MineFragment extends Fragment implements View.OnClickListener {
	public static final int DEFAULT_VALUE = 0;



	/**
	 * These view fields are bound in onViewCreated and stay null before it, so refreshUserInfo
	 * must not run earlier.
	 */
	public TextView nameText;

	public Button vipStatusButton;

	public View vipItem;

	public ImageView avatarImage;

	public View userInfoLayout;
	public View settingIcon;

	public TextView companyText;

	public ImageView vipIcon;

	public View shareItem;

	public View webItem;

	public View permissionItem;

	public View oemItem;

	public View agentItem;

	public View saleItem;

	public View kefuItem;

	public View exportRecordItem;

	public View rootView;

	public MineFragment(){}

	/**
	 * 刷新用户信息
	 */
	public void refreshUserInfo(){
		// Guest path: a round default avatar, the fixed guest name, and the badge and company line
		// hidden. Returning early keeps the role branches below from running.
		if (!UserSession.isLogin()){
			Glide.with(getContext()).load(R.drawable.img_default_customer_photo)
					.apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarImage);
			nameText.setText("游客");

			vipIcon.setVisibility(View.GONE);
			vipStatusButton.setText("开通会员");
			companyText.setVisibility(View.GONE);
			return;
		}
		String headimg = UserSession.getUserHeadImg();
		// An empty head image URL leaves avatarImage as it was, which may be the default avatar
		// loaded by an earlier guest pass.
		if(!TextUtils.isEmpty(headimg)){
			ImageUtil.getInstance().displayImage(getContext(),headimg,avatarImage);
		}
		// The nickname falls back to the phone number, so an empty nickname with a phone set shows
		// the phone. The role branches below compute the name again and may overwrite it.
		String name="";
		String nikeName = UserSession.getUserNickname();
		if(TextUtils.isEmpty(nikeName)){
			name = UserSession.getUserPhone();
		}else {
			name = nikeName;
		}
		nameText.setText(name);

		vipIcon.setVisibility(View.VISIBLE);
		// Alpha is reset because the employee and manager branches dim the badge to 0.5 without
		// VIP info, and a later refresh would otherwise keep that dimming.
		vipIcon.setAlpha(1F);

		// 用户 vip 信息
		if (!UserSession.hasVipInfo()) {
			// This generic badge and button text stay only when the user matches none of personal,
			// employee or manager, since each role branch sets both again. In that case
			// companyText also keeps whatever visibility an earlier call left.
			vipIcon.setImageResource(R.drawable.img_vip_logo_ptyh);
			vipStatusButton.setText("开通会员");
		} else {
			vipStatusButton.setText("会员中心");
		}

		// 个人用户、员工用户、经理用户 名称
		if (UserSession.isPersonal()) {
			// Personal users get their own badge, swapped for the plain one when there is no VIP
			// info, and no company line.
			String nickname = UserSession.getUserNickname();
			String displayName="";
			if(TextUtils.isEmpty(nickname)){
				displayName=UserSession.getUserPhone();
			}else{
				displayName=nickname;
			}
			nameText.setText(displayName);
			vipIcon.setImageResource(R.drawable.img_vip_logo_grhy);
			if (!UserSession.hasVipInfo()) {
				vipIcon.setImageResource(R.drawable.img_vip_logo_ptyh);
				vipStatusButton.setText("开通会员");
			} else {
				vipStatusButton.setText("会员中心");
			}
			companyText.setVisibility(View.GONE);
		} else if (UserSession.isEmployee()) {
			// The employee name and company come from nested company info, so this branch expects
			// getCompanyInfo() and its employee and manager models to be non-null. An empty
			// employee nickname falls back to the phone.
			String nickname = UserSession.getCompanyInfo().blucloudEmployeeModel.nickname;
			String displayName="";
			if(TextUtils.isEmpty(nickname)){
				displayName=UserSession.getUserPhone();
			}else{
				displayName=nickname;
			}
			nameText.setText(displayName);
			vipIcon.setImageResource(R.drawable.img_vip_logo_qyyg);
			if (!UserSession.hasVipInfo()) {
				// Without VIP info the role badge stays but is made half transparent instead of
				// being replaced.
				vipIcon.setAlpha(0.5F);
				vipStatusButton.setText("开通会员");
			} else {
				vipStatusButton.setText("会员中心");
			}
			companyText.setVisibility(View.VISIBLE);
			companyText.setText(UserSession.getCompanyInfo().blucloudEmployeeModel.blucloudManagerModel.company);
		} else if (UserSession.isManager()) {
			// The manager branch mirrors the employee one but reads the manager model directly for
			// both the name and the company.
			String nickname = UserSession.getCompanyInfo().blucloudManagerModel.nickname;
			String displayName="";
			if(TextUtils.isEmpty(nickname)){
				displayName=UserSession.getUserPhone();
			}else{
				displayName=nickname;
			}
			nameText.setText(displayName);
			vipIcon.setImageResource(R.drawable.img_vip_logo_qygly);
			if (!UserSession.hasVipInfo()) {
				vipIcon.setAlpha(0.5F);
				vipStatusButton.setText("开通会员");
			} else {
				vipStatusButton.setText("会员中心");
			}

			companyText.setVisibility(View.VISIBLE);
			companyText.setText(UserSession.getCompanyInfo().blucloudManagerModel.company);
		}

	}

	/**
	 * Dispatches by view id for the rows registered with this fragment in onViewCreated; any other
	 * id does nothing.
	 */
	public void onClick(View v) {
		if(v.getId()==R.id.rl_web){
			AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(getContext());
			dialogBuilder.title = "官网";
			dialogBuilder.message = "http://www.website.example，请在电脑浏览器中打开使用";
			// The copy button dismisses the dialog, puts the site address on the clipboard and
			// confirms with a centered toast. The other button opens the same address in the
			// in-app web view instead.
			dialogBuilder.positiveText = "复制网址";
			dialogBuilder.positiveListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ClipboardHelper.copyToClipboard(getActivity(),"http://www.website.example");
					ToastUtil.showCenterLongToast("官网地址已复制");
				}
			};
			dialogBuilder.negativeText = "打开网址";
			dialogBuilder.negativeListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					H5WebviewActivity.start(getContext(), "http://www.website.example");
				}
			};
			dialogBuilder.show();
		}else if(v.getId()==R.id.rl_share){
			Context context = getContext();
			context.startActivity(new Intent(context, ShareAppActivity.class));
		}else if(v.getId()==R.id.rl_export_record){
			RecordActivity.launch(getContext());
		}else if(v.getId()==R.id.rl_data_sync){
			// Users without VIP info get a toast and no sync, so DataSyncManager is only built, on
			// the host activity, for VIP users.
			if(!UserSession.hasVipInfo()){
				ToastUtil.showLongToast("非会员用户无需同步");
				return;
			}
			DataSyncManager dataSyncManager = new DataSyncManager(getActivity());
			dataSyncManager.startSync(new DataSyncManager.SyncListener() {
				@Override
				public void onError(String error) {
					// Empty error messages are dropped so no blank toast appears.
					if(!TextUtils.isEmpty(error)) {
						ToastUtil.showLongToast(error);
					}
				}

				@Override
				public void onComplete() {
					ToastUtil.showLongToast("同步成功");
				}

				@Override
				public boolean shouldSkipDialog() {
					return false;
				}
			});
		}else if(v.getId()==R.id.rl_oem){
			Context context = getContext();
			context.startActivity(new Intent(context, OemActivity.class));
		}else if(v.getId()==R.id.rl_agent){
			Context context = getContext();
			context.startActivity(new Intent(context, AgentActivity.class));
		}else if(v.getId()==R.id.rl_permission_manager){
			PermissionManageActivity.start(getContext());
		}else if(v.getId()==R.id.rl_kefu){
			// One configured contact value serves both as the text copied for WeChat and as the
			// number dialled.
			final String contact = AppConfig.getServiceContact();

			AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(getContext());
			dialogBuilder.title = "售后客服";
			dialogBuilder.message = "在使用过程中，有任何问题都可以联系我们";

			dialogBuilder.positiveText = "复制微信";
			dialogBuilder.positiveListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ClipboardHelper.copyToClipboard(getActivity(),contact);
					ToastUtil.showCenterLongToast("微信号已复制，请打开微信APP进行添加好友");
					WeChatUtil.openWeChat(getContext());
				}
			};

			dialogBuilder.negativeText = "拨打电话";
			dialogBuilder.negativeListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					// ACTION_VIEW with a tel: URI opens the dialer with the number filled in
					// rather than placing the call, so no call permission is needed; a contact of
					// 123 gives tel:123.
					intent.setData(Uri.parse(new StringBuilder("tel:").append(contact).toString()));
					getActivity().startActivity(intent);
				}
			};
			dialogBuilder.show();
		}else if(v.getId()==R.id.rl_sale){
			final String salesWechat = AppConfig.getSalesWechat();
			final String salesContact = AppConfig.getSalesContact();

			AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(getContext());
			dialogBuilder.title = "联系我们";
			dialogBuilder.message = "联系专属销售顾问，可获得优惠券！";


			dialogBuilder.positiveText = "复制微信";
			dialogBuilder.positiveListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Copies the sales contact, then opens WeChat so the user can paste it there.
					ClipboardHelper.copyToClipboard(getActivity(),salesContact);
					ToastUtil.showCenterLongToast("微信号已复制，请打开微信APP进行添加好友");
					WeChatUtil.openWeChat(getContext());
				}
			};

			dialogBuilder.negativeText = "拨打电话";
			dialogBuilder.negativeListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(new StringBuilder("tel:").append(salesContact).toString()));
					getActivity().startActivity(intent);
				}
			};
			dialogBuilder.show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(R.layout.fragment_mine, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Lookups go through rootView, which onCreateView set before this callback.
		vipStatusButton = (Button) rootView.findViewById(R.id.btn_vip_status);
		vipStatusButton.setOnClickListener(new MineVipClickListener(this));

		vipItem = rootView.findViewById(R.id.rl_vip);
		vipItem.setOnClickListener(new MineMemberClickListener(this));

		userInfoLayout = rootView.findViewById(R.id.ll_user_info);
		userInfoLayout.setOnClickListener(new MineLoginClickListener(this));

		settingIcon = rootView.findViewById(R.id.iv_setting);
		settingIcon.setOnClickListener(new SettingClickListener(this));

		avatarImage = (ImageView) rootView.findViewById(R.id.iv_headimg);
		avatarImage.setOnClickListener(new MineLoginPromptListener(this));

		vipIcon = (ImageView) rootView.findViewById(R.id.iv_vip_icon);

		nameText = (TextView) rootView.findViewById(R.id.tv_name);
		companyText = (TextView) rootView.findViewById(R.id.tv_company);

		shareItem = rootView.findViewById(R.id.rl_share);
		shareItem.setOnClickListener(this);

		webItem = rootView.findViewById(R.id.rl_web);
		webItem.setOnClickListener(this);

		permissionItem = rootView.findViewById(R.id.rl_permission_manager);
		permissionItem.setOnClickListener(this);

		oemItem = rootView.findViewById(R.id.rl_oem);
		oemItem.setOnClickListener(this);

		agentItem = rootView.findViewById(R.id.rl_agent);
		agentItem.setOnClickListener(this);

		saleItem = rootView.findViewById(R.id.rl_sale);
		saleItem.setOnClickListener(this);

		kefuItem = rootView.findViewById(R.id.rl_kefu);
		kefuItem.setOnClickListener(this);

		exportRecordItem = rootView.findViewById(R.id.rl_export_record);
		exportRecordItem.setOnClickListener(this);

		rootView.findViewById(R.id.rl_data_sync).setOnClickListener(this);

		// The review row shows only when the config value for haoping is exactly "1" and the user
		// has no VIP info; "1".equals also tolerates a null config value. Visibility is decided
		// once here, not on resume.
		rootView.findViewById(R.id.rl_haoping).setVisibility("1".equals(AppConfig.getConfig("haoping")) && !UserSession.hasVipInfo()?View.VISIBLE:View.GONE);
		rootView.findViewById(R.id.rl_haoping).setOnClickListener(new MineReviewClickListener(this));

		// First fill of the header, now that every view field is bound.
		refreshUserInfo();
	}
}
