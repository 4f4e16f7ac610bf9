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
	private View iv_drag;
	private Context context;
	private int screenWidth;
	private int screenHeight;
	private static final int MOVE_LENGH = 150;
	private SharedPreferences sp;
	private int type;
	private boolean canMove = true;
	private ImageView image;

	public boolean isCanMove() {
		return canMove;
	}

	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}

	/**
	 * The type field is never set from outside, so it stays 0. The saved-position keys are
	 * therefore effectively "lastx0" and "lasty0".
	 */
	public DragViewCtr(Activity context) {
		this.context = context;
		this.type =type;
		DisplayMetrics  dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		ViewGroup decorView = (ViewGroup) context.getWindow().getDecorView(); 
		View v = LayoutInflater.from(context).inflate(R.layout.draglayout, null);
		image = (ImageView) v.findViewById(R.id.imageview_drag);
		// The drag layout is added directly onto the activity's decor view, so it floats above the
		// content. Each construction adds another copy of the layout.
		decorView.addView(v);
		moneyView = (RelativeLayout) v.findViewById(R.id.money_rl);
		iv_drag = moneyView;
	}

	public void setImageUrl(String url){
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
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// The view has not been laid out yet, so it is measured with UNSPECIFIED to get its
		// natural size for the default position. For example, on a 1080-pixel-wide screen with a
		// 200-pixel-wide view, the default left edge is 1080-200-30 = 850.
		iv_drag.measure(w, h);

		int vheight = iv_drag.getMeasuredHeight();
		int vwidth=iv_drag.getMeasuredWidth();
		int marginleftNew=30;
		int margintopNew=50;
		int lastx=sp.getInt("lastx"+type, width-vwidth-marginleftNew);
		int lasty=sp.getInt("lasty"+type,height -vheight-margintopNew);

		// When dragging is off, the saved position is ignored and the view is pinned near the
		// right edge at half the screen height.
		if(!canMove){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_drag.getLayoutParams();
			params.leftMargin = width - vwidth - marginleftNew;
			params.topMargin = height / 2;
			iv_drag.setLayoutParams(params);
		}else {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_drag.getLayoutParams();
			params.leftMargin = lastx;
			params.topMargin = lasty;
			iv_drag.setLayoutParams(params);
		}

		iv_drag.setOnTouchListener(new View.OnTouchListener() {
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
						clickX = iv_drag.getLeft();
						clickY = iv_drag.getTop();
						startX = (int) event.getRawX();
						startY = (int) event.getRawY();
						downTime = System.currentTimeMillis();
						break;
					case MotionEvent.ACTION_MOVE:
						//校验只在可拖动时拖动位置
						if(canMove) {
							int newX = (int) event.getRawX();
							int newY = (int) event.getRawY();
							int dx = newX - startX;
							int dy = newY - startY;
							int l = iv_drag.getLeft();

							int r = iv_drag.getRight();
							int t = iv_drag.getTop();
							int b = iv_drag.getBottom();
							int top = t + dy;
							int bottom = b + dy;
							int left = l + dx;
							int right = r + dx;
							//不允许超出
							if (left < 0) {
								left = 0;
								right = iv_drag.getWidth();
							}
							if (top < 0) {
								top = 0;
								bottom = iv_drag.getHeight();
							}
							if (right > screenWidth) {
								right = screenWidth;
								left = screenWidth - iv_drag.getWidth();
							}
							if (bottom > screenHeight) {
								bottom = screenHeight;
								top = screenHeight - iv_drag.getHeight();
							}
							// layout() moves the view at once; the margins keep it there through
							// the next layout pass.
							iv_drag.layout(left, top, right, bottom);
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_drag.getLayoutParams();
							params.leftMargin = left;
							params.topMargin = top;
							// The anchor is reset after every move, so dx and dy are per-event
							// deltas rather than totals since the touch went down.
							startX = (int) event.getRawX();
							startY = (int) event.getRawY();
						}
						break;
					case MotionEvent.ACTION_UP:
						//容错处理，滑动的距离不算太远
						int lastMoveX = iv_drag.getLeft();
						int lastMoveY = iv_drag.getTop();

						upTime = System.currentTimeMillis();
						// A touch counts as a click when the view moved less than 150 px on each
						// axis and was held for less than 150 ms. The same constant is used for
						// both distance and time.
						if (Math.abs(lastMoveX - clickX) < MOVE_LENGH
								&& Math.abs(lastMoveY - clickY) < MOVE_LENGH
								&& upTime - downTime < MOVE_LENGH) {
							if(onDragViewClickListener != null)
							onDragViewClickListener.onViewClicked();
						}

						// The position is saved after every touch, including clicks, so it is used
						// next time showDragCallView runs.
						SharedPreferences.Editor eit = sp.edit();// 获取编辑器
						eit.putInt("lastx"+ type, lastMoveX);
						eit.putInt("lasty"+ type, lastMoveY);
						eit.commit();
						break;
				}
				//必须消耗掉事件 ，否则无效
				return true;
			}
		});
	}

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
