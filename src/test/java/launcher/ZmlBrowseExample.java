/*
 * Example of the zml library's entry for its callers: the ZML page viewer (ZmlBrowseActivity). It
 * does the caller's part and no more: it starts the viewer with its two extras, dataUrl (the pages'
 * data) and linkUrl (the ZML page; hidePreviewNav=true shows 上一页/下一页), pointing at the server
 * stand-in (the seeded lesson 9001's courseware pages, and a stand-in page). The start command
 * (AppLauncher) is its host: it runs the app's Application, lets time pass, performs the taps and
 * writes what the screen shows (launch.out, default target/launch).
 *
 *   mvn -q test -Dtest=ZmlBrowseExample -Dlaunch.taps="next;pre"
 *   mvn -q test -Dtest=ZmlBrowseExample -Dzml.dataUrl=     (no dataUrl: the viewer refuses)
 */
package launcher;

import android.app.Application;
import android.content.Intent;

import com.zenvevio.lib.zml.ZmlBrowseActivity;

import standin.http.StandInHost;

public class ZmlBrowseExample extends AppLauncher {

    @Override
    protected Intent firstIntent(Application app) {
        String host = StandInHost.get();
        return new Intent(app, ZmlBrowseActivity.class)
                .putExtra("dataUrl", System.getProperty("zml.dataUrl", host + "/zma-stu-lesson/api/preview-course-ware/get-by-lesson-id?lessonId=9001"))
                .putExtra("linkUrl", host + "/zml/?hidePreviewNav=true");
    }
}
