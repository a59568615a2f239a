/*
 * Runs the bulk actions from FindActivity's action menu on its search results: an Excel export
 * through the server, or a contact-import, auto-dial or WeChat-add task built from the selected
 * companies. Each action builds a TaskCreator from the activity and its keyword, then validates
 * input. The progress dialog shows only once validation has passed. The three task actions first
 * create a task row through DialDataManager so its id can be stamped on each entity. They then
 * save the entities asynchronously with a listener that receives the same TaskCreator and task id.
 */
package com.jallavio.cloud_keyuan.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CompanyBaseDO;
import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.greendao.ContactEntity;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntity;

import java.util.ArrayList;
import java.util.List;

import app.crm.AutoDialRecordCallback;
import app.crm.ContactAddTaskListener;
import app.crm.ExportCallback;
import app.crm.TaskCreator;
import app.crm.UserSession;
import app.crm.WechatAddTaskListener;
import app.dialog.MenuDialog;
import app.dialog.VipDialog;
import user.AppLogger;
import app.util.ToastUtil;

public class FindActionHandler implements MenuDialog.ActionSheetListener {

	public final FindActivity activity;

	public FindActionHandler(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onExportExcel() {
		TaskCreator taskCreator = new TaskCreator(activity.activity);
		taskCreator.keyword = activity.searchInput.getText().toString();
		String key = activity.searchInput.getText().toString();
		String type = activity.searchType;

		// The VIP check runs before the keyword check, so a non-VIP user gets the VIP dialog even
		// when the keyword is empty.
		if (!UserSession.hasVipInfo()) {
			new VipDialog(activity.activity).show();
			return;
		}
		if (TextUtils.isEmpty(key)) {
			ToastUtil.showLongToast("请输入关键字");
			return;
		}
		// Both checks come before this line, so a rejected export never opens the progress dialog.
		taskCreator.progressDialog.show();

		AppLogger.log("找企业-导出：" + key);
		String searchContent = null;
		String searchPhone = null;
		String filterParamJson = null;
		// Company search wraps the keyword as the single entry of company_keyword.list in a JSON
		// filter. Boss search sends it as search content, and mobile search sends it as the phone,
		// leaving the other arguments null. Any other type leaves all three null.
		if ("search_type_company".equals(type)) {
			FilterParamJsonDO json = new FilterParamJsonDO();
			json.company_keyword = new FilterParamJsonDO.CompanyKeyword();
			json.company_keyword.list = new ArrayList<>();
			json.company_keyword.list.add(key);
			filterParamJson = JSON.toJSONString(json);
			searchContent = null;
			searchPhone = null;
		} else if ("search_type_boss".equals(type)) {
			searchContent = key;
			searchPhone = null;
		} else if ("search_type_mobile".equals(type)) {
			searchPhone = key;
		}
		new Api().exportESCompanyBaseExcel(filterParamJson, searchContent, searchPhone, 
				new ExportCallback(taskCreator));

	}

	@Override
	public void onImportContact() {
		TaskCreator taskCreator = new TaskCreator(activity.activity);
		taskCreator.keyword = activity.searchInput.getText().toString();
		// The cast assumes the adapter hands back an ArrayList of the selected companies.
		ArrayList<CompanyBaseDO> selectedDatas = (ArrayList<CompanyBaseDO>) activity.adapter.getSelectedItems();
		if (selectedDatas.size() == 0) {
			ToastUtil.showCenterLongToast("请选择数据");
			return;
		}
		// The task is created before the records are scanned, so it exists even when no selected
		// company has a number.
		long taskId = DialDataManager.getInstance().createTask(taskCreator.keyword, "add_contact");
		List<ContactEntity> entities = new ArrayList<>();
		for (CompanyBaseDO po : selectedDatas) {
			String name = po.company_name;
			String phone = po.telephone;
			String planephone = po.planephone;
			// Numbers from telephone and then planephone are merged into one list per company.
			ArrayList<String> phones = new ArrayList<>();
			if (!TextUtils.isEmpty(phone)) {
				String[] ps = phone.split(";");
				for (String p : ps) {
					phones.add(p);
				}
			}
			if (!TextUtils.isEmpty(planephone)) {
				String[] ps = planephone.split(";");
				for (String p : ps) {
					phones.add(p);
				}
			}
			// A company with no numbers gets no contact. Otherwise it gets one contact whose phone
			// field ends with a separator, e.g. telephone 1;2 and planephone 3 give 1;2;3;.
			if (phones.size() > 0) {
				StringBuilder builder = new StringBuilder();
				for (String item : phones) {
					builder.append(item);
					builder.append(";");
				}
				ContactEntity record = new ContactEntity();
				record.setContact_name(name);
				record.setContact_phone(builder.toString());
				record.setIs_contacted(false);
				record.setTask_id(taskId);
				entities.add(record);
			}
		}
		taskCreator.progressDialog.show();
		DialDataManager.getInstance().saveContactsAsync(entities,
		new ContactAddTaskListener(taskCreator, taskId));
	}

	@Override
	public void onAutoDial() {
		TaskCreator taskCreator = new TaskCreator(activity.activity);
		taskCreator.keyword = activity.searchInput.getText().toString();
		ArrayList<CompanyBaseDO> selectedDatas = (ArrayList<CompanyBaseDO>) activity.adapter.getSelectedItems();
		if (selectedDatas.size() == 0) {
			ToastUtil.showCenterLongToast("请选择数据");
			return;
		}
		// The task name is the keyword with an auto-dial suffix appended.
		long taskId = DialDataManager.getInstance().createAutoDialTask(taskCreator.keyword + "-自动外呼");
		List<DialRecordEntity> autoDialEntities = new ArrayList<>();
		// Each number becomes its own dial record, so telephone a;b plus planephone c yield three
		// records sharing the company name.
		for (CompanyBaseDO record : selectedDatas) {
			String name = record.company_name;
			String phone = record.telephone;
			if (!TextUtils.isEmpty(phone)) {
				String[] ps = phone.split(";");
				for (String p : ps) {
					DialRecordEntity autoDialEntity = new DialRecordEntity();
					autoDialEntity.setTask_id(taskId);
					autoDialEntity.setPhone(p);
					autoDialEntity.setName(name);
					autoDialEntities.add(autoDialEntity);
				}
			}
			String planephone = record.planephone;
			if (!TextUtils.isEmpty(planephone)) {
				String[] ps = planephone.split(";");
				for (String p : ps) {
					DialRecordEntity autoDialEntity = new DialRecordEntity();
					autoDialEntity.setTask_id(taskId);
					autoDialEntity.setPhone(p);
					autoDialEntity.setName(name);
					autoDialEntities.add(autoDialEntity);
				}
			}
		}
		taskCreator.progressDialog.show();
		DialDataManager.getInstance().saveDialRecordsAsync(autoDialEntities,
		new AutoDialRecordCallback(taskCreator, taskId));
	}


	@Override
	public void onAddWechat() {
		TaskCreator taskCreator = new TaskCreator(activity.activity);
		taskCreator.keyword = activity.searchInput.getText().toString();
		// An empty selection shows a prompt and creates no task.
		List<CompanyBaseDO> selectedDatas = activity.adapter.getSelectedItems();
		if (selectedDatas.size() == 0) {
			ToastUtil.showCenterLongToast("请选择数据");
			return;
		}
		long taskId = DialDataManager.getInstance().createTask(taskCreator.keyword, "add_wechat");
		List<WechatAddEntity> wechatAddEntities = new ArrayList<>();
		for (CompanyBaseDO record : selectedDatas) {
			// The name used here is the legal person, not the company name, and only telephone
			// numbers are read, never planephone.
			String name = record.legal_person;
			String phone = record.telephone;
			if (!TextUtils.isEmpty(phone)) {
				// Only the numbers that start with 0 are dropped.
				String[] ps = phone.split(";");
				for (String p : ps) {
					if (!p.startsWith("0")) {
						WechatAddEntity wechatAddEntity = new WechatAddEntity();
						wechatAddEntity.setTask_id(taskId);
						wechatAddEntity.setPhone(p);
						wechatAddEntity.setName(name);
						wechatAddEntity.setStatus(0);
						wechatAddEntities.add(wechatAddEntity);
					}
				}
			}
		}
		taskCreator.progressDialog.show();
		DialDataManager.getInstance().saveWechatAddsAsync(wechatAddEntities,
				new WechatAddTaskListener(taskCreator, taskId));
	}
}
