/*
 * Accepts a file opened with ACTION_VIEW, resolves it to a local path, and imports phone numbers
 * from it for display in a two-column grid. onCreate first tries to map a FileProvider content URI
 * to its file through FileProvider's private path strategy, using reflection. If that gives no
 * path, it copies the URI's content into the app's external files directory. The path goes to
 * PhoneImportCallback together with an ExcelReceiveHandler built on this activity, and that
 * callback is passed with the read-storage permission to Logger.requestPermissions. The actions in
 * onClick all work on the phoneNumbers field: creating contacts, opening SendSMSActivity, or
 * copying the numbers to the clipboard.
 */
package com.jallavio.cloud_keyuan.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.util.ContactInserter;
import com.jallavio.cloud_keyuan.util.ContactManager;

import app.util.ClipboardHelper;
import app.util.PhoneImportCallback;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.dialog.ContactPrefixDialog;
import app.dialog.VipDialog;
import app.crm.UriCopyHelper;
import app.crm.UserSession;
import ui.listeners.ContactImportCallback;
import common.Logger;
import dialog.LoadingDialog;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ExcelReceiveActivity extends AppCompatActivity implements View.OnClickListener {
	public ExcelReceiveActivity activity;
	public List<String> phoneNumbers;
	public RecyclerView recyclerView;
	public ListAdapter adapter;
	public TextView countView;
	public View addContactView;
	public View addWechatView;
	public View autoDialView;
	public View sendSmsView;

	public LoadingDialog loadingDialog;

	/**
	 * Percent-escapes the four characters % # & ?. For example, "a%#b" becomes "a%25%23b".
	 */
	public static String escapeUriChars(String uriPart) {
		String ret = uriPart;
		if (ret.contains("%")) {
			// The % sign must be escaped first; otherwise the %23, %26 and %3F sequences added
			// below would be escaped a second time.
			ret = ret.replace("%", "%25");
		}
		if (ret.contains("#")) {
			ret = ret.replace("#", "%23");
		}
		if (ret.contains("&")) {
			ret = ret.replace("&", "%26");
		}
		if (ret.contains("?")) {
			ret = ret.replace("?", "%3F");
		}
		return ret;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.iv_back) {
			finish();
		} else if (view.getId() == R.id.tv_add_contact) {
			ContactPrefixDialog dialog = new ContactPrefixDialog(this);
			dialog.listener = new ContactPrefixDialog.ContactPrefixListener() {
				@Override
				public void onConfirm(String prefix) {
					if (!UserSession.isLogin()) {
						UserSession.openLogin(activity, null);
						return;
					}
					if (!UserSession.hasVipInfo()) {
						new VipDialog(activity).show();
						return;
					}
					ArrayList<ContactManager.Contact> names = new ArrayList<>();
					int index = 0;
					// Contact names are the prefix, an underscore and a 1-based position. Prefix
					// "A" with three numbers gives A_1, A_2 and A_3.
					for (String phoneNumber : phoneNumbers) {
						index++;
						ContactManager.Contact contact = new ContactManager.Contact(prefix + "_" + index, phoneNumber);
						names.add(contact);
					}
					loadingDialog.show();
					ContactManager manager = ContactManager.getInstance();
					ContactInserter inserter = new ContactInserter(manager, names, activity,
							new ContactImportCallback(activity));
					// Insertion is handed to ContactInserter along with the contact read and write
					// permissions; ContactImportCallback is given the activity.
					Logger.requestPermissions(activity, inserter, Manifest.permission.READ_CONTACTS,
							Manifest.permission.WRITE_CONTACTS);
				}

				@Override
				public void onCancel() {

				}
			};
			dialog.show();
		} else if (view.getId() == R.id.tv_send_sms) {
			if (!UserSession.isLogin()) {
				UserSession.openLogin(activity, null);
				return;
			}
			// Each entry gets an empty name; only the numbers come from the file.
			ArrayList<SendSMSActivity.PhoneEntity> vos = new ArrayList<>();
			for (String phoneNumber : phoneNumbers) {
				SendSMSActivity.PhoneEntity vo = new SendSMSActivity.PhoneEntity("", phoneNumber);
				vos.add(vo);
			}
			Intent intent = new Intent(activity, SendSMSActivity.class);
			intent.putExtra("extra_list", vos);
			startActivity(intent);
		} else if (view.getId() == R.id.tv_add_wechat) {
			if (!UserSession.hasVipInfo()) {
				new VipDialog(activity).show();
				return;
			}
			if (!UserSession.isLogin()) {
				UserSession.openLogin(activity, null);
				return;
			}
			// One number per line, and the last number is followed by a newline too.
			StringBuilder copyNumber = new StringBuilder();
			for (String phoneNumber : phoneNumbers) {
				copyNumber.append(phoneNumber).append("\n");
			}
			ClipboardHelper.copyToClipboard(activity, copyNumber.toString());
			ToastUtil.showCenterLongToast("已复制");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_excel_receive);

		StatusBarUtil.makeStatusBarTransparent(this);
		activity = this;

		loadingDialog = new LoadingDialog(this);

		findViewById(R.id.iv_back).setOnClickListener(this);
		addContactView = findViewById(R.id.tv_add_contact);
		addContactView.setOnClickListener(this);
		addWechatView = findViewById(R.id.tv_add_wechat);
		addWechatView.setOnClickListener(this);
		autoDialView = findViewById(R.id.tv_auto_dial);
		autoDialView.setOnClickListener(this);
		sendSmsView = findViewById(R.id.tv_send_sms);
		sendSmsView.setOnClickListener(this);
		countView = findViewById(R.id.tv_count);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
		adapter = new ListAdapter(activity);
		recyclerView.setAdapter(adapter);

		loadingDialog.show();
		loadingDialog.setMessage("正在导入，请稍等...");

		Intent intent = getIntent();
		// Any other launch returns here with the list left empty.
		if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
			return; // 只处理查看文件的 Intent
		}
		Uri uri = intent.getData();
		String filePath = null;
		try {
			PackageManager packageManager = getPackageManager();
			// Scans the providers of every installed package for one whose authority equals the
			// URI's authority and whose class is FileProvider itself.
			List<PackageInfo> packs = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);
			if (packs != null) {
				String fileProviderClassName = FileProvider.class.getName();
				packages:
				for (PackageInfo pack : packs) {
					ProviderInfo[] providers = pack.providers;
					if (providers != null) {
						for (ProviderInfo provider : providers) {
							if (!uri.getAuthority().equals(provider.authority)) {
								continue;
							}
							if (!provider.name.equalsIgnoreCase(fileProviderClassName)) {
								continue;
							}
							Class<FileProvider> fileProviderClass = FileProvider.class;
							try {
								// getPathStrategy is a private static method of FileProvider, so
								// it is made accessible and invoked with a null receiver. The
								// returned strategy's getFileForUri then maps the URI back to a
								// File.
								Method getPathStrategy = fileProviderClass.getDeclaredMethod("getPathStrategy",
										Context.class, String.class);
								getPathStrategy.setAccessible(true);
								Object pathStrategy = getPathStrategy.invoke(null, this, uri.getAuthority());
								if (pathStrategy != null) {
									String pathStrategyClassName = FileProvider.class.getName() + "$PathStrategy";
									Class<?> pathStrategyClass = Class.forName(pathStrategyClassName);
									Method getFileForUri = pathStrategyClass.getDeclaredMethod("getFileForUri",
											Uri.class);
									getFileForUri.setAccessible(true);
									Object fileForUri = getFileForUri.invoke(pathStrategy, uri);
									if (fileForUri instanceof File) {
										filePath = ((File) fileForUri).getAbsolutePath();
										// The labelled break leaves both loops at the first path
										// that resolves.
										break packages;
									}
								}
							} catch (NoSuchMethodException e) {
								e.printStackTrace();
							} catch (InvocationTargetException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
							// only the first provider with a matching authority is tried in each package
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure here, such as a URI with a null authority, leaves filePath null so the
			// copy step below runs.
			e.printStackTrace();
		}
		// The fallback file is named after the URI path's last segment, so a path of "/x/list.xls"
		// gives "list.xls" in getExternalFilesDir(null). If no name can be taken, filePath stays
		// null and null is passed on to the import.
		if (TextUtils.isEmpty(filePath)) {
			// 创建一个新的文件来保存复制的内容
			File directory = getExternalFilesDir(null); // 外部存储目录
			String fileName = null;
			if (uri != null) {
				String path = uri.getPath();
				int cut = path.lastIndexOf('/');
				if (cut != -1) {
					fileName = path.substring(cut + 1);
				}
			}
			if (!TextUtils.isEmpty(fileName)) {
				File file = new File(directory + File.separator + fileName);
				// 从Uri加载数据流并写入文件
				UriCopyHelper.copyUriToFile(activity, uri, file);
				filePath = file.getAbsolutePath();
			}
		}
		PhoneImportCallback importCallback = new PhoneImportCallback(filePath, new ExcelReceiveHandler(this));
		Logger.requestPermissions(this, importCallback, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	public class ListAdapter extends ListBaseAdapter<String> {
		public ListAdapter(Context context) {
			super(context);
		}

		@Override
		public int getLayoutId() {
			return R.layout.item_excel_receive_phone;
		}

		@Override
		public void onBindItemHolder(SuperViewHolder holder, int position) {
			TextView phoneView = (TextView) holder.getView(R.id.tv_phone);
			// mDataList holds the phone number strings shown as plain text, one per cell.
			String phone = mDataList.get(position);
			phoneView.setText(phone);
		}
	}

}
