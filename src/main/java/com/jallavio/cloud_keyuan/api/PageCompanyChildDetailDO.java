package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a company child list (apps, auctions, brands, ...): the rows and the total count.
 * The nested classes are the row types.
 *
 * @param <T> row type
 */
public class PageCompanyChildDetailDO<T> implements Serializable {
    public int totalSize;
    public int totalpage;
    public List<T> list;

    /** An app of the company. */
    public static class APP implements Serializable {
        public String app_name;
        public String app_type;
        public String logo_brief;
        public String logo;
    }

    /** A judicial auction. */
    public static class Auction implements Serializable {
        public String title;
        public String auction_date;
        public String court;
        public String startprice;
        public String is_owner;
        public String remark;
        public String estprice;
        public String result;
        public String certificate;
        public String document;
        public String basis;
        public String right_limit;
    }

    /** A trademark; logo_flow is a JSON array of {liuchengdate, stepname}. */
    public static class Brand implements Serializable {
        public String logo_name;
        public String logo_url;
        public String global_type;
        public String apply_name_zh;
        public String apply_name_en;
        public String apply_addr_zh;
        public String apply_addr_en;
        public String reg_no;
        public String logo_flow;
        public String global_reg_date;
        public String apply_date;
        public String is_shared;
        public String time_limit;
        public String hqzdrq_date;
        public String first_date;
        public String proxy_reg;
        public String first_pub_no;
        public String first_pub_date;
        public String reg_pub_no;
        public String service;
    }

    /** An entry on the list of abnormal operations. */
    public static class OperationAbnormal implements Serializable {
        public String enter_date;
        public String enter_org;
        public String enter_reason;
        public String leave_date;
        public String leave_org;
        public String leave_reason;
    }

    /** A patent. */
    public static class Patent implements Serializable {
        public String patent_name;
        public String patent_no;
        public String patent_type;
        public String public_date;
        public String apply_no;
        public String apply_date;
        public String creater;
        public String apply_person;
        public String proxy_person;
        public String proxy_reg;
        public String main_no;
        public String law_status;
        public String summary;
        public String summary_imge;
    }

    /** An administrative penalty. */
    public static class Penalty implements Serializable {
        public String penalties_no;
        public String penalties_type;
        public String penalties_reason;
        public String penalties_with;
        public String penalties_result;
        public String penalties_date;
        public String penalties_open_date;
        public String penalties_status;
        public String penalties_org;
    }

    /** A registered work (product copyright). */
    public static class ProductCopyright implements Serializable {
        public String work_name;
        public String company_name;
        public String reg_no;
        public String work_type;
        public String finsh_date;
        public String first_date;
        public String reg_date;
    }

    /** A court case filing. */
    public static class SetCaseInfo implements Serializable {
        public String case_no;
        public String party;
        public String defendant;
        public String first_trial;
        public String plaintiff;
        public String appellee;
        public String set_date;
        public String open_court_date;
        public String end_date;
        public String court_name;
        public String judge;
        public String help_judge;
        public String case_status;
    }

    /** A stock pledge. */
    public static class StockPledge implements Serializable {
        public String reg_no;
        public String reg_date;
        public String equality_pawnee;
        public String status;
        public String pledge_name;
    }

    /** A tax violation. */
    public static class TaxIllegal implements Serializable {
        public String case_type;
        public String report_date;
        public String error_real;
        public String with_basis;
        public String law_person;
        public String money_manager;
        public String middle_person;
    }

    /** A WeChat official account. */
    public static class Wechat implements Serializable {
        public String wechat_id;
        public String wechat_name;
        public String wechat_intruduction;
        public String wechat_logo;
    }

    /** A Weibo account. */
    public static class Weibo implements Serializable {
        public String nickname;
        public String weibo_link;
        public String brief;
        public String logo;
    }

    /** A software copyright. */
    public static class SoftwareCopyright implements Serializable {
        public String soft_name;
        public String reg_no;
        public String version;
        public String reg_date;
    }

    /** A website's ICP record. */
    public static class Icp implements Serializable {
        public String web_name;
        public String domain;
        public String icp_no;
        public String check_date;
    }

    /** A court notice. */
    public static class CourtNotice implements Serializable {
        public String notice_type;
        public String party;
        public String court_name;
        public String publish_date;
    }

    /** A freeze of stock held in the company. */
    public static class StockFreeze implements Serializable {
        public String executed_person;
        public String amount;
        public String court_name;
        public String freeze_date;
    }

    /** A case in which the company is the person subject to execution. */
    public static class ExecutePerson implements Serializable {
        public String case_no;
        public String court_name;
        public String execute_money;
        public String case_date;
    }

    /** A pledge of the company's intellectual property. */
    public static class CopyrightPledge implements Serializable {
        public String reg_no;
        public String ip_name;
        public String pawnee;
        public String reg_date;
    }

    /** A mortgage of the company's moveable property. */
    public static class MoveablePledge implements Serializable {
        public String reg_no;
        public String pawnee;
        public String amount;
        public String reg_date;
    }

    /** A court hearing notice naming the company. */
    public static class CourtOpenNotice implements Serializable {
        public String case_no;
        public String case_reason;
        public String court_name;
        public String open_court_date;
    }

    /** A case in which the company is listed as a dishonest person subject to execution. */
    public static class DistrustPerson implements Serializable {
        public String case_no;
        public String court_name;
        public String performance;
        public String publish_date;
    }

    /** An order restricting high spending of the company. */
    public static class LimitHighPay implements Serializable {
        public String case_no;
        public String limited_person;
        public String court_name;
        public String publish_date;
    }

    /** An entry of the company in the list of serious violations. */
    public static class Illegal implements Serializable {
        public String reason;
        public String org;
        public String enter_date;
        public String leave_date;
    }
}
