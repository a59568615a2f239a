/*
 * Confirm button of the CRM filter drawer. It closes the drawer and turns each picker's current
 * selection into a field of the filter object held by the filter fragment. It then gives that same
 * object to the CRM page and reruns its search. Star, quality and follow status map display labels
 * to codes. Label, source and target product take the first selected entry of their adapter lists,
 * and employees contribute every selected user id. A group with nothing selected resets its field
 * to null.
 */
package app.listener2;

import android.view.View;

import com.jallavio.cloud_keyuan.api.CustomerFilterDO;
import com.jallavio.cloud_keyuan.api.CustomerFromDO;
import com.jallavio.cloud_keyuan.api.CustomerLabelDO;
import com.jallavio.cloud_keyuan.api.CustomerTargetProductDO;
import com.jallavio.cloud_keyuan.api.EmployeeInfoDO;
import com.jallavio.cloud_keyuan.ui.fragment.CrmFilterFragment;
import com.jallavio.cloud_keyuan.ui.fragment.CrmFilterFragmentListener;
import com.jallavio.cloud_keyuan.ui.fragment.CrmFragment;

import java.util.ArrayList;
import java.util.List;

public class CrmFilterConfirmListener implements View.OnClickListener {
    public final CrmFilterFragment filterFragment;

    public CrmFilterConfirmListener(CrmFilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onClick(View v) {
        filterFragment.drawerLayout.closeDrawers();
        // For example, a selected label "3颗星" sets star to 3. A selected label that matches none
        // of the five leaves star at its previous value, because no branch fires.
        CrmFilterFragment.FilterParamValue star = filterFragment.starAdapter.getSelected();
        if (star != null) {
            if ("1颗星".equals(star.value)) {
                filterFragment.filter.star = 1;
            }
            if ("2颗星".equals(star.value)) {
                filterFragment.filter.star = 2;
            }
            if ("3颗星".equals(star.value)) {
                filterFragment.filter.star = 3;
            }
            if ("4颗星".equals(star.value)) {
                filterFragment.filter.star = 4;
            }
            if ("5颗星".equals(star.value)) {
                filterFragment.filter.star = 5;
            }
        } else {
            // No star selected clears the star criterion instead of leaving the previous one in
            // place.
            filterFragment.filter.star = null;
        }
        CrmFilterFragment.FilterParamValue quality = filterFragment.qualityAdapter.getSelected();
        if (quality != null) {
            // Quality grades keep only the letter, so "A级" becomes "A". As with stars, an
            // unmatched label leaves the old value.
            if ("S级".equals(quality.value)) {
                filterFragment.filter.quality = "S";
            }
            if ("A级".equals(quality.value)) {
                filterFragment.filter.quality = "A";
            }
            if ("B级".equals(quality.value)) {
                filterFragment.filter.quality = "B";
            }
            if ("C级".equals(quality.value)) {
                filterFragment.filter.quality = "C";
            }
        } else {
            filterFragment.filter.quality = null;
        }
        CrmFilterFragment.FilterParamValue followStatus = filterFragment.followStatusAdapter.getSelected();
        if (followStatus != null) {
            // Follow-status labels become fixed code strings; for example, "报价" becomes
            // "OFFER_PRICE". An unmatched label keeps the previous code.
            if ("初访".equals(followStatus.value)) {
                filterFragment.filter.follow_status = "FIRST_VISIT";
            }
            if ("有意向".equals(followStatus.value)) {
                filterFragment.filter.follow_status = "HAVE_INSTERST";
            }
            if ("报价".equals(followStatus.value)) {
                filterFragment.filter.follow_status = "OFFER_PRICE";
            }
            if ("成交".equals(followStatus.value)) {
                filterFragment.filter.follow_status = "DEAL_DONE";
            }
            if ("暂时搁置".equals(followStatus.value)) {
                filterFragment.filter.follow_status = "FOLLOW_PAUSE";
            }
        } else {
            filterFragment.filter.follow_status = null;
        }
        // Only the first entry with isSelect set is used, and later marked labels are ignored.
        // With no entry selected, label becomes null.
        CustomerLabelDO customerLabel = null;
        for (CustomerLabelDO customerLabelDO : filterFragment.labelAdapter.mDataList) {
            if (customerLabelDO.isSelect) {
                customerLabel = customerLabelDO;
                break;
            }
        }
        if (customerLabel != null) {
            filterFragment.filter.label = customerLabel.label;
        } else {
            filterFragment.filter.label = null;
        }
        // Same first-selected rule as labels, applied to the source list.
        CustomerFromDO customerFrom = null;
        for (CustomerFromDO customerFromDO : filterFragment.fromAdapter.mDataList) {
            if (customerFromDO.isSelect) {
                customerFrom = customerFromDO;
                break;
            }
        }
        if (customerFrom != null) {
            filterFragment.filter.from = customerFrom.from;
        } else {
            filterFragment.filter.from = null;
        }
        // Same first-selected rule, applied to the target product list.
        CustomerTargetProductDO customerTargetProduct = null;
        for (CustomerTargetProductDO customerTargetProductDO : filterFragment.targetProductAdapter.mDataList) {
            if (customerTargetProductDO.isSelect) {
                customerTargetProduct = customerTargetProductDO;
                break;
            }
        }
        if (customerTargetProduct != null) {
            filterFragment.filter.target_product = customerTargetProduct.target_product;
        } else {
            filterFragment.filter.target_product = null;
        }
        List<EmployeeInfoDO> selectedUser = new ArrayList<>();
        // The employee list is iterated as Object and cast, so every entry must be an
        // EmployeeInfoDO or a ClassCastException is thrown.
        for (Object item : filterFragment.employeeAdapter.mDataList) {
            EmployeeInfoDO employeeInfoDO = (EmployeeInfoDO) item;
            if (employeeInfoDO.isSelect) {
                selectedUser.add(employeeInfoDO);
            }
        }
        // When employees are selected, a fresh list replaces any earlier one, so ids from a
        // previous confirm never pile up. An empty selection stores null rather than an empty
        // list.
        if (selectedUser.size() > 0) {
            filterFragment.filter.userIdList = new ArrayList<>();
            for (EmployeeInfoDO employeeInfoDO : selectedUser) {
                filterFragment.filter.userIdList.add(employeeInfoDO.user_id);
            }
        } else {
            filterFragment.filter.userIdList = null;
        }
        if (filterFragment.callback != null) {
            // hand the filter to the owning CRM page and reload its list
            CustomerFilterDO filter = filterFragment.filter;
            // The callback must be a CrmFilterFragmentListener, or the cast throws. The CRM page
            // receives the same filter object by reference, so later changes made by the filter
            // fragment are visible to it too.
            CrmFragment crmFragment = ((CrmFilterFragmentListener) filterFragment.callback).fragment;
            crmFragment.filterDO = filter;
            CrmFragment.applySearch(crmFragment);
        }
    }
}
