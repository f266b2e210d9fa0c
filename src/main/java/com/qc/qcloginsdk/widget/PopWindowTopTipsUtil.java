/*
 * Shows a layout, looked up by name, as a full-width popup pinned to the top of the window. The
 * constructor inflates the view once and creates an empty PopupWindow. showPop attaches and
 * configures that view on each call, and dismiss closes it.
 */
package com.qc.qcloginsdk.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qc.qcbasecompose.utils.UIManager;

public class PopWindowTopTipsUtil {

    private View mContentView;
    private PopupWindow mPopupWindow;
    private Activity activity;
    private String mContentName;

    public PopWindowTopTipsUtil(final Activity activity, String contentName) {
        this.activity = activity;
        this.mContentName = contentName;
        // The layout id is resolved from its name at run time through UIManager, then inflated
        // without a parent.
        int layoutId = UIManager.getLayout(activity, contentName );
        mContentView = LayoutInflater.from(activity).inflate(layoutId, null);
        mPopupWindow = new PopupWindow(activity);

    }

    /**
     * The anchor view only supplies the window to attach to; with Gravity.TOP and zero offsets the
     * popup sits at the top edge wherever the anchor is.
     */
    public void showPop(View view){
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置弹出窗体可点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        /**弹出悬浮框【顶部】**/
        mPopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);

    }

    public void dismiss(){
        if(mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }
}
