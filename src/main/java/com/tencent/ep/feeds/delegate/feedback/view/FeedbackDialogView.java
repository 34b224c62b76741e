/*
 * Builds a two-page feedback panel in code and reports the user's choice through FeedbackCallback.
 * The main page is built in the constructor and offers two options. The first reports reason 5 at
 * once. The second builds the reason page on first use and swaps visibility so that only that page
 * shows. The reason page lists labelled reasons with single-choice circle check boxes, a back
 * button to the main page, and a confirm button. Confirm calls onCancel while selectedReason is
 * still 0 and onReasonSelected otherwise. Both pages stay as children of this vertical layout and
 * are toggled between VISIBLE and GONE.
 */
package com.tencent.ep.feeds.delegate.feedback.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.feed.transfer.ui.FeedsRippleLayout;

import app.feeds.util.StatusBarUtils;
import g.r.a.g.s.view.ViewUtils;
import g.r.a.g.context.ServiceContext;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDialogView extends LinearLayout {

	// 当前选择的原因, 默认给0以判断是否有选择, 但实际中不存在0的原因.
	public int				selectedReason	= 0;
	/**
	 * May be null; every call site checks it before use.
	 */
	public FeedbackCallback callback;
	public View			reasonPage;
	public View			mainPage;
	/**
	 * The box currently ticked on the reason page; it is unticked when another row is chosen. It
	 * is null until the first choice.
	 */
	public CircleCheckBox	selectedCheckBox;

	public interface FeedbackCallback {
		/**
		 * 选定了当前原因
		 * 
		 * @param feedbackReason
		 */
		void onReasonSelected( int feedbackReason );

		/**
		 * 未选择原因便点击了确定
		 */
		void onCancel();
	}

	public void setCallback( FeedbackCallback callback ) {
		this.callback = callback;
	}

	public FeedbackDialogView(Context context) {
		this(context, null);
	}

	/**
	 * Only the main page is built here; the reason page waits until its option is tapped.
	 */
	public FeedbackDialogView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		buildMainPage(context);
	}

	public final void buildReasonPage( final Context context ) {
		// This guard means the page is built only once; later calls return and reuse reasonPage.
		if ( reasonPage != null ) {
			return;
		}
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);

		// header
		RelativeLayout header = new RelativeLayout(context);
		ViewUtils.setBackground(header, new ColorDrawable(Color.WHITE));
		page.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.dpToPx(context, 60)));
		// back
		ImageView back = new ImageView(context);
		back.setImageDrawable(ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feed_feedback_return_selector));
		RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		header.addView(back, backLayoutParams);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View v ) {
				// buildMainPage returns at once because mainPage already exists from the
				// constructor; the call only makes sure of it before the pages swap.
				buildMainPage(context);
				mainPage.setVisibility(View.VISIBLE);
				reasonPage.setVisibility(View.GONE);
			}
		});
		// title
		TextView title1 = new TextView(context);
		title1.setTextColor(Color.parseColor("#4D4D4D"));
		title1.setTextSize(16);
		title1.setText("屏蔽原因");
		RelativeLayout.LayoutParams title1LayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		title1LayoutParams.setMargins(StatusBarUtils.dpToPx(context, 36), 0, 0, 0);
		title1LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		header.addView(title1, title1LayoutParams);
		// subtitle
		TextView title2 = new TextView(context);
		title2.setTextColor(Color.parseColor("#AAAAAA"));
		title2.setTextSize(14);
		title2.setText("屏蔽后不再推送");
		RelativeLayout.LayoutParams title2LayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		title2LayoutParams.setMargins(0, 0, StatusBarUtils.dpToPx(context, 24), 0);
		title2LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		title2LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		header.addView(title2, title2LayoutParams);

		// reason items
		final List<String> feedbackReasonsLabels = getReasonLabels();
		// The labels and codes are read in parallel by index, so both lists must keep the same
		// length and order. For example, tapping the third row (index 2) sets selectedReason to 3.
		final List<Integer> feedbackReasonsIds = getReasonCodes();
		for (int i = 0; i < feedbackReasonsLabels.size(); ++i) {
			// A final copy of i, so each click listener keeps its own row's index.
			final int index = i;
			View item = createReasonItem(context, feedbackReasonsLabels.get(i), new OnClickListener() {
				@Override
				public void onClick( View v ) {
					// This runs after createReasonItem has moved the tick to this row.
					selectedReason = feedbackReasonsIds.get(index);
				}
			});
			page.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.dpToPx(context, 46)));
		}

		// divider
		RelativeLayout dividerContainer = new FeedsRippleLayout(context);
		ViewUtils.setBackground(dividerContainer, new ColorDrawable(Color.WHITE));
		View divider = new View(context);
		ViewUtils.setBackground(divider, new ColorDrawable(Color.parseColor("#DDDDDD")));
		dividerContainer.addView(divider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.dpToPx(context, 0.5f)));
		page.addView(dividerContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.dpToPx(context, 0.5f)));

		// submit
		RelativeLayout submit = new FeedsRippleLayout(context);
		ViewUtils.setBackground(submit, new ColorDrawable(Color.WHITE));
		TextView submitText = new TextView(context);
		submitText.setText("确定");
		submitText.setTextSize(16);
		submitText.setTextColor(Color.parseColor("#4D4D4D"));
		submitText.setGravity(Gravity.CENTER);
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View v ) {
				// 0 means no row has been picked, since no listed code is 0.
				if ( selectedReason == 0 ) {
					if ( callback != null ) {
						callback.onCancel();
					}
				} else {
					if ( callback != null ) {
						callback.onReasonSelected(selectedReason);
					}
				}
			}
		});
		submit.addView(submitText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.dpToPx(context, 46)));
		page.addView(submit, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.dpToPx(context, 46)));

		// Added after the main page, so it sits below it in this vertical layout. Once the main
		// page is GONE it takes no space, and only this page is visible.
		addView(page, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		reasonPage = page;
	}

	/**
	 * Builds one white row with a label on the left and a 20 dp circle check box on the right. A
	 * tap first moves the single selection to this row's box, then forwards to listener.
	 */
	public final View createReasonItem( final Context context, String text, final OnClickListener listener ) {
		RelativeLayout item = new FeedsRippleLayout(context);
		ViewUtils.setBackground(item, new ColorDrawable(Color.WHITE));
		item.setPadding(StatusBarUtils.dpToPx(context, 36), 0, StatusBarUtils.dpToPx(context, 26), 0);

		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(16);
		textView.setTextColor(Color.parseColor("#4D4D4D"));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		item.addView(textView, params);

		final CircleCheckBox circleCheckBox = new CircleCheckBox(context);
		params = new RelativeLayout.LayoutParams(
				StatusBarUtils.dpToPx(context, 20),
				StatusBarUtils.dpToPx(context, 20));
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		item.addView(circleCheckBox, params);

		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View v ) {
				// Unticks the previous choice so that at most one box is checked.
				if ( selectedCheckBox != null ) {
					selectedCheckBox.setChecked(false);
				}
				selectedCheckBox = circleCheckBox;
				circleCheckBox.setChecked(true);
				listener.onClick(v);
			}
		});

		return item;
	}

	/**
	 * Position i holds the code sent for label i of getReasonLabels; the codes are not sequential.
	 */
	public final List<Integer> getReasonCodes() {
		List<Integer> list = new ArrayList<Integer>();
		list.add(4);// 低俗色情
		list.add(1);// 标题夸大
		list.add(3);// 虚假内容
		list.add(7);// 重复推荐
		list.add(8);// 其他原因
		return list;
	}

	/**
	 * Returns a new list on each call; its order must match getReasonCodes.
	 */
	public final List<String> getReasonLabels() {
		List<String> list = new ArrayList<String>();
		list.add("低俗色情");
		list.add("标题夸大");
		list.add("虚假内容");
		list.add("重复推荐");
		list.add("其他原因");
		return list;
	}

	public final void buildMainPage( final Context context ) {
		// Called from the constructor and from the back button; only the first call builds the
		// page.
		if ( mainPage != null ) {
			return;
		}
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.dpToPx(context, 76));
		// item1
		page.addView(createOptionView(context, R.drawable.tmps_feed_ic_feeds_feedback_dislike, "不感兴趣", "减少推荐这类内容", new OnClickListener() {
			@Override
			public void onClick( View v ) {
				// Reports at once, with no reason page and no confirm step.
				selectedReason = 5;
				if ( callback != null ) {
					callback.onReasonSelected(selectedReason);
				}
			}
		}), itemLayoutParams);
		// item2
		page.addView(createOptionView(context, R.drawable.tmps_feed_ic_feeds_feedback_block, "屏蔽垃圾内容", "屏蔽后不再推送", new OnClickListener() {
			@Override
			public void onClick( View v ) {
				// Builds the reason page on first use, then hides the main page so that only the
				// reason page shows.
				buildReasonPage(context);
				reasonPage.setVisibility(View.VISIBLE);
				mainPage.setVisibility(View.GONE);
			}
		}), itemLayoutParams);
		addView(page, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mainPage = page;
	}

	/**
	 * Builds one row whose height comes from the caller's params (76 dp for both options). A
	 * divider is pinned to the bottom, the icon sits 21 dp from the left, and a
	 * title-over-subtitle column starts 63 dp from the left. The whole row is the click target.
	 */
	public final View createOptionView( Context context, int iconRes, String title, String subtitle, OnClickListener listener ) {
		RelativeLayout view = new FeedsRippleLayout(context);
		ViewUtils.setBackground(view, new ColorDrawable(Color.WHITE));
		view.setOnClickListener(listener);

		View divider = new View(context);
		ViewUtils.setBackground(divider, new ColorDrawable(Color.parseColor("#DDDDDD")));
		RelativeLayout.LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.dpToPx(context, 0.5f));
		dividerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		view.addView(divider, dividerLayoutParams);

		// icon
		ImageView icon = new ImageView(context);
		// The icon is loaded through the app context's resources, not the context passed in.
		icon.setImageDrawable(ServiceContext.getInstance().getAppContext().getResources().getDrawable(iconRes));
		RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconLayoutParams.setMargins(StatusBarUtils.dpToPx(context, 21), 0, 0, 0);
		iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		view.addView(icon, iconLayoutParams);

		// text container
		LinearLayout textContainer = new LinearLayout(context);
		textContainer.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams textContainerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textContainerLayoutParams.setMargins(StatusBarUtils.dpToPx(context, 63), 0, 0, 0);
		textContainerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		view.addView(textContainer, textContainerLayoutParams);

		// option title
		TextView optionTitle = new TextView(context);
		optionTitle.setTextColor(Color.parseColor("#4D4D4D"));
		optionTitle.setTextSize(16);
		optionTitle.setText(title);
		textContainer.addView(optionTitle);
		// option subtitle
		TextView optionSubtitle = new TextView(context);
		optionSubtitle.setTextColor(Color.parseColor("#AAAAAA"));
		optionSubtitle.setTextSize(14);
		optionSubtitle.setText(subtitle);
		LinearLayout.LayoutParams optionSubtitleLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		optionSubtitleLayoutParams.setMargins(0, StatusBarUtils.dpToPx(context, 3), 0, 0);
		textContainer.addView(optionSubtitle, optionSubtitleLayoutParams);
		return view;
	}
}
