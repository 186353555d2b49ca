/*
 * Draws a radar chart: nested regular polygons with spokes, a label beyond each corner, a polygon
 * of data values and an optional caption at the center. Style values come from XML attributes in
 * initView or from the setters, each of which calls invalidate. Data, corner titles and ring
 * colors are copied in through setData, setRoundText and setGapBgColors. Layout sets the shared
 * geometry: onSizeChanged fixes centerX, centerY and radius, and onDraw paints the web, spokes,
 * titles, data area and center text in that order, so later layers cover earlier ones. Each corner
 * position comes from whole-degree angles measured clockwise from straight up.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zenvevio.chat.apad.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RadarView extends View {
    /**
     * Corner labels, indexed like data; setRoundText pads this list with empty strings up to
     * cornerCount.
     */
    private List<String> titles = new ArrayList<>();//标题
    private List<Double> data = new ArrayList<>();//各维度分值
    /**
     * Ring fill colors kept as strings and parsed with Color.parseColor on every draw, so an
     * unparseable entry throws IllegalArgumentException inside onDraw.
     */
    private List<String> gapBgColors = new ArrayList<>();//中间层背景色
    /**
     * Assigned only in onSizeChanged; the outer ring, the spokes, the label positions and the data
     * scale all use it.
     */
    private float radius;//网格最大半径
    private int centerX;
    private int centerY;
    private int cornerCount;//determine polygon side count.多边形边数
    private int turnsCount;/*circle count*/
    /**
     * Whole degrees from integer division: 5 corners give 72 and 7 corners give 51. Vertex i lies
     * at angle*i clockwise from the top.
     */
    private int angle;//相邻顶点之间的圆心角
    private String centerText;//中心文字
    private int centerTextColor;
    private float centerTextSize;
    private int roundTextColor;//网格外面刻度文字颜色
    private float roundTextSize;//网格外面刻度文字尺寸
    /**
     * Widest title in pixels from calcLength; onSizeChanged subtracts it from radius to leave room
     * for the labels.
     */
    private int maxTextWidth;
    private int borderColor;//网格边框颜色
    private float borderWidth;//网格边框尺寸
    private int radiusLineColor;//半径线颜色
    private float radiusLineWidth;//半径线宽度
    private boolean isRadiusLineShow;//是否显示半径线
    private int pointColor;//数据点的颜色
    private float pointRadius;//数据点的半径
    private boolean isPointShow;//是否显示数据点
    private int areaBackgroundColor;//数据区域的颜色
    private boolean isAreaFull;//数据区域是否填充
    private float areaLineWidth;//数据区域线条宽度
    private boolean isGapBgGradient;//是否渐变色显示
    /**
     * Value that maps to the outer ring: a data value of 80 with maxValue 100 sits at 0.8 of
     * radius.
     */
    private int maxValue;//网格分数最大值
    private int viewWidth;
    private int viewHeight;
    private Paint valuePaint;//数据画笔
    private Paint webPaint;//网格画笔
    private Paint webGapBgPaint;//网格间隙背景画笔
    private Paint radiusLinePaint;//半径线画笔
    private Paint pointPaint;//数据点画笔
    private Paint textPaint;//文字画笔
    private int gapBackgroundColor;//网格背景色，渐变色
    /**
     * Used for both width and height in pixels when measuring, with no dp conversion.
     */
    private int defaultHeight = 300;//默认高度

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // With the null attrs passed by the one-argument constructor, obtainStyledAttributes
        // returns an array in which every default below applies.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadarView);
        cornerCount = typedArray.getInt(R.styleable.RadarView_radarCornerCount, 3);
        turnsCount = typedArray.getInt(R.styleable.RadarView_radarTurnsCount, 2);
        maxValue = typedArray.getInt(R.styleable.RadarView_radarMaxValue, 100);
        centerText = typedArray.getString(R.styleable.RadarView_radarCenterText);
        centerTextColor = typedArray.getColor(R.styleable.RadarView_radarCenterTextColor, Color.parseColor("#666666"));
        centerTextSize = typedArray.getDimension(R.styleable.RadarView_radarCenterTextSize, sp2px(18));
        roundTextColor = typedArray.getColor(R.styleable.RadarView_radarRoundTextColor, Color.parseColor("#666666"));
        roundTextSize = typedArray.getDimension(R.styleable.RadarView_radarRoundTextSize, sp2px(18));
        gapBackgroundColor = typedArray.getColor(R.styleable.RadarView_radarGapBackgroundColor, Color.TRANSPARENT);
        isGapBgGradient = typedArray.getBoolean(R.styleable.RadarView_radarGapBgGradient, true);
        areaBackgroundColor = typedArray.getColor(R.styleable.RadarView_radarAreaBackgroundColor, Color.parseColor("#66666666"));
        isAreaFull = typedArray.getBoolean(R.styleable.RadarView_radarAreaFull, true);
        areaLineWidth = typedArray.getDimension(R.styleable.RadarView_radarAreaLineWidth, dp2px(3));
        borderColor = typedArray.getColor(R.styleable.RadarView_radarBorderColor, Color.parseColor("#666666"));
        borderWidth = typedArray.getDimension(R.styleable.RadarView_radarBorderWidth, dp2px(3));
        radiusLineColor = typedArray.getColor(R.styleable.RadarView_radarRadiusLineColor, Color.parseColor("#666666"));
        radiusLineWidth = typedArray.getDimension(R.styleable.RadarView_radarRadiusLineWidth, dp2px(3));
        isRadiusLineShow = typedArray.getBoolean(R.styleable.RadarView_radarRadiusLineShow, true);
        pointColor = typedArray.getColor(R.styleable.RadarView_radarPointColor, Color.parseColor("#666666"));
        pointRadius = typedArray.getDimension(R.styleable.RadarView_radarPointRadius, dp2px(5));
        isPointShow = typedArray.getBoolean(R.styleable.RadarView_radarPointShow, true);

        // recycle hands the array back to the system, so every attribute must be read before this
        // line.
        typedArray.recycle();
        // Fewer than three corners cannot form a polygon, and the angle division below needs a
        // nonzero count.
        if (cornerCount < 3) {
            cornerCount = 3;
        }
        if (maxValue <= 0) {
            maxValue = 100;
        }
        // With the default of 3 corners, angle is 120.
        angle = 360 / cornerCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWeb(canvas);
        drawLines(canvas);
        drawText(canvas);
        drawArea(canvas);
        drawCenterText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size measured by the super call is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getViewSize(widthMeasureSpec);
        viewHeight = getViewSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Math.min(h, w) / 2 is integer division. For a 300 by 300 view with maxTextWidth 60 and
        // roundTextSize 36: 150 * 0.9 = 135, minus 60, minus 18, gives a radius of 57.
        radius = Math.min(h, w) / 2 * 0.9f - maxTextWidth - roundTextSize / 2;
        centerX = w / 2;
        centerY = h / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void drawCenterText(Canvas canvas) {
        if (TextUtils.isEmpty(centerText)) return;
        // This local paint is separate from the textPaint field used for the corner titles.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setColor(centerTextColor);
        textPaint.setTextSize(centerTextSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // FontMetrics.top is negative, so this centers the text vertically. With top -20 and
        // bottom 5 the baseline is centerY + 7 after truncation to int.
        int baseline = (int) (centerY - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        canvas.drawText(centerText, centerX, baseline, textPaint);
    }

    /**
     * Draws turnsCount concentric polygons from the outermost inward; with radius 120 and 3 turns
     * their radii are 120, 80 and 40.
     */
    private void drawWeb(Canvas canvas) {
        if (webPaint == null) webPaint = new Paint();
        webPaint.setAntiAlias(true);
        webPaint.setColor(borderColor);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setStrokeWidth(borderWidth);

        Path path = new Path();
        float radius = this.radius;
        int turnsCount = this.turnsCount;
        float r = radius / turnsCount;/*radius step per circle*/
        for (int turn = turnsCount; turn > 0; turn--) {/*draws border circle by circle outside to inside */
            float curR = turn * r;
            path.reset();
            for (int cIndex = 0; cIndex < cornerCount; cIndex++) {
                if (cIndex == 0) {
                    // Vertex 0 is straight above the center. Later vertices go clockwise because x
                    // adds sin while y, which grows downward on screen, subtracts cos.
                    path.moveTo(centerX, centerY - curR);
                } else {
                    path.lineTo((float) (centerX + curR * sin(angle * cIndex)), (float) (centerY - curR * cos(angle * cIndex)));
                }
            }
            path.close();
            canvas.drawPath(path, webPaint);
            // Each ring is filled after its outline and before the next smaller ring, so the
            // smaller fill covers its middle and only the band between the two keeps this ring's
            // color.
            drawGapBg(canvas, path, turn);
        }
    }

    /**
     * Picks a fill color for ring turnIndex, where turnsCount is the outermost ring and 1 the
     * innermost; nothing is drawn when no colors are set.
     */
    private void drawGapBg(Canvas canvas, Path path, int turnIndex) {
        if (gapBgColors == null || gapBgColors.size() == 0) return;
        if (webGapBgPaint == null) webGapBgPaint = new Paint();
        webGapBgPaint.setAntiAlias(true);
        webGapBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A single color fades outward: ring 1 gets alpha 170 and ring 3 gets 110.
        if (gapBgColors.size() < 2) {
            webGapBgPaint.setColor(Color.parseColor(gapBgColors.get(0)));
            // setAlpha must come after setColor, because setColor also replaces the alpha.
            webGapBgPaint.setAlpha(200 - 30 * turnIndex);
        } else if (gapBgColors.size() >= turnsCount) {
            // With at least turnsCount colors the list runs from the outside in: for 3 turns, ring
            // 3 takes index 0 and ring 1 takes index 2.
            webGapBgPaint.setColor(Color.parseColor(gapBgColors.get(turnsCount - turnIndex)));
        } else {
            // With fewer colors than rings, for example 2 colors and 3 turns, ring 1 takes index 1
            // and ring 2 takes index 0. Ring 3 would need index -1, so it falls back to index 0
            // and fades only if isGapBgGradient is set.
            if (gapBgColors.size() - turnIndex >= 0) {
                webGapBgPaint.setColor(Color.parseColor(gapBgColors.get(gapBgColors.size() - turnIndex)));
            } else {
                webGapBgPaint.setColor(Color.parseColor(gapBgColors.get(0)));
                if (isGapBgGradient) {
                    webGapBgPaint.setAlpha(200 - 30 * turnIndex);
                }
            }
        }
        webGapBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, webGapBgPaint);
    }

    /**
     * Draws one spoke per corner from the center to the outer ring, at the same angles as the web
     * vertices.
     */
    private void drawLines(Canvas canvas) {
        if (!isRadiusLineShow) return;
        if (radiusLinePaint == null) {
            radiusLinePaint = new Paint();
        }
        radiusLinePaint.setAntiAlias(true);
        radiusLinePaint.setColor(radiusLineColor);
        radiusLinePaint.setStyle(Paint.Style.STROKE);
        radiusLinePaint.setStrokeWidth(radiusLineWidth);
        Path path = new Path();
        for (int i = 0; i < cornerCount; i++) {
            path.reset();
            path.moveTo(centerX, centerY);
            path.lineTo((float) (centerX + radius * sin(angle * i)), (float) (centerY - radius * cos(angle * i)));
            // close adds a segment back to the center, which retraces the spoke.
            path.close();
            canvas.drawPath(path, radiusLinePaint);
        }
    }

    /**
     * Reads titles.get(i) for every corner that has a title; corners without one get no label.
     */
    private void drawText(Canvas canvas) {
        if (textPaint == null) {
            textPaint = new Paint();
        }
        textPaint.setTextSize(roundTextSize);
        textPaint.setColor(roundTextColor);
        textPaint.setStyle(Paint.Style.FILL);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Full line height from top to bottom, used to push labels clear of the outer ring.
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        for (int i = 0; i < cornerCount && i < titles.size(); i++) {
            // Labels sit half a text height beyond the outer ring, along the corner's direction.
            float x = (float) (centerX + (radius + textHeight / 2) * sin(angle * i));
            float y = (float) (centerY - (radius + textHeight / 2) * cos(angle * i));
            float textWidth = textPaint.measureText(titles.get(i));
            // The anchor depends on the side. The top label is centered on x, the bottom label is
            // centered and lowered by half its height, right-side labels start at x and left-side
            // labels end at x, so text extends away from the chart.
            if (angle * i == 0 || angle * i == 360) {
                canvas.drawText(titles.get(i), x - textWidth / 2, y, textPaint);
            } else if (angle * i == 180) {
                canvas.drawText(titles.get(i), x - textWidth / 2, y + textHeight / 2, textPaint);
            } else if (angle * i > 0 && angle * i < 180) {
                canvas.drawText(titles.get(i), x, y, textPaint);
            } else if ((angle * i) > 180 && (angle * i < 360)) {
                canvas.drawText(titles.get(i), x - textWidth, y, textPaint);
            }
        }
    }

    /**
     * Builds the data polygon by scaling each corner's direction by its value over maxValue, then
     * fills or strokes it as isAreaFull selects.
     */
    private void drawArea(Canvas canvas) {
        if (valuePaint == null) {
            valuePaint = new Paint();
        }
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(areaBackgroundColor);
        Path path = new Path();
        for (int i = 0; i < cornerCount; i++) {
            // A missing entry counts as 0 and puts that vertex at the center. Values above
            // maxValue land outside the outer ring.
            double percent = i < data.size() ? data.get(i) / maxValue : 0;
            float x = (float) (centerX + radius * sin(angle * i) * percent);
            float y = (float) (centerY - radius * cos(angle * i) * percent);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // Points are drawn as each vertex is found, before the area path, so a filled area
            // paints over them.
            if (isPointShow) drawPoint(canvas, x, y);
        }
        path.close();
        // Style and width are set before the single drawPath call, so the stroke width only shows
        // when the area is not filled.
        valuePaint.setStyle(isAreaFull ? Paint.Style.FILL : Paint.Style.STROKE);
        valuePaint.setStrokeWidth(areaLineWidth);
        canvas.drawPath(path, valuePaint);
    }

    private void drawPoint(Canvas canvas, float x, float y) {
        if (pointPaint == null) {
            pointPaint = new Paint();
        }
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(x, y, pointRadius, pointPaint);
    }

    /**
     * Turns a measure spec into a pixel size, capping at defaultHeight unless the parent demands
     * an exact size.
     */
    private int getViewSize(int measureSpec) {
        int viewSize;
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case View.MeasureSpec.UNSPECIFIED:
                viewSize = defaultHeight;
                break;
            case View.MeasureSpec.AT_MOST:
                // For example, wrap_content inside a 1080-pixel parent gives 300.
                viewSize = Math.min(defaultHeight, size);
                break;
            case View.MeasureSpec.EXACTLY:
                viewSize = size;
                break;
            default:
                viewSize = defaultHeight;
        }
        return viewSize;
    }

    //π*角度值/180 ：角度转换成弧度
    private double sin(int degree) {
        return Math.sin(Math.PI * degree / 180);
    }

    private double cos(int degree) {
        return Math.cos(Math.PI * degree / 180);
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel. This uses the system display
     * metrics, not the view's context. At density 2.75, 3 dp gives 8.25 + 0.5 and truncates to 8.
     */
    private int dp2px(float dpVal) {
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private int sp2px(float spVal) {
        return (int) (spVal * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }


    public int getCornerCount() {
        return cornerCount;
    }

    public void setCornerCount(int cornerCount) {
        // The value is stored as given, and angle is recomputed because every drawing method reads
        // it. Existing data and title lists keep their current lengths.
        this.cornerCount = cornerCount;
        angle = 360 / cornerCount;
        invalidate();
    }

    public int getTurnsCount() {
        return turnsCount;
    }

    public void setTurnsCount(int turnsCount) {
        // drawWeb divides radius by this count, and drawGapBg compares it with the color count to
        // pick ring colors.
        this.turnsCount = turnsCount;
        invalidate();
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
        invalidate();
    }

    public int getCenterTextColor() {
        return centerTextColor;
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
        invalidate();
    }

    public float getCenterTextSize() {
        return centerTextSize;
    }

    public void setCenterTextSize(float centerTextSize) {
        this.centerTextSize = centerTextSize;
        invalidate();
    }

    public int getRoundTextColor() {
        return roundTextColor;
    }

    public void setRoundTextColor(int roundTextColor) {
        this.roundTextColor = roundTextColor;
        invalidate();
    }

    public float getRoundTextSize() {
        return roundTextSize;
    }

    public void setRoundTextSize(float roundTextSize) {
        this.roundTextSize = roundTextSize;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public int getRadiusLineColor() {
        return radiusLineColor;
    }

    public void setRadiusLineColor(int radiusLineColor) {
        this.radiusLineColor = radiusLineColor;
        invalidate();
    }

    public float getRadiusLineWidth() {
        return radiusLineWidth;
    }

    public void setRadiusLineWidth(float radiusLineWidth) {
        this.radiusLineWidth = radiusLineWidth;
        invalidate();
    }

    public void setRadiusLineShow(boolean isRadiusLineShow) {
        this.isRadiusLineShow = isRadiusLineShow;
        invalidate();
    }

    public int getPointColor() {
        return pointColor;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
        invalidate();
    }

    public float getPointRadius() {
        return pointRadius;
    }

    public void setPointRadius(float pointRadius) {
        this.pointRadius = pointRadius;
        invalidate();
    }

    public void setPointShow(boolean isPointShow) {
        this.isPointShow = isPointShow;
        invalidate();
    }

    public int getAreaBackgroundColor() {
        return areaBackgroundColor;
    }

    public void setAreaBackgroundColor(int areaBackgroundColor) {
        this.areaBackgroundColor = areaBackgroundColor;
        invalidate();
    }

    public void setAreaFull(boolean isAreaFull) {
        this.isAreaFull = isAreaFull;
        invalidate();
    }

    public void setAreaLineWidth(float areaLineWidth) {
        this.areaLineWidth = areaLineWidth;
        invalidate();
    }

    public void setGapBgGradient(boolean isGapBgGradient) {
        this.isGapBgGradient = isGapBgGradient;
        invalidate();
    }

    /**
     * Copies the array into the list and pads it with 0.0 up to cornerCount. Extra entries are
     * kept, but drawArea reads only the first cornerCount.
     */
    public void setData(Double[] data) {
        this.data.clear();
        this.data.addAll(Arrays.asList(data));
        if (this.data.size() < cornerCount) {
            for (int i = this.data.size(); i < cornerCount; i++) {
                this.data.add(0.0);
            }
        }
        invalidate();
    }

    /**
     * Copies the titles and pads them with empty strings up to cornerCount. maxTextWidth is taken
     * from the given array, but radius only picks it up the next time onSizeChanged runs.
     */
    public void setRoundText(String[] roundText) {
        titles.clear();
        this.titles.addAll(Arrays.asList(roundText));
        if (this.titles.size() < cornerCount) {
            for (int i = this.titles.size(); i < cornerCount; i++) {
                this.titles.add("");
            }
        }
        this.maxTextWidth = calcLength(roundText);
        invalidate();
    }

    /**
     * Copies the color strings; an empty array makes drawGapBg skip every ring fill.
     */
    public void setGapBgColors(String[] gapBgColors) {
        this.gapBgColors.clear();
        this.gapBgColors.addAll(Arrays.asList(gapBgColors));
        invalidate();
    }

    //计算文字在水平方向上的长度
    private int calcLength(String[] roundText) {
        int length = 0;
        int i = 0;
        int j = roundText.length;
        while (i < j) {
            // A fresh TextPaint, set to roundTextSize so widths match the drawn titles.
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(roundTextSize);
            Rect rect = new Rect();
            String text = roundText[i].toString();
            // getTextBounds gives the smallest rectangle around the glyphs, which can be narrower
            // than measureText's advance width that drawText uses.
            textPaint.getTextBounds(text, 0, text.length(), rect);//获取框起文字的最小矩形
            if (rect.width() > length) {
                length = rect.width();
            }
            i++;
        }
        return length;
    }

}
