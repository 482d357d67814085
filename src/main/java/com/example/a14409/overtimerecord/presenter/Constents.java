/*
 * Shared static slots with no defaults or locking: each list stays null until some caller assigns
 * it, and it keeps that value until reassigned.
 */
package com.example.a14409.overtimerecord.presenter;

import com.example.a14409.overtimerecord.entity.HourlyWork;
import com.example.a14409.overtimerecord.entity.OverTime;
import com.example.a14409.overtimerecord.entity.PriceTypeBean;

import java.util.List;

public class Constents {

    /**
     * 登录前的本地数据，登录后与云端数据合并
     */
    public static List<OverTime> overTimesForMerge;
    public static List<HourlyWork> hourlyWorksForMerge;
    public static List<PriceTypeBean> priceTypeBeansForMerge;
}
