package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.qc.qcbasecompose.utils.UIManager;

/**
 * Dialog whose content is one layout named in the Builder. The layout is inflated in onCreate,
 * which the first show() runs, and handed to the listener there: a caller can set its own fields
 * before show() and read them while binding the view.
 */
public class SystemBaseDialog extends Dialog {
	private final int mLayoutId;
	private final boolean mTransparent;
	private final IOnCreateViewListener mListener;

	private SystemBaseDialog(Builder builder) {
		super(builder.mActivity);
		mLayoutId = builder.mLayoutId;
		mTransparent = builder.mTransparent;
		mListener = builder.mListener;
		setCancelable(builder.mCanceled);
		setCanceledOnTouchOutside(builder.mCanceled);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window's title bar is dropped; the layouts carry their own titles.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(getContext()).inflate(mLayoutId, null);
		setContentView(view);
		// A transparent window shows only the layout's own background, without the theme's frame.
		if (mTransparent) {
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		if (mListener != null) {
			mListener.setViewAction(view, mLayoutId);
		}
	}

	public interface IOnCreateViewListener {
		/**
		 * Called once, when the first show() builds the view, with the inflated layout and its id.
		 */
		void setViewAction(View dialogLayout, int dialogId);
	}

	public static class Builder {
		private final Activity mActivity;
		private int mLayoutId;
		private boolean mTransparent;
		// Like a plain Dialog, it can be cancelled unless setCanceled(false) is called.
		private boolean mCanceled = true;
		private IOnCreateViewListener mListener;

		public Builder(Activity activity) {
			mActivity = activity;
		}

		/**
		 * Looks the layout up by name; transparent clears the window background behind it.
		 */
		public Builder setContentView(String layoutName, boolean transparent) {
			mLayoutId = UIManager.getLayout(mActivity, layoutName);
			mTransparent = transparent;
			return this;
		}

		/**
		 * Whether back and a touch outside the dialog close it.
		 */
		public Builder setCanceled(boolean canceled) {
			mCanceled = canceled;
			return this;
		}

		public Builder setOnCreateViewListener(IOnCreateViewListener listener) {
			mListener = listener;
			return this;
		}

		public SystemBaseDialog build() {
			return new SystemBaseDialog(this);
		}
	}
}
