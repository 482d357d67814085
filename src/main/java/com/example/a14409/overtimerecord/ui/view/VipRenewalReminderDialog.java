/*
 * Shows a renewal prompt that cannot be cancelled by back-press or outside touch. Its title and
 * body depend on whether membership has already expired, and it has an optional expiry line. The
 * constructor stores the inputs, onCreate inflates the layout and fills it from them, then sizes
 * the window. Either button first dismisses the dialog and then notifies the listener, if one was
 * set, so callbacks run with the dialog already closed.
 */
package com.example.a14409.overtimerecord.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.a14409.overtimerecord.R;

/**
 * VIP续费提醒弹框
 * 用于提醒用户会员即将到期，引导用户续费
 */
public class VipRenewalReminderDialog extends Dialog {

    /**
     * Kept separately because setDialogStyle computes the window width from this context's display
     * metrics.
     */
    private Context mContext;
    /**
     * Shown as-is after a label prefix; a null or empty value hides the expiry line instead.
     */
    private String mExpireTime;
    private boolean mIsExpired;
    /**
     * May stay null; both click handlers check for null before calling back.
     */
    private OnDialogClickListener mListener;

    public interface OnDialogClickListener {
        void onRenewalClick();
        void onLaterClick();
    }

    public VipRenewalReminderDialog(Context context, String expireTime, boolean isExpired) {
        super(context, R.style.dialog_style);
        mContext = context;
        mExpireTime = expireTime;
        mIsExpired = isExpired;
    }

    /**
     * Handlers read this field at click time, so a listener set after show still receives later
     * taps.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views in the
        // inflated content.
        setContentView(R.layout.dialog_vip_renewal_reminder);

        initView();
        setDialogStyle();
    }

    private void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_expire_time = findViewById(R.id.tv_expire_time);
        TextView tv_close = findViewById(R.id.tv_close);
        TextView tv_renewal = findViewById(R.id.tv_renewal);

        // True selects the 'expired, renew to restore' wording; false selects the 'expiring soon'
        // wording.
        if (mIsExpired) {
            tv_title.setText("会员已过期");
            tv_content.setText("您的会员已过期\n续费恢复所有特权");
        } else {
            tv_title.setText("会员即将到期");
            tv_content.setText("您的会员即将到期\n续费享受更多特权");
        }

        if (!TextUtils.isEmpty(mExpireTime)) {
            tv_expire_time.setText("到期时间：" + mExpireTime);
        } else {
            tv_expire_time.setVisibility(View.GONE);
        }

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the listener always runs with the dialog already
                // closed.
                dismiss();
                if (mListener != null) {
                    mListener.onLaterClick();
                }
            }
        });

        tv_renewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onRenewalClick();
                }
            }
        });
    }

    private void setDialogStyle() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 85% of the screen width in pixels, truncated; a screen 1080 pixels wide
            // gives 918.
            params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // With back-press and outside-touch cancelling both off, the two buttons are the only way
        // to close the dialog, so every close reaches the listener, if one is set.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
