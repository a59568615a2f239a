/*
 * Turns a selection of CustomerDO or GaodeDO records into a locally stored task of kind
 * add_wechat, auto-dial or add_contact, then opens that kind's task screen. Each method first
 * rejects an empty list with a toast and creates the task row, so its id can be stamped on every
 * child entity. It then builds entities from the semicolon-separated phone field and saves them
 * asynchronously while the shared progress dialog shows. Success dismisses the dialog and starts
 * the task activity, and an error dismisses it and toasts the message.
 */
package app.crm;

import android.content.Context;
import android.text.TextUtils;

import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.GaodeDO;
import com.jallavio.cloud_keyuan.greendao.ContactEntity;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntity;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;
import com.jallavio.cloud_keyuan.ui.task.ContactAddTaskActivity;
import com.jallavio.cloud_keyuan.ui.task.WechatAddTaskActivity;

import app.util.ToastUtil;
import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskCreator {
  public final Context context;
  /**
   * A single dialog serves all six methods. It is shown right before each async save and dismissed
   * in both branches of that save's callback.
   */
  public final LoadingDialog progressDialog;
  /**
   * Task name, which the caller assigns before any add method runs; the auto-dial methods append a
   * fixed suffix to it.
   */
  public String keyword;

  public TaskCreator(Context context) {
    this.context = context;
    progressDialog = new LoadingDialog(context);
  }

  public void addWechatTasksFromCustomers(List<CustomerDO> customerDOS) {
    // An empty selection toasts a prompt and returns before any task row is created.
    if (customerDOS.size() == 0) {
      ToastUtil.showCenterLongToast("请选择数据");
      return;
    }
    // The task is created before the loop because every entity needs its id. It is created even if
    // no phone survives the filters below, which leaves a task with no entries.
    long taskId = DialDataManager.getInstance().createTask(keyword.toString(), "add_wechat");
    ArrayList<WechatAddEntity> addEntities = new ArrayList<>();
    for (CustomerDO customerDO : customerDOS) {
      String name = customerDO.name;
      String telephone = customerDO.telephone;
      if (TextUtils.isEmpty(telephone)) continue;
      // A telephone field may hold several numbers separated by semicolons, and each one becomes
      // its own entity; for example, "a;b" gives two entities with the same name.
      String[] telephones = telephone.split(";");
      for (String phone : telephones) {
        // Numbers beginning with 0 are skipped, so for "0x;1y" only "1y" is added.
        if (phone.startsWith("0")) continue;
        WechatAddEntity entity = new WechatAddEntity();
        entity.setTask_id(taskId);
        entity.setName(name);
        entity.setPhone(phone);
        entity.setStatus(0);
        addEntities.add(entity);
      }
    }
    // The dialog appears only once building has finished, and it stays up until one of the two
    // callbacks runs.
    progressDialog.show();
    DialDataManager.getInstance().saveWechatAddsAsync(addEntities, new DialDataManager.ResultCallback() {
      @Override
      public void onSuccess(Object obj) {
        progressDialog.dismiss();
        // taskId is captured by the anonymous callback, so the screen opened is the one for the
        // task created above.
        WechatAddTaskActivity.start(context, taskId);
      }

      @Override
      public void onError(String msg) {
        progressDialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
      }
    });
  }

  /**
   * Same flow as addWechatTasksFromCustomers but reads name and tel from GaodeDO records, still
   * splitting on semicolons and skipping numbers that start with 0.
   */
  public void addWechatTasksFromGaode(List<GaodeDO> data) {
    if (data.size() == 0) {
      ToastUtil.showCenterLongToast("请选择数据");
      return;
    }
    long taskId = DialDataManager.getInstance().createTask(keyword.toString(), "add_wechat");
    ArrayList<WechatAddEntity> addEntities = new ArrayList<>();
    for (GaodeDO gaodeDO : data) {
      String name = gaodeDO.name;
      String tel = gaodeDO.tel;
      if (TextUtils.isEmpty(tel)) continue;
      String[] telephones = tel.split(";");
      for (String phone : telephones) {
        // Because of the same leading-zero filter, a record whose numbers all start with 0
        // contributes nothing.
        if (phone.startsWith("0")) continue;
        WechatAddEntity entity = new WechatAddEntity();
        entity.setTask_id(taskId);
        entity.setPhone(phone);
        entity.setName(name);
        entity.setStatus(0);
        addEntities.add(entity);
      }
    }
    progressDialog.show();
    DialDataManager.getInstance().saveWechatAddsAsync(addEntities, new DialDataManager.ResultCallback() {
      @Override
      public void onSuccess(Object obj) {
        progressDialog.dismiss();
        WechatAddTaskActivity.start(context, taskId);
      }

      @Override
      public void onError(String msg) {
        progressDialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
      }
    });
  }

  /**
   * Builds one DialRecordEntity per split number, with no leading-zero filter, unlike the
   * add_wechat path. Each record also carries the source customer's id.
   */
  public void addAutoDialTasksFromCustomers(List<CustomerDO> customerDOS) {
    if (customerDOS.size() == 0) {
      ToastUtil.showCenterLongToast("请选择数据");
      return;
    }
    // createAutoDialTask takes only a name, formed from the keyword plus a fixed suffix; for
    // example, keyword "bakery" gives "bakery" followed by that suffix.
    long taskId = DialDataManager.getInstance().createAutoDialTask(keyword + "-自动外呼");
    ArrayList<DialRecordEntity> records = new ArrayList<>();
    for (CustomerDO customerDO : customerDOS) {
      String name = customerDO.name;
      String telephone = customerDO.telephone;
      if (TextUtils.isEmpty(telephone)) continue;
      String[] telephones = telephone.split(";");
      for (String phone : telephones) {
        DialRecordEntity entity = new DialRecordEntity();
        entity.setTask_id(taskId);
        entity.setPhone(phone);
        entity.setName(name);
        // The Integer id is read through intValue and widened to long, so customer_id holds the
        // same numeric value in the range of an int.
        entity.setCustomer_id((long) customerDO.id.intValue());
        records.add(entity);
      }
    }
    progressDialog.show();
    DialDataManager.getInstance().saveDialRecordsAsync(records, new DialDataManager.ResultCallback() {
      @Override
      public void onSuccess(Object obj) {
        progressDialog.dismiss();
        AutoDialTaskActivity.launchTask(context, taskId);
      }

      @Override
      public void onError(String msg) {
        progressDialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
      }
    });
  }

  /**
   * GaodeDO records carry no customer id here, so each DialRecordEntity gets only task id, phone
   * and name.
   */
  public void addAutoDialTasksFromGaode(List<GaodeDO> data) {
    if (data.size() == 0) {
      ToastUtil.showCenterLongToast("请选择数据");
      return;
    }
    long taskId = DialDataManager.getInstance().createAutoDialTask(keyword.toString() + "-自动外呼");
    ArrayList<DialRecordEntity> records = new ArrayList<>();
    for (GaodeDO gaodeDO : data) {
      String name = gaodeDO.name;
      String tel = gaodeDO.tel;
      if (TextUtils.isEmpty(tel)) continue;
      String[] telephones = tel.split(";");
      for (String phone : telephones) {
        DialRecordEntity entity = new DialRecordEntity();
        entity.setTask_id(taskId);
        entity.setPhone(phone);
        entity.setName(name);
        records.add(entity);
      }
    }
    progressDialog.show();
    DialDataManager.getInstance().saveDialRecordsAsync(records, new DialDataManager.ResultCallback() {
      @Override
      public void onSuccess(Object obj) {
        progressDialog.dismiss();
        AutoDialTaskActivity.launchTask(context, taskId);
      }

      @Override
      public void onError(String msg) {
        progressDialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
      }
    });
  }

  /**
   * Creates one ContactEntity per customer that holds all of that customer's numbers, whereas the
   * other task kinds create one entity per number.
   */
  public void addContactTasksFromCustomers(List<CustomerDO> customerDOS) {
    if (customerDOS.size() == 0) {
      ToastUtil.showCenterLongToast("请选择数据");
      return;
    }
    long taskId = DialDataManager.getInstance().createTask(keyword, "add_contact");
    ArrayList<ContactEntity> contacts = new ArrayList<>();
    for (CustomerDO customerDO : customerDOS) {
      String name = customerDO.name;
      String telephone = customerDO.telephone;
      ArrayList<String> phones = new ArrayList<>();
      // Customers whose telephone is empty get no entry in phones, so the check below skips them.
      // So does a value such as ";", which split turns into an empty array.
      if (!TextUtils.isEmpty(telephone)) {
        String[] telephones = telephone.split(";");
        for (String s : telephones) {
          phones.add(s);
        }
      }
      if (phones.size() > 0) {
        // Numbers are re-joined with a semicolon after each one, so "a;b" becomes "a;b;".
        StringBuilder contactPhone = new StringBuilder();
        for (String phone : phones) {
          contactPhone.append(phone);
          contactPhone.append(";");
        }
        ContactEntity contact = new ContactEntity();
        contact.setContact_name(name);
        contact.setContact_phone(contactPhone.toString());
        // Every new contact starts as not yet contacted, and the task screen works from that
        // initial state.
        contact.setIs_contacted(false);
        contact.setTask_id(taskId);
        contacts.add(contact);
      }
    }
    progressDialog.show();
    DialDataManager.getInstance().saveContactsAsync(contacts, new DialDataManager.ResultCallback() {
      @Override
      public void onSuccess(Object obj) {
        progressDialog.dismiss();
        ContactAddTaskActivity.start(context, taskId);
      }

      @Override
      public void onError(String msg) {
        progressDialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
      }
    });
  }

  /**
   * Gaode variant of addContactTasksFromCustomers, with one contact per record holding all its tel
   * numbers; records with empty tel are skipped.
   */
  public void addContactTasksFromGaode(List<GaodeDO> data) {
    if (data.size() == 0) {
      ToastUtil.showCenterLongToast("请选择数据");
      return;
    }
    long taskId = DialDataManager.getInstance().createTask(keyword.toString(), "add_contact");
    ArrayList<ContactEntity> contacts = new ArrayList<>();
    for (GaodeDO gaodeDO : data) {
      String name = gaodeDO.name;
      String tel = gaodeDO.tel;
      ArrayList<String> phones = new ArrayList<>();
      if (!TextUtils.isEmpty(tel)) {
        String[] telephones = tel.split(";");
        for (String s : telephones) {
          phones.add(s);
        }
      }
      if (phones.size() > 0) {
        StringBuilder contactPhone = new StringBuilder();
        for (String phone : phones) {
          contactPhone.append(phone);
          contactPhone.append(";");
        }
        ContactEntity contact = new ContactEntity();
        contact.setContact_name(name);
        contact.setContact_phone(contactPhone.toString());
        contact.setIs_contacted(false);
        contact.setTask_id(taskId);
        contacts.add(contact);
      }
    }
    progressDialog.show();
    DialDataManager.getInstance().saveContactsAsync(contacts, new DialDataManager.ResultCallback() {
      @Override
      public void onSuccess(Object obj) {
        progressDialog.dismiss();
        ContactAddTaskActivity.start(context, taskId);
      }

      @Override
      public void onError(String msg) {
        progressDialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
      }
    });
  }
}
