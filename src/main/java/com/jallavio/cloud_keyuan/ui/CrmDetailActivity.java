/*
 * Shows one customer's record. onCreate reads the customer id from the launching intent and closes
 * at once when it is missing. Otherwise it shows a loading dialog, starts a fetch by id through
 * Api with a CrmCustomerCallback, and looks up every header view and button. The static
 * bindCustomer then fills those views from the customer field, builds the three-tab pager of basic
 * info, contacts and follow records, and attaches a click listener to each editable value.
 * bindCustomer depends on onCreate having already found the views, and it closes the activity when
 * customer is null. The public fields are shared with the listener classes, each of which receives
 * this activity.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jallavio.cloud_keyuan.ui.task.adapter.MyFragmentPagerAdapter;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.ui.fragment.CrmDetailBasicInfoFragment;
import com.jallavio.cloud_keyuan.ui.fragment.CrmDetailContactListFragment;
import com.jallavio.cloud_keyuan.ui.fragment.CrmDetailFollowRecordFragment;
import com.jallavio.cloud_keyuan.ui.widget.StarsView;
import com.google.android.material.tabs.TabLayout;

import app.dialog.FollowRecordDialog;
import ui.listeners.CrmCloseClickListener;
import ui.listeners.CrmCustomerCallback;
import ui.listeners.CrmFromClickListener;
import ui.listeners.CrmLabelClickListener;
import ui.listeners.CustomerFollowClickListener;
import ui.listeners.CustomerOperateClickListener;
import ui.listeners.CustomerStarListener;
import ui.listeners.DealMoneyClickListener;
import ui.listeners.DealTimeClickListener;
import ui.listeners.FollowStatusClickListener;
import ui.listeners.PageChangeListener;
import ui.listeners.ProductSelectClickListener;
import ui.listeners.QualityClickListener;
import dialog.LoadingDialog;
import app.util.StatusBarUtil;

import java.util.ArrayList;

public class CrmDetailActivity extends AppCompatActivity {

	public CrmDetailActivity self;

	public ImageView addPublicButton;
	public ImageView addToXButton;
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public LoadingDialog loadingDialog;

	public TextView characterText; // 字符文字
	public TextView nameText; // 名字
	public TextView phoneText; // 电话
	public TextView followStatusText;// 进度
	public View dealMoneyLayout;
	public TextView dealMoneyText;// 成交金额
	public View dealTimeLayout;
	public TextView dealTimeText;// 成交时间
	public StarsView starsView;// 星级
	public TextView qualityText;// 意向级别
	public View fromLayout;
	public TextView fromText;
	public View labelLayout;
	public TextView labelText;
	public View targetProductLayout;
	public TextView targetProductText;
	public View employeeLayout;
	public TextView employeeText;
	public View protectTimeLayout;
	public TextView protectTimeText;
	/**
	 * Id from the launching intent; -1 means none was passed.
	 */
	public int customerId;
	/**
	 * Not assigned anywhere in this class; bindCustomer reads every displayed value from it and
	 * closes the activity when it is null.
	 */
	public CustomerDO customer;

	/**
	 * When true, bindCustomer opens a FollowRecordDialog for the customer before filling the page;
	 * it comes from the extra_is_open_follow_record extra and defaults to false.
	 */
	public boolean openFollowRecord = false;

	/**
	 * Opens the detail page for one customer without the follow-record dialog; the id goes under
	 * extra_customer_id, which onCreate reads back with getIntExtra and a default of -1.
	 */
	public static void start(Context context, Integer customer_id) {
		Intent intent = new Intent(context, CrmDetailActivity.class);
		intent.putExtra("extra_customer_id", customer_id);
		context.startActivity(intent);
	}

	/**
	 * Same as start, but also passes the flag that makes bindCustomer pop up the follow-record
	 * dialog.
	 */
	public static void startWithFollowRecord(Context context,
			Integer customer_id, boolean openFollowRecord) {
		Intent intent = new Intent(context, CrmDetailActivity.class);
		intent.putExtra("extra_customer_id", customer_id);
		intent.putExtra("extra_is_open_follow_record", openFollowRecord);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crm_detail);

		StatusBarUtil.makeStatusBarTransparent(this);

		self = this;

		// 获取参数
		customerId = getIntent().getIntExtra("extra_customer_id", -1);
		openFollowRecord = getIntent().getBooleanExtra(
				"extra_is_open_follow_record", false);

		// -1 is the getIntExtra fallback, so an intent without extra_customer_id closes the page
		// before any fetch or view lookup; the return keeps the rest of onCreate from running on a
		// finishing activity.
		if (customerId == -1) {
			finish();
			return;
		}

		// This local dialog, not the loadingDialog field, is handed to the fetch callback; the
		// field is first created later, in bindCustomer.
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();

		Api api = new Api();
		// The id is sent as its decimal string, e.g. 42 becomes "42"; CrmCustomerCallback receives
		// both this activity and the local dialog.
		api.fetchCustomerById(String.valueOf(customerId),
				new CrmCustomerCallback(this , loadingDialog));

		View backButton = findViewById(R.id.iv_back);
		backButton.setOnClickListener(new CrmCloseClickListener(this));

		// Both action buttons get their listeners here, but which one is visible is decided later
		// by bindCustomer from the customer's user_id.
		addPublicButton = (ImageView) findViewById(R.id.iv_add_public);
		addPublicButton.setOnClickListener(new CustomerOperateClickListener(this));
		
		addToXButton = (ImageView) findViewById(R.id.iv_add_to_x);
		addToXButton.setOnClickListener(new CustomerFollowClickListener(this));
		
		characterText = (TextView) findViewById(R.id.tv_character);
		nameText = (TextView) findViewById(R.id.tv_name);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		followStatusText = (TextView) findViewById(R.id.tv_follow_staus);
		dealMoneyLayout = findViewById(R.id.ll_deal_money);
		dealMoneyText = (TextView) findViewById(R.id.tv_deal_money);
		dealTimeLayout = findViewById(R.id.ll_deal_time);
		dealTimeText = (TextView) findViewById(R.id.tv_deal_time);
		starsView = (StarsView) findViewById(R.id.starsView);
		qualityText = (TextView) findViewById(R.id.tv_quality);
		fromLayout = findViewById(R.id.ll_from);
		fromText = (TextView) findViewById(R.id.tv_from);
		labelLayout = findViewById(R.id.ll_label);
		labelText = (TextView) findViewById(R.id.tv_label);
		targetProductLayout = findViewById(R.id.ll_target_product);
		targetProductText = (TextView) findViewById(R.id.tv_target_product);
		employeeLayout = findViewById(R.id.ll_employee);
		employeeText = (TextView) findViewById(R.id.tv_employee);
		protectTimeLayout = findViewById(R.id.ll_protect_time);
		protectTimeText = (TextView) findViewById(R.id.tv_protect_time);

		// Tabs and pager stay empty here; bindCustomer gives the pager its adapter once a customer
		// is present.
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

	}

	public static final int DEFAULT_FLAG = 0;

	/**
	 * Fills the page from activity.customer, whose views must already have been looked up in
	 * onCreate. Optional text rows with no value are hidden, while status, quality and deal time
	 * fall back to 暂无.
	 */
	public static void bindCustomer(CrmDetailActivity activity) {
		// The dialog needs both the flag and a customer, so a null customer still reaches the
		// finish below without any dialog.
		if (activity.openFollowRecord && activity.customer != null) {
			FollowRecordDialog followRecordDialog = new FollowRecordDialog(
					activity);
			followRecordDialog.customer = activity.customer;
			followRecordDialog.show();
		}

		if (activity.customer == null) {
			activity.finish();
			return;
		}

		// 加入Fragment
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		// Fragment order must match the titles list below: page i shows fragments.get(i) under
		// titles.get(i).
		fragments.add(new CrmDetailBasicInfoFragment(activity.customer));
		fragments.add(new CrmDetailContactListFragment(activity.customer));
		fragments.add(new CrmDetailFollowRecordFragment(activity.customer));

		ArrayList<String> titles = new ArrayList<String>();
		titles.add("基本信息");
		titles.add("联系方式");
		titles.add("跟进记录");

		MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(
				activity.getSupportFragmentManager(), fragments, titles);
		activity.viewPager.setAdapter(myFragmentPagerAdapter);

		// Runs after setAdapter so the tab strip is built from the adapter's pages.
		activity.tabLayout.setupWithViewPager(activity.viewPager);

		activity.viewPager.addOnPageChangeListener(new PageChangeListener(activity));

		// 各种操作
		if (activity.customer.user_id != null
				&& activity.customer.user_id != -1) {
			// 已有归属的客户
			activity.addToXButton.setVisibility(View.GONE);
			// A user_id that is neither null nor -1 counts as owned, and only addPublicButton
			// shows; null or -1 shows only addToXButton.
			activity.addPublicButton.setVisibility(View.VISIBLE);

		} else {
			// 没有归属的客户
			activity.addPublicButton.setVisibility(View.GONE);
			activity.addToXButton.setVisibility(View.VISIBLE);
		}

		// The shared loadingDialog field is first assigned here, so it stays null for any code
		// that uses it before bindCustomer runs.
		activity.loadingDialog = new LoadingDialog(activity);

		String name = activity.customer.name;
		if (TextUtils.isEmpty(name)) { // 如果没有名字，那么显示公司名
			name = activity.customer.company_name;
		}
		// Shows an empty name when both name and company_name are empty.
		activity.nameText.setText(name);

		// The avatar letter is the first char of the shown name, so a customer known only by
		// company shows the company's first char. With no name at all, the letter view is left
		// unchanged.
		if (!com.blankj.utilcode.util.StringUtils.isEmpty(name)) {
			activity.characterText.setText(name.substring(0, 1));
		}
		activity.phoneText.setText(activity.customer.telephone);

		// Each known follow_status code maps to a label, and any other value, null included, shows
		// 暂无. DEAL_DONE also reveals the deal rows, but the deal_money check below runs afterwards
		// and hides them again when the amount is null or not above zero.
		if ("FIRST_VISIT".equals(activity.customer.follow_status)) {
			activity.followStatusText.setText("初访");
		} else if ("HAVE_INSTERST".equals(activity.customer.follow_status)) {
			activity.followStatusText.setText("有意向");
		} else if ("OFFER_PRICE".equals(activity.customer.follow_status)) {
			activity.followStatusText.setText("报价");
		} else if ("DEAL_DONE".equals(activity.customer.follow_status)) {
			activity.followStatusText.setText("成交");

			activity.dealTimeLayout.setVisibility(View.VISIBLE);
			activity.dealMoneyLayout.setVisibility(View.VISIBLE);
		} else if ("FOLLOW_PAUSE".equals(activity.customer.follow_status)) {
			activity.followStatusText.setText("暂时搁置");
		} else {
			activity.followStatusText.setText("暂无");
		}

		activity.followStatusText
				.setOnClickListener(new FollowStatusClickListener(activity));

		// Deal rows are shown only for a positive deal_money. A positive amount with an empty
		// deal_time shows the amount and 暂无, while 0 hides both rows whatever the follow status.
		if (activity.customer.deal_money != null
				&& activity.customer.deal_money > 0) {
			activity.dealMoneyLayout.setVisibility(View.VISIBLE);
			activity.dealMoneyText.setText(String
					.valueOf(activity.customer.deal_money));

			activity.dealTimeLayout.setVisibility(View.VISIBLE);
			if (!com.blankj.utilcode.util.StringUtils.isEmpty(activity.customer.deal_time)) {
				activity.dealTimeText.setText(activity.customer.deal_time);
			} else {
				activity.dealTimeText.setText("暂无");
			}
		} else {
			activity.dealMoneyLayout.setVisibility(View.GONE);
			activity.dealTimeLayout.setVisibility(View.GONE);
		}
		// Both listeners are attached even when their rows are hidden.
		activity.dealMoneyText
				.setOnClickListener(new DealMoneyClickListener(activity));
		activity.dealTimeText
				.setOnClickListener(new DealTimeClickListener(activity));

		// The star value goes straight to StarsView; later rating changes are handled by
		// CustomerStarListener.
		activity.starsView.setStar(activity.customer.star);
		activity.starsView.listener = new CustomerStarListener(activity);

		// Adds the 级 suffix, e.g. quality A is shown as A级.
		if (!TextUtils.isEmpty(activity.customer.quality)) {
			activity.qualityText.setText(activity.customer.quality + "级");
		} else {
			activity.qualityText.setText("暂无");
		}
		activity.qualityText.setOnClickListener(new QualityClickListener(
				activity));

		// The from, label and target product rows are hidden when empty and only get a click
		// listener when they hold a value.
		if (com.blankj.utilcode.util.StringUtils.isEmpty(activity.customer.from)) {
			activity.fromLayout.setVisibility(View.GONE);
		} else {
			activity.fromText
					.setText(activity.customer.from);
			activity.fromText
					.setOnClickListener(new CrmFromClickListener(activity));
		}

		if (com.blankj.utilcode.util.StringUtils.isEmpty(activity.customer.label)) {
			activity.labelLayout.setVisibility(View.GONE);
		} else {
			activity.labelText
					.setText(activity.customer.label);
			activity.labelText
					.setOnClickListener(new CrmLabelClickListener(activity));
		}

		if (com.blankj.utilcode.util.StringUtils.isEmpty(activity.customer.target_product)) {
			activity.targetProductLayout.setVisibility(View.GONE);
		} else {
			activity.targetProductText.setText(activity.customer.target_product);
			activity.targetProductText
					.setOnClickListener(new ProductSelectClickListener(activity));
		}

		// Protect time and owner name are display-only; an empty value hides the whole row.
		if (com.blankj.utilcode.util.StringUtils.isEmpty(activity.customer.protect_time)) {
			activity.protectTimeLayout.setVisibility(View.GONE);
		} else {
			activity.protectTimeText
					.setText(activity.customer.protect_time);
		}
		
		if (com.blankj.utilcode.util.StringUtils.isEmpty(activity.customer.user_name)) {
			activity.employeeLayout.setVisibility(View.GONE);
		} else {
			activity.employeeText.setText(activity.customer.user_name);
		}
	}
}
