/*
 * Shows a non-cancelable dialog with one centered button whose label counts down from three
 * seconds. If the user taps the button, the dialog closes and the listener's onClick fires. If
 * time runs out, onFinish fires and the dialog closes. The button and timer are both built in
 * onCreate, so the countdown only starts when the dialog is first shown.
 */
package com.ixnofen.sdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class CancelAutoLoginDialog extends AlertDialog {
    private Button mButton;
    /**
     * This default label is kept when the constructor receives an empty string.
     */
    private String mTipsMessage = "切换账号";
    private onCancelAutoLoginDialogListener mListener;
    private CountDownTimer mCountDownTimer;
    /**
     * The countdown length in seconds; it is multiplied by 1000 to give the timer's total, with
     * one tick per second.
     */
    private static final int TOTAL_TIME_SEC = 3;

    public CancelAutoLoginDialog(Context context, String tipsMessage, onCancelAutoLoginDialogListener listener) {
        super(context);
        this.mTipsMessage = "".equals(tipsMessage) ? mTipsMessage : tipsMessage;
        mListener = listener;
    }

    public CancelAutoLoginDialog(Context context, onCancelAutoLoginDialogListener listener) {
        this(context, "", listener);
    }

    private void initDialogTimerListener() {
        mCountDownTimer = new CountDownTimer(TOTAL_TIME_SEC * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Uses integer division of the remaining milliseconds. For example, 2999 ms gives
                // "2", which is padded to "02", producing the label tip + "(02s)".
                String secondStr = millisUntilFinished / 1000 + "";
                if (secondStr.length() == 1) {
                    secondStr = "0" + secondStr;
                }
                // The button is created in initView, which onCreate runs before it builds and
                // starts the timer.
                if (mButton != null) {
                    mButton.setText(mTipsMessage + "(" + secondStr + "s)");
                }
            }

            @Override
            public void onFinish() {
                // On timeout, the listener is told before the dialog is dismissed.
                if (mListener != null) {
                    mListener.onFinish();
                }
                dismiss();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initDialogTimerListener();
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    private void initView() {
        // Neither the back key nor an outside touch closes the dialog, so only the button or the
        // timer can end it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mButton = new Button(getContext());

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(10);
        gd.setColor(Color.parseColor("#FFFFFF"));
        mButton.setBackgroundDrawable(gd);
        // An alpha of 200 out of 255 makes the white rounded background slightly translucent.
        mButton.getBackground().setAlpha(200);

        mButton.setTextSize(12);
        mButton.setGravity(Gravity.CENTER);
        mButton.setPadding(10, 10, 10, 10);

        frameLayout.addView(mButton, layoutParams);
        setContentView(frameLayout);

        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancelling the timer after onClick stops a later onFinish from also reaching the
                // listener.
                dismiss();
                if (mListener != null) {
                    mListener.onClick();
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                }
            }
        });
    }

    /**
     * onClick reports that the user tapped the button; onFinish reports that the countdown
     * expired.
     */
    public interface onCancelAutoLoginDialogListener {
        public void onClick();

        public void onFinish();
    }

}
