/*
 * Sizes a student-side drawing board to a 16:9 box that fits the screen, and keeps an off-screen
 * bitmap and canvas that match that size. init records the screen size, taking any navigation bar
 * off the width. The first onMeasure turns that into a default width and height; later measures
 * reuse the current viewWidth and viewHeight. Slide changes go through setControlViewWH or
 * setZmlControlViewWH, which clear isAlreadySetScale so the shared setScale recomputes pen and
 * text scales and rebuilds the bitmap. When no bitmap can be made, a CloseCurrentLesson event with
 * a toast is posted.
 */
package com.zenvevio.chat.apad.currentlesson;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.zenvevio.chat.apad.R;
import com.zenvevio.lib.analyes.WhiteBoardDataManager;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.base.utils.EventBusHelper;
import com.zenvevio.lib.base.utils.ScreenUtils;
import com.zenvevio.lib.whiteboard.IWhiteBoardAdapter;
import com.zenvevio.lib.whiteboard.bean.CloseCurrentLesson;
import com.zenvevio.lib.whiteboard.bean.PopupInputEvent;
import com.zenvevio.lib.whiteboard.brush.ControlView;

public class StuWhiteBoardView extends ControlView{

    public StuWhiteBoardView(Context context) {
        super(context);
    }

    public StuWhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True until the first onMeasure has computed the default size; after that, measuring only
     * applies viewWidth and viewHeight.
     */
    private boolean firstMessure = true;
    private boolean isGoClass = true;
    private boolean isImmersiveMode = false;
    private int viewDefaultWidth = 0;
    private int viewDefaultHeight = 0;
    private int phoneHeight;
    private int phoneWeight;
    /**
     * Slide aspect ratio as width over height. From 1.2 up, or on the draftboard slide, the board
     * is treated as 16:9.
     */
    private double ratio = 1.3;
    /**
     * Guard for setScale: once set, further setScale calls do nothing until a setter clears it.
     */
    private boolean isAlreadySetScale;
    private String slideUid="";

    @Override
    public void init(CoursewareSignalListener coursewareSignalListener,
                     IWhiteBoardAdapter adapter, WhiteBoardDataManager whiteBoardDataManager,
                     boolean isWhiteBoardHide, boolean isGoClass) {
        super.init(coursewareSignalListener, adapter, whiteBoardDataManager, isWhiteBoardHide, isGoClass);
        this.isGoClass = isGoClass;
        this.isImmersiveMode = isWhiteBoardHide;

        // mContext is cast to Activity, so the view needs an Activity context. init must run
        // before the first measure, because onMeasure reads the phone sizes set here.
        Activity activity = (Activity) mContext;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //获取屏幕分辨率
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        phoneWeight = displayMetrics.widthPixels;
        phoneHeight = displayMetrics.heightPixels;
        if (ScreenUtils.checkDeviceHasNavigationBar(getContext())) {
            int navigationBarHeight = ScreenUtils.getNavigationBarHeight(getContext());
            // The navigation bar height is taken off the width, not the height.
            phoneWeight -= navigationBarHeight;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (firstMessure) {
            float witdth = 0;
            float height = 0;
            if (isGoClass) {
                // In class the board gets 103/128 of the width, computed in int before the float
                // conversion: 1920 gives 197760 / 128 = 1545. The height leaves room for a
                // dimension resource, which is smaller in immersive mode.
                witdth = (phoneWeight) * 103 / 128;
                if (isImmersiveMode) {
                    height = phoneHeight - getResources().getDimensionPixelOffset(R.dimen.x120);
                } else {
                    height = phoneHeight - getResources().getDimensionPixelOffset(R.dimen.x220);
                }

            } else {
                witdth = (phoneWeight);
                height = phoneHeight - ScreenUtils.getStatusBarHeight(mContext);
            }
            // The box is cut to 16:9 on the limiting side. Width 1545 and height 800 give 1.93 >
            // 1.78, so the height stays 800 and the width becomes 800*16/9 = 1422. Width 1545 with
            // height 900 keeps the width and gives 1545*9/16 = 869. A zero height takes the width
            // branch.
            if (height != 0 && witdth/height> (16 / 9f)) {
                viewDefaultHeight = (int) height;
                viewDefaultWidth = viewDefaultHeight*16  / 9;
            } else {
                viewDefaultWidth = (int) witdth;
                viewDefaultHeight = viewDefaultWidth*9  /16  ;
            }
            viewWidth = viewDefaultWidth;
            viewHeight = viewDefaultHeight;
            // Reports the computed size to the listener, if one is set.
            if (whiteListener!=null){
                whiteListener.setViewGroupHeight(viewWidth,viewHeight);
            }
            firstMessure = false;
        }
        // TODO: 此处最好做一个判断，在横竖屏切换的时候判断是否有导航按钮(小米 9.0)或navigatorBar（其他机型）
        this.setMeasuredDimension(viewWidth, viewHeight);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        log("onSizeChanged viewWidth:" + viewWidth + ";viewHeight:" + viewHeight);
        // Scales and bitmap are rebuilt only while isAlreadySetScale is false, that is, on the
        // first call or after a setter has reset it.
        setScale(viewWidth, viewHeight, true, true);
    }

    @Override
    public void setControlViewWH(double ratio,boolean needKeepRatio ,String slideUid) {
        this.ratio = ratio;
        this.slideUid = slideUid;
        // With needKeepRatio the layout height becomes five times the width. Scales instead use
        // the slide's own height (width/ratio, or 9/16 of the width for wide or draftboard
        // slides), and the bitmap is left as it is. Example: width 800 at ratio 1.0 gives layout
        // height 4000 and scale height 800.
        if (needKeepRatio) {
            viewHeight = viewWidth * 5;
        } else {
            // Without needKeepRatio, wide slides get 9/16 of the width and narrower ones
            // width/ratio; for example, 800 at ratio 0.75 gives 1066.
            if (ratio >= 1.2||"draftboard".equals(slideUid)) {
                viewHeight = (int) (viewWidth * 9f / 16f);
            } else {
                viewHeight = (int) (viewWidth / ratio);
            }
        }
        if (needKeepRatio) {
            getLayoutParams().width = viewWidth;
            getLayoutParams().height = viewHeight;
            int mH=(int) (viewWidth / ratio);
            if (ratio >= 1.2||"draftboard".equals(slideUid)) {
                mH =(int) (viewWidth * 9f / 16f);
            }
            isAlreadySetScale = false;
            setScale(viewWidth, mH, true, false);
        } else {
            getLayoutParams().width = viewWidth;
            getLayoutParams().height = viewHeight;
            isAlreadySetScale = false;
            setScale(viewWidth, viewHeight, true, true);
        }
    }

    @Override
    public void setZmlControlViewWH(int height, boolean isChange) {
        // Only the height changes. The pen scale is left alone, and the bitmap is rebuilt only
        // when isChange is true.
        viewHeight = height;
        isAlreadySetScale = false;
        setScale(viewWidth, viewHeight,false, isChange);
    }

    @Override
    public void postPopupInputEvent(float x, float y, float textSize) {
        // The event carries the view's mTextSize field along with the tap position.
        EventBusHelper.post(new PopupInputEvent(x,y,mTextSize));
    }

    private void setScale(int measuredWidth1, int measuredHeight1, boolean setPenScale, boolean setBitmap) {
        // Runs once per reset of isAlreadySetScale; callers clear the flag first when they want a
        // recompute.
        if (!isAlreadySetScale) {
            isAlreadySetScale = true;
        } else {
            return;
        }
        if (setPenScale) {
            // Strokes are scaled against an 800-unit-wide board. The reference height is 450 for
            // 16:9 slides and 800/ratio otherwise. Example: 1600 by 900 on a 16:9 slide gives
            // widthScale and heightScale of 2 and penScale of 1.3.
            if (ratio >= 1.2||"draftboard".equals(slideUid)) {
                widthScale = measuredWidth1 / 800f;//800f -> 画笔宽度/白板宽
                heightScale = measuredHeight1 / 450f;
            } else {
                widthScale = measuredWidth1 / 800f;//800f -> 画笔宽度/白板宽
                heightScale = measuredHeight1 / (800f / (float) ratio);
            }
            penScale = widthScale * 0.65f;
            textScale = widthScale;
            log("widthScale：" + widthScale + ";heightScale：" + heightScale + ";penScale：" + penScale + ";textScale：" + textScale);
        }

        if (setBitmap) {
            // The old bitmap is recycled before the new one is made, so its pixels are not carried
            // over.
            if (mBitmap != null) {
                mBitmap.recycle();
                mBitmap = null;
            }
            // Bitmap.createBitmap rejects non-positive sizes, so each side is clamped to at least
            // 1.
            if (measuredWidth1 <= 0) {
                measuredWidth1 = 1;
            }
            if (measuredHeight1 <= 0) {
                measuredHeight1 = 1;
            }
            try {
                // For very tall slides (ratio 0.3 or less) the bitmap height becomes width/0.3;
                // for example, 300 wide gives 1000 high.
                if (ratio <= 0.3) {
                    measuredHeight1 = (int) (measuredWidth1 / 0.3);
                    mBitmap = Bitmap.createBitmap(measuredWidth1, measuredHeight1, Bitmap.Config.ARGB_4444);
                } else {
                    mBitmap = Bitmap.createBitmap(measuredWidth1, measuredHeight1, Bitmap.Config.ARGB_4444);
                }
            } catch (OutOfMemoryError e) {
                mBitmap = null;
            } catch (NullPointerException e) {
                mBitmap = null;
            } finally {
                // If allocation failed, one retry uses the default size from the first measure.
                if (mBitmap == null) {
                    try {
                        mBitmap = Bitmap.createBitmap(viewDefaultWidth, viewDefaultHeight, Bitmap.Config.ARGB_4444);
                    } catch (OutOfMemoryError e) {
                        mBitmap = null;
                    }
                }
            }


            // A new canvas is made only on first use; after that, the existing canvas is pointed
            // at the new bitmap. Without a usable bitmap, a CloseCurrentLesson event with isToast
            // set is posted instead.
            if (mCanvas == null) {
                if (mBitmap == null) {
                    CloseCurrentLesson closeCurrentLesson = new CloseCurrentLesson();
                    closeCurrentLesson.isToast = true;
                    EventBusHelper.post(closeCurrentLesson);
                } else {
                    mCanvas = new Canvas(mBitmap);
                }
            } else {
                if (mBitmap == null || mBitmap.isRecycled()) {
                    CloseCurrentLesson closeCurrentLesson = new CloseCurrentLesson();
                    closeCurrentLesson.isToast = true;
                    EventBusHelper.post(closeCurrentLesson);
                } else {
                    mCanvas.setBitmap(mBitmap);
                }
                System.gc();
            }

        }
    }
}
