/*
 * Model that requests the company list from the API, passing the current latitude and longitude
 * taken from the location helper.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.home.company.WomCompanyListEntity;

/**
 * 企业列表模型
 */

public class CompanyListModel extends RemoteCallbacks {

  /**
   * 获取企业列表
   *
   * @return 企业列表
   */
  public Observable2<WomCompanyListEntity> getCompanyList() {
    return getApi().getWomCompanyList(
        LocationHelper.getInstance().getLatitude(),
        LocationHelper.getInstance().getLongitude());
  }
}
