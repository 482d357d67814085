/*
 * One hourly_work row, filled column by column by DB.workDao().
 */
package com.example.a14409.overtimerecord.entity;

/**
 * 小时工记录
 */
public class HourlyWork {
    public long id;
    public String date;
    public double hours;
    public double hourlyWage;
}
