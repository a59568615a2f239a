/*
 * Lists downloadable data packages, lets the user filter them by title, and starts a download for
 * a logged-in VIP user. onCreate sets up the RecyclerView and the search box, shows the loading
 * dialog, and calls Api.fetchDataPackages with a DataPackageCallback built on this activity. The
 * search listener filters the dataPackages field by title and pushes the matches to the adapter;
 * while that field is null, typing has no effect. Tapping an item's download icon checks login and
 * VIP status, then downloadFile queues a task on the FileDownloader executor.
 */
package com.jallavio.cloud_keyuan.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.DataPackegeDO;

import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.dialog.VipDialog;
import download.FileDownloader;
import app.crm.DensityUtil;
import app.crm.UserSession;
import ui.listeners.DownloadProgressListener;
import dialog.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataPackageActivity extends AppCompatActivity {
    public ListAdapter adapter;
    public Activity activity;
    public LoadingDialog loadingDialog;
    /**
     * The unfiltered list. Search filters from it and restores it when the box is cleared.
     */
    public List<DataPackegeDO.ListDTO> dataPackages;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.makeStatusBarTransparent(this);
        setContentView(R.layout.activity_data_packetage);
        activity = this;
        loadingDialog = new LoadingDialog(this);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.refreshRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(this);
        recyclerView.setAdapter(adapter);

        EditText textField = (EditText) findViewById(R.id.find_et);
        textField.addTextChangedListener(new TextWatcher() {
    
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
    
                // Text typed before the list is set is ignored.
                if (dataPackages == null) {
                    return;
                }
                // A case-sensitive substring match on the title: "Ban" matches "Bank list" but not
                // "bank list". When nothing matches, the adapter keeps its previous rows and only
                // a toast appears.
                if (!TextUtils.isEmpty(s)) {
                    List<DataPackegeDO.ListDTO> tempData = new ArrayList<>();
                    for (DataPackegeDO.ListDTO bean : dataPackages) {
                        if (bean.getData_title().contains(s.toString())) {
                            tempData.add(bean);
                        }
                    }
                    if (tempData.size() == 0) {
                        ToastUtil.showCenterShortToast("未查询到数据");
                    } else {
                        adapter.setDataList(tempData);
                    }
                } else {
                    // Clearing the box shows the full list again.
                    adapter.setDataList(dataPackages);
                }
            }
    
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
    
            }
    
            @Override
            public void afterTextChanged(Editable editable) {
    
            }
        });

        // The dialog is shown before the request is sent; nothing in this class dismisses it.
        loadingDialog.show();
        new Api().fetchDataPackages(0, new DataPackageCallback(this));
    }


    public class ListAdapter extends ListBaseAdapter<DataPackegeDO.ListDTO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_data_package_view;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView titleTv = (TextView) holder.getView(R.id.item_title_tv);
            TextView numTv = (TextView) holder.getView(R.id.item_num_tv);
            ImageView downloadIv = (ImageView) holder.getView(R.id.item_download_iv);

            // mDataList is the base adapter's list, which holds the filtered rows while a search
            // is active.
            DataPackegeDO.ListDTO dataPackage = mDataList.get(position);
            titleTv.setText(dataPackage.getData_title());
            numTv.setText(dataPackage.getData_desc());
            downloadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked first, then VIP status. Only a logged-in VIP user reaches
                    // downloadFile.
                    if (!UserSession.isLogin()) {
                        UserSession.openLogin(activity, null);
                        return;
                    }
                    if (!UserSession.hasVipInfo()) {
                        new VipDialog(activity).show();
                        return;
                    }
                    downloadFile(dataPackage.getData_url());
                }
            });
        }
    }


    /**
     * Names the local file after the last "/" segment of the URL, so ".../files/pack.xlsx" gives
     * "pack.xlsx", and resolves it through DensityUtil.getDownloadPath. A missing file is created
     * empty. If creating it fails, the error is only logged and the download is still queued. The
     * transfer runs on FileDownloader's executor and reports through a DownloadProgressListener
     * built on this activity.
     */
    private void downloadFile(String url) {
        String[] titleParts = url.split("/");
        String filePath = DensityUtil.getDownloadPath(titleParts[titleParts.length -1]);
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        loadingDialog.show();
        FileDownloader downloader = FileDownloader.getInstance();
        downloader.executor.execute(downloader.new DownloadTask(url, file, new DownloadProgressListener(this)));
    }
}
