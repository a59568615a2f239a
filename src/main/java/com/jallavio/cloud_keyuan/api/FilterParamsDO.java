package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

public class FilterParamsDO implements Serializable {
    public List<ProvinceDO> listCity;
    public List<OpenDateDO> listOpenDateStart;
    public List<OpenDateDO> listOpenDateEnd;
    public List<CompanyTypeDO> listCompanyType;
    /**
     * Registered and paid-in money each get two lists, one per currency, mirroring the rmb/dollor
     * split in FilterParamJsonDO.
     */
    public List<RegMoneyDO> listRegMoneyRMB;
    public List<RegMoneyDO> listRegMoneyDollor;
    public List<RealMoneyDO> listRealMoneyRMB;
    public List<RealMoneyDO> listRealMoneyDollor;
    public List<LicenseDO> licenseList;
    public List<FinanceDO> financeInformationList;
    public List<InsuredDO> listInsured;
    public List<OpenStatusDO> listOpenStatus;

    public List<ContactDO> listContact;
    /**
     * Each of these fields holds one grouping object rather than a list.
     */
    public CopyRightParentDO brand;
    public CopyRightParentDO patent;
    public CopyRightParentDO websiteRecords;
    public CopyRightParentDO software_copyright;
    public CopyRightParentDO productionCopyright;
    public SocialParentDO app;
    public SocialParentDO microblog;
    public SocialParentDO wXOfficialAccounts;
    public SocialParentDO web;
}
