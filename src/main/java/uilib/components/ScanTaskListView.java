/*
 * Shows a vertically scrolling list of scan task rows next to a vertical scan line, and animates
 * rows as they are inserted, swiped away or flipped. Callers pass TaskItem data to replaceTasks or
 * setTaskList, or take it out with removeTask; each task is bound to a TaskItemView, reused from a
 * pool or newly built, and placed in an inner vertical layout. Only one insertion at the top
 * animates at a time. It scrolls the inner layout by one item height in dispatchDraw, and further
 * insertions wait in a queue until the end callback drains it. Rows handle their own drag, fling
 * and slide animations, and ask the owning list to remove their task once they have slid fully
 * off.
 */
package uilib.components;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.page.UiUtils;
import app.util3.DensityUtils;

import com.tencent.uilib.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The scroll view keeps no horizontal padding of its own; it is moved into leftPadding and
 * rightPadding and applied to each row. tasks and itemViews hold matching entries at the same
 * index, while the layout can lag behind itemViews as long as additions wait in pendingAdds.
 */
public class ScanTaskListView extends QScrollView implements View.OnClickListener {

	/**
	 * In milliseconds, and shared by three things: the list's scroll for each item height, each
	 * row's slide, and the delay before the end-of-insertion callback is delivered.
	 */
	private final static int SCROLL_DURATION = 200;

	/** 滚动动画 */
	public DecelerateInterpolator scrollInterpolator;
	/** 动画开始时间 */
	public long animationStartTime;
	/** 最小列表项高度 */
	public int minimumItemHeight;
	/** 列表项布局 */
	public QLinearLayout listLayout;
	/** 视图列表 */
	public List<TaskItemView> itemViews = new ArrayList<TaskItemView>();
	/** 任务事件监听接口 */
	public TaskEventListener eventListener;
	/** 滚动偏移量 */
	public int scrollOffset;
	/** 滚动目标 */
	public int scrollTarget;
	/** 左边距 */
	public int leftPadding;
	/** 右边距 */
	public int rightPadding;
	/** 头视图 */
	public View headerView;
	/** 扫描线画笔 */
	public Paint scanLinePaint;
	/** 扫描线X位置 */
	public int scanLineX;
	/** 新增列表项动画是否运行中 */
	public boolean addingItem;
	/** 初始化使用的复用池 */
	public List<TaskItemView> viewPool = new ArrayList<TaskItemView>();
	/** 动画结束通知监听接口 */
	public AddAnimationListener addAnimationListener;
	/** 扫描线是否可见 */
	public boolean scanLineVisible = true;
	/** 等候列表 */
	public List<PendingAdd> pendingAdds = new ArrayList<PendingAdd>();
	/** 任务原始列表 */
	public List<TaskItem> tasks = new ArrayList<TaskItem>();

	/**
	 * 构造扫描任务列表视图
	 * 
	 * @param context
	 *            上下文
	 */
	public ScanTaskListView(Context context) {
		// Null attributes mean no views are pre-created for the pool.
		super(context);
		initView(null);
	}

	public ScanTaskListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScanTaskListView(Context context, AttributeSet attrs, int defStyle) {
		// defStyle is accepted but not forwarded to the superclass.
		super(context, attrs);
		initView(attrs);
	}

	/** 获取最小列表项高度 */
	public static int getMinimumItemHeight(ScanTaskListView listView) {
		// Each TaskItemView reads this once when it builds its row, so the value at that moment
		// becomes that row's minimum height.
		return listView.minimumItemHeight;
	}

	/** 获取任务事件监听接口 */
	public static TaskEventListener getEventListener(ScanTaskListView listView) {
		// Lets a TaskItemView reach the listener to report a fling on a task that is not
		// swipeable.
		return listView.eventListener;
	}

	/**
	 * 禁用Android 2.3上的边缘拉动效果
	 * 
	 * @param view
	 *            视图
	 */
	public final void disableOverScroll(View view) {
		// setOverScrollMode exists only from API level 9, so it is looked up by reflection, and
		// any failure is just printed. The fading edge is removed on every version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			try {
				Method setOverScrollMode = view.getClass().getMethod(
						"setOverScrollMode", int.class);
				setOverScrollMode.invoke(view, View.OVER_SCROLL_NEVER);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		view.setFadingEdgeLength(0);
	}

	/**
	 * 初始化视图
	 */
	public final void initView(AttributeSet attrs) {
		// A horizontal padding of zero falls back to 15dp on that side.
		int left = getPaddingLeft();
		int right = getPaddingRight();
		int top = getPaddingTop();
		int bottom = getPaddingBottom();
		int initPoolSize;

		if (left == 0) {
			left = DensityUtils.dpToPx(context, 15f);
		}
		if (right == 0) {
			right = DensityUtils.dpToPx(context, 15f);
		}
		// Horizontal padding is stripped here and reapplied to each row in insertTask. Vertical
		// padding stays, and setClipToPadding(false) lets content scroll through it.
		setPadding(0, top, 0, bottom);
		setClipToPadding(false);

		leftPadding = left;
		rightPadding = right;
		scanLinePaint = new Paint();
		scanLinePaint.setColor(UiUtils
				.getAppColor(context, R.color.tmps_vl_color));
		// Puts the line through the centre of a dot-sized icon in a plain row, which sits at
		// leftPadding (item padding) plus contentPaddingLeft (12dp row padding). Example at
		// density 2: a 20px-wide dot, 30px left padding and 24px give 10 + 30 + 24 = 64.
		scanLineX = UiUtils
				.getAppDrawable(context, R.drawable.tmps_common_tips_icon_dot)
				.getIntrinsicWidth()
				/ 2 + left + DensityUtils.dpToPx(getContext(), 12f);
		scanLinePaint.setStrokeWidth(2f);

		disableOverScroll(this);
		setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);

		// Rows go into listLayout instead of directly into the scroll view, so listLayout can be
		// scrolled on its own for the insertion animation.
		listLayout = new QLinearLayout(context);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		addView(listLayout, params);
		// Also the distance listLayout moves for each animated insertion at the top.
		minimumItemHeight = DensityUtils.dpToPx(context, 60f);

		// 预先创建指定数量的视图对象
		initPoolSize = 0;
		// Reads the integer attribute initialPoolSize from the given namespace; when it is missing
		// the pool starts empty.
		if (attrs != null) {
			initPoolSize = attrs.getAttributeIntValue(
					"com.tencent.qqpimsecure", "initialPoolSize", 0);
		}
		// Pre-built views carry no task, and takeRecycledView hands out a pooled view only when
		// its bound task is the very same object.
		for (int i = 0; i < initPoolSize; i++) {
			TaskItemView view = new TaskItemView(getContext(), this);
			viewPool.add(view);
		}

		// Eases the list's insertion scroll; rows use their own interpolator.
		scrollInterpolator = new DecelerateInterpolator(0.8f);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// Uses the scroll position so the line stays fixed on screen and covers the padding above
		// and below. It is drawn before the children, so rows paint over it.
		if (scanLineVisible) {
			canvas.drawLine(scanLineX, getScrollY() - getPaddingTop(), scanLineX,
					getScrollY() + getHeight() + getPaddingBottom(), scanLinePaint);
		}
		super.dispatchDraw(canvas);
		// While scrollOffset is non-zero, listLayout is moved back toward the top. percent keeps
		// its whole part and eases only the fraction, so each SCROLL_DURATION covers one
		// minimumItemHeight. Example: scrollTarget 60, height 60, 100ms elapsed gives percent 0.5,
		// eased to 1-0.5^1.6≈0.67, so the offset is 60-40=20. At 200ms it reaches 0. invalidate
		// keeps the frames coming.
		if (scrollOffset != 0) {
			long time = System.currentTimeMillis();
			float percent;
			if (animationStartTime == 0L) {
				animationStartTime = time;
			}
			percent = (time - animationStartTime) / (float) SCROLL_DURATION;
			percent = (int) percent + scrollInterpolator.getInterpolation(percent - (int) percent);
			scrollOffset = scrollTarget - (int) (minimumItemHeight * percent);
			if (scrollOffset < 0) {
				scrollOffset = 0;
			}
			listLayout.scrollTo(0, scrollOffset);
			invalidate();
		} else if (scrollTarget != 0) {
			TaskItem task;
			final TaskItem thisItem;

			animationStartTime = 0;
			scrollTarget = 0;
			task = null;
			TaskItemView taskView = (TaskItemView) listLayout.getChildAt(0);
			if (taskView != null) {
				task = TaskItemView.getTask(taskView);
			}
			if (task != null) {
				thisItem = task;
				postDelayed(new Runnable() {
					@Override
					public void run() {
						notifyItemAnimationEnd(ScanTaskListView.this, thisItem);
					}
				}, SCROLL_DURATION);
			}
		}
	}

	/**
	 * Returns all item views in the task list.
	 * 
	 * @return Item views.
	 */
	public View[] getItemViews() {
		// Copies itemViews in list order, including rows still waiting in pendingAdds that are not
		// yet in the layout.
		View[] views = new View[itemViews.size()];
		int i = 0;
		for (TaskItemView taskItemView : itemViews) {
			views[i++] = taskItemView;
		}
		return views;
	}

	/**
	 * 返回列表项布局动画
	 */
	public LayoutAnimationController getLayoutAnimation() {
		// The layout-animation methods delegate to listLayout, so they act on the rows instead of
		// the scroll view's single child.
		return listLayout.getLayoutAnimation();
	}

	@Override
	public Animation.AnimationListener getLayoutAnimationListener() {
		return listLayout.getLayoutAnimationListener();
	}

	/**
	 * 获取列表中的任务数量
	 */
	public int getTaskCount() {
		return tasks.size();
	}

	@Override
	public boolean canAnimate() {
		// True only when listLayout has a layout animation listener.
		return listLayout.getLayoutAnimationListener() != null;
	}

	@Override
	public void onClick(View v) {
		// Only rows set up in insertTask use this listener, so v is a TaskItemView. Clicks are
		// dropped when no listener is set, when the row has no task, or when the task is not
		// clickable.
		TaskItemView item = (TaskItemView) v;
		TaskItem task = TaskItemView.getTask(item);
		if (eventListener != null && task != null) {
			if (task.clickable) {
				eventListener.onTaskClick(TaskItemView.getTask(item));
			}
		}
	}

	@Override
	public void scheduleLayoutAnimation() {
		listLayout.scheduleLayoutAnimation();
	}

	@Override
	public void setLayoutAnimation(LayoutAnimationController controller) {
		listLayout.setLayoutAnimation(controller);
	}

	@Override
	public void setLayoutAnimationListener(Animation.AnimationListener listener) {
		listLayout.setLayoutAnimationListener(listener);
	}

	/** 设置最小的项高度 */
	public void setMinimumItemHeight(int minimum) {
		// Changes the scroll distance for later animated insertions at once, but changes the row
		// minimum height only for rows built afterwards.
		minimumItemHeight = minimum;
	}

	/** 设置动画结束监听 */
	public void setOnAddAnimationListener(AddAnimationListener listener) {
		addAnimationListener = listener;
	}

	/** 设置任务事件监听、 */
	public void setOnTaskEventListener(TaskEventListener listener) {
		eventListener = listener;
	}

	/** 设置扫描线是否可见 */
	public void setScanLineVisibility(boolean visible) {
		scanLineVisible = visible;
		// Redraws so dispatchDraw adds or drops the line.
		invalidate();
	}

	/**
	 * 替换当前列表
	 * 
	 * @param taskList
	 *            任务列表
	 */
	public void setTaskList(List<TaskItem> taskList) {
		// Replaces the list without animation.
		replaceTasks(taskList, false);
	}

	@Override
	public void startLayoutAnimation() {
		listLayout.startLayoutAnimation();
	}

	/**
	 * 方便其它类访问本类的动画结束回调接口
	 */
	public static void notifyItemAnimationEnd(ScanTaskListView listView,
			TaskItem item) {
		// Static entry point used by the Runnable posted from dispatchDraw.
		listView.onItemAddAnimationEnd(item);
	}

	/**
	 * 列表项动画结束
	 */
	public final void onItemAddAnimationEnd(TaskItem item) {
		// Notifies the listener first, then clears addingItem and drains the queue in order.
		// Draining stops as soon as one queued add starts a new insertion at the top, which sets
		// addingItem again and leaves the rest for the next callback.
		if (addAnimationListener != null) {
			addAnimationListener.onItemAdded(item);
		}
		addingItem = false;
		while (pendingAdds.size() > 0 && !addingItem) {
			PendingAdd xpendingAdd = pendingAdds.remove(0);
			addItemViewAt(xpendingAdd.view, xpendingAdd.index, xpendingAdd.animate);
		}
	}

	/**
	 * 替换列表任务并重新绘制
	 * 
	 * @param taskList
	 *            任务列表
	 * @param animate
	 *            是否使用动画
	 */
	public void replaceTasks(List<TaskItem> taskList, boolean animate) {
		int j;

		// Dropping the queue and the flag first means an animation still in flight cannot hold
		// back the new rows.
		tasks.clear();
		pendingAdds.clear();
		addingItem = false;
		// Current rows return to the pool still bound to their tasks, so passing the same TaskItem
		// objects again reuses their views.
		Iterator iterator = itemViews.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			TaskItemView nextItem = (TaskItemView) iterator.next();
			nextItem.clearAnimation();
			viewPool.add(nextItem);
		} while (true);
		itemViews.clear();
		listLayout.removeAllViews();
		// The header goes back to layout index 0, and addItemViewAt shifts row indexes past it.
		// scrollOffset starts at the header height, so the next frame enters the scroll branch of
		// dispatchDraw.
		if (headerView != null) {
			listLayout.addView(headerView, 0);
			scrollOffset = headerView.getHeight();
		} else {
			scrollOffset = 0;
		}
		animationStartTime = 0L;
		listLayout.scrollTo(0, 0);
		if (taskList != null) {
			tasks.addAll(taskList);
		}
		// Inserting from last to first, each at index 0, keeps list order. Example: [A, B, C]
		// inserts C, then B, then A at the top, giving A, B, C. If the first animated insert
		// queues the rest, the queue drains B then A at index 0, with the same result.
		j = tasks.size() - 1;
		while (j >= 0) {
			insertTask(0, tasks.get(j), animate);
			j--;
		}
	}

	/**
	 * 移除指定的任务
	 * 
	 * @param task
	 *            任务对象
	 * @param animate
	 *            是否…使用动画
	 */
	public TaskItem removeTask(TaskItem task, boolean animate) {
		// indexOf compares with equals. A task that is not in the list gives -1, so null is
		// returned.
		return removeTaskAt(tasks.indexOf(task), animate);
	}

	/**
	 * 移除指定位置的任务
	 * 
	 * @param index
	 *            列表位置
	 * @param animate
	 *            是否使用动画
	 */
	public TaskItem removeTaskAt(int index, boolean animate) {
		TaskItem task;

		// An index out of range, including -1, returns null and changes nothing.
		if (index < 0 || index >= tasks.size()) {
			return null;
		}
		// Uses one index for both lists, relying on tasks and itemViews being in step.
		task = tasks.remove(index);
		TaskItemView item = itemViews.remove(index);
		item.clearAnimation();
		listLayout.removeView(item);
		// A row still queued must leave pendingAdds, otherwise a later drain would put the removed
		// view back into the layout.
		cancelPendingAdd(item);
		viewPool.add(item);
		// With no children left, the flag is reset so new rows are added directly instead of being
		// queued.
		if (listLayout.getChildCount() == 0) {
			addingItem = false;
		}
		// animate only decides whether onTaskRemoved fires; the removal itself is immediate either
		// way.
		if (animate) {
			if (eventListener != null) {
				eventListener.onTaskRemoved(task);
			}
		}
		return task;
	}

	/**
	 * 取消指定的延迟添加
	 */
	public final void cancelPendingAdd(TaskItemView item) {
		// Removes the first queued entry for this view, and stops right after so the iterator is
		// not used again.
		Iterator iterator = pendingAdds.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			PendingAdd nextItem = (PendingAdd) iterator.next();
			if (nextItem.view == item) {
				pendingAdds.remove(nextItem);
				break;
			}
		} while (true);
	}

	/**
	 * 复用给定的任务对象
	 * 
	 * @param task
	 *            任务对象
	 * @return 任务视图
	 */
	public final TaskItemView takeRecycledView(TaskItem task) {
		// Matches by identity of the bound task. A match leaves the pool with its content layout
		// and itself scrolled back to 0, which clears any leftover swipe offset. No match returns
		// null.
		Iterator iterator = viewPool.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			TaskItemView nextItem = (TaskItemView) iterator.next();
			if (task == TaskItemView.getTask(nextItem)) {
				viewPool.remove(nextItem);
				TaskItemView.getContentLayout(nextItem).scrollTo(0, 0);
				nextItem.scrollTo(0, 0);
				return nextItem;
			}
		} while (true);
		return null;
	}

	/**
	 * 插入列表任务
	 */
	public final void insertTask(int index, TaskItem task, boolean animate) {
		TaskItemView item;

		// New rows get the owner's horizontal padding and the owner as click listener; reused rows
		// already have both.
		item = takeRecycledView(task);
		if (item == null) {
			item = new TaskItemView(getContext(), this);
			item.setPadding(leftPadding, 0, rightPadding, 0);
			item.setOnClickListener(this);
		}
		item.bind(task);
		// A negative index appends. The view enters itemViews at once, but while a top insertion
		// is animating it only joins the queue with its index, and onItemAddAnimationEnd places it
		// later.
		if (index < 0) {
			index = itemViews.size();
		}
		itemViews.add(index, item);
		if (addingItem) {
			pendingAdds.add(new PendingAdd(index, item, animate));
			return;
		} else {
			addItemViewAt(item, index, animate);
		}
	}

	/**
	 * 将列表项添加至列表中
	 */
	public final void addItemViewAt(TaskItemView item, int index, boolean animate) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The header takes layout index 0, so row indexes shift by one.
		if (headerView != null) {
			index++;
		}
		listLayout.addView(item, index, params);
		if (animate) {
			// At layout index 0, which can only happen without a header, listLayout is scrolled up
			// by one item height so the new row starts hidden above the top. dispatchDraw then
			// scrolls it back into view, and addingItem holds back other additions until the end
			// callback. Any other position slides in from the right.
			if (index == 0) {
				scrollOffset += minimumItemHeight;
				scrollTarget += minimumItemHeight;
				listLayout.scrollTo(0, scrollOffset);
				addingItem = true;
			} else {
				item.slideIn(0L, false);
			}
		}
	}

	/** 扫描列表布局内容的封装类 */
	public static class TaskItemView extends QLinearLayout implements
			GestureDetector.OnGestureListener {
		/** 任务对象 */
		public TaskItem task;
		/** 内容布局 */
		public QLinearLayout contentLayout;// 中间layout

		/**
		 * Clickable row that holds the icon, the text and the detail, and receives the status
		 * background when the task is highlighted.
		 */
		public QRelativeLayout rowLayout;
		/** 图标布局 */
		public QRotationImageView icon;
		/** 标题+子标题 */
		public QLinearLayout textLayout;
		/** 标题布局 */
		public QTextView titleView;
		/** 子标题布局 */
		public QTextView subtitleView;
		/** 详情布局 */
		public QTextView detailView;
		/** 行内容左边距 */
		public int contentPaddingLeft;
		/** 行内容右边距 */
		public int contentPaddingRight;
		/** 转换矩阵 */
		public Matrix matrix;
		/** Camera对象 */
		public Camera camera;
		/** 动画是否正在运行 */
		public boolean animating;
		/** 是否正在执行滑动 */
		public boolean swiping;
		/** 是否执行滑动动画 */
		public boolean animated;
		/**
		 * List that created this row; it is asked to remove the task once a slide reaches a
		 * non-zero target.
		 */
		public ScanTaskListView owner;
		/**
		 * Loaded on first use and cached per row.
		 */
		public Drawable yellowBackground;
		public Drawable redBackground;
		public Drawable blueBackground;
		public Drawable greenBackground;
		/**
		 * Added to the first frame's time, so the slide waits this long before moving.
		 */
		public long swipeDelay;
		/**
		 * Zero means the next frame sets the start time.
		 */
		public long swipeStartTime;
		/**
		 * Horizontal scroll at slide start; negative values shift the content to the right.
		 */
		public int startScroll;
		/**
		 * Current horizontal scroll while sliding.
		 */
		public int scrollX;
		/**
		 * Slide end value: 0 to rest, minus the width to leave fully.
		 */
		public int targetScroll;
		/**
		 * Factor 2, shared by the slide and the flip.
		 */
		public DecelerateInterpolator interpolator;
		/**
		 * Fed from both onInterceptTouchEvent and onTouchEvent.
		 */
		public GestureDetector gestureDetector;

		/** 翻转是否正在运行 */
		public boolean flipping;
		/** 动画播放延迟时间 */
		public long flipDelay;
		/** 动画开始时间 */
		public long flipStartTime;
		/** 动画持续时间，毫秒 */
		private final static int FLIP_DURATION = 250;
		/** 旋转角度 */
		public int flipAngle;
		/** 翻转是否执行过 */
		public boolean flipped;

		@Override
		public void dispatchDraw(Canvas canvas) {
			// Reset every frame so a rotation applies only while a flip runs.
			boolean newAnimating = false;
			matrix.reset();
			if (swiping) {
				int currentScroll = this.scrollX;
				// Slide example: width 480, start -480, target 0, 100ms in, so percent 0.5 eases
				// to 1-0.5^4=0.9375, and scroll = -480 + 480×0.9375 = -30. During swipeDelay the
				// start time lies ahead, so percent is clamped to 0. The clamp below keeps the
				// value from passing the target.
				if (currentScroll != targetScroll) {
					long time = System.currentTimeMillis();
					if (swipeStartTime == 0L) {
						swipeStartTime = time + swipeDelay;
					}
					float percent = (time - swipeStartTime) / (float) SCROLL_DURATION;
					percent = (percent > 1.0F) ? 1.0F
							: percent < 0.0F ? 0.0F : percent;
					percent = interpolator.getInterpolation(percent);
					currentScroll = (int) (startScroll + (targetScroll - startScroll) * percent);
					if (startScroll > targetScroll) {
						if (currentScroll < targetScroll) {
							currentScroll = targetScroll;
						}
					} else if (currentScroll > targetScroll) {
						currentScroll = targetScroll;
					}
					this.scrollX = currentScroll;
					if (animated) {
						this.scrollTo(scrollX, 0);
					} else {
						this.scrollTo(scrollX, 0);
					}
				} else {
					// Reaching a non-zero target means the row has left to the right, so removal
					// is posted instead of running inside this draw pass. newAnimating is still
					// false here, which ends the slide.
					if (targetScroll != 0) {
						post(new Runnable() {
							@Override
							public void run() {
								owner.removeTask(
										TaskItemView.getTask(TaskItemView.this),
										true);
							}
						});
					}
					swiping = newAnimating;
				}
			}
			// The flip runs in two halves. The angle goes 0→90 until the row is edge-on; at 90 the
			// task is rebound with detached cleared, so new content appears while it is invisible,
			// and the timer restarts for 90→0. It ends once flipped and back at 0. Example:
			// percent 0.5 eases to 0.9375, giving an angle of 84.
			if (flipping) {
				if ((flipped == true) && (flipAngle == 0)) {
					flipping = false;
				} else {
					long time = System.currentTimeMillis();
					if (flipStartTime == 0L) {
						flipStartTime = time + flipDelay;
					}
					float percent = (time - flipStartTime)
							/ (float) FLIP_DURATION;
					percent = (percent > 1.0F) ? 1.0F
							: percent < 0.0F ? 0.0F : percent;
					percent = interpolator.getInterpolation(percent);
					if (flipped) {
						flipAngle = (int) (90F - 90F * percent);
					} else {
						flipAngle = (int) (90F * percent);
					}
					if (flipAngle == 90 && flipped == false) {
						flipped = true;
						flipStartTime = time;
						this.task.detached = false;
						bind(this.task);
					}
					applyRotationX(flipAngle);
				}
			}
			// Keeps invalidating while a slide or flip runs. The matrix wraps only the children's
			// drawing.
			newAnimating = swiping || flipping;
			this.animating = newAnimating;
			if (newAnimating) {
				invalidate();
			}
			canvas.save();
			canvas.concat(matrix);
			super.dispatchDraw(canvas);
			canvas.restore();
		}

		/**
		 * 构建子视图布局
		 */
		public final void buildChildren() {
			// Nesting is item (horizontal) → contentLayout → rowLayout (relative). The row holds
			// the icon (id 1) at the left, textLayout right of it and left of id 4, and later the
			// detail view.
			setOrientation(LinearLayout.HORIZONTAL);
			setGravity(Gravity.CENTER_VERTICAL);

			contentLayout = new QLinearLayout(context);
			contentLayout.setOrientation(LinearLayout.HORIZONTAL);
			contentLayout.setGravity(Gravity.CENTER_VERTICAL);

			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			addView(contentLayout, params);

			rowLayout = new QRelativeLayout(context);

			rowLayout.setClickable(true);
			rowLayout.setFocusable(true);
			// Row clicks are forwarded to the item, so the owner's OnClickListener receives the
			// TaskItemView.
			rowLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					performClick();
				}
			});

			rowLayout.setMinimumHeight(getMinimumItemHeight(owner));
			LayoutParams relationlayoutparams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			contentLayout.addView(rowLayout, relationlayoutparams);

			icon = new QRotationImageView(context);
			// Anchor for textLayout's RIGHT_OF rule.
			icon.setId(1);
			RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			p1.rightMargin = DensityUtils.dpToPx(context, 26);
			p1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			p1.addRule(RelativeLayout.CENTER_VERTICAL);
			rowLayout.addView(icon, p1);

			// / 利用垂直的linearlayout来显示title和subtitle
			textLayout = new QLinearLayout(context);
			textLayout.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.RIGHT_OF, 1);
			// Id 4 is given to detailView in updateDetail.
			p.addRule(RelativeLayout.LEFT_OF, 4);
			p.addRule(RelativeLayout.CENTER_VERTICAL);
			rowLayout.addView(textLayout, p);

			// Clipping is off so slid or rotated content is not cut at the item's or the content's
			// bounds.
			this.setClipToPadding(false);
			this.setClipChildren(false);
			contentLayout.setClipToPadding(false);
			contentLayout.setClipChildren(false);

			// Row padding for plain rows, applied in updateBackground.
			contentPaddingLeft = DensityUtils.dpToPx(getContext(), 12);
			contentPaddingRight = DensityUtils.dpToPx(getContext(), 14);
		}

		/**
		 * 构造任务列表项视图
		 */
		public TaskItemView(Context context, ScanTaskListView owner) {
			super(context);
			// buildChildren runs last because it needs owner to read the minimum item height.
			camera = new Camera();
			matrix = new Matrix();
			this.owner = owner;
			gestureDetector = new GestureDetector(this.context, this);
			interpolator = new DecelerateInterpolator(2);
			buildChildren();
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A swipeable row slides out on a rightward fling when idle, and a leftward fling
			// returns false. A non-swipeable row reports onTaskSwipe on any fling when a listener
			// is set.
			if (task.swipeable) {
				if (animating == false && velocityX > 0) {
					slideOut(0, false);
					return true;
				}
			} else if (ScanTaskListView.getEventListener(owner) != null) {
				ScanTaskListView.getEventListener(owner).onTaskSwipe(
						TaskItemView.getTask(this));
				return true;
			}

			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// Stops the parent scroll view from intercepting, so the drag stays with this row.
			// Only rightward drags (x ≥ 0) move the content, by scrolling to -x, and only while no
			// animation runs.
			this.requestDisallowInterceptTouchEvent(true);
			if (task.swipeable) {
				int x = (int) (e2.getX() - e1.getX());

				if (animating == false && x >= 0) {
					scrollTo(-x, 0);
				}
			}

			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// Once the detector consumes an event, such as a fling, the row takes the gesture from
			// its children.
			if (gestureDetector.onTouchEvent(ev)) {
				return true;
			}

			return super.onInterceptTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (gestureDetector.onTouchEvent(event)) {
				return true;
			}

			final int action = event.getAction();

			// On release the row either snaps back or slides out. Example: width 600 gives a
			// threshold of 100. Releasing at scroll -150 targets -600, so it slides out and is
			// removed; releasing at -80 returns to 0. A positive scroll always snaps back.
			if (action == MotionEvent.ACTION_CANCEL
					|| action == MotionEvent.ACTION_UP) {
				this.requestDisallowInterceptTouchEvent(false);

				int currentScroll = getScrollX();

				if (currentScroll != 0 && swiping == false) {
					this.scrollX = currentScroll;
					this.startScroll = currentScroll;
					this.swipeStartTime = 0;
					if (currentScroll > 0) {
						this.targetScroll = 0;
						this.swiping = true;
					} else if (currentScroll < 0) {
						boolean remove;
						if (-currentScroll > getWidth() / 6) {
							remove = true;
						} else {
							remove = false;
						}
						if (remove) {
							targetScroll = -getWidth();
						} else {
							targetScroll = 0;
						}
						swiping = true;
					} else {
						targetScroll = 0;
						swiping = false;
					}
					animated = false;
					this.invalidate();

					// Returns whether a slide started. A zero offset falls through to normal
					// handling.
					return swiping;
				}
			}

			return super.onTouchEvent(event);
		}

		public final void applyRotationX(float degrees) {

			// Camera rotates around the origin, so the pre-translate moves the item centre there
			// and the post-translate moves it back. The result is a rotation about the horizontal
			// axis through the centre.
			final float halfWidth = getWidth() / 2;
			final float halfHeight = getHeight() / 2;

			final Camera camera = this.camera;

			final Matrix matrix = this.matrix;

			camera.save();

			camera.rotateX(degrees);
			camera.getMatrix(matrix);
			camera.restore();

			matrix.preTranslate(-halfWidth, -halfHeight);
			matrix.postTranslate(halfWidth, halfHeight);

		}

		/** 绑定任务对象 */
		public void bind(TaskItem task) {
			// The task is stored even when detached, so a later flip can bind it. Detached skips
			// every view update. An exception in updateDetail is printed, and the background and
			// icon still update.
			this.task = task;
			if (task.detached) {
				return;
			}
			updateTitle();
			updateSubtitle();
			try{
				updateDetail();
			}catch(Exception e) {
				e.printStackTrace();
			}
			updateBackground();
			updateIcon();
		}

		/**
		 * 更新标题
		 */
		public final void updateTitle() {
			// The title view is created on demand as the first child of textLayout, above the
			// subtitle, and is hidden for a null title. Styles: gray for green, progress, paused
			// and canceled; white on highlighted yellow, blue and red, otherwise black; scanning
			// is always black.
			if (task.title != null) {

				if (titleView == null) {
					titleView = new QTextView(context);
					titleView.setSingleLine(true);
					titleView.setEllipsize(TextUtils.TruncateAt.END);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					textLayout.addView(titleView, 0, params);
				} else {
					titleView.setVisibility(View.VISIBLE);
				}
				titleView.setText(task.title);
			} else {
				if (titleView != null) {
					if (titleView.getVisibility() != View.GONE) {
						titleView.setVisibility(View.GONE);
					}
				}
			}
			if (task.title == null) {
				return;
			}

			switch (task.status) {
			case TaskItem.STATUS_GREEN:
				titleView.setTextStyleByName("c_gray");
				break;
			case TaskItem.STATUS_PROGRESS:
				titleView.setTextStyleByName("c_gray");
				break;
			case TaskItem.STATUS_PAUSED:
				titleView.setTextStyleByName("c_gray");
				break;
			case TaskItem.STATUS_CANCELED:
				titleView.setTextStyleByName("c_gray");
				break;
			case TaskItem.STATUS_YELLOW:
				if (task.light) {
					titleView.setTextStyleByName("c_white");
				} else {
					titleView.setTextStyleByName("c_black");
				}
				break;
			case TaskItem.STATUS_BLUE:
				if (task.light) {
					titleView.setTextStyleByName("c_white");
				} else {
					titleView.setTextStyleByName("c_black");
				}
				break;
			case TaskItem.STATUS_RED:
				if (task.light) {
					titleView.setTextStyleByName("c_white");
				} else {
					titleView.setTextStyleByName("c_black");
				}
				break;
			case TaskItem.STATUS_SCANING:
				if (task.light) {
					titleView.setTextStyleByName("c_black");
				} else {
					titleView.setTextStyleByName("c_black");
				}
				break;
			}
			// -1 means no override. Because -1 as ARGB is opaque white, white itself cannot be set
			// this way.
			if (task.titleColor != -1) {
				titleView.setTextColor(task.titleColor);
			}
		}

		/**
		 * 更新子标题
		 */
		public final void updateSubtitle() {
			// Appended after the title. Highlighted yellow, blue, red and scanning rows use
			// translucent white, plain ones use black, and the four gray statuses use gray.
			if (task.subtitle != null) {

				if (subtitleView == null) {
					subtitleView = new QTextView(context);
					subtitleView.setSingleLine(true);
					subtitleView.setEllipsize(TextUtils.TruncateAt.END);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					textLayout.addView(subtitleView, params);
				} else {
					subtitleView.setVisibility(View.VISIBLE);
				}
				subtitleView.setText(task.subtitle);
			} else {
				if (subtitleView != null) {
					if (subtitleView.getVisibility() != View.GONE) {
						subtitleView.setVisibility(View.GONE);
					}
				}
			}
			if (task.subtitle == null) {
				return;
			}

			switch (task.status) {
			case TaskItem.STATUS_GREEN:
				subtitleView.setTextStyleByName("c_gray");
				break;
			case TaskItem.STATUS_PROGRESS:
				subtitleView.setTextStyleByName("c_gray");
				break;
			case TaskItem.STATUS_PAUSED:
				subtitleView.setTextStyleByName("c_gray");
				break;
			case TaskItem.STATUS_CANCELED:
				subtitleView.setTextStyleByName("c_gray");
				break;
			case TaskItem.STATUS_YELLOW:
				if (task.light) {
					subtitleView.setTextStyleByName("c_white_translucent");
				} else {
					subtitleView.setTextStyleByName("c_black");
				}
				break;
			case TaskItem.STATUS_BLUE:
				if (task.light) {
					subtitleView.setTextStyleByName("c_white_translucent");
				} else {
					subtitleView.setTextStyleByName("c_black");
				}
				break;
			case TaskItem.STATUS_RED:
				if (task.light) {
					subtitleView.setTextStyleByName("c_white_translucent");
				} else {
					subtitleView.setTextStyleByName("c_black");
				}
				break;
			case TaskItem.STATUS_SCANING:
				if (task.light) {
					subtitleView.setTextStyleByName("c_white_translucent");
				} else {
					subtitleView.setTextStyleByName("c_black");
				}
				break;
			}
			if (task.subtitleColor != -1) {
				subtitleView.setTextColor(task.subtitleColor);
			}

		}

		/**
		 * 更新详情
		 */
		public final void updateDetail() {
			// Added straight into rowLayout with id 4, so the text stays to its left.
			if (task.detail != null) {

				if (detailView == null) {
					detailView = new QTextView(context);
					detailView.setId(4);
					detailView.setSingleLine(true);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					// With alignWithParent, a LEFT_OF anchor that is not among the row's children
					// makes the view align to the parent's edge instead.
					params.addRule(RelativeLayout.LEFT_OF, 3);
					params.addRule(RelativeLayout.CENTER_VERTICAL);
					params.alignWithParent = true;// 如果为true，则设置图是否需要与父组件的边界对齐。
					rowLayout.addView(detailView, params);
				} else {
					detailView.setVisibility(View.VISIBLE);
				}
				detailView.setText(task.detail);
			} else {
				if (detailView != null) {
					if (detailView.getVisibility() != View.GONE) {
						detailView.setVisibility(View.GONE);
					}
				}
			}
			if (task.detail == null) {
				return;
			}
			
			// Gray for plain rows and for the four gray statuses. Highlighted rows use white,
			// except scanning, which uses green.
			switch (task.status) {
			case TaskItem.STATUS_GREEN:
				detailView.setTextStyleByName("c_gray");
				break;
			case TaskItem.STATUS_PROGRESS:
				detailView.setTextStyleByName("c_gray");
				break;
			case TaskItem.STATUS_PAUSED:
				detailView.setTextStyleByName("c_gray");
				break;
			case TaskItem.STATUS_CANCELED:
				detailView.setTextStyleByName("c_gray");
				break;
			case TaskItem.STATUS_YELLOW:
				if (task.light) {
					detailView.setTextStyleByName("c_white");
				} else {
					detailView.setTextStyleByName("c_gray");
				}
				break;
			case TaskItem.STATUS_BLUE:
				if (task.light) {
					detailView.setTextStyleByName("c_white");
				} else {
					detailView.setTextStyleByName("c_gray");
				}
				break;
			case TaskItem.STATUS_RED:
				if (task.light) {
					detailView.setTextStyleByName("c_white");
				} else {
					detailView.setTextStyleByName("c_gray");
				}
				break;
			case TaskItem.STATUS_SCANING:
				if (task.light) {
					detailView.setTextStyleByName("c_green");
				} else {
					detailView.setTextStyleByName("c_gray");
				}
				break;
			}
			if (task.detailColor != -1) {
				detailView.setTextColor(task.detailColor);
			}

		}

		/**
		 * 更新背景
		 */
		public final void updateBackground() {
			// Highlighted rows get 5dp vertical padding and a status background. Only red, yellow,
			// blue and scanning set one; other statuses keep whatever the row had. The identity
			// check avoids resetting the same drawable. Plain rows clear the background and get
			// the 12dp/14dp row padding.
			if (task.light) {
				int padding = DensityUtils.dpToPx(context, 5f);
				setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
				switch (task.status) {
				case TaskItem.STATUS_RED:
					if (redBackground == null) {
						redBackground = UiUtils
								.getAppDrawable(
										context,
										R.drawable.tmps_examination_tips_bg_red_selector);
					}
					if (rowLayout.getBackground() != redBackground) {
						rowLayout.setBackgroundDrawable(redBackground);
					}
					break;
				case TaskItem.STATUS_YELLOW:
					if (yellowBackground == null) {
						yellowBackground = UiUtils
								.getAppDrawable(
										context,
										R.drawable.tmps_examination_tips_bg_yellow_selector);
					}
					if (rowLayout.getBackground() != yellowBackground) {
						rowLayout.setBackgroundDrawable(yellowBackground);
					}
					break;
				case TaskItem.STATUS_BLUE:
					if (blueBackground == null) {
						blueBackground = UiUtils
								.getAppDrawable(
										context,
										R.drawable.tmps_examination_tips_bg_blue_selector);
					}
					if (rowLayout.getBackground() != blueBackground) {
						rowLayout.setBackgroundDrawable(blueBackground);
					}
					break;
				case TaskItem.STATUS_SCANING:
					if (greenBackground == null) {
						greenBackground = UiUtils
								.getAppDrawable(
										context,
										R.drawable.tmps_examination_tips_bg_green_selector);
					}
					if (rowLayout.getBackground() != greenBackground) {
						rowLayout.setBackgroundDrawable(greenBackground);
					}
				}
			} else {
				setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
				rowLayout.setBackgroundDrawable(null);
				rowLayout.setPadding(contentPaddingLeft, 0, contentPaddingRight,
						0);
			}
		}

		/**
		 * 更新任务状态图标
		 */
		public final void updateIcon() {
			icon.setImageDrawable(resolveIcon());
			// Only in-progress tasks spin their icon.
			if (task.status == TaskItem.STATUS_PROGRESS) {
				icon.startRotation();
			} else {
				icon.stopRotation();
			}
		}

		/**
		 * 根据任务状态，解析指定的图标
		 */
		public final Drawable resolveIcon() {
			Drawable ret;

			ret = null;
			// An explicit task icon wins. Highlighted yellow, blue and red share the white icon,
			// and any unknown status gets the dot.
			if (task.icon != null) {
				ret = task.icon;
			} else if (task.status == TaskItem.STATUS_GREEN) {
				ret = UiUtils.getAppDrawable(context,
								R.drawable.tmps_common_tips_icon_dot);
			} else if (task.status == TaskItem.STATUS_PROGRESS) {
				ret = UiUtils.getAppDrawable(context,
						R.drawable.tmps_common_tips_icon_loading);
			} else if (task.status == TaskItem.STATUS_PAUSED) {
				ret = UiUtils.getAppDrawable(context,
						R.drawable.tmps_common_tips_icon_stop);
			} else if (task.status == TaskItem.STATUS_CANCELED) {
				ret = UiUtils.getAppDrawable(context,
						R.drawable.tmps_common_tips_icon_cancel);
			} else if (task.status == TaskItem.STATUS_YELLOW) {
				if (task.light) {
					ret = UiUtils.getAppDrawable(context,
							R.drawable.tmps_common_tips_icon_white);
				} else {
					ret = UiUtils.getAppDrawable(context,
							R.drawable.tmps_common_tips_icon_yellow);
				}
			} else if (task.status == TaskItem.STATUS_BLUE) {
				if (task.light) {
					ret = UiUtils.getAppDrawable(context,
							R.drawable.tmps_common_tips_icon_white);
				} else {
					ret = UiUtils.getAppDrawable(context,
							R.drawable.tmps_common_tips_icon_blue);
				}
			} else if (task.status == TaskItem.STATUS_RED) {
				if (task.light) {
					ret = UiUtils.getAppDrawable(context,
							R.drawable.tmps_common_tips_icon_white);
				} else {
					ret = UiUtils.getAppDrawable(context,
							R.drawable.tmps_common_tips_icon_red);
				}
			} else if (task.status == TaskItem.STATUS_SCANING) {
				ret = UiUtils.getAppDrawable(context,
						R.drawable.tmps_common_tips_icon_green);
			} else {
				ret = UiUtils.getAppDrawable(context,
						R.drawable.tmps_common_tips_icon_dot);
			}
			return ret;
		}

		public void slideIn(long delay, boolean animate) {
			// Content starts one list width to the right and eases to 0. Both branches scroll the
			// same way.
			animated = animate;
			swipeDelay = delay;
			scrollX = startScroll = -owner.getWidth();
			swipeStartTime = 0;
			targetScroll = 0;
			swiping = true;
			animating = true;
			if (animated) {
				scrollTo(startScroll, 0);// startScroll为负值   往右滑动
			} else {
				scrollTo(scrollX, 0);// 实现初始化隐藏
			}
			invalidate();
		}

		public void slideOut(long delay, boolean annimate) {
			// Slides from the current offset to minus the width; on arrival dispatchDraw posts
			// removeTask.
			animated = annimate;
			swipeDelay = delay;
			startScroll = scrollX = getScrollX();
			swipeStartTime = 0;
			targetScroll = -getWidth();
			swiping = true;
			animating = true;
			if (animated) {
				scrollTo(scrollX, 0);
			}else {
				scrollTo(scrollX, 0);
			}
			invalidate();
		}

		/**
		 * 获取任务对象
		 * 
		 * @param item
		 *            任务视图
		 * @return 任务对象
		 */
		public static TaskItem getTask(TaskItemView item) {
			return item.task;
		}

		/**
		 * 获取内容布局
		 * 
		 * @param item
		 *            任务视图
		 * @return 内容布局
		 */
		public static QLinearLayout getContentLayout(TaskItemView item) {
			return item.contentLayout;
		}

		/**
		 * 获取所属列表
		 * 
		 * @param taskItemView
		 *            任务视图
		 * @return 所属列表
		 */
		public static ScanTaskListView getOwner(TaskItemView taskItemView) {
			return taskItemView.owner;
		}

	}

	/** 等候添加的任务视图列表布局的封装类 */
	public static class PendingAdd {

		/** 任务视图列表位置 */
		public int index;
		/** 任务视图列表布局 */
		public TaskItemView view;
		/** 任务视图列表布局是否附加动画 */
		public boolean animate;

		/** 初始化成员 */
		public PendingAdd(int idx, TaskItemView item, boolean flag) {
			// index is the itemViews position at queue time; addItemViewAt adds the header shift
			// when it is placed.
			index = idx;
			view = item;
			animate = flag;
		}
	}

	/**
	 * onTaskRemoved fires from removeTaskAt only when animate is true, which includes the removal
	 * a row posts after sliding out. onTaskClick fires only for clickable tasks, and onTaskSwipe
	 * for flings on non-swipeable rows.
	 */
	public static interface TaskEventListener {
		/**
		 * 列表项移除
		 * 
		 * @param task
		 *            任务对象
		 */
		void onTaskRemoved(final TaskItem task);

		/**
		 * 列表项点击
		 * 
		 * @param task
		 *            任务对象
		 */
		void onTaskClick(final TaskItem task);

		/**
		 * 列表项滑动
		 * 
		 * @param task
		 *            任务对象
		 */
		void onTaskSwipe(final TaskItem task);
	}

	/**
	 * Receives the first list child's task one SCROLL_DURATION after the top-insertion scroll
	 * ends, before queued additions drain.
	 */
	public static interface AddAnimationListener {

		/**
		 * 动画结束回调函数
		 * 
		 * @param task
		 *            任务对象
		 */
		void onItemAdded(final TaskItem task);
	}

	public static class TaskItem {

		/**
		 * The status picks the icon, the text styles and, when highlighted, the row background.
		 * STATUS_PROGRESS also spins the icon.
		 */
		public final static int STATUS_GREEN = 0;
		public final static int STATUS_PROGRESS = 1;
		public final static int STATUS_PAUSED = 2;
		public final static int STATUS_CANCELED = 3;
		public final static int STATUS_YELLOW = 4;
		public final static int STATUS_BLUE = 5;
		public final static int STATUS_RED = 6;
		public final static int STATUS_SCANING = 7;

		/** 任务标题 */
		public String title;
		/** 任务子标题 */
		public String subtitle;
		/** 任务详细描述 */
		public String detail;
		/** 任务前景图标 */
		public Drawable icon;

		/** 标题颜色 */
		@Deprecated
		public int titleColor = -1;

		/** 子标题颜色 */
		@Deprecated
		public int subtitleColor = -1;

		/** 详情颜色 */
		@Deprecated
		public int detailColor = -1;

		/** 任务是否可点击 */
		public boolean clickable;

		/**
		 * Holds one of the STATUS constants. Any other value gets the dot icon and leaves the text
		 * styles unchanged.
		 */
		public int status;

		/**
		 * 是否跳过绑定内容
		 */
		public boolean detached;
		/** 是否支持滑动 */
		public boolean swipeable;

		/**
		 * Highlighted rows get a coloured background, 5dp vertical padding and white or
		 * translucent white text.
		 */
		public boolean light;// 是不是加亮的item
	}

}
