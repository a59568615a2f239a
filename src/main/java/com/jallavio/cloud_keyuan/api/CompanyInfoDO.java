/*
 * Serializable pair of an optional manager model and an optional employee model, from which three
 * role checks are derived by null tests.
 */
package com.jallavio.cloud_keyuan.api;

import java.io.Serializable;

public class CompanyInfoDO implements Serializable {

    public ManagerInfoDO blucloudManagerModel;
    public EmployeeInfoDO blucloudEmployeeModel;


    /**
     * Returns true only when both models are null; any non-null model, alone or together with the
     * other, makes it false.
     */
    public boolean isPersonal() {
        if (blucloudEmployeeModel != null && blucloudManagerModel != null) {
            return false;
        }
        if (blucloudManagerModel != null) {
            return false;
        }
        if (blucloudEmployeeModel != null) {
            return false;
        }
        return true;
    }

    /**
     * True only for a set manager model with a null employee model; with both models set,
     * isManager, isEmployee and isPersonal all return false.
     */
    public boolean isManager() {
        if (blucloudEmployeeModel == null && blucloudManagerModel != null) {
            return true;
        }
        return false;
    }

    public boolean isEmployee() {
        if (blucloudEmployeeModel != null && blucloudManagerModel == null) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "CompanyInfoDO{" +
                "blucloudManagerModel=" + blucloudManagerModel +
                ", blucloudEmployeeModel=" + blucloudEmployeeModel +
                '}';
    }
}
