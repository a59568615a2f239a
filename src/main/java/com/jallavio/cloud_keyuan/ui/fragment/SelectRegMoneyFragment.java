/*
 * Shows a registered-capital filter with two panels, one for RMB and one for US dollars. Each
 * panel has a two-column grid of preset ranges and a pair of start/end input fields. Choosing a
 * preset empties that currency's fields, and typing into a field clears that currency's preset, so
 * each panel normally holds one kind of choice. Confirm reads the selected presets and typed
 * bounds into a FilterParamJsonDO.RegMoney and validates them. It then writes a summary to the
 * search activity, closes its drawer and stores the filter there, while reset empties both panels.
 */
package com.jallavio.cloud_keyuan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.FilterParamJsonDO;
import com.jallavio.cloud_keyuan.api.RegMoneyDO;
import com.jallavio.cloud_keyuan.ui.CompanySearchActivity;
import com.jallavio.cloud_keyuan.ui.widget.SelectTextView;

import common.Logger;

import ui.listeners.CompanyRegMoneyListener;

import java.util.List;

import app.util.ToastUtil;

/**
 * @desc  注册资本
 */

public class SelectRegMoneyFragment extends Fragment {

    public View rootView;

    public EditText rmbStartEdit;
    public EditText rmbEndEdit;
    public RecyclerView rmbRecyclerView;

    public EditText dollorStartEdit;
    public EditText dollorEndEdit;
    public RecyclerView dollorRecyclerView;

    public RegMoneyRMBAdapter rmbAdapter;
    public RegMoneyDollorAdapter dollorAdapter;
    /**
     * Preset ranges for each grid. onViewCreated hands them to the adapters, so they must be
     * assigned before the view is created. Confirm later reads each item's isSelect flag through
     * the adapters' mDataList.
     */
    public List<? extends RegMoneyDO> rmbList;
    public List<? extends RegMoneyDO> dollorList;

    /**
     * Confirm only checks this for null and then casts it to CompanyRegMoneyListener, so a
     * non-null value must be of that type. While it is null, confirm still validates the input but
     * applies nothing and shows no summary.
     */
    public RegMoneyCallback callback;
    public View resetButton;
    public View confirmButton;

    public interface RegMoneyCallback {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_reg_money, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rmbRecyclerView = rootView.findViewById(R.id.recyclerview_rmb);
        // Two columns of preset buttons. The list passed to setDataList below is the one confirm
        // later scans through mDataList.
        rmbRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rmbAdapter = new RegMoneyRMBAdapter(getContext());
        rmbRecyclerView.setAdapter(rmbAdapter);
        rmbAdapter.setDataList(rmbList);

        rmbStartEdit = rootView.findViewById(R.id.et_rmb_start);
        rmbStartEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of characters just inserted. Typing therefore clears the
                // preset, while deletions and setText("") (count 0) do not. This lets the adapters
                // empty these fields without undoing the selection they just made.
                if (count > 0) {
                    rmbAdapter.clearSelection();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        rmbEndEdit = rootView.findViewById(R.id.et_rmb_end);
        rmbEndEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count > 0) {
                    rmbAdapter.clearSelection();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        dollorRecyclerView = rootView.findViewById(R.id.recyclerview_dollor);
        dollorRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        dollorAdapter = new RegMoneyDollorAdapter(getContext());
        dollorRecyclerView.setAdapter(dollorAdapter);
        dollorAdapter.setDataList(dollorList);

        dollorStartEdit = rootView.findViewById(R.id.et_dollor_start);
        dollorStartEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count > 0) {
                    dollorAdapter.clearSelection();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dollorEndEdit = rootView.findViewById(R.id.et_dollor_end);
        dollorEndEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count > 0) {
                    dollorAdapter.clearSelection();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        confirmButton = rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterParamJsonDO.RegMoney regMoney = new FilterParamJsonDO.RegMoney();
                regMoney.rmb = new FilterParamJsonDO.RMB();
                regMoney.dollor = new FilterParamJsonDO.Dollor();

                // Takes the first selected preset, or none. The adapters' select handlers reset
                // every item before marking one, so at most one is normally selected.
                RegMoneyDO select_rmb = null;
                for (RegMoneyDO regMoneyDO : rmbAdapter.mDataList) {
                    if (regMoneyDO.isSelect) {
                        select_rmb = regMoneyDO;
                        break;
                    }
                }
                if (select_rmb != null) {
                    regMoney.rmb.desc = select_rmb.desc;
                    regMoney.rmb.value = select_rmb.value;
                }

                RegMoneyDO select_dollor = null;
                for (RegMoneyDO regMoneyDO : dollorAdapter.mDataList) {
                    if (regMoneyDO.isSelect) {
                        select_dollor = regMoneyDO;
                        break;
                    }
                }
                if (select_dollor != null) {
                    regMoney.dollor.desc = select_dollor.desc;
                    regMoney.dollor.value = select_dollor.value;
                }

                // An empty field leaves its bound unset (null), which means an open bound. Any
                // non-integer text throws NumberFormatException and aborts the whole confirm with
                // an error toast. That includes values beyond int range such as 3000000000.
                int rmb_start;
                int rmb_end;
                String rmb_start_input = rmbStartEdit.getText().toString();
                String rmb_end_input = rmbEndEdit.getText().toString();
                try {
                    if (!TextUtils.isEmpty(rmb_start_input)) {
                        rmb_start = Integer.parseInt(rmb_start_input);
                        regMoney.rmb.start = rmb_start;
                    }
                    if (!TextUtils.isEmpty(rmb_end_input)) {
                        rmb_end = Integer.parseInt(rmb_end_input);
                        regMoney.rmb.end = rmb_end;
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.showCenterLongToast("参数错误");
                    return;
                }

                // Ordering is checked only when both bounds are set, and equal bounds are rejected
                // too. For example, start 100 with end 100 fails, while start 100 with an empty
                // end passes. RMB is fully checked before dollars are parsed, so an RMB error ends
                // confirm early.
                if (regMoney.rmb.start != null && regMoney.rmb.end != null) {
                    if (regMoney.rmb.start >= regMoney.rmb.end) {
                        ToastUtil.showCenterLongToast("参数错误");
                        return;
                    }
                }


                // Dollar bounds go through the same parse and ordering rules as the RMB ones.
                int dollor_start;
                int dollor_end;
                String dollor_start_input = dollorStartEdit.getText().toString();
                String dollor_end_input = dollorEndEdit.getText().toString();
                try {
                    if (!TextUtils.isEmpty(dollor_start_input)) {
                        dollor_start = Integer.parseInt(dollor_start_input);
                        regMoney.dollor.start = dollor_start;
                    }
                    if (!TextUtils.isEmpty(dollor_end_input)) {
                        dollor_end = Integer.parseInt(dollor_end_input);
                        regMoney.dollor.end = dollor_end;
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.showCenterLongToast("参数错误");
                    return;
                }

                if (regMoney.dollor.start != null && regMoney.dollor.end != null) {
                    if (regMoney.dollor.start >= regMoney.dollor.end) {
                        ToastUtil.showCenterLongToast("参数错误");
                        return;
                    }
                }

                if (callback != null) {
                    // The activity held by the listener is the screen whose summary view, drawer
                    // and filter object are updated below.
                    CompanyRegMoneyListener listener = (CompanyRegMoneyListener) callback;
                    Logger.log("regMoney:" + regMoney.toString());

                    // summary text shown for the chosen registered capital filter
                    StringBuilder builder = new StringBuilder();
                    FilterParamJsonDO.RMB rmb = regMoney.rmb;
                    FilterParamJsonDO.Dollor dollor = regMoney.dollor;
                    // A currency section is written only if a preset value or a typed bound
                    // exists. A preset's desc is used as-is; otherwise the bounds are formatted in
                    // units of 万元. For example, start 100 with end 500 gives 100万元-500万元, end 500
                    // alone gives 小于500万元, and start 100 alone gives 大于100万元.
                    if (!TextUtils.isEmpty(rmb.value) || rmb.start != null || rmb.end != null) {
                        builder.append("人民币：");
                        if (!TextUtils.isEmpty(rmb.desc)) {
                            builder.append(rmb.desc);
                        } else {
                            Integer start = rmb.start;
                            Integer end = rmb.end;
                            if (start != null && end != null) {
                                builder.append(String.valueOf(start));
                                builder.append("万元");
                                builder.append("-");
                                builder.append(String.valueOf(end));
                                builder.append("万元");
                            } else if (start == null && end != null) {
                                builder.append("小于");
                                builder.append(String.valueOf(end));
                                builder.append("万元");
                            } else if (start != null && end == null) {
                                builder.append("大于");
                                builder.append(String.valueOf(start));
                                builder.append("万元");
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(dollor.value) || dollor.start != null || dollor.end != null) {
                        // The separator is added only when an RMB part was written, so a
                        // dollar-only choice starts directly with its own label.
                        if (!TextUtils.isEmpty(builder.toString())) {
                            builder.append(" | ");
                        }
                        builder.append("美元：");
                        if (!TextUtils.isEmpty(dollor.desc)) {
                            builder.append(dollor.desc);
                        } else {
                            Integer start = dollor.start;
                            Integer end = dollor.end;
                            if (start != null && end != null) {
                                builder.append(String.valueOf(start));
                                builder.append("万美元");
                                builder.append("-");
                                builder.append(String.valueOf(end));
                                builder.append("万美元");
                            } else if (start == null && end != null) {
                                builder.append("小于");
                                builder.append(String.valueOf(end));
                                builder.append("万美元");
                            } else if (start != null && end == null) {
                                builder.append("大于");
                                builder.append(String.valueOf(start));
                                builder.append("万美元");
                            }
                        }
                    }
                    // These three steps run only after both currencies pass validation.
                    // applyFilter replaces the activity's whole reg_money object. When nothing was
                    // chosen, that object holds RMB and Dollor parts with no fields set.
                    summaryView(listener.activity).setText(builder.toString());
                    CompanySearchActivity activity = listener.activity;
                    activity.drawerLayout.closeDrawer(activity.slideRightLayout, true);
                    applyFilter(listener.activity, regMoney);
                }

            }
        });
        resetButton = rootView.findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Selections are cleared first. Emptying the fields afterwards inserts no
                // characters, so the watchers do no further clearing.
                rmbAdapter.clearSelection();
                dollorAdapter.clearSelection();

                rmbStartEdit.setText("");
                rmbEndEdit.setText("");
                dollorEndEdit.setText("");
                dollorStartEdit.setText("");

                KeyboardUtils.hideSoftInput(getActivity());
            }
        });
    }

    /**
     * @param activity the search screen
     * @return the view that shows the chosen range's summary
     */
    public TextView summaryView(CompanySearchActivity activity) {
        return activity.regMoneyText;
    }

    /**
     * Puts the chosen range into the activity's filter.
     *
     * @param activity the search screen
     * @param regMoney the chosen range
     */
    public void applyFilter(CompanySearchActivity activity, FilterParamJsonDO.RegMoney regMoney) {
        activity.filterParamJson.reg_money = regMoney;
    }

    /**
     * Adapter for the RMB preset grid. It writes to the fragment's RMB input fields directly, so
     * it can only be used once this fragment's view has been created.
     */
    public class RegMoneyRMBAdapter extends ListBaseAdapter<RegMoneyDO> {
        public RegMoneyRMBAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_reg_money;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder superViewHolder, int position) {
            SelectTextView selectTextView = (SelectTextView) superViewHolder.getView(R.id.tv_reg_money);

            final RegMoneyDO data = mDataList.get(position);
            selectTextView.setText(data.desc);
            selectTextView.setSelectedState(data.isSelect);
            // Single selection: every item is reset before the tapped one takes the new state.
            // Tapping an already selected preset reports isSelect false, which leaves none
            // selected. The RMB fields are emptied at once, and the watchers ignore this because
            // setText("") inserts nothing.
            selectTextView.setOnSelectListener(new SelectTextView.OnTextSelectListener() {
                @Override
                public void onSelectionChanged(boolean isSelect) {
                    for (RegMoneyDO regMoneyDO : mDataList) {
                        regMoneyDO.isSelect = false;
                    }
                    data.isSelect = isSelect;
                    rmbEndEdit.setText("");
                    rmbStartEdit.setText("");
                    notifyDataSetChanged();

                    // Only when a preset was turned on, this posts work to the main looper with a
                    // 100 ms delay. That work empties both fields again, removes their focus and
                    // hides the soft keyboard.
                    if (isSelect) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rmbEndEdit.setText("");
                                rmbEndEdit.clearFocus();
                                rmbStartEdit.setText("");
                                rmbStartEdit.clearFocus();
                                KeyboardUtils.hideSoftInput(getActivity());
                            }
                        }, 100);
                    }
                }
            });
        }

        /**
         * Called from the input watchers and from reset. notifyDataSetChanged rebinds every cell
         * so each SelectTextView shows the cleared state.
         */
        public void clearSelection() {
            for (RegMoneyDO regMoneyDO : mDataList) {
                regMoneyDO.isSelect = false;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Adapter for the dollar preset grid. It works like the RMB adapter but is bound to the dollar
     * fields.
     */
    public class RegMoneyDollorAdapter extends ListBaseAdapter<RegMoneyDO> {
        public RegMoneyDollorAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_reg_money;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder superViewHolder, int position) {
            SelectTextView selectTextView = (SelectTextView) superViewHolder.getView(R.id.tv_reg_money);

            final RegMoneyDO data = mDataList.get(position);
            selectTextView.setText(data.desc);
            selectTextView.setSelectedState(data.isSelect);
            // Here the dollar fields are emptied only inside the delayed runnable. For about 100
            // ms after a preset is chosen, any typed bounds are therefore still shown.
            selectTextView.setOnSelectListener(new SelectTextView.OnTextSelectListener() {
                @Override
                public void onSelectionChanged(boolean isSelect) {
                    for (RegMoneyDO regMoneyDO : mDataList) {
                        regMoneyDO.isSelect = false;
                    }
                    data.isSelect = isSelect;
                    notifyDataSetChanged();
                    if (isSelect) {
                              Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dollorEndEdit.setText("");
                                dollorEndEdit.clearFocus();
                                dollorStartEdit.setText("");
                                dollorStartEdit.clearFocus();
                                KeyboardUtils.hideSoftInput(getActivity());
                            }
                        }, 100);
                    }
                }
            });
        }

        public void clearSelection() {
            for (RegMoneyDO regMoneyDO : mDataList) {
                regMoneyDO.isSelect = false;
            }
            notifyDataSetChanged();
        }
    }

}
