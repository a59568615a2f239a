/*
 * Shows the rows of a phone-number search and runs bulk actions on the rows the user checks.
 * onCreate reads the search parameters from the launching intent, wires the views and calls
 * loadResults. loadResults sends those parameters plus the page field to the mobileSearch API,
 * then replaces or appends the adapter's rows. Each row object carries an isChecked flag: the row
 * checkboxes write it and getCheckedItems reads it. Adding to the CRM, importing contacts, adding
 * chat contacts and auto-dialing all act on the checked rows. The menu actions build a keyword
 * from the search parameters and save derived entities through DialDataManager asynchronously.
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
import com.jallavio.cloud_keyuan.api.MobileSearchPageResult;
import com.jallavio.cloud_keyuan.api.MobileSearchParamDO;
import com.jallavio.cloud_keyuan.api.OperatorsDO;
import com.jallavio.cloud_keyuan.greendao.ContactEntity;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntity;
import com.jallavio.cloud_keyuan.ui.dialog.CrmAddDialog;

import alert.AlertDialogBuilder;
import common.ApiClient;
import common.StringUtil;
import user.AppLogger;
import app.crm.UserSession;
import config.AppConfig;
import app.crm.AutoDialTaskCallback;
import app.crm.MobileSearchContactTaskCallback;
import app.crm.CustomerTransferHelper;
import app.crm.ExcelDownloadCallback;
import app.crm.OperatorVipSubmitListener;
import app.crm.PhoneCallSelectHelper;
import app.crm.TaskCreator;
import app.crm.MobileSearchWechatTaskCallback;
import app.dialog.MenuDialog;
import app.dialog.VipDialog;
import ui.listeners.MobileSearchRefreshListener;
import dialog.LoadingDialog;
import app.util.ClipboardHelper;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.util.WeChatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so onClick tells the buttons apart by view id.
 */
public class MobileSearchResultActivity extends AppCompatActivity
			implements View.OnClickListener {
	
	public View moreButton;
	
	public View menuLayout;
	public View addCrmButton;
	
	/**
	 * Holds this activity so the inner adapter and the anonymous listeners can use it as their
	 * Context.
	 */
	public MobileSearchResultActivity activity;
	public RefreshNewRecyclerView refreshRecyclerView;
	
	public ListAdapter adapter;
	
	public LoadingDialog loadingDialog;
	
	public CheckBox selectAllBox;
	public TextView countText;
	
	/**
	 * A user who is not logged in is sent to the login screen, and this screen is not started.
	 * Otherwise params travel under the "extra_param" key, which must match the key onCreate reads
	 * back.
	 */
	public static void start(Context context, MobileSearchParamDO params) {
		if (!UserSession.isLoggedIn()) {
			UserSession.openLogin(context, null);
			return;
		}
		Intent intent = new Intent(context, MobileSearchResultActivity.class);
		intent.putExtra("extra_param", params);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_search_result);
		StatusBarUtil.makeStatusBarTransparent(this);
		activity = this;
		// Must be set before loadResults runs at the end of onCreate, because loadResults
		// dereferences searchParam's fields without a null check.
		searchParam = (MobileSearchParamDO) getIntent().getSerializableExtra("extra_param");
		menuLayout = findViewById(R.id.rl_menu);
		addCrmButton = findViewById(R.id.btn_add_crm);
		addCrmButton.setOnClickListener(this);		
		moreButton = findViewById(R.id.btn_menu_more);
		moreButton.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.iv_shujudingzhi).setOnClickListener(this);
		findViewById(R.id.tv_load_more).setOnClickListener(this);
		findViewById(R.id.iv_menu).setOnClickListener(this);
		refreshRecyclerView = findViewById(R.id.refreshNewRecyclerView);
		refreshRecyclerView.setOnRefreshListener(new MobileSearchRefreshListener(this));
		adapter = new ListAdapter(activity);
		refreshRecyclerView.setListAdapter(adapter, new LinearLayoutManager(activity));
		loadingDialog = new LoadingDialog(activity);
		selectAllBox = findViewById(R.id.checkbox_select_all);
		selectAllBox.setOnCheckedChangeListener(new MobileSelectAllListener(this));
		countText = findViewById(R.id.tv_count);
		// The first load passes addMore false, so the result replaces whatever rows the adapter
		// holds.
		loadResults(false);
	}
	
	/**
	 * Selection state lives on each OperatorsDO's isChecked field rather than in the row view, so
	 * it survives view recycling and can be read back by getCheckedItems.
	 */
	public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<OperatorsDO>{
		public ListAdapter(Context context) {
			super(context);
		}

		@Override
		public int getItemLayoutId() {
			return R.layout.item_operators_new;
		}

		@Override
		public void bindItem(SuperViewHolder holder, int position) {
			OperatorsDO vo = items.get(position);
			TextView phoneText = (TextView) holder.getView(R.id.tv_phone);
			phoneText.setText(vo.telephone);
			
			
			TextView nameText = (TextView) holder.getView(R.id.tv_name);
			nameText.setText(vo.name);
			
			// Passes the whole telephone string to the call dialog. The bulk actions below show
			// that this string can hold several numbers separated by ";".
			phoneText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					PhoneCallSelectHelper.showCallSelectDialog(activity, vo.telephone);
				}
			});
			
			CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_select);
			// A recycled holder still carries the previous row's listener. Calling setChecked with
			// that listener attached would write this row's state into the old row's object.
			checkBox.setOnCheckedChangeListener(null);
			checkBox.setChecked(vo.isChecked);
			
			// The new listener captures this position's vo. Each toggle updates the flag and
			// recounts the select-all label.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					vo.isChecked = isChecked;
					refreshSelectAllText();
				}
			});
		}
		
		/**
		 * Scans all rows in list order and returns a new list. The list is empty, not null, when
		 * nothing is checked, which is what the callers' size checks rely on.
		 */
		public List<OperatorsDO> getCheckedItems(){
			List<OperatorsDO> selectList = new ArrayList<>();
			for (OperatorsDO vo:items) {
				if (vo.isChecked) {
					selectList.add(vo);
				}
			}
			return selectList;
		}
		
		/**
		 * Counts the checked rows on every toggle. For example, 3 checked rows give the label with
		 * "(3)" appended, and 0 checked rows give the bare label.
		 */
		public void refreshSelectAllText() {
			int count = 0;
			for(OperatorsDO vo : items)
			{
				if(vo.isChecked)
					count++;
			}
			if(count > 0)
				selectAllBox.setText("全选(" + count + ")");
			else
				selectAllBox.setText("全选");
		}
	}
	
	/**
	 * Sent to mobileSearch as the page argument of each request.
	 */
	public int page = 0;
	public MobileSearchParamDO searchParam = null;
	/**
	 * addMore true appends the returned rows, and false replaces them. loadingDialog is handed to
	 * getApi, and both callbacks dismiss it.
	 */
	public void loadResults(final boolean addMore) {
		ApiClient.getApi(loadingDialog)
				.mobileSearch(
						searchParam.startCode, 
						searchParam.midCode,
						searchParam.city_code, 
						searchParam.province_code,
						searchParam.endCode, 
						searchParam.crop, 
						searchParam.mobileContains, 
						searchParam.num,
						page, 
						new Api.Callback() {
							
							@Override
							public void onSuccess(Object data) {
								MobileSearchPageResult vo = (MobileSearchPageResult) data;
								// The dialog is dismissed before the null check, so it closes even
								// when the result is null.
								loadingDialog.dismiss();
								if (vo == null) {
									return;
								}
								refreshRecyclerView.setEmptyVisible(true);
								refreshRecyclerView.stopRefresh();
								if (addMore) {
									adapter.addItems(vo.list);
								}else {
									adapter.setItems(vo.list);
								}
								
								// Only VIP users can reach the "all loaded" footer (3). It
								// compares the number of rows loaded so far with total_size.
								// Non-VIP users always get footer 2.
								if(UserSession.hasVipInfo()){
									if (adapter.getDataCount()>=vo.total_size) {
										refreshRecyclerView.setFooterStatus(3);
									}else {
										refreshRecyclerView.setFooterStatus(2);
									}
								}else{
									refreshRecyclerView.setFooterStatus(2);
								}
								if(!UserSession.hasVipInfo()) {
									countText.setText(String.valueOf(vo.total_size));
								} else {
									// For example, with 40 rows loaded and total_size 100, a VIP
									// user sees "40/100" and a non-VIP user sees "100".
									countText.setText(adapter.getDataCount() + "/" + vo.total_size);
								}
								
								// Hides the bottom menu bar while no rows are loaded, so the bulk
								// actions only appear when there is data to select.
								menuLayout.setVisibility(adapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
							}
							
							@Override
							public void onFial(int errCode, String message) {
								// The failure callback keeps its name onFial. It shows the
								// server's message, closes the dialog and ends any pull-to-refresh
								// animation.
								ToastUtil.showCenterShortToast(message);
								loadingDialog.dismiss();
								refreshRecyclerView.stopRefresh();
							}
				});
	}


	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.iv_shujudingzhi) {
			AppLogger.log("点击了 数据定制");
			// Both values are read once, when the dialog is built, and captured as finals by the
			// two button listeners.
			final String wechat = AppConfig.getWechat();
			final String phone = AppConfig.getPhone();
			AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
			alertDialogBuilder.title = "数据定制";
			alertDialogBuilder.message = "搜索慢！不会搜！怎么办？我们可以根据您的需求定制您所需要的数据，方便、快捷、数据量大、准确度高！如有需求请联系我们！";
			DialogInterface.OnClickListener copyWechatListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The ID is copied before the app is opened, so the user can paste it there.
					ClipboardHelper.copyToClipboard(activity, wechat);
					ToastUtil.showShortToast("微信号已复制，请打开微信APP进行添加好友");
					WeChatUtil.openWechat(activity);
				}
			};
			alertDialogBuilder.positiveText = "复制微信";
			alertDialogBuilder.positiveListener = copyWechatListener;
			DialogInterface.OnClickListener dialListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					// Builds a "tel:" URI and sends it with ACTION_VIEW, which hands the number to
					// whichever app handles tel: links rather than placing the call directly.
					intent.setData(Uri.parse(StringUtil.newBuilder("tel:").append(phone).toString()));
					activity.startActivity(intent);
				}
			};
			alertDialogBuilder.negativeText = "拨打电话";
			alertDialogBuilder.negativeListener = dialListener;
			alertDialogBuilder.show();
		} else if (v.getId() == R.id.iv_back) {
			finish();
		} else if (v.getId() == R.id.tv_load_more) {
			if (refreshRecyclerView!=null) {
				refreshRecyclerView.notifyRefresh();
			}
		} else if (v.getId() == R.id.btn_add_crm) {
			// Login is checked again at click time, separately from the check in start.
			if(!UserSession.isLoggedIn()) {
				ToastUtil.showLongToast("请先登录");
				return;
			}
			
			List<OperatorsDO> selectList = adapter.getCheckedItems();
			if(selectList.size() == 0) {
				ToastUtil.showLongToast("请选择数据");
				return;
			}
			CustomerTransferHelper transferHelper = new CustomerTransferHelper(activity);
			transferHelper.listener = new CustomerTransferHelper.ResultListener() {
				
				@Override
				public void onSuccess(){
					ToastUtil.showLongToast("操作成功！");
				}
				
				@Override
				public void onFailure(String message) {
					ToastUtil.showLongToast("操作失败！");
				}
			};
			
			CrmAddDialog addDialog = new CrmAddDialog(activity);
			// The selection is snapshotted here into a new list. Boxes toggled after the dialog
			// opens do not change what gets submitted.
			addDialog.listener = new OperatorVipSubmitListener(transferHelper, selectList);
			addDialog.show();
		} else if (v.getId() == R.id.iv_menu || v.getId() == R.id.btn_menu_more) {
			// Builds the task keyword. Only city and crop get a dash after them, and the codes are
			// concatenated directly. For example, city "A", crop "B", startCode "138" and endCode
			// "5" give "A-B-1385".
			final StringBuilder stringBuilder = new StringBuilder();
			if(!TextUtils.isEmpty(searchParam.city)) {
				stringBuilder.append(searchParam.city).append("-");
			}
			if(!TextUtils.isEmpty(searchParam.crop)) {
				stringBuilder.append(searchParam.crop).append("-");
			}
			if(!TextUtils.isEmpty(searchParam.startCode)) {
				stringBuilder.append(searchParam.startCode);
			}
			if(!TextUtils.isEmpty(searchParam.midCode)) {
				stringBuilder.append(searchParam.midCode);
			}
			if(!TextUtils.isEmpty(searchParam.endCode)) {
				stringBuilder.append(searchParam.endCode);
			}
			if(!TextUtils.isEmpty(searchParam.mobileContains)) {
				stringBuilder.append(searchParam.mobileContains);
			}
			MenuDialog menuDialog = new MenuDialog(activity);
			menuDialog.listener = new MenuDialog.ActionSheetListener() {
				
				@Override
				public void onImportContact() {
					// Each menu action builds its own TaskCreator, whose progressDialog is shown
					// while the async save runs.
					TaskCreator taskCreator = new TaskCreator(activity);
					taskCreator.keyword = stringBuilder.toString();
					// 查询选择的数据
					List<OperatorsDO> selectList = adapter.getCheckedItems();
					if(selectList.size() == 0) {
						ToastUtil.showShortToast("请选择数据");
						return;
					}
					String tag = "add_contact";
					// The task row is created first, and its id links every ContactEntity saved
					// below to this import.
					long taskId = DialDataManager.getInstance().createTask(taskCreator.keyword.toString(), tag);
					ArrayList<ContactEntity> contactEntities = new ArrayList<>();
					for (OperatorsDO vo:selectList) {
						String name = vo.name;
						String phone = vo.telephone;
						ArrayList<String> phoneList = new ArrayList<>();
						// Rows with an empty telephone yield an empty phoneList and are skipped.
						// Otherwise the numbers are split on ";".
						if (!TextUtils.isEmpty(phone)) {
							String[] split = phone.split(";");
							for (String p:split) {
								phoneList.add(p);
							}
						}
						if (phoneList.size()>0) {
							// Rejoins the numbers with a trailing separator. For example, "a;b"
							// becomes "a;b;", stored as one contact holding all of the row's
							// numbers.
							StringBuilder phoneBuilder = new StringBuilder();
							for (String p:phoneList) {
								phoneBuilder.append(p).append(";");
							}
							ContactEntity entity = new ContactEntity();
							entity.setContact_name(name);
							entity.setContact_phone(phoneBuilder.toString());
							entity.setIs_contacted(false);
							entity.setTask_id(taskId);
							contactEntities.add(entity);
						}
					}
					taskCreator.progressDialog.show();
					// The callback receives taskCreator and taskId. The save itself runs
					// asynchronously after the progress dialog is shown.
					DialDataManager.getInstance().saveContactsAsync(contactEntities, new MobileSearchContactTaskCallback(taskCreator, taskId));
				}
				
				@Override
				public void onExportExcel() {
					TaskCreator taskCreator = new TaskCreator(activity);
					taskCreator.keyword = stringBuilder.toString();
					final MobileSearchParamDO params = searchParam;
					// vip
					if(!UserSession.hasVipInfo()){
						new VipDialog(activity).show();
					}else{
						ApiClient.getApi(taskCreator.progressDialog)
						.exportMobileSearch(
								params.startCode, 
								params.midCode, 
								params.city_code, 
								params.province_code,
								params.endCode, 
								params.crop, 
								params.mobileContains, 
								new ExcelDownloadCallback(taskCreator));
					}
				}
				
				@Override
				public void onAddWechat() {
					TaskCreator taskCreator = new TaskCreator(activity);
					taskCreator.keyword = stringBuilder.toString();
					List<OperatorsDO> selectList = adapter.getCheckedItems();
					if(selectList.size() == 0) {
						ToastUtil.showShortToast("请选择数据");
						return;
					}
					String tag = "add_wechat";
					long taskId = DialDataManager.getInstance().createTask(taskCreator.keyword.toString(), tag);
					ArrayList<WechatAddEntity> wechatAddEntities = new ArrayList<>();
					for (OperatorsDO vo:selectList) {
						String name = vo.name;
						String phone = vo.telephone;
						if (TextUtils.isEmpty(phone)) {
							continue;
						}
						// Unlike the contact import, each number becomes its own entity. For
						// example, telephone "a;0b" yields one entity, for "a".
						String[] split = phone.split(";");
						for (String p:split) {
							// 只取手机号
							if(p.startsWith("0")) {
								continue;
							}
							WechatAddEntity entity = new WechatAddEntity();
							entity.setTask_id(taskId);
							entity.setName(name);
							entity.setPhone(p);
							// New entries start with status 0.
							entity.setStatus(0);
							wechatAddEntities.add(entity);
						}
					}
					taskCreator.progressDialog.show();
					DialDataManager.getInstance().saveWechatAddsAsync(wechatAddEntities, new MobileSearchWechatTaskCallback(taskCreator, taskId));
				}
				
				@Override
				public void onAutoDial() {
					TaskCreator taskCreator = new TaskCreator(activity);
					taskCreator.keyword = stringBuilder.toString();
					List<OperatorsDO> selectList = adapter.getCheckedItems();
					if(selectList.size() == 0) {
						ToastUtil.showShortToast("请选择数据");
						return;
					}
					// The auto-dial task is named by the keyword plus a fixed suffix and takes no
					// tag argument, unlike the two tasks above.
					String tagAutoDial = stringBuilder.toString() + "-自动外呼";
					long taskId = DialDataManager.getInstance().createAutoDialTask(tagAutoDial);
					ArrayList<DialRecordEntity> autoDials = new ArrayList<>();
					for (OperatorsDO vo:selectList) {
						String name = vo.name;
						String phone = vo.telephone;
						if (TextUtils.isEmpty(phone)) {
							continue;
						}
						String[] split = phone.split(";");
						
						// Every split number is kept, including ones starting with "0". Each
						// number becomes one DialRecordEntity for the task.
						for (String p:split) {
							DialRecordEntity entity = new DialRecordEntity();
							entity.setTask_id(taskId);
							entity.setPhone(p);
							entity.setName(name);
							autoDials.add(entity);
						}
					}
					taskCreator.progressDialog.show();
					DialDataManager.getInstance().saveDialRecordsAsync(autoDials, new AutoDialTaskCallback(taskCreator, taskId));
				}
			};
			menuDialog.show();
		}
		
	}
}
