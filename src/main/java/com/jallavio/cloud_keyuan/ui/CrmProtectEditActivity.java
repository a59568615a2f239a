/*
 * Lists the customers of the protect scope with their protection period, as selectable rows loaded
 * page by page. The filter from extra_customer_filter and pageIndex drive filterCrm, and
 * loadCustomers(false) loads the first page at the end of onCreate. Each CustomerDO.isSelect flag
 * holds its row's selection for getSelectedCustomers and the select-all label. Rows show
 * protect_time with a remaining-time text and, unlike the myself list, have no tap action on the
 * row itself.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.CustomerFilterDO;
import com.jallavio.cloud_keyuan.api.PageResultDO;

import app.dialog.FollowRecordDialog;
import ui.listeners.CrmProtectEditAddClickListener;
import ui.listeners.CrmProtectEditCloseListener;
import ui.listeners.CrmProtectEditLoadMoreListener;
import dialog.LoadingDialog;
import common.ApiClient;
import common.Logger;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CrmProtectEditActivity extends AppCompatActivity {

	public CrmProtectEditActivity self;

	public RefreshNewRecyclerView refreshRecyclerView;

	public ListAdapter adapter;

	public LoadingDialog loadingDialog;

	/**
	 * Read from the intent as is; null when the extra is absent.
	 */
	public CustomerFilterDO customerFilter;

	public View addToPublicButton;

	public CheckBox selectAllCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crm_protect_edit);

		StatusBarUtil.makeStatusBarTransparent(this);

		self = this;

		customerFilter = (CustomerFilterDO) getIntent().getSerializableExtra(
				"extra_customer_filter");

		View backButton = findViewById(R.id.iv_back);
		backButton.setOnClickListener(new CrmProtectEditCloseListener(this));

		loadingDialog = new LoadingDialog(self);

		refreshRecyclerView = (RefreshNewRecyclerView) findViewById(R.id.refresh_recyclerview);

		adapter = new ListAdapter(self);
		refreshRecyclerView.setListAdapter(adapter, new LinearLayoutManager(
				self));
		refreshRecyclerView
				.setOnRefreshListener(new CrmProtectEditLoadMoreListener(this));

		selectAllCheckBox = (CheckBox) findViewById(R.id.checkbox_select_all);
		selectAllCheckBox
				.setOnCheckedChangeListener(new CrmProtectCheckAllListener(
						this));

		addToPublicButton = findViewById(R.id.btn_add_to_public);
		addToPublicButton
				.setOnClickListener(new CrmProtectEditAddClickListener(this));

		moreButton = findViewById(R.id.btn_menu_more);
		moreButton.setOnClickListener(new CrmProtectActionClickListener(this));

		// 载入数据
		loadCustomers(false);
	}

	public static final int INITIAL_PAGE = 0;
	/**
	 * Page sent with each request; nothing in this class changes it after INITIAL_PAGE.
	 */
	public int pageIndex = INITIAL_PAGE;

	public View moreButton;

	/**
	 * Fetches page pageIndex of protect customers; isAppend true adds rows, false replaces them.
	 * This method only reads pageIndex, so a caller appending must set the next page first.
	 */
	public final void loadCustomers(final boolean isAppend) {
		((ApiClient) null).withLoading(loadingDialog).filterCrm(customerFilter,
				 "protect",
				pageIndex, new Api.Callback() {

					@Override
					public void onSuccess(Object object) {
						PageResultDO pageResult = (PageResultDO) object;
						loadingDialog.dismiss();
						// Only the success path enables the empty view; before that, the order is
						// dismiss, stop refresh, then swap or append the rows.
						refreshRecyclerView.setEmptyVisible(true);
						refreshRecyclerView.stopRefresh();
						if (isAppend) {
							adapter.addItems(pageResult.list);
						} else {
							adapter.setItems(pageResult.list);
						}
						// For example, 40 loaded of totalSize 40 gives footer status 3, and 40 of
						// 41 gives 2.
						if (adapter.getDataCount() >= pageResult.totalSize) {
							// 没有数据了
							refreshRecyclerView
									.setFooterStatus(3);
						} else {
							// 还有更多数据
							refreshRecyclerView
									.setFooterStatus(2);
						}
					}

					@Override
					public void onFial(int errorCode, String message) {
						// Failure leaves the current rows and footer untouched.
						loadingDialog.dismiss();
						refreshRecyclerView.stopRefresh();
					}
				});
	}

	public class ListAdapter extends
			RefreshNewRecyclerView.RefreshListAdapter<CustomerDO> {
		public ListAdapter(Context context) {
			super(context);
		}

		@Override
		public int getItemLayoutId() {
			return R.layout.item_customer_protect;
		}

		@Override
		public void bindItem(SuperViewHolder holder, int position) {

			// customer is the list's own object, so the selection written below is what
			// getSelectedCustomers sees.
			final CustomerDO customer = items.get(position);

			// 添加跟进记录
			Button addFollowRecordButton = (Button) holder
					.getView(R.id.btn_add_follow_record);

			// 公共参数
			TextView characterText = (TextView) holder
					.getView(R.id.tv_character);
			TextView nameText = (TextView) holder.getView(R.id.tv_name); // 名字
			TextView phoneText = (TextView) holder.getView(R.id.tv_phone); // 电话

			// 保护期
			TextView protectTimeText = (TextView) holder
					.getView(R.id.tv_protect_time);
			TextView protectTimeLeftText = (TextView) holder
					.getView(R.id.tv_protect_time_left);

			CheckBox selecCheckBox = (CheckBox) holder
					.getView(R.id.checkbox_select);
			selecCheckBox.setVisibility(View.VISIBLE);
			// 复用的视图可能仍带着上一条数据的监听
			selecCheckBox.setOnCheckedChangeListener(null);
			// The listener is cleared first so this setChecked can't run the previous binding's
			// listener and mark a different customer.
			selecCheckBox.setChecked(customer.isSelect);

			// 绑定点击事件
			addFollowRecordButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					FollowRecordDialog followRecordDialog = new FollowRecordDialog(
							context);
					followRecordDialog.customer = customer;
					followRecordDialog.show();
				}
			});

			selecCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Selection lives on the customer, so a recycled row rebinds with the
							// right checked state.
							customer.isSelect = isChecked;
							updateSelectAllText();
						}
					});

			// 输入公共参数
			if (!TextUtils.isEmpty(customer.name)) {
				// The avatar is the first char of name, or blank when name is empty.
				String text = customer.name.substring(0, 1);
				characterText.setText(text);
			} else {
				characterText.setText("");
			}
			nameText.setText(customer.name);
			// Numbers are joined with ";": telephone 123 and planephone 456 give 123;456, a single
			// number shows alone, and none gives an empty string.
			StringBuilder phoneTextSB = new StringBuilder();
			if (!TextUtils.isEmpty(customer.telephone)) {
				phoneTextSB.append(customer.telephone);
				if (!TextUtils.isEmpty(customer.planephone)) {
					phoneTextSB.append(";");
					phoneTextSB.append(customer.planephone);
				}
			} else if (!TextUtils.isEmpty(customer.planephone)) {
				phoneTextSB.append(customer.planephone);
			}

			phoneText.setText(phoneTextSB.toString());

			// 单独参数
			// 保护期
			if (!TextUtils.isEmpty(customer.protect_time)) {
				// With a protect_time, both the raw value and the string from
				// Logger.formatLeftTime are shown. Without one, the time reads 暂无 and the
				// remaining-time view is hidden, which also clears a recycled row.
				protectTimeText.setText(customer.protect_time);
				protectTimeLeftText.setVisibility(View.VISIBLE);
				String suffix = Logger.formatLeftTime(customer.protect_time);
				protectTimeLeftText.setText(suffix);
			} else {
				protectTimeText.setText("暂无");
				protectTimeLeftText.setVisibility(View.GONE);
			}
		}

		/**
		 * Returns the loaded customers with isSelect set, in list order.
		 */
		public List<CustomerDO> getSelectedCustomers() {
			List<CustomerDO> customerDOs = new ArrayList<CustomerDO>();
			for (CustomerDO customerDO : items) {
				if (customerDO.isSelect) {
					customerDOs.add(customerDO);
				}
			}
			return customerDOs;
		}

		/**
		 * Counts selected loaded rows into the select-all label, e.g. two selected give 全选(2) and
		 * none gives plain 全选.
		 */
		public void updateSelectAllText() {
			int selectCount = 0;
			for (CustomerDO customerDO : items) {
				if (customerDO.isSelect) {
					selectCount++;
				}
			}
			if (selectCount > 0) {
				selectAllCheckBox.setText("全选(" + selectCount + ")");
			} else {
				selectAllCheckBox.setText("全选");
			}
		}
	}

}
