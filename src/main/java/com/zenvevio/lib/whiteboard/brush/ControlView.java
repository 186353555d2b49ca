/*
 * An abstract whiteboard view that replays remote drawing events onto a cached bitmap and turns
 * local touches into drawing events it sends out. Remote events enter through
 * draw(WhiteBoardEventBean), where the integer part of each actionId picks a client; per-client
 * flags live in concurrent maps keyed by that id, and the client's current tool comes from
 * WhiteBoardToolFactory. Local touches go through onTouchEvent, which moves appShape, records
 * samples in points, and on ACTION_UP calls sendCallBack to turn them into messages for
 * sendCallBackSocket. onDraw paints mBitmap, then overlays the unfinished local shape. init must
 * run first because it creates mBrush, and setShape picks the local tool.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.WhiteBoardDataManager;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.analyes.whiteboard.IDealWhiteBoardDataListener;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.analyes.whiteboard.bean.EraserOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.EraserRectangle;
import com.zenvevio.lib.analyes.whiteboard.bean.LineSegment;
import com.zenvevio.lib.analyes.whiteboard.bean.LinearrowOptionBean;
import com.zenvevio.lib.analyes.whiteboard.bean.ShapeEndBean;
import com.zenvevio.lib.analyes.whiteboard.bean.TextToolOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.TriangleOptionBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardAdapter;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;
import com.zenvevio.lib.whiteboard.bean.PointBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ControlView extends View implements IDealWhiteBoardDataListener, IWhiteBoardView {
    public static final String TAG = "ControlView";
    /**
     * Incoming coordinates are multiplied by these in draw, and outgoing ones are divided by them
     * in sendCallBack. This maps between the shared coordinate space and view pixels.
     */
    protected float widthScale;
    protected float heightScale;
    /**
     * Set by setPenScale from widthScale. Outgoing pen and eraser widths are divided by it, so
     * they are sent in the shared scale.
     */
    protected float penScale;
    /**
     * Counter of local actions. Each UP adds one to it, and DOWN and MOVE messages carry the
     * counter plus one, so every message of one stroke shares the same id.
     */
    private double appActionId = 0;

    protected Context mContext;
    protected Canvas mCanvas;
    protected Bitmap mBitmap;//缓存Bitmap
    private Brush mBrush;

    private float horizontalX = 0;//与普通直线水平的x
    private float horizontalY = 0;//与普通直线水平的y
    private IShape mShape;//当前使用的画笔

    public int viewWidth = 0;
    public int viewHeight = 0;
    protected float textScale;
    /**
     * Local tool code used by setShape, onTouchEvent and sendCallBack. 7 is the circle eraser, 8
     * the rectangle eraser, 11 text, 13 the line arrow, and 14/15 the triangle variants.
     */
    private int mShapeType = 1;
    /**
     * While false, onTouchEvent consumes nothing and only closes any pending text input and clears
     * the local shape.
     */
    private boolean isCanCanvas = false;

    /**
     * Null until setShape is called. Every local touch branch checks it and does nothing with the
     * gesture while it is null.
     */
    private IShape appShape;//当前使用的画笔（应用端）
    private RectangleEraser mAppRectEraser;
    /**
     * When true, onDraw skips the overlay, because the circle eraser draws straight into mCanvas
     * while the finger moves.
     */
    private boolean isAppCircleErase = false;
    private boolean isAppRectangleErase = false;
    /**
     * Set on rectangle-eraser UP. The next onDraw clears it and redraws mBrush onto mCanvas.
     */
    private boolean isAppActionEnd = false;
    /**
     * Drives the two-tap text flow: the first tap places the cursor and sets it, and the second
     * tap with input commits the text.
     */
    private boolean isInputTxt = false;

    protected float mEraserWidth;//圆圈 橡皮擦宽度
    protected float mPenWidth;
    protected String mPenColor = "#543044";

    protected float mTextSize;//文字大小
    private String inputTxt = "";

    /**
     * Touch positions are rounded to two decimals by dealMotionEvent. Move and up positions are
     * also clamped to 0..viewWidth and 0..viewHeight; the down position is not clamped.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private float moveX;
    private float moveY;

    /**
     * Tags stored in PointBean.action. They differ from MotionEvent codes: here UP is 2, while
     * ACTION_UP is 1.
     */
    private final int DOWN = 0;
    private final int MOVE = 1;
    private final int UP = 2;
    private int classType;
    private IWhiteBoardAdapter whiteBoardAdapter;
    private Paint mBitmapPaint = new Paint(Paint.DITHER_FLAG);
    private WhiteBoardDataManager dataManager;

    protected CoursewareSignalListener whiteListener;//与PPT白板连接监听
    /**
     * Last actionId seen for each client. A nameless point is drawn as part of the stroke only
     * when its id equals this value.
     */
    private ConcurrentHashMap<Integer, Double> moreActionId = new ConcurrentHashMap<Integer, Double>();//客户端action标识符集合
    private ConcurrentHashMap<Integer, RectangleEraser> moreRectangleEraserMap = new ConcurrentHashMap<Integer, RectangleEraser>();//客户端矩形橡皮
    private ConcurrentHashMap<Integer, Boolean> moreIsCircleEraseMap = new ConcurrentHashMap<Integer, Boolean>();//客户端是否是圆圈橡皮
    private ConcurrentHashMap<Integer, Boolean> moreIsRectangleEraseMap = new ConcurrentHashMap<Integer, Boolean>();//客户端是否是矩形橡皮
    private ConcurrentHashMap<Integer, Boolean> moreIsActionEndMap = new ConcurrentHashMap<Integer, Boolean>();//客户端是否是结束标识
    private ConcurrentHashMap<Integer, Boolean> moreIsHorizontalLineMap = new ConcurrentHashMap<Integer, Boolean>();//客户端是否是直线水平
    private ConcurrentHashMap<Integer, float[]> moreHorizontalStartMap = new ConcurrentHashMap<Integer, float[]>();//客户端直线水平起点
    /**
     * Clients whose stroke is in progress: added on each middle point and removed when the end
     * point arrives.
     */
    private LinkedHashSet<Integer> drawClientIdSet = new LinkedHashSet<Integer>();//正在绘制的客户端
    /**
     * Samples of the current local gesture, in order. They are cleared after they are sent or when
     * a tap is discarded.
     */
    private ArrayList<PointBean> points;//点信息集合

    private boolean isNotInvalidate = false;

    /**
     * points is created only here; the one-argument constructor delegates to this one, so both
     * constructors get the list.
     */
    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        points = new ArrayList<PointBean>();
    }

    public ControlView(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * Must be called before use: it sets default pen and eraser widths of 4dp and a text size of
     * 20dp, and creates mBrush, which onDraw and drawDrop use. The touch listener asks the parent
     * not to intercept, so drags stay with this view. Because the listener returns false,
     * onTouchEvent still receives every event.
     */
    public void init(CoursewareSignalListener whiteListener, IWhiteBoardAdapter whiteBoardAdapter, WhiteBoardDataManager dataManager, boolean isAnswer, boolean isClient) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        this.mPenWidth = dp2px(mContext, 4);
        this.mEraserWidth = dp2px(mContext, 4);
        this.mTextSize = dp2px(mContext, 20);
        this.whiteListener = whiteListener;
        this.whiteBoardAdapter = whiteBoardAdapter;
        this.dataManager = dataManager;
        this.classType = classType;
        // Views skip onDraw when willNotDraw is set, so it is cleared here.
        this.setWillNotDraw(false);
        mBrush = new Brush(this, 1);
    }


    /**
     * Applies one remote event. A named event starts a new action for its client. A nameless event
     * with isEnd finishes the stroke onto mCanvas and drops the client's tool. A nameless event
     * whose id matches the stored one extends the stroke. Any other id is only recorded, and the
     * method returns without invalidating. Exceptions, such as a failed id parse or cast, are
     * logged and swallowed.
     */
    @Override
    public void draw(WhiteBoardEventBean message) {
        try {
            int clientId = getClientId(message);
            String actionName = message.getActionName();

            // Per-client state is created lazily, so the first event from a new client starts with
            // no eraser and no end flag.
            if (moreRectangleEraserMap.get(clientId) == null) {
                RectangleEraser mRectangleEraser = new RectangleEraser(this, AbsShape.TYPE_ERASER);
                moreRectangleEraserMap.put(clientId, mRectangleEraser);
            }

            if (moreIsCircleEraseMap.get(clientId) == null) {
                moreIsCircleEraseMap.put(clientId, false);
            }

            if (moreIsRectangleEraseMap.get(clientId) == null) {
                moreIsRectangleEraseMap.put(clientId, false);
            }

            if (moreIsActionEndMap.get(clientId) == null) {
                moreIsActionEndMap.put(clientId, false);
            }

            // putIfAbsent only seeds the id. Later updates happen on a start, an end, or an id
            // mismatch.
            moreActionId.putIfAbsent(clientId, message.getActionId());
            IShape otherOneShape = WhiteBoardToolFactory.INSTANCE.getShape(clientId);
            RectangleEraser otherOneRectEraser = moreRectangleEraserMap.get(clientId);
            double otherOneActionId = moreActionId.get(clientId) != null ? moreActionId.get(clientId) : -1;

            // Converts to view pixels; for example, x 100 with widthScale 1.5 gives 150.
            float cX = message.getX() * widthScale;
            float cY = message.getY() * heightScale;
            BaseSocketEventFactory actionOptions = (BaseSocketEventFactory) message.getActionOptions();
            // Two-point shapes read their final geometry from options even on the end event, so a
            // ShapeEndBean is attached when the message has none.
            if (otherOneShape instanceof BaseDoubleDataShape && actionOptions == null) {
                actionOptions = new ShapeEndBean();
                message.setActionOptions(actionOptions);
            }
            if (actionOptions != null) {
                // The raw, unscaled start point is passed along with the scales, so the options
                // can do the scaling themselves.
                actionOptions.clientId(clientId).heightScale(heightScale)
                        .widthScale(widthScale).penScale(penScale).startPoint(message.getX(), message.getY())
                        .textScale(textScale);
            }

            // A named event resets both eraser flags and stores its actionId. The nameless points
            // that follow with the same id then count as middle points of this action.
            if (!TextUtils.isEmpty(actionName)) {
                moreIsCircleEraseMap.put(clientId, false);
                moreIsRectangleEraseMap.put(clientId, false);
                moreActionId.put(clientId, message.getActionId());
                // The factory builds the tool for this action. Later events of this client fetch
                // it again with getShape(clientId).
                WhiteBoardToolFactory.INSTANCE.create(this, actionName, message.getChangeList(), actionOptions);
                switch (actionName) {
                    case "eraser"://圆圈橡皮
                        moreIsCircleEraseMap.put(clientId, true);
                        break;
                    case "eraserrectangle"://矩形橡皮
                        moreIsRectangleEraseMap.put(clientId, true);
                        otherOneRectEraser.touchDown(cX, cY);//**端矩形框初始位置
                        break;
                    case "line"://直线
                        // Line type 1 is snapped to horizontal or vertical, so its start is kept
                        // per client. Options that are not a LineSegment throw here and end up in
                        // the catch below.
                        if (((LineSegment) actionOptions).getType() == 1) {
                            moreIsHorizontalLineMap.put(clientId, true);
                            horizontalX = cX;
                            horizontalY = cY;
                            moreHorizontalStartMap.put(clientId, new float[]{cX, cY});
                        }
                        break;
                    // Clears the bitmap and redraws mBrush through restoreBitmap.
                    case "!clear"://撤销一步
                        restoreBitmap();
                        break;
                    default:
                        mShape = null;
                        break;
                }
            } else if (otherOneShape != null) {
                //结束多点
                if (message.isEnd()) {
                    moreActionId.put(clientId, message.getActionId());
                    moreIsActionEndMap.put(clientId, true);

                    // Two-point shapes take their last move from the options rather than from the
                    // coordinates.
                    if (otherOneShape instanceof BaseDoubleDataShape) {
                        ((BaseDoubleDataShape) otherOneShape).touchMove(actionOptions);
                    } else {
                        otherOneShape.touchMove(cX, cY);
                    }
                    // For a snapped line, the flag is reset so the client's next line starts
                    // unsnapped.
                    if (moreIsHorizontalLineMap.get(clientId) != null && moreIsHorizontalLineMap.get(clientId)) {
                        otherOneShape.drawShape(mCanvas, true);
                        moreIsHorizontalLineMap.put(clientId, false);
                    } else if (moreIsCircleEraseMap.get(clientId) != null && moreIsCircleEraseMap.get(clientId)) {
                        otherOneShape.drawShape(mCanvas, true);
                    } else if (moreIsRectangleEraseMap.get(clientId) != null && moreIsRectangleEraseMap.get(clientId)) {
                        // For the rectangle eraser, the eraser rectangle is committed instead of
                        // the factory shape.
                        otherOneRectEraser.touchMove(cX, cY);//**端矩形框移动位置
                        otherOneRectEraser.drawShape(mCanvas, true);
                    } else if (otherOneShape instanceof Eraser) {
                        otherOneShape.drawShape(mCanvas, true);
                    } else {
                        otherOneShape.drawShape(mCanvas, true);
                    }
                    // With the tool removed, later nameless points from this client reach no
                    // branch and only cause a redraw, until a new named event arrives.
                    drawClientIdSet.remove(clientId);
                    WhiteBoardToolFactory.INSTANCE.removeShape(clientId);
                } else if (message.getActionId() == otherOneActionId) {//中间修正点
                    if (moreIsHorizontalLineMap.get(clientId) != null && moreIsHorizontalLineMap.get(clientId)) {
                        float[] start = moreHorizontalStartMap.get(clientId);
                        // Keeps the axis with the larger offset from the start. For example, start
                        // (10,10) and point (50,20) give dx 40 ≥ dy 10, so the move goes to
                        // (50,10).
                        if (Math.abs(start[0] - cX) >= Math.abs(start[1] - cY)) {
                            otherOneShape.touchMove(cX, start[1]);
                        } else {
                            otherOneShape.touchMove(start[0], cY);
                        }
                    } else if (moreIsCircleEraseMap.get(clientId) != null && moreIsCircleEraseMap.get(clientId)) {
                        // The circle eraser is applied into mCanvas at every point, not only at
                        // the end.
                        otherOneShape.touchMove(cX, cY);
                        otherOneShape.drawShape(mCanvas, false);
                    } else if (moreIsRectangleEraseMap.get(clientId) != null && moreIsRectangleEraseMap.get(clientId)) {
                        otherOneRectEraser.touchMove(cX, cY);//**端矩形框移动位置
                        otherOneShape.touchMove(cX, cY);
                    } else {
                        otherOneShape.touchMove(cX, cY);
                    }
                    drawClientIdSet.add(clientId);
                } else { //actionId不一致时只记录，不绘制
                    moreActionId.put(clientId, message.getActionId());
                    return;
                }
            }
            invalidate();
        } catch (Exception e) {
            log("draw 异常 " + e.getMessage());
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dp2px(Context context, float dpValue) {
        // Falls back to density 2 without a context. Adding 0.5 before the cast rounds, so 4dp at
        // density 2.625 gives 10.5 + 0.5 = 11.
        float scale = context != null ? context.getResources().getDisplayMetrics().density : 2;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Draws the cached bitmap, then the local shape as a preview on the screen canvas only, so it
     * does not enter mBitmap until committed. If drawing the bitmap throws, the bitmap is recycled
     * and dropped, and every later frame returns early.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if ((mBitmap == null) || mBitmap.isRecycled()) {
            return;
        }
        log("ondraw-----------------------------------");
        try {
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        } catch (RuntimeException e) {
            mBitmap.recycle();
            mBitmap = null;
            return;
        }

        // The circle eraser needs no overlay because it already writes into mCanvas.
        if (appShape != null && !isAppCircleErase) {
            if (isAppRectangleErase) {
                appShape.drawShape(canvas, true);
                // After a rectangle erase ends, mBrush is drawn again onto mCanvas, and one more
                // invalidate shows the result.
                if (isAppActionEnd) {
                    isAppActionEnd = false;
                    mBrush.drawShape(mCanvas, true);
                    invalidate();
                }
            } else {
                appShape.drawShape(canvas, false);
            }
        }
    }

    /**
     * The log prints the previous penScale. A non-answer view uses 65% of widthScale, so
     * widthScale 2 gives 1.3.
     */
    public void setPenScale(boolean isAnswer) {
        log("setPenScale penScale：" + penScale);
        if (isAnswer) {
            penScale = widthScale;
        } else {
            penScale = widthScale * 0.65f;
        }
    }

    /**
     * Returns false while drawing is disabled, so the event passes on. Otherwise it handles down,
     * move and up for the current tool and returns true. Other action codes, including pointer
     * events, return false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        log("isCanCanvas:" + isCanCanvas);
        if (!isCanCanvas) {
            // A pending text input is closed, and postPopupInputEvent is called with the last down
            // position.
            if (isInputTxt) {
                isInputTxt = false;
                postPopupInputEvent(downX, downY, mTextSize);
            }
            if (appShape != null) {
                appShape.clearShape();
                invalidate();
            }
            return isCanCanvas;
        }
        final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
        final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
        final int ACTION_UP = MotionEvent.ACTION_UP;

        log("touchEvent");
        // The touch slop separates a tap from a drag in the move and up branches.
        int mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        int historySize = 0;
        switch (event.getAction()) {
            case ACTION_DOWN://0
                if (whiteBoardAdapter != null) {
                    whiteBoardAdapter.touchDown();
                }
                downX = dealMotionEvent(event.getX());
                downY = dealMotionEvent(event.getY());
                log("mStartX:" + downX + ";;mStartY:" + downY);
                if (appShape != null) {
                    switch (mShapeType) {
                        case 7:
                            appShape.setPaintWinth((int) mEraserWidth);
                            // The circle eraser takes the eraser width and this color, and draws
                            // into mCanvas from the first touch.
                            appShape.setPaintColor("00000000");
                            appShape.touchDown(downX, downY);
                            appShape.drawShape(mCanvas, false);
                            addPoint(DOWN, downX, downY, false);
                            break;
                        case 8:// 方框
                            appShape.setPaintColor("#33EF4C4F");
                            appShape.touchDown(downX, downY);
                            // The shape and the eraser rectangle start at the same point, and both
                            // are moved together on every MOVE.
                            mAppRectEraser.touchDown(downX, downY);
                            addPoint(DOWN, downX, downY, false);
                            break;
                        // The first tap clears the text and records the cursor position as the
                        // only point. A later tap, while isInputTxt is set and the listener holds
                        // input, commits that text into mCanvas. The popup is posted in both
                        // cases.
                        case 11:// 文字
                            if (appShape instanceof Text) {
                                appShape.setPaintWinth(mTextSize);
                                appShape.setPaintColor(mPenColor);
                                if (whiteListener != null) {
                                    inputTxt = whiteListener.getInputText();
                                }
                                if (isInputTxt && !TextUtils.isEmpty(inputTxt)) {//点击确定按钮
                                    isInputTxt = false;
                                    ((Text) appShape).setText(inputTxt);
                                    appShape.drawShape(mCanvas, true);
                                } else {//点击输入光标位置
                                    isInputTxt = true;
                                    inputTxt = "";
                                    ((Text) appShape).setText("");
                                    appShape.touchDown(downX, downY);
                                    points.clear();
                                    addPoint(DOWN, downX, downY, false);
                                }
                                postPopupInputEvent(downX, downY, mTextSize);
                            }
                            break;
                        default:
                            appShape.setPaintWinth(mPenWidth);
                            appShape.setPaintColor(mPenColor);
                            appShape.touchDown(downX, downY);
                            addPoint(DOWN, downX, downY, false);
                            break;
                    }
                }
                //同步服务
                if (whiteListener != null) {
                    // Sent on every down, whether or not a tool is set.
                    whiteListener.sendSlidesMessage();
                }
                break;
            case ACTION_MOVE://2
                moveX = dealMotionEvent(event.getX());
                moveY = dealMotionEvent(event.getY());
                // Moves are clamped to the view, so a finger sliding off the edge draws along the
                // border.
                if (moveX > viewWidth) {
                    moveX = viewWidth;
                }
                if (moveY > viewHeight) {
                    moveY = viewHeight;
                }
                if (moveX < 0) {
                    moveX = 0;
                }
                if (moveY < 0) {
                    moveY = 0;
                }
                log("ACTION_MOVE:x:" + moveX + ";;y:" + moveY);

                //与ACTION_MOVE+ACTION_UP一起处理
                if (Math.abs(downX - moveX) < mScaledTouchSlop && Math.abs(downY - moveY) < mScaledTouchSlop && mShapeType != 11
                        && points.size() <= 1) {
                    break;
                }
                if (appShape != null) {
                    switch (mShapeType) {
                        case 7:
                            appShape.touchMove(moveX, moveY);
                            appShape.drawShape(mCanvas, false);
                            addPoint(MOVE, moveX, moveY, false);
                            break;
                        case 8:
                            appShape.touchMove(moveX, moveY);
                            mAppRectEraser.touchMove(moveX, moveY);
                            addPoint(MOVE, moveX, moveY, false);
                            break;
                        case 1:
                            // Tool 1 replays the batched historical samples so fast strokes stay
                            // smooth. The whole event is dropped when the raw position is not
                            // strictly inside the view.
                            if (dealMotionEvent(event.getX()) > 0 && (dealMotionEvent(event.getY())) > 0 && (dealMotionEvent(event.getX()) < viewWidth)
                                    && (dealMotionEvent(event.getY()) < viewHeight)) {
                                historySize = event.getHistorySize();
                                float historicalX = 0, historicalY = 0;
                                for (int j = 0; j < historySize; j++) {
                                    historicalX = dealMotionEvent(event.getHistoricalX(j));
                                    historicalY = dealMotionEvent(event.getHistoricalY(j));
                                    log("historicalX:" + historicalX + ";historicalY:" + historicalY);
                                    appShape.touchMove(historicalX, historicalY);
                                    addPoint(MOVE, historicalX, historicalY, false);
                                }

                                appShape.touchMove(moveX, moveY);
                                addPoint(MOVE, moveX, moveY, false);
                            }
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 9:
                        case 10:
                            appShape.touchMove(moveX, moveY);
                            addPoint(MOVE, moveX, moveY, false);
                            break;
                        // Text ignores movement; its position comes from the down tap.
                        case 11:
                            break;
                        case 13:
                            if (appShape instanceof LineArrow) {
                                ((LineArrow) appShape).setLineScale(mPenWidth);
                            }
                            addPoint(MOVE, moveX, moveY, false);
                            appShape.touchMove(moveX, moveY);
                            break;
                        case 14:
                            if (appShape instanceof Triangle) {
                                ((Triangle) appShape).touchMoveApp(moveX, moveY, true);
                            }
                            // The recorded second point keeps downX and takes only the finger's y.
                            addPoint(MOVE, downX, moveY, false);
                            break;
                        case 15:
                            if (appShape instanceof Triangle) {
                                ((Triangle) appShape).touchMoveApp(moveX, moveY, false);
                            }
                            // Mirrors x about downX, which equals 2*downX - moveX. With downX 100,
                            // moveX 130 gives 70 and moveX 80 gives 120.
                            addPoint(MOVE, moveX > downX ? downX - (moveX - downX) : downX + (downX - moveX), moveY, false);
                            break;
                        default:
                            addPoint(MOVE, moveX, moveY, false);
                            appShape.touchMove(moveX, moveY);
                            break;
                    }
                }
                break;
            case ACTION_UP://1
                upX = dealMotionEvent(event.getX());
                upY = dealMotionEvent(event.getY());
                if (upX > viewWidth) {
                    upX = viewWidth;
                }
                if (upY > viewHeight) {
                    upY = viewHeight;
                }
                if (upX < 0) {
                    upX = 0;
                }
                if (upY < 0) {
                    upY = 0;
                }
                log("ACTION_UP:x:" + upX + ";;y:" + upY);
                // A tap calls touchDown again instead of touchUp, discards the samples and sends
                // nothing.
                if (Math.abs(downX - upX) < mScaledTouchSlop && Math.abs(downY - upY) < mScaledTouchSlop && mShapeType != 11
                        && points.size() <= 1) {
                    if (whiteBoardAdapter != null) {
                        whiteBoardAdapter.touchDown();
                    }
                    points.clear();
                    break;
                }
                if (whiteBoardAdapter != null) {
                    whiteBoardAdapter.touchUp();
                }
                if (appShape != null) {
                    switch (mShapeType) {
                        case 8: {
                            // The end point uses the last move position rather than the up
                            // position. The rectangle is then committed, and isAppActionEnd makes
                            // onDraw redraw mBrush.
                            addPoint(UP, moveX, moveY, true);
                            sendCallBack();
                            mAppRectEraser.drawShape(mCanvas, true);
                            isAppActionEnd = true;
                            points.clear();
                            break;
                        }
                        case 1:
                            if (!(dealMotionEvent(event.getX()) > 0) && !(dealMotionEvent(event.getY()) > 0)
                                    && !(dealMotionEvent(event.getX()) < viewWidth) && !(dealMotionEvent(event.getY()) < viewHeight)) {
                                addPoint(UP, moveX, moveY, true);
                            } else {
                                // This repeats the last recorded sample as the end point.
                                addPoint(UP, points.get(points.size() - 1).x, points.get(points.size() - 1).y, true);
                            }
                            sendCallBack();
                            appShape.drawShape(mCanvas, true);
                            points.clear();
                            break;
                        case 11:
                            // Without input, nothing is sent and the cursor point stays recorded
                            // for the confirming tap.
                            if (!TextUtils.isEmpty(inputTxt)) {
                                sendCallBack();
                                points.clear();
                            }
                            break;
                        default:
                            addPoint(UP, moveX, moveY, true);
                            sendCallBack();
                            appShape.drawShape(mCanvas, true);
                            points.clear();
                            break;
                    }
                }
                break;
            default:
                return false;
        }
        // Every handled down, move or up triggers a redraw and consumes the event.
        invalidate();
        return true;
    }

    /**
     * Appends one sample to points. end is true only for the UP sample, which sendCallBack copies
     * into isEnd.
     */
    private void addPoint(int action, float x, float y, boolean end) {
        PointBean point = new PointBean();
        point.action = action;
        point.x = x;
        point.y = y;
        point.isEnd = end;

        points.add(point);
    }

    /**
     * Rounds to two decimals: 123.456 becomes 12345.6, rounds to 12346, and gives 123.46.
     */
    private float dealMotionEvent(float event) {
        return Math.round(event * 100) / 100F;
    }


    /**
     * Converts points into messages in the shared scale. Tools 7, 8 and the default send one
     * message per point, with ids as described for appActionId: with the counter at 4, down and
     * moves carry 5, and UP raises the counter to 5. Tools 11, 13, 14 and 15 raise the counter
     * first and pack all points into a single message.
     */
    private void sendCallBack() {
        switch (mShapeType) {
            case 7: {
                for (PointBean point : points) {
                    WhiteBoardEventBean message = new WhiteBoardEventBean();
                    message.setX((point.x / widthScale));
                    message.setY((point.y / heightScale));

                    message.setIsEnd(point.isEnd);
                    switch (point.action) {
                        case DOWN: {
                            EraserOptionsBean eraserOptions = new EraserOptionsBean();
                            // The radius is sent in the shared scale; for example, 12px with
                            // penScale 1.5 gives 8.
                            eraserOptions.setEraserRadius((int) (mEraserWidth / penScale));
                            message.setActionOptions(eraserOptions);
                            message.setActionName("eraser");
                            message.setActionId(appActionId + 1);
                        }
                        break;
                        case MOVE: {
                            message.setActionId(appActionId + 1);
                        }
                        break;
                        case UP: {
                            appActionId += 1;
                            message.setActionId(appActionId);
                        }
                        break;
                    }

                    sendCallBackSocket(message);
                }
            }
            break;
            case 8: {
                for (PointBean point : points) {
                    WhiteBoardEventBean message = new WhiteBoardEventBean();
                    message.setX((point.x / widthScale));
                    message.setY((point.y / heightScale));

                    message.setIsEnd(point.isEnd);
                    switch (point.action) {
                        case DOWN: {
                            EraserRectangle eraserRectangle = new EraserRectangle();
                            eraserRectangle.setFirst((int) (mPenWidth / penScale));
                            message.setActionOptions(eraserRectangle);
                            message.setActionName("eraserrectangle");
                            message.setActionId(appActionId + 1);
                        }
                        break;
                        case MOVE: {
                            message.setActionId(appActionId + 1);
                        }
                        break;
                        case UP: {
                            appActionId += 1;
                            message.setActionId(appActionId);
                        }
                        break;
                    }

                    sendCallBackSocket(message);
                }
            }
            break;

            // One message for the text. x and y come from the DOWN point, isEnd comes from the
            // last point, and the size is divided by textScale.
            case 11: {//文字
                WhiteBoardEventBean message = new WhiteBoardEventBean();
                TextToolOptionsBean textToolOptions = new TextToolOptionsBean();
                textToolOptions.setFirst((int) (mTextSize / textScale));
                textToolOptions.setColor(mPenColor);
                message.setActionOptions(textToolOptions);
                message.setActionName("texttool");
                appActionId += 1;
                message.setActionId(appActionId);
                message.setText(inputTxt);
                for (PointBean point : points) {
                    message.setIsEnd(point.isEnd);
                    switch (point.action) {
                        case DOWN: {
                            message.setX((point.x / widthScale));
                            message.setY((point.y / heightScale));
                        }
                        break;
                    }
                }
                sendCallBackSocket(message);
            }
            break;
            case 13: {
                WhiteBoardEventBean message = new WhiteBoardEventBean();
                LinearrowOptionBean mLinearrowOption = new LinearrowOptionBean();
                mLinearrowOption.setWidth((int) (mPenWidth / penScale));
                mLinearrowOption.setColor(mPenColor);
                try {
                    message.setActionOptions(mLinearrowOption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                message.setActionName("linearrow");
                appActionId += 1;
                message.setActionId(appActionId);
                // The arrow start comes from DOWN and the end from UP. MOVE points are ignored.
                for (PointBean point : points) {
                    message.setIsEnd(point.isEnd);
                    switch (point.action) {
                        case DOWN: {
                            message.setX((point.x / widthScale));
                            message.setY((point.y / heightScale));
                        }
                        break;
                        case UP: {
                            mLinearrowOption.setX2((point.x / widthScale));
                            mLinearrowOption.setY2((point.y / heightScale));
                        }
                        break;
                    }
                }
                sendCallBackSocket(message);
            }
            break;
            case 14:
            case 15: {
                WhiteBoardEventBean message = new WhiteBoardEventBean();
                TriangleOptionBean mTriangleOption = new TriangleOptionBean();
                mTriangleOption.setWidth((int) (mPenWidth / penScale));
                mTriangleOption.setColor(mPenColor);
                message.setActionOptions(mTriangleOption);
                message.setActionName("triangle");
                appActionId += 1;
                message.setActionId(appActionId);
                // DOWN gives the first vertex and UP the third. Each MOVE overwrites the second,
                // so the last move wins.
                for (PointBean point : points) {
                    message.setIsEnd(point.isEnd);
                    switch (point.action) {
                        case DOWN: {
                            message.setX((point.x / widthScale));
                            message.setY((point.y / heightScale));
                        }
                        break;
                        case MOVE: {
                            mTriangleOption.setX2((point.x / widthScale));
                            mTriangleOption.setY2((point.y / heightScale));
                        }
                        break;
                        case UP: {
                            mTriangleOption.setX3((point.x / widthScale));
                            mTriangleOption.setY3((point.y / heightScale));
                        }
                        break;
                    }
                }
                sendCallBackSocket(message);
            }
            break;
            default: {
                for (PointBean b : points) {
                    WhiteBoardEventBean message = new WhiteBoardEventBean();
                    message.setX((b.x / widthScale));
                    message.setY((b.y / heightScale));
                    message.setIsEnd(b.isEnd);
                    switch (b.action) {
                        case DOWN: {
                            // The DOWN message is rebuilt by ShapeFactory from the tool type, pen
                            // width, penScale, color and the current counter.
                            message = ShapeFactory.getWhiteBoard(message, mShapeType, mPenWidth, penScale, mPenColor, appActionId);
                        }
                        break;
                        case MOVE: {
                            message.setActionId(appActionId + 1);
                        }
                        break;
                        case UP: {
                            appActionId += 1;
                            message.setActionId(appActionId);
                        }
                        break;
                    }

                    sendCallBackSocket(message);
                }
            }
            break;
        }
    }

    /**
     * The message is saved to history before sending. Both the history and the listener are
     * skipped when null.
     */
    private void sendCallBackSocket(WhiteBoardEventBean message) {
        if (dataManager != null) {
            dataManager.saveHistoryAction(message);
        }
        SocketMsgBean<Object> socketSendDataBean = new SocketMsgBean<>();
        socketSendDataBean.setMsgType("whiteboard data");
        socketSendDataBean.setMsgData(message);
        if (whiteListener != null) {
            whiteListener.sendWhiteData(socketSendDataBean);
        }
    }


    /**
     * Called on text taps, and when drawing is disabled while text input is pending, with view
     * coordinates and the current text size.
     */
    public abstract void postPopupInputEvent(float mStartX, float mStartY, float mTextSize);

    public void setIsCanCanvas(boolean isCanCanvas) {
        this.isCanCanvas = isCanCanvas;
    }

    /**
     * Takes the integer part of the id's string form: 12.5 gives "12", and -3.2 gives -3. -99
     * remains only when the string has no dot, such as NaN or Infinity. A parse failure throws to
     * the caller.
     */
    public int getClientId(WhiteBoardEventBean message) {
        int clientId = -99;
        double actionId = message.getActionId();
        if ((actionId + "").contains(".")) {
            String actionStr = actionId + "";
            double id = Integer.valueOf(actionStr.substring(0, actionStr.indexOf(".")));//整数部分作为clientId;
            clientId = (int) id;
        }
        return clientId;
    }


    @Override
    public int getViewWidth() {
        return viewWidth;
    }


    @Override
    public float getHeightScale() {
        return heightScale;
    }

    /**
     * Clears only the eraser and horizontal-line flags. Rectangle erasers, action ids and line
     * starts stay, and draw seeds the flags as false on the next event.
     */
    @Override
    public void reset() {
        moreIsCircleEraseMap.clear();
        moreIsRectangleEraseMap.clear();
        moreIsHorizontalLineMap.clear();
    }

    @Override
    public float getPenWidth() {
        return mPenWidth;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
    }


    public void setPenWidth(float penWidth) {
        this.mPenWidth = penWidth;
    }

    public void setEraserWidth(float eraserWidth) {
        this.mEraserWidth = eraserWidth;
    }

    public void setPenColor(String penColor) {
        this.mPenColor = penColor;
    }

    @Override
    public Canvas getCanves() {
        return mCanvas;
    }

    @Override
    public void refresh(Rect rect) {
        invalidate(rect);
    }


    /**
     * Each call builds a fresh appShape, so any unfinished local shape is dropped. Both eraser
     * flags are cleared before one is set again. Tool 8 also gets a new eraser rectangle, and tool
     * 11 restarts the two-tap text flow.
     */
    public void setShape(int drawType) {
        this.mShapeType = drawType;
        isAppCircleErase = false;
        isAppRectangleErase = false;
        appShape = ShapeFactory.getShapeType(this, mShapeType);
        if (7 == mShapeType) {
            isAppCircleErase = true;
        } else if (8 == mShapeType) {
            mAppRectEraser = new RectangleEraser(this, AbsShape.TYPE_ERASER);
            isAppRectangleErase = true;
        } else if (11 == mShapeType) {
            isInputTxt = false;
        }
    }

    /**
     * After this, onDraw returns early because the bitmap is gone.
     */
    public void onDestory() {
        if (mShape != null) {
            mShape = null;
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (mCanvas != null) {
            mCanvas = null;
        }
    }

    @Override
    public void restoreBitmap() {
        isNotInvalidate = false;
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.eraseColor(0);//透明
        }
        if (appShape != null) {
            if (mShapeType != 8) {
                appShape.clearShape();
            } else {
                appShape.clearShape();
                mAppRectEraser.clearShape();
            }
        }
        drawDrop();
    }

    /**
     * Commits mBrush onto mCanvas and redraws. The null check skips this when init has not run.
     */
    public void drawDrop() {
        mShape = mBrush;
        if (null != mShape) {
            mShape.drawShape(mCanvas, true);
            invalidate();
        }
    }

    /**
     * The body is empty, so every log call here does nothing unless a subclass overrides it.
     */
    protected void log(String msg) {
    }

}
