/*
 * Handles the result of the company detail request and fills SearchCompanyDetailActivity from it.
 * On failure it dismisses the loading dialog, shows the message and closes the screen. On success
 * it stores the company on the activity and writes the registration fields into their views. It
 * then runs one block for each record type. Each block turns a count into an on or off icon and
 * shows or hides the number. On a positive count it also attaches the listener that opens that
 * type's list. A null result closes the screen.
 */
package app.companydetail;

import android.text.TextUtils;
import android.view.View;

import common.Logger;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CompanyGongshangDO;
import com.jallavio.cloud_keyuan.ui.company_detail.SearchCompanyDetailActivity;

import app.util.ToastUtil;

public class CompanyDetailCallback implements Api.Callback {
    public final SearchCompanyDetailActivity activity;

    public CompanyDetailCallback(SearchCompanyDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The failure path keeps the order dismiss, toast, finish: the loading dialog goes away, the
     * server message is shown centred, then the detail screen closes. The code argument is not
     * used.
     */
    @Override
    public void onFial(int code, String message) {
        activity.loadingDialog.dismiss();

        ToastUtil.showCenterLongToast(message);
        activity.finish();
    }

    /**
     * The success path expects object to be a CompanyGongshangDO or null, because the cast throws
     * ClassCastException for any other type.
     */
    @Override
    public void onSuccess(Object object) {
        CompanyGongshangDO companyDetailDO = (CompanyGongshangDO) object;
        Logger.log("companyDetailDO:" + companyDetailDO);
        // The loading dialog is dismissed for both a null and a non-null result, before anything
        // else happens.
        activity.loadingDialog.dismiss();

        // This is stored before the null check, so companyInfo is replaced even by a null result.
        // CompanyDetailOperationClickListener later reads this field.
        activity.companyInfo = companyDetailDO;
        if (companyDetailDO != null) {
            String companyName = companyDetailDO.company_name;
            activity.titleView.setText(companyName);

            // letterView is looked up and stored on the activity at this point, each time a result
            // arrives.
            activity.letterView = activity.findViewById(R.id.tv_letter);
            // The badge shows the first character of the name, so a name starting with "A" shows
            // "A". This needs company_name to be non-null and non-empty.
            String letter = companyName.substring(0, 1);
            activity.letterView.setText(letter);
            activity.companyNameView.setText(companyName);
            activity.companyStatusView.setText(companyDetailDO.open_status);
            activity.companyTypeTopView.setText(companyDetailDO.company_type);

            StringBuilder desc = new StringBuilder();
            // Builds one summary sentence per fact, each closed with "。". Amounts are joined to
            // their units with no space, so reg_money "100" and reg_money_unit "万元" give
            // "注册资金是100万元。". A null field is appended as the text "null".
            desc.append(companyDetailDO.company_name).append("成立于").append(companyDetailDO.start_date).append("。")
                    .append("注册资金是").append(companyDetailDO.reg_money).append(companyDetailDO.reg_money_unit).append("。")
                    .append("实缴资金是").append(companyDetailDO.real_money).append(companyDetailDO.real_money_unit).append("。")
                    .append("经营范围是").append(companyDetailDO.scrope).append("。");
            activity.companyDescView.setText(desc);

            // Both numbers share one string joined by ";", so "111" and "222" give "111;222". The
            // same string is shown in the view and handed to the click listener.
            String phone = companyDetailDO.telephone + ";" + companyDetailDO.planephone;
            activity.companyPhoneView.setText(phone);
            // The listener captures the combined string, so both numbers reach the call selection
            // dialog together.
            activity.companyPhoneView.setOnClickListener(new PhoneClickListener(activity, phone));

            activity.companyEmailView.setText(companyDetailDO.email);
            activity.regAddressView.setText(companyDetailDO.reg_address);
            activity.legalPersonView.setText(companyDetailDO.legal_person);

            // The registration identifiers below are copied into their views as received, with no
            // formatting.
            activity.taxCodeView.setText(companyDetailDO.tax_code);
            activity.orgNoView.setText(companyDetailDO.org_no);
            activity.licenseNoView.setText(companyDetailDO.license_no);
            // Uses the same amount-plus-unit concatenation as the summary, so "50" and "万元" show
            // as "50万元".
            activity.regMoneyView.setText(companyDetailDO.reg_money + companyDetailDO.reg_money_unit);
            activity.realMoneyView.setText(companyDetailDO.real_money + companyDetailDO.real_money_unit);
            activity.socialCreditCodeView.setText(companyDetailDO.socal_credit_code);
            activity.regOrgView.setText(companyDetailDO.reg_org);
            activity.openTimeView.setText(companyDetailDO.open_time);
            activity.startDateView.setText(companyDetailDO.start_date);

            activity.companyTypeView.setText(companyDetailDO.company_type);
            activity.administrativeView.setText(companyDetailDO.administrative);
            activity.annualDateView.setText(companyDetailDO.annual_date);
            activity.oldNameView.setText(companyDetailDO.company_name_old);
            activity.industryView.setText(companyDetailDO.industry);
            activity.scopeView.setText(companyDetailDO.scrope);


            //商标信息
            int brand = activity.parseIntOrDefault(companyDetailDO.brand);
            // Every count block from here follows one pattern. A count above zero selects the _on
            // icon, shows the number and makes the row open the matching list. A count of zero or
            // less selects the _off icon and hides the number. Here brand rows get
            // BrandListOpenListener.
            if (brand > 0) {
                activity.brandIcon.setImageResource(R.drawable.detail_icon_sbxx_on);
                activity.brandNumView.setVisibility(View.VISIBLE);
                activity.brandNumView.setText(String.valueOf(brand));
                activity.brandRow.setOnClickListener(new BrandListOpenListener(activity, companyDetailDO));
            } else {
                activity.brandIcon.setImageResource(R.drawable.detail_icon_sbxx_off);
                activity.brandNumView.setVisibility(View.GONE);
            }

            //专利信息
            int patent = activity.parseIntOrDefault(companyDetailDO.patent);
            // Patent count. A positive value wires PatentListOpenListener, which opens
            // PatentListActivity with the name and province code.
            if (patent > 0) {
                activity.patentIcon.setImageResource(R.drawable.detail_icon_zlxx_on);
                activity.patentNumView.setVisibility(View.VISIBLE);
                activity.patentNumView.setText(String.valueOf(patent));
                activity.patentRow.setOnClickListener(new PatentListOpenListener(activity, companyDetailDO));
            } else {
                activity.patentIcon.setImageResource(R.drawable.detail_icon_zlxx_off);
                activity.patentNumView.setVisibility(View.GONE);
            }


            //软件著作权
            int softwareCopyright = activity.parseIntOrDefault(companyDetailDO.software_copyright);
            if (softwareCopyright > 0) {
                activity.softwareIcon.setImageResource(R.drawable.detail_icon_rjzzq_on);
                activity.softwareNumView.setVisibility(View.VISIBLE);
                activity.softwareNumView.setText(String.valueOf(softwareCopyright));
                activity.softwareRow.setOnClickListener(new SoftwareCopyrightOpener(activity, companyDetailDO));
            } else {
                activity.softwareIcon.setImageResource(R.drawable.detail_icon_rjzzq_off);
                activity.softwareNumView.setVisibility(View.GONE);
            }

            //作品著作权
            int productCopyright = activity.parseIntOrDefault(companyDetailDO.product_copyright);
            if (productCopyright > 0) {
                activity.productIcon.setImageResource(R.drawable.detail_icon_zpzzq_on);
                activity.productNumView.setVisibility(View.VISIBLE);
                activity.productNumView.setText(String.valueOf(productCopyright));
                activity.productRow.setOnClickListener(new ProductCopyrightOpener(activity, companyDetailDO));
            } else {
                activity.productIcon.setImageResource(R.drawable.detail_icon_zpzzq_off);
                activity.productNumView.setVisibility(View.GONE);
            }


            //ICP备案
            int icp = activity.parseIntOrDefault(companyDetailDO.icp);
            // ICP filing count. A positive value routes taps to ICPListOpener.
            if (icp > 0) {
                activity.icpIcon.setImageResource(R.drawable.detail_icon_baxx_on);
                activity.icpNumView.setVisibility(View.VISIBLE);
                activity.icpNumView.setText(String.valueOf(icp));
                activity.icpRow.setOnClickListener(new ICPListOpener(activity, companyDetailDO));
            } else {
                activity.icpIcon.setImageResource(R.drawable.detail_icon_baxx_off);
                activity.icpNumView.setVisibility(View.GONE);
            }

            //微信信息
            int wechat = activity.parseIntOrDefault(companyDetailDO.wechat);
            // WeChat account count. A positive value routes taps to WechatListOpener.
            if (wechat > 0) {
                activity.wechatIcon.setImageResource(R.drawable.detail_icon_wx_on);
                activity.wechatNumView.setVisibility(View.VISIBLE);
                activity.wechatNumView.setText(String.valueOf(wechat));
                activity.wechatRow.setOnClickListener(new WechatListOpener(activity, companyDetailDO));
            } else {
                activity.wechatIcon.setImageResource(R.drawable.detail_icon_wx_off);
                activity.wechatNumView.setVisibility(View.GONE);
            }

            //微博
            int weibo = activity.parseIntOrDefault(companyDetailDO.weibo);
            // Weibo count. A positive value routes taps to WeiboListOpener.
            if (weibo > 0) {
                activity.weiboIcon.setImageResource(R.drawable.detail_icon_wb_on);
                activity.weiboNumView.setVisibility(View.VISIBLE);
                activity.weiboNumView.setText(String.valueOf(weibo));
                activity.weiboRow.setOnClickListener(new WeiboListOpener(activity, companyDetailDO));
            } else {
                activity.weiboIcon.setImageResource(R.drawable.detail_icon_wb_off);
                activity.weiboNumView.setVisibility(View.GONE);
            }

            //App
            int app = activity.parseIntOrDefault(companyDetailDO.app);
            // App count. A positive value routes taps to AppListOpener.
            if (app > 0) {
                activity.appIcon.setImageResource(R.drawable.detail_icon_app_on);
                activity.appNumView.setVisibility(View.VISIBLE);
                activity.appNumView.setText(String.valueOf(app));
                activity.appRow.setOnClickListener(new AppListOpener(activity, companyDetailDO));
            } else {
                activity.appIcon.setImageResource(R.drawable.detail_icon_app_off);
                activity.appNumView.setVisibility(View.GONE);
            }

            //知识产权出质
            int copyright_pledge = activity.parseIntOrDefault(companyDetailDO.copyright_pledge);
            if (copyright_pledge > 0) {
                activity.copyrightPledgeIcon.setImageResource(R.drawable.detail_icon_zscqcz_on);
                activity.copyrightPledgeNumView.setVisibility(View.VISIBLE);
                activity.copyrightPledgeNumView.setText(String.valueOf(copyright_pledge));
                activity.copyrightPledgeRow.setOnClickListener(new CopyrightPledgeOpener(activity, companyDetailDO));
            } else {
                activity.copyrightPledgeIcon.setImageResource(R.drawable.detail_icon_zscqcz_off);
                activity.copyrightPledgeNumView.setVisibility(View.GONE);
            }


            //动产抵押
            int moveable_pledge = activity.parseIntOrDefault(companyDetailDO.moveable_pledge);
            // Movable property mortgage count. A positive value routes taps to
            // MoveablePledgeOpener.
            if (moveable_pledge > 0) {
                activity.moveablePledgeIcon.setImageResource(R.drawable.detail_icon_dcdy_on);
                activity.moveablePledgeNumView.setVisibility(View.VISIBLE);
                activity.moveablePledgeNumView.setText(String.valueOf(moveable_pledge));
                activity.moveablePledgeRow.setOnClickListener(new MoveablePledgeOpener(activity, companyDetailDO));
            } else {
                activity.moveablePledgeIcon.setImageResource(R.drawable.detail_icon_dcdy_off);
                activity.moveablePledgeNumView.setVisibility(View.GONE);
            }

            //股权出质
            int stock_pledge = activity.parseIntOrDefault(companyDetailDO.stock_pledge);
            // Equity pledge count. A positive value routes taps to StockPledgeOpener.
            if (stock_pledge > 0) {
                activity.stockPledgeIcon.setImageResource(R.drawable.detail_icon_gqcz_on);
                activity.stockPledgeNumView.setVisibility(View.VISIBLE);
                activity.stockPledgeNumView.setText(String.valueOf(stock_pledge));
                activity.stockPledgeRow.setOnClickListener(new StockPledgeOpener(activity, companyDetailDO));
            } else {
                activity.stockPledgeIcon.setImageResource(R.drawable.detail_icon_gqcz_off);
                activity.stockPledgeNumView.setVisibility(View.GONE);
            }


            //司法拍卖
            int auction = activity.parseIntOrDefault(companyDetailDO.auction);
            // Judicial auction count. A positive value routes taps to AuctionListOpener.
            if (auction > 0) {
                activity.auctionIcon.setImageResource(R.drawable.detail_icon_sfpm_on);
                activity.auctionNumView.setVisibility(View.VISIBLE);
                activity.auctionNumView.setText(String.valueOf(auction));
                activity.auctionRow.setOnClickListener(new AuctionListOpener(activity, companyDetailDO));
            } else {
                activity.auctionIcon.setImageResource(R.drawable.detail_icon_sfpm_off);
                activity.auctionNumView.setVisibility(View.GONE);
            }

            //法院公告
            int court_notice = activity.parseIntOrDefault(companyDetailDO.court_notice);
            // Court notice count. A positive value routes taps to CourtNoticeOpener.
            if (court_notice > 0) {
                activity.courtNoticeIcon.setImageResource(R.drawable.detail_icon_fygg_on);
                activity.courtNoticeNumView.setVisibility(View.VISIBLE);
                activity.courtNoticeNumView.setText(String.valueOf(court_notice));
                activity.courtNoticeRow.setOnClickListener(new CourtNoticeOpener(activity, companyDetailDO));
            } else {
                activity.courtNoticeIcon.setImageResource(R.drawable.detail_icon_fygg_off);
                activity.courtNoticeNumView.setVisibility(View.GONE);
            }

            //开庭公告
            int court_open_notice = activity.parseIntOrDefault(companyDetailDO.court_open_notice);
            // Court hearing notice count. A positive value routes taps to CourtOpenNoticeOpener.
            if (court_open_notice > 0) {
                activity.courtOpenNoticeIcon.setImageResource(R.drawable.detail_icon_fygg_on);
                activity.courtOpenNoticeNumView.setVisibility(View.VISIBLE);
                activity.courtOpenNoticeNumView.setText(String.valueOf(court_open_notice));
                activity.courtOpenNoticeRow.setOnClickListener(new CourtOpenNoticeOpener(activity, companyDetailDO));
            } else {
                activity.courtOpenNoticeIcon.setImageResource(R.drawable.detail_icon_fygg_off);
                activity.courtOpenNoticeNumView.setVisibility(View.GONE);
            }


            //立案信息
            int set_case_info = activity.parseIntOrDefault(companyDetailDO.set_case_info);
            // Case filing count. A positive value routes taps to SetCaseInfoOpener.
            if (set_case_info > 0) {
                activity.setCaseInfoIcon.setImageResource(R.drawable.detail_icon_laxx_on);
                activity.setCaseInfoNumView.setVisibility(View.VISIBLE);
                activity.setCaseInfoNumView.setText(String.valueOf(set_case_info));
                activity.setCaseInfoRow.setOnClickListener(new SetCaseInfoOpener(activity, companyDetailDO));
            } else {
                activity.setCaseInfoIcon.setImageResource(R.drawable.detail_icon_laxx_off);
                activity.setCaseInfoNumView.setVisibility(View.GONE);
            }


            //失信被执行人
            int distrost_person = activity.parseIntOrDefault(companyDetailDO.distrust_person);
            // Dishonest debtor count, read from distrust_person. A positive value wires
            // DistrustPersonClickListener.
            if (distrost_person > 0) {
                activity.distrustPersonIcon.setImageResource(R.drawable.detail_icon_sxbzxr_on);
                activity.distrustPersonNumView.setVisibility(View.VISIBLE);
                activity.distrustPersonNumView.setText(String.valueOf(distrost_person));
                activity.distrustPersonRow.setOnClickListener(new DistrustPersonClickListener(activity, companyDetailDO));
            } else {
                activity.distrustPersonIcon.setImageResource(R.drawable.detail_icon_sxbzxr_off);
                activity.distrustPersonNumView.setVisibility(View.GONE);
            }

            //被执行人
            int execute_person = activity.parseIntOrDefault(companyDetailDO.execute_person);
            // Person subject to enforcement count. A positive value wires
            // ExecutePersonClickListener.
            if (execute_person > 0) {
                activity.executePersonIcon.setImageResource(R.drawable.detail_icon_bzxr_on);
                activity.executePersonNumView.setVisibility(View.VISIBLE);
                activity.executePersonNumView.setText(String.valueOf(execute_person));
                activity.executePersonRow.setOnClickListener(new ExecutePersonClickListener(activity, companyDetailDO));
            } else {
                activity.executePersonIcon.setImageResource(R.drawable.detail_icon_bzxr_off);
                activity.executePersonNumView.setVisibility(View.GONE);
            }

            //限制高消费
            int limit_high_pay = activity.parseIntOrDefault(companyDetailDO.limit_high_pay);
            // High-spending restriction count. A positive value wires LimitHighPayClickListener.
            if (limit_high_pay > 0) {
                activity.limitHighPayIcon.setImageResource(R.drawable.detail_icon_xzgxf_on);
                activity.limitHighPayNumView.setVisibility(View.VISIBLE);
                activity.limitHighPayNumView.setText(String.valueOf(limit_high_pay));
                activity.limitHighPayRow.setOnClickListener(new LimitHighPayClickListener(activity, companyDetailDO));
            } else {
                activity.limitHighPayIcon.setImageResource(R.drawable.detail_icon_xzgxf_off);
                activity.limitHighPayNumView.setVisibility(View.GONE);
            }


            //异常违法
            int illegal = activity.parseIntOrDefault(companyDetailDO.illegal);
            // Serious violation count. A positive value wires IllegalListClickListener.
            if (illegal > 0) {
                activity.illegalIcon.setImageResource(R.drawable.detail_icon_yzwf_on);
                activity.illegalNumView.setVisibility(View.VISIBLE);
                activity.illegalNumView.setText(String.valueOf(illegal));
                activity.illegalRow.setOnClickListener(new IllegalListClickListener(activity, companyDetailDO));
            } else {
                activity.illegalIcon.setImageResource(R.drawable.detail_icon_yzwf_off);
                activity.illegalNumView.setVisibility(View.GONE);
            }


            //税务违法
            int tax_illegal = activity.parseIntOrDefault(companyDetailDO.tax_illegal);
            // Tax violation count. A positive value wires TaxIllegalNavListener.
            if (tax_illegal > 0) {
                activity.taxIllegalIcon.setImageResource(R.drawable.detail_icon_swwf_on);
                activity.taxIllegalNumView.setVisibility(View.VISIBLE);
                activity.taxIllegalNumView.setText(String.valueOf(tax_illegal));
                activity.taxIllegalRow.setOnClickListener(new TaxIllegalNavListener(activity, companyDetailDO));
            } else {
                activity.taxIllegalIcon.setImageResource(R.drawable.detail_icon_swwf_off);
                activity.taxIllegalNumView.setVisibility(View.GONE);
            }


            //经营异常
            int operation_abnormal = activity.parseIntOrDefault(companyDetailDO.operation_abnormal);
            // Abnormal operation count. A positive value wires OperationAbnormalNavListener.
            if (operation_abnormal > 0) {
                activity.operationAbnormalIcon.setImageResource(R.drawable.detail_icon_jyyc_on);
                activity.operationAbnormalNumView.setVisibility(View.VISIBLE);
                activity.operationAbnormalNumView.setText(String.valueOf(operation_abnormal));
                activity.operationAbnormalRow.setOnClickListener(new OperationAbnormalNavListener(activity, companyDetailDO));
            } else {
                activity.operationAbnormalIcon.setImageResource(R.drawable.detail_icon_jyyc_off);
                activity.operationAbnormalNumView.setVisibility(View.GONE);
            }


            //行政处罚
            int penalty = activity.parseIntOrDefault(companyDetailDO.penalty);
            // Administrative penalty count. A positive value wires PenaltyNavListener.
            if (penalty > 0) {
                activity.penaltyIcon.setImageResource(R.drawable.detail_icon_xzcf_on);
                activity.penaltyNumView.setVisibility(View.VISIBLE);
                activity.penaltyNumView.setText(String.valueOf(penalty));
                activity.penaltyRow.setOnClickListener(new PenaltyNavListener(activity, companyDetailDO));
            } else {
                activity.penaltyIcon.setImageResource(R.drawable.detail_icon_xzcf_off);
                activity.penaltyNumView.setVisibility(View.GONE);
            }

            //股权冻结
            int stock_freeze = activity.parseIntOrDefault(companyDetailDO.stock_freeze);
            // Equity freeze count. A positive value wires StockFreezeNavListener.
            if (stock_freeze > 0) {
                activity.stockFreezeIcon.setImageResource(R.drawable.detail_icon_gqdj_on);
                activity.stockFreezeNumView.setVisibility(View.VISIBLE);
                activity.stockFreezeNumView.setText(String.valueOf(stock_freeze));
                activity.stockFreezeRow.setOnClickListener(new StockFreezeNavListener(activity, companyDetailDO));
            } else {
                activity.stockFreezeIcon.setImageResource(R.drawable.detail_icon_gqdj_off);
                activity.stockFreezeNumView.setVisibility(View.GONE);
            }


            //融资信息
            int finance = activity.parseIntOrDefault(companyDetailDO.finance);
            // Finance is counted differently. When the text is non-empty, the parsed value is
            // replaced by the number of "|"-separated entries, so "a|b|c" gives 3. split drops
            // trailing empty entries, so "a|b|" gives 2. The parsed value stands only for null or
            // empty text.
            if (!TextUtils.isEmpty(companyDetailDO.finance)) {
                finance = companyDetailDO.finance.split("\\|").length;
            }
            if (finance > 0) {
                activity.financeIcon.setImageResource(R.drawable.detail_icon_rzxx_on);
                activity.financeNumView.setVisibility(View.VISIBLE);
                activity.financeNumView.setText(String.valueOf(finance));
                activity.financeRow.setOnClickListener(new FinanceNavListener(activity, companyDetailDO));
            } else {
                activity.financeIcon.setImageResource(R.drawable.detail_icon_rzxx_off);
                activity.financeNumView.setVisibility(View.GONE);
            }


            //行政许可
            int license = 0;
            // License is never parsed as a number. Null or empty text leaves 0; otherwise the
            // count is the number of "|"-separated entries, so "x|y" gives 2.
            if (!TextUtils.isEmpty(companyDetailDO.license)) {
                license = companyDetailDO.license.split("\\|").length;
            }
            if (license > 0) {
                activity.licenseIcon.setImageResource(R.drawable.detail_icon_xzxk_on);
                activity.licenseNumView.setVisibility(View.VISIBLE);
                activity.licenseNumView.setText(String.valueOf(license));
                activity.licenseRow.setOnClickListener(new LicenseNavListener(activity, companyDetailDO));
            } else {
                activity.licenseIcon.setImageResource(R.drawable.detail_icon_xzxk_off);
                activity.licenseNumView.setVisibility(View.GONE);
            }

            //在保人数
            int insured = 0;
            // Null or empty insured text keeps 0 without calling the parser.
            if (!TextUtils.isEmpty(companyDetailDO.insured)) {
                // Text that is not a decimal integer gives parseIntOrDefault's default, as for the
                // other counts.
                insured = activity.parseIntOrDefault(companyDetailDO.insured);
            }
            // Unlike the other rows, a positive insured count only turns on the icon and number;
            // no click listener is attached.
            if (insured > 0) {
                activity.insuredIcon.setImageResource(R.drawable.detail_icon_insured_on);
                activity.insuredNumView.setVisibility(View.VISIBLE);
                activity.insuredNumView.setText(String.valueOf(insured));
            } else {
                activity.insuredIcon.setImageResource(R.drawable.detail_icon_insured_off);
                activity.insuredNumView.setVisibility(View.GONE);
            }
        } else {
            // A null result closes the screen without a toast. The dialog was already dismissed
            // above.
            activity.finish();
        }
    }
}
