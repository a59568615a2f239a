/*
 * Shows paged company search results for a JSON query taken from the launching intent, and lets
 * the user select rows and hand them to follow-up actions. onCreate wires the views and loads the
 * first page through searchCompanies, which replaces or appends adapter items and then updates the
 * total count, the bottom menu and the list footer. Selection is kept on each CompanyGongshangDO's
 * isSelect flag, and getSelectedItems feeds the CRM add dialog and the contact-import, auto-dial
 * and WeChat-add tasks started from the menu dialog. pageIndex is sent with every request, but no
 * method here assigns it.
 */
package com.jallavio.cloud_keyuan.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.api.CompanyPageResultDO;
import com.jallavio.cloud_keyuan.greendao.ContactEntity;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntity;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;

import app.crm.AutoDialCallback;
import app.crm.ContactTaskCallback;
import app.crm.CustomerTransferHelper;
import app.crm.ExportFileCallback;
import app.crm.GongshangSelectListener;
import app.crm.TaskCreator;
import app.crm.WechatTaskCallback;
import app.dialog.MenuDialog;
import app.dialog.VipDialog;
import app.util.ClipboardHelper;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.util.WeChatUtil;

import common.ApiClient;
import common.StringUtil;
import config.AppConfig;
import common.Logger;
import user.AppLogger;
import app.crm.UserSession;
import alert.AlertDialogBuilder;
import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every click on this screen's top-level buttons arrives at onClick, which branches on the view
 * id.
 */
public class CompanySearchResultActivity extends AppCompatActivity implements
		View.OnClickListener {

	public TextView totalSizeText;
	public RefreshNewRecyclerView refreshRecyclerView;
	public ListAdapter adapter;
	/**
	 * Page number sent to the search API. It is compared with the returned page count to choose
	 * the footer state, and a failure while it is 0 shows the empty view.
	 */
	public int pageIndex = 0;
	public LoadingDialog progressDialog;
	/**
	 * Search query read from the "extra_json" extra. If it is null or empty, searchCompanies
	 * closes the activity instead of sending a request.
	 */
	public String searchJson;
	/**
	 * Total result count from the last successful response. The load-more button compares the
	 * number of loaded rows against it.
	 */
	public long totalSize;
	public View addCrmButton;
	/**
	 * Read from "extra_desc" and used as the keyword, which serves as the task name, for the
	 * export, contact, dial and WeChat tasks.
	 */
	public String desc;
	public CheckBox selectAllCheckBox;
	public View menuLayout;
	public View moreMenuButton;
	public View menuButton;
	public View backButton;
	/**
	 * Always this activity. The anonymous listeners use it as the Context for dialogs and intents.
	 */
	public CompanySearchResultActivity host;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_search_result_new);
		StatusBarUtil.makeStatusBarTransparent(this);

		host = this;
		// The extras are read before any view is wired, because the first load at the end of
		// onCreate needs searchJson.
		searchJson = getIntent().getStringExtra("extra_json");
		desc = getIntent().getStringExtra("extra_desc");
		Logger.debug(StringUtil.newBuilder("json: ").append(searchJson).toString());

		findViewById(R.id.iv_shujudingzhi).setOnClickListener(this);
		findViewById(R.id.tv_load_more).setOnClickListener(this);
		menuLayout = findViewById(R.id.rl_menu);
		addCrmButton = findViewById(R.id.btn_add_crm);
		addCrmButton.setOnClickListener(this);
		moreMenuButton = findViewById(R.id.btn_menu_more);
		moreMenuButton.setOnClickListener(this);
		menuButton = findViewById(R.id.iv_menu);
		menuButton.setOnClickListener(this);
		backButton = findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		totalSizeText = findViewById(R.id.tv_total_size);

		progressDialog = new LoadingDialog(this);
		// Not cancelable, so the dialog stays up for the whole request. Both the success and the
		// failure callback dismiss it.
		progressDialog.setCancelable(false);

		refreshRecyclerView = findViewById(R.id.refresh_recyclerview);
		refreshRecyclerView
				.setOnRefreshListener(new CompanySearchLoadListener(this));
		adapter = new ListAdapter(this);
		refreshRecyclerView.setListAdapter(adapter, new LinearLayoutManager(
				CompanySearchResultActivity.this));

		selectAllCheckBox = findViewById(R.id.checkbox_select_all);
		selectAllCheckBox
				.setOnCheckedChangeListener(new CompanySelectAllListener(this));

		AppLogger.info("企业拓客 结果页 新版本");
		// The first load passes isAppend false, so the adapter's list is replaced rather than
		// extended.
		searchCompanies(false);
	}

	/**
	 * Runs one page request for searchJson and pageIndex. isAppend chooses between adding the page
	 * to the current rows and replacing them.
	 */
	public final void searchCompanies(final boolean isAppend) {
		// With no query there is nothing to load. The method returns before the loading dialog is
		// shown.
		if (TextUtils.isEmpty(searchJson)) {
			finish();
			return;
		}
		progressDialog.setMessage("让数据飞一会");
		progressDialog.show();
		Logger.debug("search:" + pageIndex);
		Api api = new Api();
		api.searchCompanyGongshang(searchJson, pageIndex,
				new Api.Callback() {

					@Override
					public void onSuccess(Object object) {
						CompanyPageResultDO pageResult = (CompanyPageResultDO) object;
						refreshRecyclerView.setEmptyVisible(true);
						refreshRecyclerView.stopRefresh();
						progressDialog.dismiss();
						// Appending keeps rows already loaded and selected. Replacing discards
						// them together with their isSelect flags.
						if (isAppend) {
							adapter.addItems(pageResult.list);
						} else {
							adapter.setItems(pageResult.list);
						}
						totalSize = pageResult.totalSize;
						// VIP users see loaded/total, so 20 loaded rows of 356 show "20/356".
						// Everyone else sees only "356".
						if (UserSession.hasVipInfo()) {
							totalSizeText.setText(adapter.getDataCount()
									+ "/" + pageResult.totalSize);
						} else {
							totalSizeText.setText(String
									.valueOf(pageResult.totalSize));
						}
						// The bottom action menu is hidden whenever the adapter holds no rows.
						menuLayout.setVisibility(adapter.getDataCount() > 0 ? View.VISIBLE
								: View.GONE);
						// footer status 3: all pages loaded, 2: more available
						if (pageIndex >= pageResult.totalpage) {
							// For example, pageIndex 5 with totalpage 5 gives status 3, while
							// pageIndex 4 with totalpage 5 gives status 2.
							refreshRecyclerView.setFooterStatus(3);
						} else {
							refreshRecyclerView.setFooterStatus(2);
						}
					}

					@Override
					public void onFial(int errorcode, String message) {
						refreshRecyclerView.stopRefresh();
						progressDialog.dismiss();
						ToastUtil.showCenterLongToast(message);
						// Only a failed first page shows the empty view. A later failure keeps the
						// rows already shown.
						if (pageIndex == 0) {
							refreshRecyclerView.setEmptyVisible(true);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_shujudingzhi) {
			AppLogger.info("点击了 数据定制");

			// Both values are read before the dialog is built, so the button listeners capture
			// them as they were when the dialog opened.
			String wechatId = AppConfig.getWechatId();
			String servicePhone = AppConfig.getServicePhone();
			AlertDialogBuilder builder = new AlertDialogBuilder(host);
			builder.title = "数据定制";
			builder.message =
					"搜索慢！不会搜！怎么办？我们可以根据您的需求定制您所需要的数据，方便、快捷、数据量大、准确度高！如有需求请联系我们！";
			builder.positiveText = "复制微信";
			builder.positiveListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The WeChat id is copied to the clipboard before WeChat is opened, so
							// the user can paste it there.
							ClipboardHelper.copyToClipboard(host, wechatId);
							ToastUtil.showCenterLongToast("微信号已复制，请打开微信APP进行添加好友");
							WeChatUtil.openWeChat(host);
						}
					};
			builder.negativeText = "拨打电话";
			builder.negativeListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// ACTION_VIEW with a tel: URI opens the dialer with the service number
							// filled in. It does not place the call itself.
							Intent intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri data = Uri.parse(StringUtil.newBuilder("tel:")
									.append(servicePhone).toString());
							intent.setData(data);
							host.startActivity(intent);
						}
					};
			builder.show();
			
		} else if (v.getId() == R.id.iv_back) {
			finish();
		} else if (v.getId() == R.id.btn_add_crm) {
			// Login is checked before the selection is read, so a logged-out user gets the login
			// toast even with no rows selected.
			if (!UserSession.isLoggedIn()) {
				ToastUtil.showLongToast("请先登录");
				return;
			}
			List<CompanyGongshangDO> companies = adapter.getSelectedItems();
			if (companies.size() == 0) {
				ToastUtil.showLongToast("请选择数据");
				return;
			}

			showCrmAddDialog(companies);
		} else if (v.getId() == R.id.btn_menu_more
				|| v.getId() == R.id.iv_menu) {
			// The menu offers four actions. Each one builds its own TaskCreator, with desc as the
			// keyword, when it is invoked.
			MenuDialog dialog = new MenuDialog(host);
			dialog.listener = new MenuDialog.ActionSheetListener() {

				@Override
				public void onExportExcel() {
					TaskCreator taskCreator = new TaskCreator(host);
					taskCreator.keyword = desc;

					final String json = searchJson;
					// Export sends the whole search query rather than the selected rows and needs
					// VIP. The TaskCreator is created before this check either way.
					if (!UserSession.hasVipInfo()) {
						VipDialog dialog = new VipDialog(host);
						dialog.show();
						return;
					}
					ApiClient.getApi(taskCreator.progressDialog)
							.exportCompanyGongshangExcel(json, new ExportFileCallback(taskCreator));
				}

				@Override
				public void onImportContact() {
					TaskCreator taskCreator = new TaskCreator(host);
					taskCreator.keyword = desc;

					// The cast succeeds because getSelectedItems always builds an ArrayList.
					ArrayList<CompanyGongshangDO> selectedCompanies =
							(ArrayList<CompanyGongshangDO>) adapter
							.getSelectedItems();
					if (selectedCompanies.size() == 0) {
						ToastUtil.showCenterLongToast("请选择数据");
						return;
					}
					// The task is created before any contact is built. It still exists when no
					// selected company has a phone number and allPhones stays empty.
					long taskId = DialDataManager.getInstance()
							.createTask(taskCreator.keyword, "add_contact");
					ArrayList<ContactEntity> allPhones = new ArrayList<ContactEntity>();
					for (CompanyGongshangDO gongshang : selectedCompanies) {
						String name = gongshang.company_name;
						String telephone = gongshang.telephone;
						String planePhone = gongshang.planephone;
						ArrayList<String> phones = new ArrayList<String>();
						if (!TextUtils.isEmpty(telephone)) {
							// Numbers are split on ";", so "A;B" adds two entries. telephone
							// entries come before planephone entries.
							String[] phoneArray = telephone.split(";");
							for (String num : phoneArray) {
								phones.add(num);
							}
						}
						if (!TextUtils.isEmpty(planePhone)) {
							String[] phoneArray = planePhone.split(";");
							for (String num : phoneArray) {
								phones.add(num);
							}
						}
						if (phones.size() > 0) {
							// Each company becomes one contact whose numbers are joined with a
							// trailing separator, so ["A", "B"] becomes "A;B;". Companies with no
							// numbers are skipped.
							StringBuilder builder = new StringBuilder();
							for (String phone : phones) {
								builder.append(phone).append(";");
							}
							ContactEntity data = new ContactEntity();
							data.setContact_name(name);
							data.setContact_phone(builder.toString());
							data.setIs_contacted(false);
							data.setTask_id(taskId);
							allPhones.add(data);
						}
					}
					// The progress dialog is shown before the asynchronous save starts. The save
					// reports its result to ContactTaskCallback with the task id.
					taskCreator.progressDialog.show();
					DialDataManager.getInstance().saveContactsAsync(allPhones,
							new ContactTaskCallback(taskCreator, taskId));
				}

				@Override
				public void onAutoDial() {
					TaskCreator taskCreator = new TaskCreator(host);
					taskCreator.keyword = desc;

					ArrayList<CompanyGongshangDO> selected = (ArrayList<CompanyGongshangDO>) 
							adapter.getSelectedItems();
					if (selected.size() == 0) {
						ToastUtil.showCenterLongToast("请选择数据");
						return;
					}

					// Unlike contact import, auto-dial makes one DialRecordEntity per number, so a
					// company with "A;B" and planephone "C" yields three records, all under its
					// company name.
					long taskId = DialDataManager.getInstance()
							.createAutoDialTask(taskCreator.keyword + "-自动外呼");
					ArrayList<DialRecordEntity> allPhones =
							new ArrayList<DialRecordEntity>();
					for (CompanyGongshangDO gongshang : selected) {
						String name = gongshang.company_name;
						String telephone = gongshang.telephone;
						if (!TextUtils.isEmpty(telephone)) {
							String[] phoneArray = telephone.split(";");
							for (String num : phoneArray) {
								DialRecordEntity data = new DialRecordEntity();
								data.setTask_id(taskId);
								data.setPhone(num);
								data.setName(name);
								allPhones.add(data);
							}
						}
						String planePhone = gongshang.planephone;
						if (!TextUtils.isEmpty(planePhone)) {
							String[] phoneArray = planePhone.split(";");
							for (String num : phoneArray) {
								DialRecordEntity data = new DialRecordEntity();
								data.setTask_id(taskId);
								data.setPhone(num);
								data.setName(name);
								allPhones.add(data);
							}
						}
					}
					taskCreator.progressDialog.show();
					DialDataManager.getInstance()
							.saveDialRecordsAsync(allPhones, 
							new AutoDialCallback(taskCreator, taskId));
				}

				@Override
				public void onAddWechat() {
					TaskCreator taskCreator = new TaskCreator(host);
					taskCreator.keyword = desc;

					ArrayList<CompanyGongshangDO> selected = (ArrayList<CompanyGongshangDO>) 
							adapter.getSelectedItems();
					if (selected.size() == 0) {
						ToastUtil.showCenterLongToast("请选择数据");
						return;
					}

					long taskId = DialDataManager.getInstance().createTask(taskCreator.keyword, "add_wechat");
					ArrayList<WechatAddEntity> allPhones = new ArrayList<WechatAddEntity>();
					for (CompanyGongshangDO gongshang : selected) {
						String name = gongshang.legal_person;
						String telephone = gongshang.telephone;
						// Only the telephone field is used here, never planephone, and the contact
						// name is legal_person rather than company_name. Each entry starting
						// with "0" is dropped on its own.
						if (!TextUtils.isEmpty(telephone)) {
							String[] phoneArray = telephone.split(";");
							for (String num : phoneArray) {
								if (!num.startsWith("0")) {
									WechatAddEntity data = new WechatAddEntity();
									data.setTask_id(taskId);
									data.setPhone(num);
									data.setName(name);
									// Every new WeChat entry starts with status 0.
									data.setStatus(0);
									allPhones.add(data);
								}
							}
						}
					}
					taskCreator.progressDialog.show();
					DialDataManager.getInstance().saveWechatAddsAsync(
						allPhones, new WechatTaskCallback(taskCreator, taskId));
				}
			};
			dialog.show();
		} else if (v.getId() == R.id.tv_load_more) {
			// With 40 rows loaded out of totalSize 40, the request is skipped. Otherwise
			// notifyRefresh hands the load to the list's refresh listener.
			if (adapter.getDataCount() >= totalSize) {
				ToastUtil.showLongToast("已加载全部");
				return;
			}
			refreshRecyclerView.notifyRefresh();
		}
	}

	/** Asks for the CRM project and adds the companies to my customers (btn_add_crm, a row's 添加客户). */
	public void showCrmAddDialog(List<CompanyGongshangDO> companies) {
		// Failure and success are reported only as toasts. The helper performs the transfer once
		// the dialog's GongshangSelectListener receives the chosen project.
		CustomerTransferHelper helper = new CustomerTransferHelper(this);
		helper.listener = new CustomerTransferHelper.ResultListener() {
			@Override
			public void onFailure(String string) {
				ToastUtil.showLongToast(string);
			}

			@Override
			public void onSuccess() {
				ToastUtil.showLongToast("操作成功！");
			}
		};

		// The companies list is passed unchanged, so the row button's single-item list and
		// btn_add_crm's selection take the same path.
		CrmAddDialog dialog = new CrmAddDialog(this);
		dialog.listener = new GongshangSelectListener(helper, companies);
		dialog.show();
	}

	/**
	 * Rows come from the inherited items list. Selection lives on the data objects, not on the
	 * views, so it survives view recycling.
	 */
	public class ListAdapter extends 
			RefreshNewRecyclerView.RefreshListAdapter<CompanyGongshangDO> {

		public ListAdapter(
				Context context) {
			super(context);
		}

		@Override
		public int getItemLayoutId() {
			return R.layout.item_company;
		}

		/**
		 * Returns a new list in adapter order on each call. Changing that list does not change the
		 * adapter.
		 */
		public List<CompanyGongshangDO> getSelectedItems() {
			List<CompanyGongshangDO> dataList = 
					new ArrayList<>();
			for (CompanyGongshangDO item : items) {
				if (item.isSelect) {
					dataList.add(item);
				}
			}
			return dataList;
		}

		/**
		 * Counts selected rows among all loaded items, not only the visible ones. With 3 selected,
		 * the label reads "全选(3)".
		 */
		public void updateSelectAllText() {
			int selectCount = 0;
			for (CompanyGongshangDO temp : items) {
				if (temp.isSelect) {
					selectCount++;
				}
			}
			if (selectCount > 0) {
				selectAllCheckBox.setText("全选(" + selectCount + ")");
			} else {
				selectAllCheckBox.setText("全选");
			}
		}

		@Override
		public void bindItem(SuperViewHolder holder, int position) {
			TextView tvCharacter = (TextView) holder
					.getView(R.id.tv_character);
			TextView tvCompanyName = (TextView) holder
					.getView(R.id.tv_company_name);
			TextView tvCompanyType = (TextView) holder.getView
					(R.id.tv_company_type);
			TextView tvCompanyStatus = (TextView) holder.getView
					(R.id.tv_company_status);
			TextView tvLegalPerson = (TextView) holder.getView(R.id.tv_legal_person);
			TextView tvPhone = (TextView) holder.getView(R.id.tv_phone);
			CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_select);

			final CompanyGongshangDO item = items.get(position);
			// The old listener is cleared before setChecked. Otherwise a recycled view's previous
			// listener would write this item's state into the item it showed before.
			checkBox.setOnCheckedChangeListener(null);
			checkBox.setChecked(item.isSelect);
			checkBox.setOnCheckedChangeListener(
					new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(
						CompoundButton buttonView, boolean isChecked) {
					item.isSelect = isChecked;
					// Every checkbox change recounts all items so the select-all label stays in
					// step.
					updateSelectAllText();
				}
			});

			final String company_name = item.company_name;
			// The first character of the company name fills the round label at the start of the
			// row.
			String character = company_name.substring(0, 1);
			tvCharacter.setText(character);
			tvCompanyName.setText(item.company_name);
			tvCompanyType.setText(item.company_type);
			tvCompanyStatus.setText(item.open_status);
			tvLegalPerson.setText(item.legal_person);
			if (!TextUtils.isEmpty(item.telephone)) {
				// When telephone is present, planephone (if any) is shown after it, joined by ";".
				tvPhone.setText(TextUtils.isEmpty(item.planephone) ? item.telephone
						: item.telephone + ";" + item.planephone);
			} else {
				// With no telephone, planephone alone is shown, even if it is also empty.
				tvPhone.setText(item.planephone);
			}
			View root = holder.getView(R.id.ll_itemview);
			root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opening a company's detail screen requires VIP info. Without it only the VIP
					// dialog appears.
					if (!UserSession.hasVipInfo()) {
						VipDialog dialog = new VipDialog(host);
						dialog.show();
						return;
					}

					Context context = host;
					Intent intent = new Intent(context, SearchCompanyDetailActivity.class);
					intent.putExtra("extra_company_name", company_name);
					// province_code is passed as a String extra through String.valueOf.
					intent.putExtra("extra_province_code", String.valueOf(item.province_code));
					context.startActivity(intent);
				}
			});
			TextView tvAddCustomer = (TextView) holder.getView
					(R.id.tv_add_customer);
			tvAddCustomer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Login is checked first and VIP second, so a logged-out user never sees the
					// VIP dialog from this button.
					if (!UserSession.isLoggedIn()) {
						ToastUtil.showCenterLongToast("请先登录");
						return;
					}

					if (!UserSession.hasVipInfo()) {
						VipDialog dialog = new VipDialog(host);
						dialog.show();
						return;
					}

					// This one company goes to the CRM as btn_add_crm sends the selected ones.
					showCrmAddDialog(Collections.singletonList(item));
				}
			});
		}

	}

}
