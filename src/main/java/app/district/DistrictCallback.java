package app.district;

import com.amap.api.services.district.DistrictResult;

/**
 * 地区搜索回调接口
 */
public interface DistrictCallback {

    /**
     * 搜索结果回调
     * @param districtResult 地区搜索结果
     */
    void onDistrictResult(DistrictResult districtResult);
}
