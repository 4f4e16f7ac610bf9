/*
 * Places a floating view from R.layout.draglayout over an activity's decor view, lets the user
 * drag it within the screen bounds, and remembers where it was dropped in the "config"
 * SharedPreferences. The constructor inflates and attaches the layout, showDragCallView positions
 * the view and installs the touch handling, and hideDragCallView only hides it. A short, nearly
 * still touch is reported as a click through OnDragViewClickListener instead of a drag. Every
 * release writes the view's position under keys suffixed with type.
 */
package com.ralvivia.app.ddyh.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ralvivia.app.R;

public class DragViewCtr {
	private View dragView;
	private Context context;
	/**
	 * Screen size is read once in the constructor and bounds every drag.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Serves both as a pixel distance and as a millisecond limit for telling a tap from a drag.
	 */
	private static final int MOVE_LENGH = 150;
	private SharedPreferences sp;
	/**
	 * Suffix of the preference keys. At its default of 0, positions go to "lastx0" and "lasty0".
	 */
	private int type;
	/**
	 * When false, drags are ignored and showDragCallView pins the view to a fixed spot instead of
	 * the saved one.
	 */
	private boolean canMove = true;
	private ImageView image;

	public boolean isCanMove() {
		return canMove;
	}

	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}

	/**
	 * Adding the inflated layout to the decor view puts it above the activity's content without
	 * changing that content's layout. dragView and moneyView refer to the same view.
	 */
	public DragViewCtr(Activity context) {
		this.context = context;
		DisplayMetrics  dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		ViewGroup decorView = (ViewGroup) context.getWindow().getDecorView(); 
		View v = LayoutInflater.from(context).inflate(R.layout.draglayout, null);
		image = (ImageView) v.findViewById(R.id.imageview_drag);
		decorView.addView(v);
		moneyView = (RelativeLayout) v.findViewById(R.id.money_rl);
		dragView = moneyView;
	}

	public void setImageUrl(String url){
		// Only strings starting with "http" are loaded, which also covers https; anything else
		// leaves the current image as it is.
		if(!TextUtils.isEmpty(url) && url.startsWith("http")){
			if(image != null){
				if(context != null)
					Glide.with(context)
							.load(url)
							.into(image);
			}
		}
	}

	private RelativeLayout moneyView;
	public void showDragCallView() {
		moneyView.setVisibility(View.VISIBLE);

		DisplayMetrics dm =  context.getResources().getDisplayMetrics();
		int width =  dm.widthPixels;
		int height = dm.heightPixels;

		//预先通知系统，以便尺寸的获取
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// Measuring with UNSPECIFIED specs gives the view's natural size before it is laid out,
		// which the default corner position needs.
		dragView.measure(widthSpec, heightSpec);

		int vheight = dragView.getMeasuredHeight();
		int vwidth=dragView.getMeasuredWidth();
		int marginleftNew=30;
		int margintopNew=50;
		// With no saved position, the view sits 30 px from the right and 50 px from the bottom. On
		// a 1080x1920 screen with a 200x200 view, that gives leftMargin 850 and topMargin 1670.
		int lastx=sp.getInt("lastx"+type, width-vwidth-marginleftNew);
		int lasty=sp.getInt("lasty"+type,height -vheight-margintopNew);

		if(!canMove){
			// The cast requires the view's parent to be a RelativeLayout. A fixed view hugs the
			// right edge at half the screen height and ignores the saved position.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragView.getLayoutParams();
			params.leftMargin = width - vwidth - marginleftNew;
			params.topMargin = height / 2;
			dragView.setLayoutParams(params);
		}else {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragView.getLayoutParams();
			params.leftMargin = lastx;
			params.topMargin = lasty;
			dragView.setLayoutParams(params);
		}

		dragView.setOnTouchListener(new View.OnTouchListener() {
			int startX;
			int startY;
			int clickX;
			int clickY;
			long downTime;
			long upTime;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						clickX = dragView.getLeft();
						clickY = dragView.getTop();
						startX = (int) event.getRawX();
						startY = (int) event.getRawY();
						downTime = System.currentTimeMillis();
						break;
					case MotionEvent.ACTION_MOVE:
						//校验只在可拖动时拖动位置
						if(canMove) {
							int newX = (int) event.getRawX();
							int newY = (int) event.getRawY();
							// startX and startY are reset after each move, so dx and dy are deltas
							// since the last event, not since the press.
							int dx = newX - startX;
							int dy = newY - startY;
							int l = dragView.getLeft();

							int r = dragView.getRight();
							int t = dragView.getTop();
							int b = dragView.getBottom();
							int top = t + dy;
							int bottom = b + dy;
							int left = l + dx;
							int right = r + dx;
							//不允许超出
							if (left < 0) {
								left = 0;
								right = dragView.getWidth();
							}
							if (top < 0) {
								top = 0;
								bottom = dragView.getHeight();
							}
							if (right > screenWidth) {
								right = screenWidth;
								left = screenWidth - dragView.getWidth();
							}
							if (bottom > screenHeight) {
								bottom = screenHeight;
								top = screenHeight - dragView.getHeight();
							}
							// layout() moves the view at once; the margins keep it there through
							// the next layout pass.
							dragView.layout(left, top, right, bottom);
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragView.getLayoutParams();
							params.leftMargin = left;
							params.topMargin = top;
							startX = (int) event.getRawX();
							startY = (int) event.getRawY();
						}
						break;
					case MotionEvent.ACTION_UP:
						//容错处理，滑动的距离不算太远
						int lastMoveX = dragView.getLeft();
						int lastMoveY = dragView.getTop();

						upTime = System.currentTimeMillis();
						// A tap needs less than 150 px of travel on both axes and less than 150 ms
						// between press and release. A longer press counts as a drag even if the
						// view never moved.
						if (Math.abs(lastMoveX - clickX) < MOVE_LENGH
								&& Math.abs(lastMoveY - clickY) < MOVE_LENGH
								&& upTime - downTime < MOVE_LENGH) {
							if(onDragViewClickListener != null)
							onDragViewClickListener.onViewClicked();
						}

						// The position is saved on every release, taps included, and commit writes
						// synchronously. When the view is pinned, this stores the pinned spot.
						SharedPreferences.Editor editor = sp.edit();// 获取编辑器
						editor.putInt("lastx"+ type, lastMoveX);
						editor.putInt("lasty"+ type, lastMoveY);
						editor.commit();
						break;
				}
				//必须消耗掉事件 ，否则无效
				return true;
			}
		});
	}

	/**
	 * Hiding keeps the touch listener and the saved position, so the next showDragCallView puts
	 * the view back where it was.
	 */
	public void hideDragCallView(){

		moneyView.setVisibility(View.GONE);

	}
	
	public interface OnDragViewClickListener{
		public void onViewClicked();
	}
	 private  OnDragViewClickListener onDragViewClickListener ;
	 public  void setOnClickListener(OnDragViewClickListener onDragViewClickListener){	    
	    	this.onDragViewClickListener= onDragViewClickListener;
	 }

}
