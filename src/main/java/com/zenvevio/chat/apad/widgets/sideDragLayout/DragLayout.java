/*
 * Slides two stacked panels in from the right edge, either on request or by dragging them with
 * ViewDragHelper. Closed panels sit just past the right edge and an open sub panel sits flush
 * right. An open main panel sits flush right, or directly left of the sub panel when both are
 * open. The two open flags drive both onLayout placement and the release rules, DragListener hears
 * each open and close, and computeScroll runs the settle animations.
 */
package com.zenvevio.chat.apad.widgets.sideDragLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class DragLayout extends FrameLayout {
	private static String TAG = "DragLayout";
	/**
	 * Both panels are assigned in onFinishInflate, and layout and the drag callbacks use them
	 * directly, so the layout needs at least two RelativeLayout children.
	 */
	private RelativeLayout mainView;
	private RelativeLayout subView;
	/**
	 * These flags change as soon as an open or close is requested, before any animation ends.
	 */
	private boolean mIsMainOpen=false;
	private boolean mIsSubOpen=false;
	private ViewDragHelper viewDragHelper;
	private boolean isOnlayout=false;
	//记录初始位置
	private int mDragOriLeft, mDragOriTop;
	private DragListener dragListener;
	/**
	 * Distance the captured panel has moved since capture; a positive value means it was dragged
	 * right, towards closed.
	 */
	private int mMoveLeft;
	private int mMoveOriLeft;    //被捕获View的初始位置

	public DragLayout(Context context) {
		this(context,null);
	}


	public DragLayout(Context context,  AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	
	
	public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public void initView(){
		// A sensitivity of 0.08 scales the helper's touch slop by 12.5, so a drag must travel far
		// before a panel is captured.
		viewDragHelper=ViewDragHelper.create(this, 0.08f, new  ViewDragHelper.Callback() {
            //确定child是否可拖动,只做了MainView和SubView的判断
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return (child ==mainView)||child== subView;
            }

            //确定变化的child的x位置，当一个child的位置将被改变的时候会被调用
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Only leftward motion is limited, so a panel can be dragged right without bound.
                // With width 1000, main 400, sub 300 and no padding, the main panel stops at 300
                // when the sub panel is open and at 600 otherwise.
                if (child ==mainView){
                     return Math.max(left, (subView!=null&&mIsSubOpen)?(getWidth()-child.getWidth()-getPaddingRight()-subView.getMeasuredWidth()-subView.getPaddingRight()):(getWidth()-child.getWidth()-getPaddingRight()));
                 } else {
                return Math.max(left, getWidth()-child.getWidth()-getPaddingRight());
                 }
            }



            //child位置改变的时候会被调用
           @Override
           public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
               super.onViewPositionChanged(changedView, left, top, dx, dy);
               if(subView==null||mainView==null)
                   return;

                // Dragging the main panel while both are open carries the sub panel by the same
                // dx, and dragging the sub panel while the main is open carries the main panel.
                if(changedView ==mainView&& mIsMainOpen&& mIsSubOpen)
               {
                   ViewCompat.offsetLeftAndRight(subView,dx);
               }
               if(changedView == subView&&mIsMainOpen){
                   ViewCompat.offsetLeftAndRight(mainView,dx);
               }
               mMoveLeft = left - mMoveOriLeft;
           }
           /**
            * 当captureview捕获的时候会被调用
            * @param capturedChild view that was captured
            * @param activePointerId pointer id tracking the child capture
            */
           @Override
           public void onViewCaptured(View capturedChild, int activePointerId) {
               super.onViewCaptured(capturedChild, activePointerId);
               // The return position is computed from the panel sizes, not taken from the current
               // left; in the example above it is 300 for the main panel with both open.
               mMoveOriLeft=capturedChild.getLeft();
               if(capturedChild==mainView){
                   if(mIsMainOpen&&mIsSubOpen)
                       mDragOriLeft=(getWidth()-mainView.getMeasuredWidth()-subView.getMeasuredWidth());
                         else
                               mDragOriLeft=getWidth()-mainView.getMeasuredWidth();
              }else if(capturedChild==subView){
                   mDragOriLeft=getWidth()-subView.getMeasuredWidth();
              }
               mDragOriTop=capturedChild.getTop();
           }
           @Override
           public void onViewReleased(View releasedChild, float xvel, float yvel) {
              super.onViewReleased(releasedChild, xvel, yvel);
               // A panel snaps back if it moved right by at most half the width of the panel that
               // would close, and closes otherwise. With both open the sub width is the threshold,
               // so a 300-wide sub panel closes once the drag passes 150.
               if(mIsSubOpen&&mIsMainOpen){
                  if(mMoveLeft<=subView.getMeasuredWidth()/2)
                       viewDragHelper.settleCapturedViewAt(mDragOriLeft, mDragOriTop);
                   else
                       closeSubView(releasedChild);
               }else{
                   if(mIsMainOpen){
                       if(mMoveLeft<=mainView.getMeasuredWidth()/2)
                           viewDragHelper.settleCapturedViewAt(mDragOriLeft, mDragOriTop);
                       else
                           closeMainView();
                   }else   if(mIsSubOpen){
                       if(mMoveLeft<=subView.getMeasuredWidth()/2)
                           viewDragHelper.settleCapturedViewAt(mDragOriLeft, mDragOriTop);
                       else
                           closeSubView(releasedChild);
                   }
               }
               postInvalidateOnAnimation();
           }
            @Override
            public int getViewHorizontalDragRange(View child) {
                // Nonzero drag ranges let the helper capture a child for drags on that axis.
                return getMeasuredWidth()-child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight()-child.getMeasuredHeight();
            }

		});

		
	}

	


    @Override
	protected void onFinishInflate() {
		super.onFinishInflate();
            if(getChildCount()>=2) {
                // The last child is drawn on top and becomes the main panel; the child before it
                // becomes the sub panel.
                mainView =(RelativeLayout)getChildAt(getChildCount()-1); 
						subView =(RelativeLayout) getChildAt(getChildCount()-2);
                }
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return viewDragHelper.shouldInterceptTouchEvent(ev);
	}
	

	   @Override
	    public boolean onTouchEvent(MotionEvent event) {
                // Returning true keeps the rest of the gesture coming here so the helper can track
                // the whole drag.
                viewDragHelper.processTouchEvent(event);
	        return true;
	    }

		@Override
		public void computeScroll() {
			// Each frame advances the settle animation and asks for another frame until it
			// finishes.
			if(viewDragHelper!=null&&viewDragHelper.continueSettling(true)){
			ViewCompat.postInvalidateOnAnimation(this);	
			}
		}
		
		
		@Override
		protected void onLayout(boolean changed, int left, int top, int right,
				int bottom) {
			super.onLayout(changed, left, top, right, bottom);
			// Every layout puts the panels back at their resting positions for the current flags,
			// replacing any drag offset. A closed panel starts at the width plus the left padding.
			if(!mIsMainOpen&&!mIsSubOpen){
				mainView.layout(getWidth()+getPaddingLeft(), getPaddingTop(),mainView.getMeasuredWidth()+getWidth()+getPaddingLeft(), mainView.getMeasuredHeight()+getPaddingTop());
			subView.layout(getWidth()+getPaddingLeft(), getPaddingTop(),subView.getMeasuredWidth()+getWidth()+getPaddingLeft(), subView.getMeasuredHeight()+getPaddingTop());
            } else 	if(mIsMainOpen&&!mIsSubOpen)
            {
            	mainView.layout(getWidth()+getPaddingLeft()-mainView.getMeasuredWidth(), getPaddingTop(),getWidth()+getPaddingLeft(), mainView.getMeasuredHeight()+getPaddingTop());
				subView.layout(getWidth()+getPaddingLeft(), getPaddingTop(), subView.getMeasuredWidth()+getWidth()+getPaddingLeft(), subView.getMeasuredHeight()+getPaddingTop());

			} else if(!mIsMainOpen&&mIsSubOpen){
            	mainView.layout(getWidth()+getPaddingLeft(), getPaddingTop(),mainView.getMeasuredWidth()+getWidth()+getPaddingLeft(), mainView.getMeasuredHeight()+getPaddingTop());
            	subView.layout(getWidth()+getPaddingLeft()-subView.getMeasuredWidth(),getPaddingTop(), getWidth()+getPaddingLeft(), subView.getMeasuredHeight()+getPaddingTop());
            }else if(mIsMainOpen&&mIsSubOpen){
            	mainView.layout(getWidth()+getPaddingLeft()-subView.getMeasuredWidth()-mainView.getMeasuredWidth(), getPaddingTop(),getWidth()+getPaddingLeft()-subView.getMeasuredWidth(), mainView.getMeasuredHeight()+getPaddingTop());
            	subView.layout(getWidth()+getPaddingLeft()-subView.getMeasuredWidth(),getPaddingTop(), getWidth()+getPaddingLeft(), subView.getMeasuredHeight()+getPaddingTop());
            }
		}
		
		public void openFirstView(){
			if(viewDragHelper==null||mainView==null)
				return ;
			// The target x is the container width minus the panel's unconstrained width, and the
			// listener hears the open before the slide ends.
			viewDragHelper.smoothSlideViewTo(mainView, getWidth()-getViewWidth(mainView), getPaddingTop());
			mIsMainOpen=true;
			if(dragListener!=null)
				dragListener.open(mainView, true);
			invalidate();
		}

		public void openSecondView() {
			if(viewDragHelper==null||(mainView==null&&subView==null))
				return ;
			if(mIsMainOpen)
				viewDragHelper.smoothSlideViewTo(mainView, getWidth()-getViewWidth(mainView)-getViewWidth(subView), getPaddingTop());
			viewDragHelper.smoothSlideViewTo(subView, getWidth()-getViewWidth(subView), getPaddingTop());
			mIsSubOpen=true;
			if(dragListener!=null)
				dragListener.open(subView, false);
			invalidate();
		}


	/**
	 * Measures the view again with unbounded specs and returns the width it asks for, which can
	 * differ from its laid-out width.
	 */
	private int getViewWidth(View v) {
		int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		v.measure(w, h);
		return v.getMeasuredWidth();
	}
		
	
	
	

	/**
	 * The helper accepts settleCapturedViewAt only while it is handling a release, such as a call
	 * from onViewReleased.
	 */
	public void closeMainView(){
		viewDragHelper.settleCapturedViewAt(getWidth()+getPaddingLeft(), mDragOriTop);
		mIsMainOpen=false;
		if(dragListener!=null)
			dragListener.close(mainView, true);
	}
	
	public void closeSubView(View v){
		if(v==null)
			return;
		if(v==mainView){
			// In the earlier example the main panel settles at 300 + 300 = 600, and the sub panel
			// is then asked to slide past the right edge.
			viewDragHelper.settleCapturedViewAt(mDragOriLeft +getViewWidth(subView)+subView.getPaddingLeft(), mDragOriTop);
			viewDragHelper.smoothSlideViewTo(subView,getWidth()+getPaddingLeft(), getPaddingTop());
		}

		if(v==subView){
			viewDragHelper.settleCapturedViewAt(getWidth()+getPaddingLeft(), mDragOriTop);
		}
		mIsSubOpen=false;
        if(dragListener!=null)
			dragListener.close(subView, false);
	}
	
	/**
	 * Uses smoothSlideViewTo alone, so no drag has to be in progress.
	 */
	public void closeSubViewByBack(){
		if (mIsMainOpen)
			viewDragHelper.smoothSlideViewTo( mainView, getWidth()+getPaddingLeft()-getViewWidth(mainView), getPaddingTop());
		viewDragHelper.smoothSlideViewTo(subView,getWidth()+getPaddingLeft(), getPaddingTop());
		mIsSubOpen=false;
		if(dragListener!=null)
			dragListener.close(subView, false);
		invalidate();

	}

	
	
	public boolean isMainOpen() {
		return mIsMainOpen;
	}
	public boolean isSubOpen(){
		return mIsSubOpen;
	}
	
	
	public DragListener getDragListener() {
		return dragListener;
	}
	public void setDragListener(DragListener dragListener) {
		this.dragListener = dragListener;
	}
	/**
	 * isMain is true for the main panel and false for the sub panel.
	 */
	public interface DragListener{
		public void open(View v, boolean isMain);
		public void close(View v, boolean isMain);
	}
}
