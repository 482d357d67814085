/*
 * One price_type row, filled by DB.priceTypeDao() in column order.
 */
package com.example.a14409.overtimerecord.entity;

/**
 * 加班费类型，multiple 为工资倍数
 */
public class PriceTypeBean {
    public long id;
    public String name;
    public double multiple;
}
