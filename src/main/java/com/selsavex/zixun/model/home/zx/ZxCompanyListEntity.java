/*
 * Response wrapper that exposes the companies as a public result list.
 */
package com.selsavex.zixun.model.home.zx;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * 一页装修公司
 */
public class ZxCompanyListEntity extends BaseEntity {

    public List<CompanyEntity> result;
}
