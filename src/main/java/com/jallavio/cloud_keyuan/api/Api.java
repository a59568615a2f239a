package com.jallavio.cloud_keyuan.api;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.TaskEntity;
import com.privevia.network.api.smart.ApiResult;

import java.io.File;
import java.util.List;

import http.HttpInitializer;
import http.HttpRequest;
import net.ApiCallback;
import net.BaseApiService;

/**
 * The app's backend calls. Each method POSTs a form to {@link #HOST} + its path (e.g.
 * "/crm/filterCrm") with the params named in its Javadoc, plus the logged-in user's "user_id" and
 * "token" from the saved session when the method sends no "user_id" of its own. The reply is an
 * {@link ApiResult} ({code 0, msg, data}); its data, parsed into the DO the callers read, goes to
 * {@link Callback#onSuccess} on the main thread, any other code (9 = no VIP) or a transport
 * failure (-1) to {@link Callback#onFial}. An Api made with a dialog (common.ApiClient) dismisses it
 * when the reply comes. The ...OfSync methods block and return the data, or null on failure.
 */
public class Api {

    /** Host of the backend calls; the request layer points it at another server when set to. */
    public static final String HOST = "http://api.example";

    /**
     * Reply of one call, on the main thread.
     *
     * @param <T> type of the data the call returns
     */
    public interface Callback<T> {

        /** Code 0: the data (may be null). */
        void onSuccess(T t);

        /** Any other code, or a transport failure (-1), with the message. */
        void onFial(int code, String msg);
    }

    /** Dismissed when the reply comes; may be null. */
    public final Dialog dialog;

    /** An Api without a dialog. */
    public Api() {
        this(null);
    }

    /** An Api that dismisses dialog when a reply comes. */
    public Api(Dialog dialog) {
        this.dialog = dialog;
    }

    // ---------------------------------------------------------------- user, VIP, company

    /** /user/fetchUserVipInfo: user_id → UserVipDO; code 9 when the user has no VIP. */
    public void fetchUserVipInfo(String userId, Callback callback) {
        call("/user/fetchUserVipInfo", new TypeReference<ApiResult<UserVipDO>>() {
        }, callback, "user_id", userId);
    }

    /** /user/fetchCompanyInfo: user_id → CompanyInfoDO (manager and/or employee model). */
    public void fetchCompanyInfo(String userId, Callback callback) {
        call("/user/fetchCompanyInfo", new TypeReference<ApiResult<CompanyInfoDO>>() {
        }, callback, "user_id", userId);
    }

    /** /user/featchVipPrice: type ("1" personal, "2" company) → VipPriceDO. */
    public void featchVipPrice(String type, Callback callback) {
        call("/user/featchVipPrice", new TypeReference<ApiResult<VipPriceDO>>() {
        }, callback, "type", type);
    }

    /** /user/useCouponV2: code (a share code), type ("1"/"2") → CouponDO. */
    public void useCouponV2(String code, String type, Callback callback) {
        call("/user/useCouponV2", new TypeReference<ApiResult<CouponDO>>() {
        }, callback, "code", code, "type", type);
    }

    // ---------------------------------------------------------------- CRM

    /**
     * /crm/filterCrm: filter (CustomerFilterDO as JSON, "" for none), type (myself, protect, public,
     * dealed), page (from 0) → PageResultDO of CustomerDO.
     */
    public void filterCrm(CustomerFilterDO filter, String type, int page, Callback callback) {
        call("/crm/filterCrm", new TypeReference<ApiResult<PageResultDO<CustomerDO>>>() {
        }, callback, "filter", filter == null ? "" : JSON.toJSONString(filter), "type", type, "page", page);
    }

    /** /crm/fetchCustomerById: id → CustomerDO. */
    public void fetchCustomerById(String id, Callback callback) {
        call("/crm/fetchCustomerById", new TypeReference<ApiResult<CustomerDO>>() {
        }, callback, "id", id);
    }

    /** /crm/modCustomer: customer (CustomerDO as JSON; its non-null fields are applied to its id). */
    public void modCustomer(CustomerDO customer, Callback callback) {
        call("/crm/modCustomer", new TypeReference<ApiResult<Object>>() {
        }, callback, "customer", JSON.toJSONString(customer));
    }

    /**
     * /crm/addCrm: type (myself, other, public), customers (JSON array of CustomerDO),
     * target_user_id (the employee for "other", else "").
     */
    public void addCrm(String type, String customers, Integer userId, Callback callback) {
        call("/crm/addCrm", new TypeReference<ApiResult<Object>>() {
        }, callback, "type", type, "customers", customers, "target_user_id", userId);
    }

    /**
     * /crm/addCrmToMySelfOrOther: account (the caller's account number), type (myself/other),
     * ids ("3,7,"), target_user_id.
     */
    public void addCrmToMySelfOrOther(Integer account, String type, String ids, Integer userId, Callback callback) {
        call("/crm/addCrmToMySelfOrOther", new TypeReference<ApiResult<Object>>() {
        }, callback, "account", account, "type", type, "ids", ids, "target_user_id", userId);
    }

    /** /crm/addCrmToPublic: ids ("3,7,"), user_id. */
    public void addCrmToPublic(String ids, int userId, Callback callback) {
        call("/crm/addCrmToPublic", new TypeReference<ApiResult<Object>>() {
        }, callback, "ids", ids, "user_id", userId);
    }

    /** /crm/delCustomerByIds: ids ("3,7,"). */
    public void delCustomerByIds(String ids, Callback callback) {
        call("/crm/delCustomerByIds", new TypeReference<ApiResult<Object>>() {
        }, callback, "ids", ids);
    }

    /** /crm/addCrmFollowRecord: customer_id, user_id, comment. */
    public void addCrmFollowRecord(Integer customerId, int userId, String comment, Callback callback) {
        call("/crm/addCrmFollowRecord", new TypeReference<ApiResult<Object>>() {
        }, callback, "customer_id", customerId, "user_id", userId, "comment", comment);
    }

    /** /crm/fetchCrmFollowRecord: customer_id, page → PageResultDO of CustomerFollowRecordDO, newest first. */
    public void fetchCrmFollowRecord(Integer customerId, int page, Callback callback) {
        call("/crm/fetchCrmFollowRecord", new TypeReference<ApiResult<PageResultDO<CustomerFollowRecordDO>>>() {
        }, callback, "customer_id", customerId, "page", page);
    }

    /** /crm/fetchCustomerFilterParam: manager_id → CustomerFilterParamDO. */
    public void fetchCustomerFilterParam(Integer managerId, Callback callback) {
        call("/crm/fetchCustomerFilterParam", new TypeReference<ApiResult<CustomerFilterParamDO>>() {
        }, callback, "manager_id", managerId);
    }

    /** /crm/fetchCustomerFrom: manager_id → list of CustomerFromDO. */
    public void fetchCustomerFrom(String managerId, Callback callback) {
        call("/crm/fetchCustomerFrom", new TypeReference<ApiResult<List<CustomerFromDO>>>() {
        }, callback, "manager_id", managerId);
    }

    /** /crm/fetchCustomerLabel: manager_id → list of CustomerLabelDO. */
    public void fetchCustomerLabel(String managerId, Callback callback) {
        call("/crm/fetchCustomerLabel", new TypeReference<ApiResult<List<CustomerLabelDO>>>() {
        }, callback, "manager_id", managerId);
    }

    /** /crm/fetchCustomerTargetProduct: manager_id → list of CustomerTargetProductDO. */
    public void fetchCustomerTargetProduct(String managerId, Callback callback) {
        call("/crm/fetchCustomerTargetProduct", new TypeReference<ApiResult<List<CustomerTargetProductDO>>>() {
        }, callback, "manager_id", managerId);
    }

    /**
     * /crm/fetchEmployeeList: manager_id, manager_user_id, page, page_size → PageResultDO of
     * EmployeeInfoDO (the manager left out).
     */
    public void fetchEmployeeList(Integer managerId, Integer managerUserId, int page, int pageSize, Callback callback) {
        call("/crm/fetchEmployeeList", new TypeReference<ApiResult<PageResultDO<EmployeeInfoDO>>>() {
        }, callback, "manager_id", managerId, "manager_user_id", managerUserId, "page", page, "page_size", pageSize);
    }

    // ---------------------------------------------------------------- exports

    /** /export/exportCompanyGongshangExcel: filter (FilterParamJsonDO as JSON) → ExportExcelDO. */
    public void exportCompanyGongshangExcel(String filter, Callback callback) {
        call("/export/exportCompanyGongshangExcel", new TypeReference<ApiResult<ExportExcelDO>>() {
        }, callback, "filter", filter);
    }

    /** /export/exportESCompanyBaseExcel: filter, legal_person, phone (each may be "") → ExportExcelDO. */
    public void exportESCompanyBaseExcel(String filter, String legalPerson, String phone, Callback callback) {
        call("/export/exportESCompanyBaseExcel", new TypeReference<ApiResult<ExportExcelDO>>() {
        }, callback, "filter", filter, "legal_person", legalPerson, "phone", phone);
    }

    /** /export/exportBusinessDataExcel: trade, province, city, county → ExportExcelDO. */
    public void exportBusinessDataExcel(String trade, String province, String city, String county, Callback callback) {
        call("/export/exportBusinessDataExcel", new TypeReference<ApiResult<ExportExcelDO>>() {
        }, callback, "trade", trade, "province", province, "city", city, "county", county);
    }

    /** /export/exportMapDataExcel: keyword, keyword2, code (city code or adcode) → ExportExcelDO. */
    public void exportMapDataExcel(String keyword, String extraKeyword, String code, Callback callback) {
        call("/export/exportMapDataExcel", new TypeReference<ApiResult<ExportExcelDO>>() {
        }, callback, "keyword", keyword, "keyword2", extraKeyword, "code", code);
    }

    /**
     * /export/exportMobileSearch: start_code, mid_code, city_code, province_code, end_code, crop,
     * mobile_contains → ExportExcelDO.
     */
    public void exportMobileSearch(String startCode, String midCode, String cityCode, String provinceCode,
                                   String endCode, String crop, String mobileContains, Callback callback) {
        call("/export/exportMobileSearch", new TypeReference<ApiResult<ExportExcelDO>>() {
        }, callback, "start_code", startCode, "mid_code", midCode, "city_code", cityCode,
                "province_code", provinceCode, "end_code", endCode, "crop", crop, "mobile_contains", mobileContains);
    }

    /**
     * /export/uploadExportExcel (multipart): user_id, user_phone, export_num, platform (device or
     * account name), file_name, file → ExportExcelDO.
     */
    public void uploadExportExcel(String userId, String userPhone, String exportNum, String platform,
                                  String fileName, File file, Callback callback) {
        HttpRequest request = request("/export/uploadExportExcel", "user_id", userId, "user_phone", userPhone,
                "export_num", exportNum, "platform", platform, "file_name", fileName);
        request.addFile("file", file, fileName);
        send(request, new TypeReference<ApiResult<ExportExcelDO>>() {
        }, callback);
    }

    /** /export/fetchExportRecord: user_id → list of ExportExcelDO. */
    public void fetchExportRecord(String userId, Callback callback) {
        call("/export/fetchExportRecord", new TypeReference<ApiResult<List<ExportExcelDO>>>() {
        }, callback, "user_id", userId);
    }

    // ---------------------------------------------------------------- company data

    /** /company/fetchConpanySearchParam → FilterParamsDO. */
    public void fetchConpanySearchParam(Callback callback) {
        call("/company/fetchConpanySearchParam", new TypeReference<ApiResult<FilterParamsDO>>() {
        }, callback);
    }

    /** /company/searchCompanyGongshang: filter (FilterParamJsonDO as JSON), page → CompanyPageResultDO. */
    public void searchCompanyGongshang(String filter, int page, Callback callback) {
        call("/company/searchCompanyGongshang", new TypeReference<ApiResult<CompanyPageResultDO>>() {
        }, callback, "filter", filter, "page", page);
    }

    /** /company/searchCompanyDetail: company_name, province_code → CompanyGongshangDO. */
    public void searchCompanyDetail(String companyName, String provinceCode, Callback callback) {
        call("/company/searchCompanyDetail", new TypeReference<ApiResult<CompanyGongshangDO>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode);
    }

    /** /company/searchESCompanyBase: filter, page → PageResultDO of CompanyBaseDO. */
    public void searchESCompanyBase(String filter, int page, Callback callback) {
        call("/company/searchESCompanyBase", new TypeReference<ApiResult<PageResultDO<CompanyBaseDO>>>() {
        }, callback, "filter", filter, "page", page);
    }

    /** /company/searchESCompanyBaseByLegalPerson: legal_person, page → PageResultDO of CompanyBaseDO. */
    public void searchESCompanyBaseByLegalPerson(String legalPerson, int page, Callback callback) {
        call("/company/searchESCompanyBaseByLegalPerson", new TypeReference<ApiResult<PageResultDO<CompanyBaseDO>>>() {
        }, callback, "legal_person", legalPerson, "page", page);
    }

    /** /company/searchESCompanyBaseByMobilePhone: phone, page → PageResultDO of CompanyBaseDO. */
    public void searchESCompanyBaseByMobilePhone(String phone, int page, Callback callback) {
        call("/company/searchESCompanyBaseByMobilePhone", new TypeReference<ApiResult<PageResultDO<CompanyBaseDO>>>() {
        }, callback, "phone", phone, "page", page);
    }

    /** /company/searchAppList: company_name, province_code, page → PageCompanyChildDetailDO of APP. */
    public void searchAppList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchAppList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchAuctionList: company_name, province_code, page → PageCompanyChildDetailDO of Auction. */
    public void searchAuctionList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchAuctionList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchBrandList: company_name, province_code, page → PageCompanyChildDetailDO of Brand. */
    public void searchBrandList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchBrandList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchBrandDetail: company_name, global_type, reg_no → PageCompanyChildDetailDO.Brand. */
    public void searchBrandDetail(String companyName, String globalType, String regNo, Callback callback) {
        call("/company/searchBrandDetail", new TypeReference<ApiResult<PageCompanyChildDetailDO.Brand>>() {
        }, callback, "company_name", companyName, "global_type", globalType, "reg_no", regNo);
    }

    /** /company/searchOperationAbnormalList: company_name, province_code, page → PageCompanyChildDetailDO of OperationAbnormal. */
    public void searchOperationAbnormalList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchOperationAbnormalList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchPatentList: company_name, province_code, page → PageCompanyChildDetailDO of Patent. */
    public void searchPatentList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchPatentList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchPatentDetail: apply_no, patent_no → PageCompanyChildDetailDO.Patent. */
    public void searchPatentDetail(String applyNo, String patentNo, Callback callback) {
        call("/company/searchPatentDetail", new TypeReference<ApiResult<PageCompanyChildDetailDO.Patent>>() {
        }, callback, "apply_no", applyNo, "patent_no", patentNo);
    }

    /** /company/searchPenaltyList: company_name, province_code, page → PageCompanyChildDetailDO of Penalty. */
    public void searchPenaltyList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchPenaltyList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchProductList: company_name, province_code, page → PageCompanyChildDetailDO of ProductCopyright. */
    public void searchProductList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchProductList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ProductCopyright>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchProductDetail: reg_no → PageCompanyChildDetailDO.ProductCopyright. */
    public void searchProductDetail(String regNo, Callback callback) {
        call("/company/searchProductDetail", new TypeReference<ApiResult<PageCompanyChildDetailDO.ProductCopyright>>() {
        }, callback, "reg_no", regNo);
    }

    /** /company/searchSetCaseInfoList: company_name, province_code, page → PageCompanyChildDetailDO of SetCaseInfo. */
    public void searchSetCaseInfoList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchSetCaseInfoList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SetCaseInfo>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchSoftwareCopyrightList: company_name, province_code, page → PageCompanyChildDetailDO of SoftwareCopyright. */
    public void searchSoftwareCopyrightList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchSoftwareCopyrightList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SoftwareCopyright>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchIcpList: company_name, province_code, page → PageCompanyChildDetailDO of Icp. */
    public void searchIcpList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchIcpList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Icp>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchCourtNoticeList: company_name, province_code, page → PageCompanyChildDetailDO of CourtNotice. */
    public void searchCourtNoticeList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchCourtNoticeList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchStockFreezeList: company_name, province_code, page → PageCompanyChildDetailDO of StockFreeze. */
    public void searchStockFreezeList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchStockFreezeList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchExecutePersonList: company_name, province_code, page → PageCompanyChildDetailDO of ExecutePerson. */
    public void searchExecutePersonList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchExecutePersonList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchCopyrightPledgeList: company_name, province_code, page → PageCompanyChildDetailDO of CopyrightPledge. */
    public void searchCopyrightPledgeList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchCopyrightPledgeList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchMoveablePledgeList: company_name, province_code, page → PageCompanyChildDetailDO of MoveablePledge. */
    public void searchMoveablePledgeList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchMoveablePledgeList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchCourtOpenNoticeList: company_name, province_code, page → PageCompanyChildDetailDO of CourtOpenNotice. */
    public void searchCourtOpenNoticeList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchCourtOpenNoticeList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchDistrustPersonList: company_name, province_code, page → PageCompanyChildDetailDO of DistrustPerson. */
    public void searchDistrustPersonList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchDistrustPersonList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchLimitHighPayList: company_name, province_code, page → PageCompanyChildDetailDO of LimitHighPay. */
    public void searchLimitHighPayList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchLimitHighPayList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchIllegalList: company_name, province_code, page → PageCompanyChildDetailDO of Illegal. */
    public void searchIllegalList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchIllegalList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchStockPledgeList: company_name, province_code, page → PageCompanyChildDetailDO of StockPledge. */
    public void searchStockPledgeList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchStockPledgeList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchTaxIllegalList: company_name, province_code, page → PageCompanyChildDetailDO of TaxIllegal. */
    public void searchTaxIllegalList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchTaxIllegalList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchWechatList: company_name, province_code, page → PageCompanyChildDetailDO of Wechat. */
    public void searchWechatList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchWechatList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchWeiboList: company_name, province_code, page → PageCompanyChildDetailDO of Weibo. */
    public void searchWeiboList(String companyName, String provinceCode, int page, Callback callback) {
        call("/company/searchWeiboList", new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo>>>() {
        }, callback, "company_name", companyName, "province_code", provinceCode, "page", page);
    }

    /** /company/searchBusinessTrade → list of BusinessTradeDO. */
    public void searchBusinessTrade(Callback callback) {
        call("/company/searchBusinessTrade", new TypeReference<ApiResult<List<BusinessTradeDO>>>() {
        }, callback);
    }

    /** /company/searchBusinessCity: province, city ("" and "": provinces; province: its cities; both: counties) → list of BusinessCityDO. */
    public void searchBusinessCity(String province, String city, Callback callback) {
        call("/company/searchBusinessCity", new TypeReference<ApiResult<List<BusinessCityDO>>>() {
        }, callback, "province", province, "city", city);
    }

    /** /company/searchBusiness: trade, province, city, county, page → BusinessPageResultDO. */
    public void searchBusiness(String trade, String province, String city, String county, int page, Callback callback) {
        call("/company/searchBusiness", new TypeReference<ApiResult<BusinessPageResultDO>>() {
        }, callback, "trade", trade, "province", province, "city", city, "county", county, "page", page);
    }

    /** /company/addBusinessTrade: trade (a label the user asks for). */
    public void addBusinessTrade(String trade, Callback callback) {
        call("/company/addBusinessTrade", new TypeReference<ApiResult<Object>>() {
        }, callback, "trade", trade);
    }

    /** /company/fetchGongxutype → list of GongxuTypeDO. */
    public void fetchGongxutype(Callback callback) {
        call("/company/fetchGongxutype", new TypeReference<ApiResult<List<GongxuTypeDO>>>() {
        }, callback);
    }

    /** /company/fetchGongxu: type ("" = all), page → GongxuPageResultDO. */
    public void fetchGongxu(String type, int page, Callback callback) {
        call("/company/fetchGongxu", new TypeReference<ApiResult<GongxuPageResultDO>>() {
        }, callback, "type", type, "page", page);
    }

    /** /company/fetchDataPackages: page → DataPackegeDO. */
    public void fetchDataPackages(int page, Callback callback) {
        call("/company/fetchDataPackages", new TypeReference<ApiResult<DataPackegeDO>>() {
        }, callback, "page", page);
    }

    // ---------------------------------------------------------------- maps and numbers

    /** /map/searchMap: keyword, keyword2, code (city code or adcode), page → MapInfoPageDO. */
    public void searchMap(String keyword, String extraKeyword, String code, int page, Callback callback) {
        call("/map/searchMap", new TypeReference<ApiResult<MapInfoPageDO>>() {
        }, callback, "keyword", keyword, "keyword2", extraKeyword, "code", code, "page", page);
    }

    /**
     * /map/seachMapOfSurround: location ("lat,lng"), distance (metres), keyword, keyword2, adcode,
     * page → MapInfoPageDO.
     */
    public void seachMapOfSurround(String location, String distance, String keyword, String extraKeyword,
                                   String adcode, String page, Callback callback) {
        call("/map/seachMapOfSurround", new TypeReference<ApiResult<MapInfoPageDO>>() {
        }, callback, "location", location, "distance", distance, "keyword", keyword, "keyword2", extraKeyword,
                "adcode", adcode, "page", page);
    }

    /** /map/seachMapOfCity: keyword, keyword2, code, page → MapInfoPageDO. */
    public void seachMapOfCity(String keyword, String extraKeyword, String code, int page, Callback callback) {
        call("/map/seachMapOfCity", new TypeReference<ApiResult<MapInfoPageDO>>() {
        }, callback, "keyword", keyword, "keyword2", extraKeyword, "code", code, "page", page);
    }

    /**
     * /map/seachMapOfCity (blocking): keyword, keyword2, code, page, nationwide → MapInfoPageDO,
     * or null on failure.
     */
    public MapInfoPageDO seachMapOfCitySync(String keyword, String extraKeyword, String code, int page, boolean nationwide) {
        return callSync("/map/seachMapOfCity", new TypeReference<ApiResult<MapInfoPageDO>>() {
        }, "keyword", keyword, "keyword2", extraKeyword, "code", code, "page", page, "nationwide", nationwide);
    }

    /** /map/fetchGaoDeCity → list of ProvinceGaodeDO (province, its cities and counties). */
    public void fetchGaoDeCity(Callback callback) {
        call("/map/fetchGaoDeCity", new TypeReference<ApiResult<List<ProvinceGaodeDO>>>() {
        }, callback);
    }

    /** /map/fetchCitysAndMobileParams → list of CityAndMobileDO. */
    public void fetchCitysAndMobileParams(Callback callback) {
        call("/map/fetchCitysAndMobileParams", new TypeReference<ApiResult<List<CityAndMobileDO>>>() {
        }, callback);
    }

    /** /map/fetchMobilePhoneBeginNumberParams: city_code, crop, province_code → MobileBeginDO. */
    public void fetchMobilePhoneBeginNumberParams(String cityCode, String crop, String provinceCode, Callback callback) {
        call("/map/fetchMobilePhoneBeginNumberParams", new TypeReference<ApiResult<MobileBeginDO>>() {
        }, callback, "city_code", cityCode, "crop", crop, "province_code", provinceCode);
    }

    /** /map/fetchMobilePhoneEndNumberParams: start_code, city_code, crop, province_code → MobileMidDO. */
    public void fetchMobilePhoneEndNumberParams(String startCode, String cityCode, String crop, String provinceCode,
                                                Callback callback) {
        call("/map/fetchMobilePhoneEndNumberParams", new TypeReference<ApiResult<MobileMidDO>>() {
        }, callback, "start_code", startCode, "city_code", cityCode, "crop", crop, "province_code", provinceCode);
    }

    /**
     * /map/mobileSearch: start_code, mid_code, city_code, province_code, end_code, crop,
     * mobile_contains ("a;b"), num (how many numbers in all; "" for no limit), page → MobileSearchPageResult.
     */
    public void mobileSearch(String startCode, String midCode, String cityCode, String provinceCode, String endCode,
                             String crop, String mobileContains, String num, int page, Callback callback) {
        call("/map/mobileSearch", new TypeReference<ApiResult<MobileSearchPageResult>>() {
        }, callback, "start_code", startCode, "mid_code", midCode, "city_code", cityCode,
                "province_code", provinceCode, "end_code", endCode, "crop", crop, "mobile_contains", mobileContains,
                "num", num, "page", page);
    }

    // ---------------------------------------------------------------- dial tasks and sync

    /** /task/checkPhoneStatus: user_id, user_phone, phone → list of PhoneStatusDO. */
    public void checkPhoneStatus(String userId, String userPhone, String phone, Callback callback) {
        call("/task/checkPhoneStatus", new TypeReference<ApiResult<List<PhoneStatusDO>>>() {
        }, callback, "user_id", userId, "user_phone", userPhone, "phone", phone);
    }

    /** /task/iflytekOcrCharacterPhone (multipart): image, desc → list of AliOcrPhoneDO (numbers read). */
    public void iflytekOcrCharacterPhone(File image, String desc, Callback callback) {
        HttpRequest request = request("/task/iflytekOcrCharacterPhone", "desc", desc);
        request.addFile("image", image, image.getName());
        send(request, new TypeReference<ApiResult<List<AliOcrPhoneDO>>>() {
        }, callback);
    }

    /** /task/fetchDialTaskMaxId (blocking): user_id → the server's task with the largest id, or null. */
    public TaskEntity fetchDialTaskMaxIdOfSync(String userId) {
        return callSync("/task/fetchDialTaskMaxId", new TypeReference<ApiResult<TaskEntity>>() {
        }, "user_id", userId);
    }

    /** /task/fetchDialRecordMaxId (blocking): user_id → the server's record with the largest id, or null. */
    public DialRecordEntity fetchDialRecordMaxIdOfSync(String userId) {
        return callSync("/task/fetchDialRecordMaxId", new TypeReference<ApiResult<DialRecordEntity>>() {
        }, "user_id", userId);
    }

    /** /task/fecthTaskMaxCreateTime (blocking): user_id → a task holding the latest create_time ("" for none), or null on failure. */
    public TaskEntity fecthTaskMaxCreateTimeOfSync(String userId) {
        return callSync("/task/fecthTaskMaxCreateTime", new TypeReference<ApiResult<TaskEntity>>() {
        }, "user_id", userId);
    }

    /** /task/uploadDialTask (blocking): user_id, tasks (JSON array) → whether the server took them. */
    public boolean uploadDialTaskOfSync(String userId, List<TaskEntity> tasks) {
        return acceptedSync(request("/task/uploadDialTask", "user_id", userId, "tasks", JSON.toJSONString(tasks)));
    }

    /** /task/fetchDialRecordMaxCreateTime (blocking): user_id → a record holding the latest create_time, or null on failure. */
    public DialRecordEntity fetchDialRecordMaxCreateTimeOfSync(String userId) {
        return callSync("/task/fetchDialRecordMaxCreateTime", new TypeReference<ApiResult<DialRecordEntity>>() {
        }, "user_id", userId);
    }

    /** /task/uploadDialRecord (blocking): user_id, records (JSON array) → whether the server took them. */
    public boolean uploadDialRecordOfSync(String userId, List<DialRecordEntity> records) {
        return acceptedSync(request("/task/uploadDialRecord", "user_id", userId, "records", JSON.toJSONString(records)));
    }

    /** /task/uploadDialRecordFile (blocking, multipart): user_id, file → the recording's URL, or null. */
    public String uploadDialRecordFileOfSync(String userId, File file) {
        HttpRequest request = request("/task/uploadDialRecordFile", "user_id", userId);
        request.addFile("file", file, file.getName());
        return sendSync(request, new TypeReference<ApiResult<String>>() {
        });
    }

    // ---------------------------------------------------------------- request plumbing

    /** Sends params (name, value pairs) to path and hands the reply to callback. */
    private <T> void call(String path, TypeReference<ApiResult<T>> type, Callback callback, Object... params) {
        send(request(path, params), type, callback);
    }

    /** Sends params to path on this thread; the data, or null on failure. */
    private <T> T callSync(String path, TypeReference<ApiResult<T>> type, Object... params) {
        return sendSync(request(path, params), type);
    }

    /** A POST to HOST + path with the params (null values sent as "") and the session user. */
    private HttpRequest request(String path, Object... params) {
        HttpRequest request = HttpRequest.create(HOST + path);
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.addParam((String) params[i], params[i + 1] == null ? "" : String.valueOf(params[i + 1]));
        }
        JSONObject user = sessionUser();
        if (user != null) {
            if (!request.getParams().containsKey("user_id")) {
                request.addParam("user_id", user.getString("id"));
            }
            request.addParam("token", user.getString("token"));
        }
        return request.build();
    }

    /** Sends the request; the reply goes to callback on the main thread, after the dialog is dismissed. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void send(HttpRequest request, TypeReference type, Callback callback) {
        new BaseApiService().request(request, type, new ApiCallback<Object>() {
            @Override
            public void onResult(ApiResult<Object> result) {
            }

            @Override
            public void onSuccess(Object data) {
                dismiss();
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                dismiss();
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }
        });
    }

    /** Sends the request on this thread; the reply, or null when it fails or can't be read. */
    private <T> ApiResult<T> replySync(HttpRequest request, TypeReference<ApiResult<T>> type) {
        try {
            return JSON.parseObject(BaseApiService.execute(request), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Sends the request on this thread; the data for code 0, else null. */
    private <T> T sendSync(HttpRequest request, TypeReference<ApiResult<T>> type) {
        ApiResult<T> result = replySync(request, type);
        return result != null && result.code == 0 ? result.data : null;
    }

    /** Sends the request on this thread; whether the reply has code 0, with or without data. */
    private boolean acceptedSync(HttpRequest request) {
        ApiResult<Object> result = replySync(request, new TypeReference<ApiResult<Object>>() {
        });
        return result != null && result.code == 0;
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The saved session user (UserDO JSON in SP sp_name_user_login_info/user_login_info), or null. */
    private static JSONObject sessionUser() {
        Context context = HttpInitializer.context;
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("sp_name_user_login_info", Context.MODE_PRIVATE);
        String json = sp.getString("user_login_info", null);
        try {
            return json == null || json.isEmpty() ? null : JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
