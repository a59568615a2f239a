/*
 * Shows the logged-in user's export records in a pull-to-refresh list and lets the user download
 * or copy each finished export file. onViewCreated sets up the list, its adapter and a loading
 * dialog, then starts the first fetch through loadRecords. The refresh callbacks call the same
 * method, and its result either replaces or extends the adapter's items. ListAdapter binds each
 * row, showing a running animation for unfinished exports and a download icon for finished ones.
 * Tapping the icon opens a dialog whose buttons either download the file to local storage and pass
 * it to ShareUtil.shareFile, or put its URL on the clipboard.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.ExportExcelDO;

import java.io.File;
import java.util.List;

import alert.AlertDialogBuilder;
import user.AppLogger;
import app.crm.UserSession;
import dialog.DownloadProgressDialog;
import dialog.LoadingDialog;
import download.DownloadCallback;
import download.FileDownloader;
import app.crm.DensityUtil;
import app.util.ClipboardHelper;
import app.util.ShareUtil;
import app.util.ToastUtil;

/**
 * 导出记录界面
 */
public class RecordFragment extends Fragment {
	
	public static final int FIRST_PAGE = 0;
	/**
	 * Kept so onViewCreated can look up child views from the inflated layout.
	 */
	public View rootView;

	public RefreshNewRecyclerView recyclerView;
	public ListAdapter adapter;

	/**
	 * Fetches the logged-in user's export records. When loadMore is true the result is appended;
	 * otherwise it replaces the list. If no user is logged in, a toast is shown, any running
	 * refresh is stopped and no request is sent.
	 */
	public final void loadRecords(boolean loadMore){
		if (!UserSession.isLogin()) {
			ToastUtil.showCenterLongToast("请先登录");
			recyclerView.stopRefresh();
			return;
		}
		// The session user's id is turned into a string because fetchExportRecord takes the id as
		// text.
		String user_id = String.valueOf(UserSession.getUser().getId());
		new Api().fetchExportRecord(user_id,new Api.Callback() {
			@Override
			public void onFial(int code, String message) {
				recyclerView.stopRefresh();
				// Both outcomes stop the refresh indicator and dismiss the loading dialog, so
				// neither is left on screen once the request ends.
				loadingDialog.dismiss();
				ToastUtil.showCenterLongToast(message);
			}

			@Override
			public void onSuccess(Object obj) {
				// The callback hands over an untyped Object, so this cast relies on
				// fetchExportRecord delivering a List. Because of generic erasure, a list holding
				// other element types would only fail later, when the adapter reads an element.
				List<ExportExcelDO> data = (List<ExportExcelDO>) obj;
				loadingDialog.dismiss();
				recyclerView.stopRefresh();
				// A null result leaves the current items untouched and only sets the footer
				// status. A non-null list, even an empty one, also enables the empty view before
				// the items are stored.
				if (data != null) {
					recyclerView.setEmptyVisible(true);
					recyclerView.setFooterStatus(3);
					recyclerView.stopRefresh();
					// When true, the new records go after the existing ones; otherwise the whole
					// list is replaced, as a pull-to-refresh needs.
					if (loadMore) {
						adapter.addItems(data);
					}else {
						adapter.setItems(data);
					}
				}else {
					recyclerView.setFooterStatus(3);
				}
			}
		});
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable  ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_record, container, false);
		AppLogger.log("进入导出记录界面");
		return rootView;
	}

	/**
	 * Created in onViewCreated before the first loadRecords call, since both fetch callbacks
	 * dismiss it.
	 */
	public LoadingDialog loadingDialog;

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		recyclerView  = (RefreshNewRecyclerView) rootView.findViewById(R.id.refreshNewRecyclerView);

		// Both refresh and load-more gestures route to loadRecords.
		recyclerView.setOnRefreshListener(new RefreshNewRecyclerView.RefreshCallback() {

			@Override
			public void onRefresh() {
				loadRecords(false);
			}

			@Override
			public void onLoadMore() {
				loadRecords(false);
			}

		});

		adapter = new ListAdapter(getContext());
		recyclerView.setListAdapter(adapter, new LinearLayoutManager(getContext()));

		loadingDialog = new LoadingDialog(getContext());
		// The first fetch must come after adapter and loadingDialog are assigned, because the
		// fetch callbacks use both.
		loadRecords(false);
	}

	/**
	 * An inner class, so its click handlers can reach the fragment; items and context come from
	 * RefreshListAdapter.
	 */
	public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<ExportExcelDO> {

		public ListAdapter(Context ctx) {
			super(ctx);
		}

		@Override
		public int getItemLayoutId() {
			return R.layout.item_export_excel_record_new;
		}

		@Override
		public void bindItem(SuperViewHolder holder, int position) {

			// Declared final so the click listeners below capture this row's record.
			final ExportExcelDO exportRecord = items.get(position);
			TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
			tvTitle.setText(exportRecord.describe);

			TextView tvExportNum = (TextView) holder.getView(R.id.tv_export_num);
			// A null export_num hides the count entirely rather than showing an empty or zero
			// value.
			if (exportRecord.export_num == null) {
				tvExportNum.setVisibility(View.GONE);
			}else {
				tvExportNum.setVisibility(View.VISIBLE);
				tvExportNum.setText( String.valueOf(exportRecord.export_num));
			}

			TextView tvCreateTime = (TextView) holder.getView(R.id.tv_create_time);
			tvCreateTime.setText(exportRecord.create_time);

			TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
			// Only complete == 0 counts as running; any other value is shown as finished.
			tvStatus.setText( exportRecord.complete == 0 ? "执行中" : "已完成");

			// 正在加载动画
			ImageView ivDownloading = (ImageView) holder.getView(R.id.iv_downloading);
			// 下载
			ImageView ivDownload = (ImageView) holder.getView(R.id.iv_download);
			// The listener is attached on every bind, but the icon is hidden while the export is
			// still running.
			ivDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context);
					// 标题
					dialogBuilder.title = "下载提示";

					// 立即下载
					DialogInterface.OnClickListener downloadListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Any exception while preparing the local file is printed and the
							// user gets a short failure message.
							try {
								final DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
								progressDialog.tvMessage.setText("正在下载中");

								// The local name is the last URL segment, e.g.
								// ".../files/report.xlsx" gives "report.xlsx". A query string
								// stays in the name, and because split drops trailing empty
								// strings, a URL ending in "/" yields the segment before it.
								String[] array = exportRecord.file_url.split("/");
								String fileName = array[array.length - 1];
								String downloadPath = DensityUtil.getFilePath(fileName);
								File localFile = new File(downloadPath);

								// The target file is created up front; an existing file of the
								// same name is reused and overwritten by the download.
								if (!localFile.exists()) {
									localFile.createNewFile();
								}

								// The progress dialog is shown only after the local file is ready,
								// so a failure while preparing it reaches the catch with no dialog
								// open.
								progressDialog.show();

								FileDownloader.getInstance().download(exportRecord.file_url, localFile, new DownloadCallback() {
									@Override
									public void onProgress(long loaded, long total, boolean done) {
										// Integer arithmetic truncates, e.g. 512 of 2048 bytes
										// gives 512*100/2048 = 25 percent.
										long percent = loaded * 100 / total;
										String progressText = "正在下载中：" + percent + "%";
										progressDialog.tvMessage.setText(progressText);
									}

									@Override
									public void onSuccess(File file) {
										progressDialog.dismiss();
										ShareUtil.shareFile(context, file, file.getAbsolutePath());
									}

									@Override
									public void onFailure(Exception e) {
										progressDialog.dismiss();
										// Download errors show the exception's own message, unlike
										// preparation errors, which show a fixed text.
										ToastUtil.showCenterLongToast(e.getMessage());
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
								ToastUtil.showCenterLongToast("下载失败");
							}
						}
					};
					dialogBuilder.positiveText = "立即下载";
					dialogBuilder.positiveListener = downloadListener;

					// 复制链接
					DialogInterface.OnClickListener copyListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							ClipboardHelper.copyToClipboard(context, exportRecord.file_url);
							ToastUtil.showLongToast("已复制下载链接，请粘贴到浏览器地址栏中下载");
						}
					};
					dialogBuilder.negativeText = "复制链接";
					dialogBuilder.negativeListener = copyListener;

					dialogBuilder.show();
				}
			});

			// The export status decides which of the two icons is visible. The cast needs the
			// running icon's background to be an AnimationDrawable.
			if (exportRecord.complete == 0) {
				ivDownloading.setVisibility(View.VISIBLE);
				ivDownload.setVisibility(View.GONE);
				AnimationDrawable animationDrawable = (AnimationDrawable) ivDownloading.getBackground();
				animationDrawable.start();
			}  else {
				ivDownloading.setVisibility(View.GONE);
				ivDownload.setVisibility(View.VISIBLE);
			}
		}

	}
}
