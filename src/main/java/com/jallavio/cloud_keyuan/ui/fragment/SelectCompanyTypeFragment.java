/*
 * Two-column grid of company types from which the user may select several and apply them to the
 * search screen's filter. Each item's isSelect flag is the only selection state: the adapter binds
 * it into a SelectTextView, and that view's callback writes changes back to it. Confirm collects
 * the flagged items, joins their names with " | " for the activity's label, stores them as
 * FilterParamJsonDO.CompanyType and closes the drawer. Reset clears every flag.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.CompanyTypeDO;
import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.SelectTextView;

import ui.listeners.CompanyTypeFragmentListener;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyTypeFragment extends Fragment  {
	
	public View rootView;
	public RecyclerView companyTypeRecyclerView;
	public CompanyTypeAdapter adapter;
	/**
	 * Must be assigned before onViewCreated, which hands it to the adapter once.
	 */
	public List<CompanyTypeDO> companyTypes;
	public View resetButton;
	public View confirmButton;

	/**
	 * Only checked for null and then cast to CompanyTypeFragmentListener on confirm.
	 */
	public OnCompanyTypeSelectListener listener;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable  Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_select_company_type, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		companyTypeRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_company_type);
		companyTypeRecyclerView.setLayoutManager( new GridLayoutManager(getContext(), 2));
		adapter = new CompanyTypeAdapter(getContext());
		companyTypeRecyclerView.setAdapter(adapter);
		adapter.setDataList(companyTypes);

		confirmButton = rootView.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					List<CompanyTypeDO> selectList = new ArrayList<>();
					for (CompanyTypeDO companyTypeDO: adapter.dataList) {
						if (companyTypeDO.isSelect) {
							selectList.add(companyTypeDO);
						}
					}

					// 监听器由搜索页提供，直接更新其筛选条件
					CompanyTypeFragmentListener typeListener = (CompanyTypeFragmentListener) listener;
					ArrayList<String> typeNames = new ArrayList<>();
					StringBuilder builder = new StringBuilder();
					int size = selectList.size();
					int index = 0;
					for (CompanyTypeDO companyTypeDO: selectList) {
						// Every name except the last is followed by the separator, e.g. A, B, C
						// give "A | B | C". An empty selection gives an empty label and an empty
						// list rather than null.
						if (++index < size) {
							builder.append(companyTypeDO.company_type);
							builder.append(" | ");
						} else {
							builder.append(companyTypeDO.company_type);
						}
						typeNames.add(companyTypeDO.company_type);
					}
					typeListener.activity.companyTypeText.setText(builder.toString());
					CompanySearchActivity activity = typeListener.activity;
					activity.drawerLayout.closeDrawer(activity.slideRightLayout, true);
					FilterParamJsonDO.CompanyType type = new FilterParamJsonDO.CompanyType();
					type.list = typeNames;
					// Replaces any earlier company-type filter with a new object.
					typeListener.activity.filterParamJson.company_type = type;
				}
			}
		});

		resetButton = rootView.findViewById(R.id.btn_reset);
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset only clears the flags; the activity's label and filter keep their values
				// until confirm is pressed again.
				for (CompanyTypeDO companyTypeDO: adapter.dataList) {
					companyTypeDO.isSelect = false;
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 *  公司类型适配器
	 */
	public class CompanyTypeAdapter extends ListBaseAdapter<CompanyTypeDO> {

		public CompanyTypeAdapter(Context context) {
			super(context);
		}

		@Override
		public int getLayoutId() {
			return R.layout.item_company_type;
		}

		@Override
		public void onBindItemHolder(SuperViewHolder holder, int position) {
			final SelectTextView tvName = (SelectTextView) holder.getView(R.id.tv_company_type);
			final CompanyTypeDO companyTypeDO = dataList.get(position);
			tvName.setText(companyTypeDO.company_type);
			tvName.setSelectedState(companyTypeDO.isSelect);
			// The listener is re-attached on every bind so a recycled view writes back to the item
			// it now shows.
			tvName.setOnSelectListener(new SelectTextView.OnTextSelectListener() {
				@Override
				public void onSelectionChanged(boolean selected) {
					companyTypeDO.isSelect = selected;
				}
			});
		}
	}

	public interface OnCompanyTypeSelectListener {
	}
}
