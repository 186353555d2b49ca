package com.zenvevio.chat.apad.widgets.sideDragLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Takes mostly-vertical moves away from its children, such as a drag layout inside it.
 */
public class SideRecyclerView extends RecyclerView {

    private float mDownX;
    private float mDownY;

    public SideRecyclerView(Context context) {
        this(context, null);
    }

    public SideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay comparable even if this view moves during the
                // gesture.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getRawX(); //当前x
                float currentY = ev.getRawY(); //当前y
                float diffX = currentX - mDownX; //x轴上的移动距离
                float diffY = currentY - mDownY; //y轴上的移动距离

                //拦截事件的条件:
                //1.移动超过了8个像素点 2.x/y的比值小于1,就是说y轴移动的大一点点,像素点超过8个,才会拦截
                if (diffY != 0 && Math.abs(diffX / diffY) < 1 && Math.hypot(diffX, diffY) > 8) {
                    // Reached when |dx| < |dy| and the distance moved exceeds 8 raw pixels. For
                    // example, dx 3, dy 12 gives about 12.4 and intercepts. A diffY of 0 never
                    // intercepts here.
                    return true;

                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
