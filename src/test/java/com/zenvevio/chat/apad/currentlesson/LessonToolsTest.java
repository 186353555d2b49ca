package com.zenvevio.chat.apad.currentlesson;

import static org.junit.Assert.assertEquals;
import static com.zenvevio.chat.apad.currentlesson.LiveLessonTest.sent;
import static com.zenvevio.chat.apad.currentlesson.LiveLessonTest.teacher;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvozo.media.ZMMediaEngine;
import com.google.gson.JsonObject;
import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.onlinehelp.ClipWindowsService;
import com.zenvevio.chat.apad.currentlesson.uploadpic.UploadPicActivity;
import com.zenvevio.chat.apad.currentlesson.uploadpic.service.UploadPicService;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.http.StandInServer;

/**
 * The lesson's bottom tool bar, entered from the home card as a user does (lesson 9001): the
 * teacher's courseware shows and a stroke drawn with the chosen brush and colour goes to the room
 * on the teacher's 800-wide board, and the teacher's strokes, shapes and eraser show at the board's
 * scale; two photos taken one after the other from the upload button each show as uploading,
 * are uploaded by its service and show finished;
 * online help on agora lists the server's kinds of problem and shows the help of the one picked,
 * then sends the problem picked and typed, and hands a screenshot of the lesson to its upload, and
 * the engine's log goes up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonToolsTest {

    private static final String ROOM = "L9001";

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @After
    public void leave() {
        LiveLessonTest.leave();
    }

    @Test
    public void coursewareShowsAndABlueBrushStrokeGoesToTheRoom() {
        CurrentLessonActivity lesson = enter();
        teacher("lesson start", "\"600000\"");
        teacher("whiteboard data", "[[0,0,0,\"!load-ppt\",[\"ppt1\",0,0,\"分数的认识.pptx\",0,0,\"ppt\"]]]");
        teacher("whiteboard data", "[[0,0,0,\"!load-slides\",[\"ppt1\",0,1.78,\"doc1\"],true]]");
        teacher("whiteboard data", "[[0,0,0,\"!switch-slide\",[0,0,0,0,2],true]]");
        AppSession.waitFor(lesson, () -> AppSession.texts(lesson, R.id.tv_file_name).contains("分数的认识.pptx"));

        AppSession.tap(lesson, R.id.iv_pen);
        AppSession.tap(lesson, R.id.iv_color_blue);
        View board = AppSession.reachable(lesson, v -> v instanceof StuWhiteBoardView, "board");
        drag(board, 100, 100, 300, 120);
        // the stroke goes to the room on the teacher's 800-wide board: its start with the brush and
        // colour, its end under the same action
        float scale = board.getWidth() / 800f;
        AppSession.waitFor(lesson, () -> sent("whiteboard data", a -> a.contains("brush") && a.contains("#2BA6F3")
                && startsAt(a, 100 / scale, 100 / scale, "1")));
        AppSession.waitFor(lesson, () -> sent("whiteboard data", a -> a.contains(", true]") && startsAt(a, 300 / scale, 120 / scale, "1")));
        // the board shows the blue stroke, and no line from its corner (0,0) to the stroke's end
        Bitmap shown = shown(board);
        assertEquals(0x2BA6F3, shown.getPixel(200, 110) & 0xFFFFFF);
        for (int x = 10; x < 90; x++) {
            assertEquals("nothing drawn at " + x, 0, Color.alpha(shown.getPixel(x, x * 120 / 300)));
        }
    }

    @Test
    public void theTeachersStrokeRectangleAndEraserShowOnTheBoardAtItsScale() {
        CurrentLessonActivity lesson = enter();
        teacher("lesson start", "\"600000\"");
        View board = AppSession.reachable(lesson, v -> v instanceof StuWhiteBoardView, "board");
        // the teacher's board is 800 wide: a red line at y 100 from x 100 to 700, a filled blue
        // rectangle from (100,200) to (300,300), then an eraser of radius 20 across the line's middle
        teacher("whiteboard data", "[[100,100,5.1,\"brush\",[6,\"#FF0000\"]]]");
        teacher("whiteboard data", "[[400,100,5.1]]");
        teacher("whiteboard data", "[[700,100,5.1,\"true\"]]");
        teacher("whiteboard data", "[[100,200,7.1,\"rectangle\",[2,1,\"#0000FF\",0]]]");
        teacher("whiteboard data", "[[200,250,7.1]]");
        teacher("whiteboard data", "[[300,300,7.1,\"true\"]]");
        teacher("whiteboard data", "[[380,100,6.1,\"eraser\",[20]]]");
        teacher("whiteboard data", "[[420,100,6.1]]");
        teacher("whiteboard data", "[[420,100,6.1,\"true\"]]");
        float scale = board.getWidth() / 800f;
        AppSession.waitFor(lesson, () -> Color.alpha(shown(board).getPixel((int) (400 * scale), (int) (100 * scale))) == 0
                && shown(board).getPixel((int) (200 * scale), (int) (250 * scale)) == Color.BLUE);
        Bitmap shown = shown(board);
        assertEquals(Color.RED, shown.getPixel((int) (200 * scale), (int) (100 * scale)));
        assertEquals(Color.RED, shown.getPixel((int) (600 * scale), (int) (100 * scale)));
        assertEquals(0, Color.alpha(shown.getPixel((int) (200 * scale), (int) (150 * scale))));
        assertEquals(0, Color.alpha(shown.getPixel((int) (400 * scale), (int) (250 * scale))));
    }

    @Test
    public void photosTakenInTheLessonAreUploadedOneAfterTheOther() throws Exception {
        CurrentLessonActivity lesson = enter();
        teacher("lesson start", "\"600000\"");
        AppSession.waitFor(lesson, () -> CurrentLessonActivity.isStartLesson);
        AppSession.tap(lesson, R.id.iv_upload);
        UploadPicActivity upload = Robolectric.buildActivity(UploadPicActivity.class,
                AppSession.started(lesson, UploadPicActivity.class)).setup().get();
        for (int taken = 1; taken <= 2; taken++) {
            AppSession.tap(upload, R.id.action_take_a_picture);

            // the device's camera takes a 64x48 photo into the file the app offers
            ShadowActivity.IntentForResult[] camera = new ShadowActivity.IntentForResult[1];
            AppSession.waitFor(upload, () -> {
                ShadowActivity.IntentForResult next = shadowOf(upload).getNextStartedActivityForResult();
                if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction())) {
                    camera[0] = next;
                }
                return camera[0] != null;
            });
            Uri out = camera[0].intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File photo = providedFile(upload, out);
            try (OutputStream file = new FileOutputStream(photo)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
            }
            shadowOf(upload).receiveResult(camera[0].intent, Activity.RESULT_OK, new Intent());

            // the photo's tile shows its upload under way, and the upload service is asked for that photo
            AppSession.waitFor(upload, () -> AppSession.texts(upload, R.id.upload_pic_image_progress).contains("上传图片中（0%）"));
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(UploadPicService.class.getName(), service.getComponent().getClassName());
            assertEquals(photo.getAbsolutePath(), service.getStringExtra("filePath"));
            assertEquals(ROOM, service.getStringExtra("mLessonUid"));
            // the device runs that service: the photo reaches the lesson, and its tile shows finished
            int uploaded = taken;
            AppSession.waitFor(upload, () -> StandInServer.get().uploads("picture").size() == uploaded);
            AppSession.waitFor(upload, () -> AppSession.all(upload, AppSession.text("删除")).size() == uploaded
                    && AppSession.reach(upload, R.id.action_take_a_picture).isEnabled());
        }
    }

    @Test
    public void onlineHelpSendsThePickedProblemAndAScreenshotOfTheLesson() throws Exception {
        CurrentLessonActivity lesson = enter();
        teacher("lesson start", "\"600000\"");
        AppSession.waitFor(lesson, () -> CurrentLessonActivity.isStartLesson);
        AppSession.waitFor(lesson, () -> ZMMediaEngine.getInstance().getProcessor() != null);
        AppSession.tapText(lesson, "在线求助");
        // the system's screen-capture prompt: allowed; the device's capture gives the lesson's screen
        AppSession.answerScreenCapture(lesson, Activity.RESULT_OK);
        // on agora the server's kinds of problem show first: the help of the one picked, whose
        // contact link opens the help form
        AppSession.tapText(lesson, "网络不好");
        AppSession.waitFor(lesson, () -> AppSession.texts(lesson, R.id.tv_type).contains("画面和声音卡顿"));
        // asking for help also sends the media engine's log
        AppSession.waitFor(lesson, () -> !StandInServer.get().uploads("medialog").isEmpty());
        JsonObject log = StandInServer.get().uploads("medialog").get(0).getAsJsonObject().getAsJsonObject("params");
        assertEquals("agora", log.get("channel").getAsString());
        assertEquals(ROOM, log.get("lessonUid").getAsString());
        AppSession.tapText(lesson, "联系技术支持");
        AppSession.tapText(lesson, "1.双方都相互听不到");
        TextView picked = (TextView) AppSession.reachText(lesson, "1.双方都相互听不到");
        assertTrue("the picked problem's words show", picked.isSelected() && Color.alpha(picked.getCurrentTextColor()) > 0);
        AppSession.type(lesson, R.id.feedback_edit, "老师声音很小");
        AppSession.tapText(lesson, "提交");

        AppSession.waitFor(lesson, () -> !StandInServer.get().uploads("help").isEmpty());
        JsonObject help = StandInServer.get().uploads("help").get(0).getAsJsonObject();
        assertEquals(ROOM, help.get("lessonUID").getAsString());
        assertEquals("13800000001", help.get("mobile").getAsString());
        assertEquals("1.双方都相互听不到。老师声音很小", URLDecoder.decode(help.get("questionDesc").getAsString(), "UTF-8"));

        // the screenshot taken when help was asked, the lesson's 1280x800 screen, is handed to its upload
        Intent clip = AppSession.startedService(lesson, ClipWindowsService.class);
        assertEquals(ROOM, clip.getStringExtra("mLessonUid"));
        byte[] png = Files.readAllBytes(new File(clip.getStringExtra("filepath")).toPath());
        Bitmap shot = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(1280, shot.getWidth());
        assertEquals(800, shot.getHeight());
    }

    /* ---------------------------------------------------------------- the user's steps */

    /** Enters lesson 9001 from the home card as LiveLessonTest does; the teacher picks agora. */
    private CurrentLessonActivity enter() {
        CurrentLessonActivity lesson = LiveLessonTest.enterFromHomeCard(ROOM);
        teacher("audio channel", "{\"name\":\"agora\"}");
        return lesson;
    }

    /** The file behind a content Uri of the app's FileProvider (roots of res/xml/file_provider_paths). */
    private static File providedFile(Context app, Uri uri) {
        List<String> path = uri.getPathSegments();
        Map<String, File> roots = new HashMap<>();
        roots.put("root", new File("/"));
        roots.put("files", app.getFilesDir());
        roots.put("cache", app.getCacheDir());
        roots.put("external", Environment.getExternalStorageDirectory());
        roots.put("external_files", app.getExternalFilesDir(null));
        roots.put("external_cache", app.getExternalCacheDir());
        return new File(roots.get(path.get(0)), String.join("/", path.subList(1, path.size())));
    }

    /** Whether a whiteboard action sent (its args as the stand-in received them) starts at x, y under that action id. */
    private static boolean startsAt(String args, float x, float y, String actionId) {
        String[] values = args.replace("[", "").split(", ");
        return Math.abs(Float.parseFloat(values[0]) - x) < 0.5 && Math.abs(Float.parseFloat(values[1]) - y) < 0.5
                && values[2].equals(actionId);
    }

    /** What the board shows now, drawn as the display draws it. */
    private static Bitmap shown(View board) {
        Bitmap shown = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new android.graphics.Canvas(shown));
        return shown;
    }

    private static void drag(View board, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        touch(board, t, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 5; i++) {
            touch(board, t + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
        }
        touch(board, t + 120, MotionEvent.ACTION_UP, x1, y1);
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View v, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
