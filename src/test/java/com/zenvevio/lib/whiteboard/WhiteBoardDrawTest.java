package com.zenvevio.lib.whiteboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.zenvevio.lib.analyes.DealSocketUtil;
import com.zenvevio.lib.whiteboard.brush.ControlView;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.signal.socketevents.CoursewareSignalListenerImpl;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Remote whiteboard actions, parsed from the socket arrays, draw into the board's cache bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhiteBoardDrawTest {

    static class Board extends ControlView {
        Board(Context context, float scale) {
            super(context);
            mBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            widthScale = scale;
            heightScale = scale;
            penScale = 1;
            textScale = 1;
        }

        Bitmap bitmap() {
            return mBitmap;
        }

        @Override
        public void postPopupInputEvent(float x, float y, float textSize) {
        }

        @Override
        public void setZmlControlViewWH(int canvasWidth, boolean isForce) {
        }

        @Override
        public void setControlViewWH(double canvasWidth, boolean isEdge, String who) {
        }
    }

    private Board board;

    @Before
    public void setUp() {
        board = new Board(RuntimeEnvironment.getApplication(), 2);
    }

    private void receive(String json) throws Exception {
        board.draw(DealSocketUtil.dealWhiteBoardFromServer(new JSONArray(json)));
    }

    private int pixel(int x, int y) {
        return board.bitmap().getPixel(x, y);
    }

    @Test
    public void brushStrokeIsDrawnAtScaledPointsAndEraserClearsIt() throws Exception {
        // Client 5 draws a red line from (10,50) to (90,50) in sender coordinates; the board is
        // twice as large, so it lands on y = 100 from x = 20 to 180.
        receive("[10,50,5.1,\"brush\",[6,\"#FF0000\"]]");
        receive("[50,50,5.1]");
        receive("[90,50,5.1]");
        receive("[90,50,5.1,\"true\"]");
        assertEquals(Color.RED, pixel(100, 100));
        assertEquals(Color.RED, pixel(40, 100));
        assertEquals(0, pixel(100, 150));

        // Client 6 erases around x = 100 with a radius of 10 (20 on the board).
        receive("[45,50,6.1,\"eraser\",[10]]");
        receive("[55,50,6.1]");
        receive("[55,50,6.1,\"true\"]");
        assertEquals(0, Color.alpha(pixel(100, 100)));
        assertEquals(Color.RED, pixel(40, 100));
    }

    @Test
    public void filledRectangleSpansStartAndEndPoints() throws Exception {
        // [width, filled, color, square]: a filled blue rectangle from (10,10) to (40,30).
        receive("[10,10,7.1,\"rectangle\",[2,1,\"#0000FF\",0]]");
        receive("[25,20,7.1]");
        receive("[40,30,7.1,\"true\"]");
        assertEquals(Color.BLUE, pixel(50, 40));
        assertEquals(0, pixel(90, 70));
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        board.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void localStrokeIsDrawnAndSentInSenderCoordinates() throws Exception {
        final List<JSONArray> sent = new ArrayList<>();
        board.init(new CoursewareSignalListenerImpl() {
            @Override
            public void sendWhiteData(SocketMsgBean socketMsgBean) {
                sent.add(DealSocketUtil.dealSendWhiteData(socketMsgBean));
            }
        }, null, null, false, false);
        board.viewWidth = 200;
        board.viewHeight = 200;
        board.setPenScale(true);
        board.setIsCanCanvas(true);
        board.setShape(1);
        board.setPenWidth(8);
        board.setPenColor("#00FF00");

        touch(MotionEvent.ACTION_DOWN, 20, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 180, 100);
        touch(MotionEvent.ACTION_UP, 180, 100);

        assertEquals(Color.GREEN, pixel(100, 100));
        // The board is twice the sender's size: points go out halved, the width divided by the
        // pen scale, all points of the stroke under one action id.
        assertEquals("[10,50,1,\"brush\",[4,\"#00FF00\"]]", sent.get(0).toString());
        JSONArray last = sent.get(sent.size() - 1);
        assertEquals(90, last.getDouble(0), 0);
        assertEquals(1, last.getDouble(2), 0);
    }
}
