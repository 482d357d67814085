/*
 * Uploads every local table for the signed-in user through one shared instance. sysDataAll checks
 * login and connectivity, then serializes each Dao's full id-ordered list with Gson and passes it
 * to ApiUtils.syncData under the table's name.
 */
package com.example.a14409.overtimerecord.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.example.a14409.overtimerecord.MyApplication;
import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.http.NetUtils;
import com.snmi.baselibrary.utils.ApiUtils;

/**
 * 本地数据上传到云端
 */
public class UploadManager {

    private static final UploadManager instance = new UploadManager();

    public static UploadManager getInstance() {
        return instance;
    }

    /**
     * 已登录且有网络时，把三张表的全部记录同步到云端
     */
    public void sysDataAll() {
        // If either check fails, it returns quietly and sends nothing.
        if (!UserUtils.isLogin() || !NetUtils.iConnected(MyApplication.getAppContext())) {
            return;
        }
        String userId = UserUtils.getUserId();
        // Each call sends a whole table, not only the changed rows.
        ApiUtils.syncData(userId, "overtime", GsonUtils.toJson(DB.overtimeDao().select()));
        ApiUtils.syncData(userId, "hourly_work", GsonUtils.toJson(DB.workDao().select()));
        ApiUtils.syncData(userId, "price_type", GsonUtils.toJson(DB.priceTypeDao().select()));
    }
}
