/*
 * One overtime row from DB.overtimeDao(); priceTypeId is read from price_type_id.
 */
package com.example.a14409.overtimerecord.entity;

/**
 * 加班记录
 */
public class OverTime {
    public long id;
    public String date;
    public double hours;
    public long priceTypeId;
}
