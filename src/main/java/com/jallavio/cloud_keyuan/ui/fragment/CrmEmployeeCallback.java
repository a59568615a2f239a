/*
 * Fills CrmFilterFragment's employee list from a paged employee query. When the session belongs to
 * a manager, the company's manager account is inserted as the first entry before the list goes to
 * the adapter. A failure only shows the server message as a long toast.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.EmployeeInfoDO;
import com.jallavio.cloud_keyuan.api.PageResultDO;

import java.util.List;

import app.crm.UserSession;
import app.util.ToastUtil;

public class CrmEmployeeCallback implements Api.Callback {

    public final CrmFilterFragment fragment;

    public CrmEmployeeCallback(CrmFilterFragment crmFilterFragment) {
        this.fragment = crmFilterFragment;
    }


    @Override
    public void onSuccess(Object data) {
        final PageResultDO<EmployeeInfoDO> pageResultDO = (PageResultDO) data;
        List<EmployeeInfoDO> list = pageResultDO.list;
        if (UserSession.isManager()) {
            EmployeeInfoDO managerDo = new EmployeeInfoDO();
            managerDo.setUser_id(UserSession.getCompanyInfo().blucloudManagerModel.user_id);
            managerDo.setNickname(UserSession.getCompanyInfo().blucloudManagerModel.nickname);
            // Index 0 puts the manager ahead of the page results, and the page's own list is
            // modified in place before it is handed over.
            list.add(0, managerDo);
        }
        fragment.employeeAdapter.setDataList(list);
    }

    @Override
    public void onFial(int status, String msg) {
        ToastUtil.showLongToast(msg);
    }
}
