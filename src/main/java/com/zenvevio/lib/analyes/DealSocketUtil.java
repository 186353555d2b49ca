/*
 * Converts whiteboard, courseware, chat and device-state data between the socket server's JSON and
 * bean objects, in both directions. Whiteboard events are positional arrays: indexes 0 and 1 are x
 * and y, 2 is the action id, 3 is the action name or an end flag, 4 is the options array, 5 is an
 * end flag, and 6 is text or a graph-id array. dealWhiteboardCurrentData builds such arrays from a
 * room snapshot, and dealWhiteboardPage collects them from history; both then replay them through
 * dealWhiteBoardFromServer. reviewEvent parses a recorded file into events plus cumulative time
 * offsets. The static fields tracking the current document, page and slide uid are shared by all
 * these calls, so their order matters, and clearData resets them.
 */
package com.zenvevio.lib.analyes;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.zenvevio.lib.analyes.chat.ChatMessageBean;
import com.zenvevio.lib.analyes.course.LoadSlidesEventOptionsBean;
import com.zenvevio.lib.analyes.course.SaveCoursewareData;
import com.zenvevio.lib.analyes.course.ScrollSlideOptionsBean;
import com.zenvevio.lib.analyes.course.ScrollTopBean;
import com.zenvevio.lib.analyes.course.SwitchSlideOptionsBean;
import com.zenvevio.lib.analyes.course.ZmgActionBean;
import com.zenvevio.lib.analyes.course.ZmlActionBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.analyes.whiteboard.bean.BrushOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.EllipseOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.EraserOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.EraserRectangle;
import com.zenvevio.lib.analyes.whiteboard.bean.LineSegment;
import com.zenvevio.lib.analyes.whiteboard.bean.LinearrowOptionBean;
import com.zenvevio.lib.analyes.whiteboard.bean.RectangleOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.TextToolOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.TriangleOptionBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这是一个将接收到信息结构化的类
 * <p>
 * 主要处理白板信息，聊天信息
 */
public class DealSocketUtil {
    public static final String TAG = "DealSocketUtil";
    /**
     * PPT 对应的文件名，clearData 时清空
     */
    public static ArrayMap<String, String> pptFileName = new ArrayMap<>();
    /**
     * Id of the document currently shown. It is set by "!load-slides" (to "draftboard", or
     * options[0] or options[3] depending on isTeacherOldVersion) and by dealWhiteboardCurrentData
     * from "currentLoad". It is read before being overwritten to decide isSwitchWhiteBoard.
     */
    public static String switchPPTDocID = "";
    /**
     * 防止重复的切换和加载 PPT
     */
    private static String switchPPTHash = "";
    /**
     * Becomes true when a "!load-slides" repeats the previous slide uid. "!switch-slide" drops a
     * repeated page only while this is true. Any load or switch that is not dropped resets it to
     * false.
     */
    private static boolean isSamePPT;
    /**
     * Last page received, kept as a string and compared as a string against options[0] of the next
     * "!switch-slide".
     */
    public static String switchPPTPage = "";
    /**
     * Maps a document id to the pages seen for it. Only dealWhiteboardCurrentData fills it, and it
     * adds each page at most once per document.
     */
    public static ArrayMap<String, List<String>> switchPageList = new ArrayMap<>();
    /**
     * 是否切换到过白板
     */
    public static boolean isSwitchWhiteBoard;
    /**
     * Set in dealWhiteboardCurrentData when "currentLoad" matches element 0 of a ppt entry rather
     * than element 4. While true, "!load-slides" takes the document id from options[0] instead of
     * options[3]. Only clearData sets it back to false.
     */
    public static boolean isTeacherOldVersion;

    /**
     * Trimmed copy of the latest "!switch-slide" array, written by dealSendSlidesWhiteboardDate.
     * It is null until the first such event and again after clearData.
     */
    public static JSONArray switchSlidesJsonArray = null;
    /**
     * Trimmed copy of the latest "!load-slides" array, with the same lifetime as
     * switchSlidesJsonArray.
     */
    public static JSONArray loadSlidesJsonArray = null;


    /**
     * Resets every static field, including the replay state (intervallist, Jsonlength) that
     * reviewEvent fills. Call it between sessions so duplicate detection does not compare against
     * the previous room.
     */
    public static void clearData() {
        // intervallist stays null until reviewEvent first runs, hence the null check.
        if (intervallist != null) {
            intervallist.clear();
        }
        Jsonlength = 0;
        if (pptFileName != null) {
            pptFileName.clear();
        }
        switchPPTDocID = "";
        switchPPTPage = "";
        switchPPTHash = "";
        if (switchPageList != null) {
            switchPageList.clear();
        }
        loadSlidesJsonArray = null;
        switchSlidesJsonArray = null;
        isSamePPT = false;
        isSwitchWhiteBoard = false;
        isTeacherOldVersion = false;
    }

    /**
     * 将白板信息处理成想要的结果
     *
     * @param jsonArray 服务器返回的白板信息
     * @return 将服务器返回的信息转换成自己想要的白板事件
     */
    public static WhiteBoardEventBean dealWhiteBoardFromServer(JSONArray jsonArray) {
        // Every exception is caught at the end, so a partly parsed bean is still returned. The
        // result is null for "!load-ppt" and for a load or switch that repeats the previous one;
        // callers must skip null.
        WhiteBoardEventBean whiteBoardEventBean = new WhiteBoardEventBean();
        try {
            // Arrays with four or more elements take the action path. Shorter arrays are read in
            // the else branch as a bare point.
            if (jsonArray.length() >= 4 && jsonArray.get(3).toString() instanceof String) {
                // getString coerces non-strings, so a boolean true at index 3 arrives as "true"
                // and is handled by the "true" case below.
                String actionName = jsonArray.getString(3);
                whiteBoardEventBean.setX(jsonArray.getDouble(0));
                whiteBoardEventBean.setY(jsonArray.getDouble(1));
                if (jsonArray.length() >= 3) {
                    whiteBoardEventBean.setActionId(jsonArray.getDouble(2));
                }

                // An empty name leaves the bean with only x, y and id set.
                if (actionName != null && !"".equals(actionName)) {
                    // The factory supplies options for ordinary tools. Several cases below
                    // overwrite them for special actions.
                    Object actionOptions = SocketEventFactory.INSTANCE.get(actionName, jsonArray);
                    whiteBoardEventBean.setActionOptions(actionOptions);
                    whiteBoardEventBean.setActionName(actionName);
                    // Starts as an empty array so the cases can test length without null checks
                    // when index 4 is absent or not an array.
                    JSONArray jsonArray1 = new JSONArray();
                    if (jsonArray.length() >= 5 && jsonArray.get(4) instanceof JSONArray) {
                        jsonArray1 = (JSONArray) jsonArray.get(4);
                    }
                    // Index 6 is read as a graph id only when it is an array. "texttool" instead
                    // reads index 6 as its text.
                    if (jsonArray.length() >= 7 && jsonArray.get(6) instanceof JSONArray) {
                        JSONArray jsonArray2 = (JSONArray) jsonArray.get(6);
                        whiteBoardEventBean.setGraphId(jsonArray2.getString(0));
                    }
                    switch (actionName) {
                        // Maps the slide uid (options[0]) to the file name (options[3]). It also
                        // clears the duplicate-load hash so the next "!load-slides" of that uid is
                        // not dropped. Returning null keeps this bookkeeping event out of the
                        // caller's list.
                        case "!load-ppt":
                            if (jsonArray1.length() >= 4) {
                                pptFileName.put(jsonArray1.getString(0), jsonArray1.getString(3));
                                switchPPTHash = "";
                                isSamePPT = false;
                            }
                            // Courseware is stored even when the options have fewer than four
                            // elements.
                            SaveCoursewareData.getInstance().addCourseware(jsonArray1);
                            whiteBoardEventBean = null;
                            break;
                        case "zmldoc":
                        case "zmgdoc":
                            // For document events the factory options are replaced by the string
                            // at options[2].
                            if (jsonArray1.length() >= 3) {
                                whiteBoardEventBean.setActionOptions(jsonArray1.getString(2));
                            }
                            break;
                        // options[0] names the sub-action and options[1] carries its payload. The
                        // payload's type depends on the sub-action.
                        case "zmlMessage":
                            ZmlActionBean zmlActionBean = new ZmlActionBean();
                            if (jsonArray1.length() >= 2) {
                                String action = jsonArray1.getString(0);
                                zmlActionBean.setAction(action);
                                switch (action) {
                                    // The payload object is kept whole on the bean, and
                                    // scrollRatio and uid are also copied out when present.
                                    case "scrollTop":
                                        if (jsonArray1.get(1) instanceof JSONObject) {
                                            JSONObject jsonObject = (JSONObject) jsonArray1.get(1);
                                            ScrollTopBean scrollTopBean = new ScrollTopBean();
                                            if (jsonObject.has("scrollRatio")) {
                                                double scrollRatio = jsonObject.getDouble("scrollRatio");
                                                scrollTopBean.setScrollRatio(scrollRatio);
                                            }
                                            if (jsonObject.has("uid")) {
                                                int uid = jsonObject.getInt("uid");
                                                scrollTopBean.setUid(uid);
                                            }

                                            zmlActionBean.setData(scrollTopBean);
                                            scrollTopBean.setObject(jsonObject);
                                        }
                                        break;
                                    // An integer payload is widened so consumers always see a
                                    // Double; for example 2 becomes 2.0. Any other type leaves the
                                    // data unset.
                                    case "setHeightRatio":
                                        if (jsonArray1.get(1) instanceof Integer)
                                            zmlActionBean.setData(((Integer) jsonArray1.get(1)).doubleValue());
                                        else if (jsonArray1.get(1) instanceof Double)
                                            zmlActionBean.setData(jsonArray1.get(1));
                                        break;
                                    // Other sub-actions keep the payload only when it is a
                                    // JSONObject.
                                    default:
                                        Object data = jsonArray1.get(1);
                                        if (data != null) {
                                            if (data instanceof JSONObject) {
                                                zmlActionBean.setData((JSONObject) data);
                                            }
                                        }
                                        break;
                                }

                            }
                            // Set even when options had fewer than two elements; in that case the
                            // bean carries no action.
                            whiteBoardEventBean.setActionOptions(zmlActionBean);
                            break;
                        case "!load-slides":
                            // The snapshot is saved before the duplicate check, so
                            // loadSlidesJsonArray reflects the latest event even when that event
                            // is dropped.
                            dealSendSlidesWhiteboardDate(jsonArray, "!load-slides");
                            // Example: two consecutive loads of uid "abc". The first stores "abc"
                            // as switchPPTHash, and the second matches it, sets isSamePPT and
                            // returns null.
                            if (!TextUtils.isEmpty(switchPPTHash) && switchPPTHash.equals(jsonArray1.getString(0))) {
                                isSamePPT = true;
                                whiteBoardEventBean = null;
                                break;
                            } else {
                                isSamePPT = false;
                                switchPPTHash = jsonArray1.getString(0);
                            }
                            // This runs before switchPPTDocID is updated, so leaving the
                            // draftboard for another document also marks isSwitchWhiteBoard.
                            if ("draftboard".equals(jsonArray1.getString(0)) || "draftboard".equals(switchPPTDocID)) {
                                isSwitchWhiteBoard = true;
                            }

                            // The draftboard has no file-name element, so its id is fixed. Other
                            // documents need at least four options to update the id.
                            if ("draftboard".equals(jsonArray1.getString(0))) {
                                switchPPTDocID = "draftboard";
                            } else if (jsonArray1.length() >= 4) {

                                if (isTeacherOldVersion) {
                                    switchPPTDocID = jsonArray1.getString(0);

                                } else {
                                    switchPPTDocID = jsonArray1.getString(3);

                                }
                            }

                            LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = new LoadSlidesEventOptionsBean();
                            // The ratio falls back to 1.3 when options[2] is missing, null, or the
                            // literal "null" (which is what getString returns for JSON null).
                            if (jsonArray1.length() >= 3 && jsonArray1.get(2) != null && !"null".equals(jsonArray1.getString(2))) {
                                loadSlidesEventOptionsBean.setRatio(jsonArray1.getDouble(2));
                            } else {
                                loadSlidesEventOptionsBean.setRatio(1.3);
                            }
                            // showIndex comes from options[1] and the slide uid from options[0].
                            // getInt also parses numeric strings such as "5".
                            if (jsonArray1.length() >= 2) {
                                loadSlidesEventOptionsBean.setShowIndex(jsonArray1.getInt(1));
                            }
                            if (jsonArray1.length() >= 1) {
                                loadSlidesEventOptionsBean.setSlideUid(jsonArray1.getString(0));
                            }
                            whiteBoardEventBean.setActionOptions(loadSlidesEventOptionsBean);
                            // Index 5 carries the end flag when present.
                            if (jsonArray.length() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                            }
                            break;
                        case "!switch-slide":
                            dealSendSlidesWhiteboardDate(jsonArray, "!switch-slide");
                            // Example: "abc" is loaded twice, so isSamePPT is true, and
                            // switchPPTPage is already "3". A switch to "3" now returns null. A
                            // switch that is kept clears isSamePPT, so a second identical switch
                            // after it is not dropped.
                            if (isSamePPT && !TextUtils.isEmpty(switchPPTPage) && switchPPTPage.equals(jsonArray1.getString(0))) {
                                isSamePPT = true;
                                whiteBoardEventBean = null;
                                break;
                            } else {
                                isSamePPT = false;
                                switchPPTPage = jsonArray1.getString(0);
                            }
                            SwitchSlideOptionsBean switchSlideOptionsBean = new SwitchSlideOptionsBean();
                            // The page number is options[0] as an int; a string such as "3" is
                            // parsed.
                            if (jsonArray1.length() >= 1 && jsonArray1.getInt(0) < Integer.MAX_VALUE && jsonArray1.getInt(0) > Integer.MIN_VALUE) {
                                switchSlideOptionsBean.setPageNum(jsonArray1.getInt(0));
                            }

                            whiteBoardEventBean.setActionOptions(switchSlideOptionsBean);
                            if (jsonArray.length() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                            }
                            break;
                        // Clearing carries no options, only the optional end flag at index 5.
                        case "!clear":
                            whiteBoardEventBean.setActionOptions(null);
                            if (jsonArray.length() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                            }
                            break;
                        // The text for the text tool travels at index 6, the same place
                        // dealSendWhiteData writes it.
                        case "texttool":
                            if (jsonArray.length() >= 7) {
                                whiteBoardEventBean.setText(jsonArray.getString(6));
                            }
                            break;
                        // Scroll distances are kept as a string, the same form dealSendWhiteData
                        // writes back.
                        case "!scroll-slide":
                            ScrollSlideOptionsBean scrollSlideOptionsBean = new ScrollSlideOptionsBean();
                            if (jsonArray1.length() >= 1) {
                                scrollSlideOptionsBean.setScrollDistances(jsonArray1.getString(0));
                            }
                            whiteBoardEventBean.setActionOptions(scrollSlideOptionsBean);
                            break;
                        // The end marker for a stroke has true at index 3. The name is cleared so
                        // the bean reads as a point carrying the end flag.
                        case "true":
                            whiteBoardEventBean.setIsEnd(true);
                            whiteBoardEventBean.setActionName(null);
                            break;
                        default:
                            break;
                    }

                }
            } else {
                // Short arrays are plain points. getDouble throws when x or y is missing, leaving
                // an empty bean.
                whiteBoardEventBean.setX(jsonArray.getDouble(0));
                whiteBoardEventBean.setY(jsonArray.getDouble(1));
                if (jsonArray.length() >= 3) {
                    whiteBoardEventBean.setActionId(jsonArray.getDouble(2));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return whiteBoardEventBean;
    }

    /**
     * 将白板信息发送给服务器
     *
     * @param messageBean socket对象
     * @return 返回处理好的 json数组
     */
    public static JSONArray dealSendWhiteData(SocketMsgBean messageBean) {
        // Callers must put a WhiteBoardEventBean in msgData; the casts below also require the
        // options object that matches the action name.
        WhiteBoardEventBean bean = (WhiteBoardEventBean) messageBean.getMsgData();
        JSONArray jsonArray = new JSONArray();
        try {
            // Named actions always write x, y, id and name at indexes 0 to 3, then per-tool
            // options at index 4. Some tools also write true at index 5.
            if (bean.getActionName() != null && !"".equals(bean.getActionName()) && bean.getActionName() instanceof String) {
                JSONArray jsonArray1 = new JSONArray();
                jsonArray.put(0, bean.getX());
                jsonArray.put(1, bean.getY());
                jsonArray.put(2, bean.getActionId());
                jsonArray.put(3, bean.getActionName());
                switch (bean.getActionName()) {
                    // Writes [radius, color].
                    case "brush":
                        BrushOptionsBean brushOptionsBean = (BrushOptionsBean) bean.getActionOptions();
                        jsonArray1.put(0, brushOptionsBean.getBrushRadius());
                        jsonArray1.put(1, brushOptionsBean.getBrushColor());
                        jsonArray.put(4, jsonArray1);
                        break;
                    case "eraser":
                        EraserOptionsBean eraserOptionsBean = (EraserOptionsBean) bean.getActionOptions();
                        jsonArray1.put(0, eraserOptionsBean.getEraserRadius());
                        jsonArray.put(4, jsonArray1);
                        break;
                    case "line":
                        LineSegment lineSegment = (LineSegment) bean.getActionOptions();
                        jsonArray1.put(0, lineSegment.getWidth());
                        jsonArray1.put(1, lineSegment.getColor());
                        jsonArray1.put(2, lineSegment.getType());
                        jsonArray.put(4, jsonArray1);
                        break;
                    // Color sits at options[2] and "third" at options[3]; the ellipse uses the
                    // same layout.
                    case "rectangle":
                        RectangleOptionsBean rectangleOptionsBean = (RectangleOptionsBean) bean.getActionOptions();
                        jsonArray1.put(0, rectangleOptionsBean.getFirst());
                        jsonArray1.put(1, rectangleOptionsBean.getSecond());
                        jsonArray1.put(2, rectangleOptionsBean.getColor());
                        jsonArray1.put(3, rectangleOptionsBean.getThird());
                        jsonArray.put(4, jsonArray1);
                        break;
                    case "ellipse":
                        EllipseOptionsBean ellipseOptions = (EllipseOptionsBean) bean.getActionOptions();
                        jsonArray1.put(0, ellipseOptions.getFirst());
                        jsonArray1.put(1, ellipseOptions.getSecond());
                        jsonArray1.put(2, ellipseOptions.getColor());
                        jsonArray1.put(3, ellipseOptions.getThird());
                        jsonArray.put(4, jsonArray1);
                        break;
                    // Written as [page] plus end flag true, which dealWhiteBoardFromServer reads
                    // back as the page number.
                    case "!switch-slide":
                        SwitchSlideOptionsBean switchSlideOptionsBean = (SwitchSlideOptionsBean) bean.getActionOptions();
                        jsonArray1.put(0, switchSlideOptionsBean.getPageNum());
                        jsonArray.put(4, jsonArray1);
                        jsonArray.put(5, true);
                        break;
                    // Written as [uid, showIndex, ratio], without the fourth element that the read
                    // side uses for the document id.
                    case "!load-slides":
                        LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = (LoadSlidesEventOptionsBean) bean.getActionOptions();
                        jsonArray1.put(0, loadSlidesEventOptionsBean.getSlideUid());
                        jsonArray1.put(1, loadSlidesEventOptionsBean.getShowIndex());
                        jsonArray1.put(2, loadSlidesEventOptionsBean.getRatio());
                        jsonArray.put(4, jsonArray1);
                        jsonArray.put(5, true);

                        break;
                    // Options are [first, color]; the text goes at index 6, where the read side
                    // looks for it.
                    case "texttool":
                        TextToolOptionsBean textToolOptionsBean = (TextToolOptionsBean) bean.getActionOptions();
                        jsonArray1.put(0, textToolOptionsBean.getFirst());
                        jsonArray1.put(1, textToolOptionsBean.getColor());
                        jsonArray.put(4, jsonArray1);
                        jsonArray.put(5, true);
                        jsonArray.put(6, bean.getText());//文字
                        break;
                    // Options are [width, color, x2, y2]; the triangle adds x3 and y3 at
                    // options[4] and options[5].
                    case "linearrow":
                        LinearrowOptionBean linearrowOptionBean = (LinearrowOptionBean) bean.getActionOptions();
                        jsonArray1.put(0, linearrowOptionBean.getWidth());
                        jsonArray1.put(1, linearrowOptionBean.getColor());
                        jsonArray1.put(2, linearrowOptionBean.getX2());
                        jsonArray1.put(3, linearrowOptionBean.getY2());

                        jsonArray.put(4, jsonArray1);
                        jsonArray.put(5, true);
                        break;
                    case "triangle":
                        TriangleOptionBean triangleOptionBean = (TriangleOptionBean) bean.getActionOptions();
                        jsonArray1.put(0, triangleOptionBean.getWidth());
                        jsonArray1.put(1, triangleOptionBean.getColor());
                        jsonArray1.put(2, triangleOptionBean.getX2());
                        jsonArray1.put(3, triangleOptionBean.getY2());
                        jsonArray1.put(4, triangleOptionBean.getX3());
                        jsonArray1.put(5, triangleOptionBean.getY3());
                        jsonArray.put(4, jsonArray1);
                        jsonArray.put(5, true);

                        break;
                    case "!scroll-slide":
                        ScrollSlideOptionsBean scrollSlideOptionsBean = (ScrollSlideOptionsBean) bean.getActionOptions();
                        jsonArray1.put(0, scrollSlideOptionsBean.getScrollDistances());
                        jsonArray.put(4, jsonArray1);
                        jsonArray.put(5, true);
                        break;
                    case "eraserrectangle":
                        EraserRectangle eraserRectangle = (EraserRectangle) bean.getActionOptions();
                        jsonArray1.put(0, eraserRectangle.getFirst());
                        jsonArray.put(4, jsonArray1);
                        break;
                    // Written as [action, data], the same layout parsed by the "zmlMessage" case
                    // on the read side.
                    case "zmlMessage":
                        ZmlActionBean zmlActionBean = (ZmlActionBean) bean.getActionOptions();
                        jsonArray1.put(0, zmlActionBean.getAction());
                        jsonArray1.put(1, zmlActionBean.getData());
                        jsonArray.put(4, jsonArray1);
                        break;
                    // Unknown names are sent with only the four header elements.
                    default:
                        break;
                }

            } else {
                // Points with no name carry only x, y and id. An ending point adds boolean true at
                // index 3, which the read side turns into the "true" case.
                jsonArray.put(0, bean.getX());
                jsonArray.put(1, bean.getY());
                jsonArray.put(2, bean.getActionId());
                if (bean.isEnd()) {
                    jsonArray.put(3, true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 处理白板当前信息
     * 比如：当前打开的 ppt 文档
     *
     * @param jsonObject 服务器返回的结果
     * @return 一个列表中包含所有的白板数据
     */
    public static List<WhiteBoardEventBean> dealWhiteboardCurrentData(JSONObject jsonObject) {
        // Resetting the hash and isSamePPT first means the replayed "!load-slides" is never
        // dropped as a repeat of an earlier load.
        JSONArray jsonArray = null;
        switchPPTHash = "";
        isSamePPT = false;
        List<JSONArray> oldDataList = new ArrayList<>();
        List<WhiteBoardEventBean> oldList = new ArrayList<>();
        try {
            String currentDocId = "";
            String currentPage = "";
            // "currentLoad" holds the open document id. "sliderCurrentPage" maps document ids to
            // their page, so a missing "currentLoad" looks up the key "".
            if (!jsonObject.isNull("currentLoad")) {
                currentDocId = jsonObject.getString("currentLoad");
            }
            if (!jsonObject.isNull("sliderCurrentPage")) {
                JSONObject slideJsonObject = jsonObject.getJSONObject("sliderCurrentPage");
                if (!slideJsonObject.isNull(currentDocId)) {
                    currentPage = slideJsonObject.getString(currentDocId);
                }
            }
            switchPPTDocID = currentDocId;
            switchPPTPage = currentPage;
            // Records the current page under its document, creating the list on first sight. Pages
            // are kept once each.
            List<String> pages = switchPageList.get(switchPPTDocID);
            if (pages == null) {//第一次如果ppt docuid 不存在，那么创建一个
                List<String> pageList = new ArrayList<>();
                pageList.add(switchPPTPage);
                switchPageList.put(switchPPTDocID, pageList);
            } else {
                if (!pages.contains(switchPPTPage)) {//当前docuid 进行保存页码
                    pages.add(switchPPTPage);
                    switchPageList.put(switchPPTDocID, pages);
                }
            }
            //currentData 里主要有两个东西。一个是 ppts，一个 sliderCurrentPage
            if (!jsonObject.isNull("ppts")) {
                JSONArray pptsAsrrayList = jsonObject.getJSONArray("ppts");
                for (int i = 0; i < pptsAsrrayList.length(); i++) {
                    JSONArray itemData = pptsAsrrayList.getJSONArray(i);
                    jsonArray = new JSONArray();
                    // Synthetic events use x 0, y 0, id -1 and end true, the same header as the
                    // other synthesized arrays.
                    jsonArray.put(0, 0);
                    jsonArray.put(1, 0);
                    jsonArray.put(2, -1);
                    jsonArray.put(3, "!load-ppt");
                    jsonArray.put(4, itemData);
                    jsonArray.put(5, true);
                    oldDataList.add(jsonArray);
                    // An entry with five or more elements can match the open document by element
                    // 4, or by element 0, which marks the old teacher format.
                    if (itemData.length() >= 5) {
                        // 当前打开的文档，补上加载与翻页事件
                        if (itemData.getString(4).equals(currentDocId) || itemData.getString(0).equals(currentDocId)) {
                            if (itemData.getString(0).equals(currentDocId)) {
                                isTeacherOldVersion = true;
                            }

                            // Rebuilds the options as [uid, showIndex, ratio, document id]. This
                            // puts the document id at index 3, where the "!load-slides" case reads
                            // it when isTeacherOldVersion is false.
                            JSONArray arrayPPTdata = new JSONArray();
                            arrayPPTdata.put(0, itemData.getString(0));
                            arrayPPTdata.put(1, itemData.getString(1));
                            arrayPPTdata.put(2, itemData.getString(2));
                            arrayPPTdata.put(3, itemData.getString(4));

                            JSONArray arrayloadslidesdata = new JSONArray();
                            arrayloadslidesdata.put(0, 0);
                            arrayloadslidesdata.put(1, 0);
                            arrayloadslidesdata.put(2, -1);
                            arrayloadslidesdata.put(3, "!load-slides");//将信息处理成数据文件夹格式

                            arrayloadslidesdata.put(4, arrayPPTdata);
                            arrayloadslidesdata.put(5, true);
                            // The load is queued before the page switch, because the switch only
                            // applies once the slides are loaded.
                            oldDataList.add(arrayloadslidesdata);
                            JSONArray arrayPagedata = new JSONArray();
                            arrayPagedata.put(0, currentPage);

                            JSONArray pagejsonArray = new JSONArray();
                            pagejsonArray.put(0, 0);
                            pagejsonArray.put(1, 0);
                            pagejsonArray.put(2, -1);
                            pagejsonArray.put(3, "!switch-slide");
                            pagejsonArray.put(4, arrayPagedata);
                            pagejsonArray.put(5, true);
                            oldDataList.add(pagejsonArray);
                        }
                    }
                }
            }

            // The draftboard has no ppt entry, so both its load (uid "draftboard", 1, 1) and its
            // page switch are synthesized here.
            if ("draftboard".equals(currentDocId)) {
                JSONArray arrayPPTdata = new JSONArray();
                arrayPPTdata.put(0, "draftboard");
                arrayPPTdata.put(1, 1);
                arrayPPTdata.put(2, 1);
                JSONArray pptjsonArray = new JSONArray();
                pptjsonArray.put(0, 0);
                pptjsonArray.put(1, 0);
                pptjsonArray.put(2, -1);
                pptjsonArray.put(3, "!load-slides");
                pptjsonArray.put(4, arrayPPTdata);
                pptjsonArray.put(5, true);
                oldDataList.add(pptjsonArray);


                JSONArray arrayPagedata = new JSONArray();
                arrayPagedata.put(0, currentPage);

                JSONArray pagejsonArray = new JSONArray();
                pagejsonArray.put(0, 0);
                pagejsonArray.put(1, 0);
                pagejsonArray.put(2, -1);
                pagejsonArray.put(3, "!switch-slide");
                pagejsonArray.put(4, arrayPagedata);
                pagejsonArray.put(5, true);
                oldDataList.add(pagejsonArray);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replay runs after the try block, so arrays built before a parse failure are still
        // converted. Null results, such as from "!load-ppt" or dropped repeats, are filtered out.
        for (JSONArray jsonArray1 : oldDataList) {
            WhiteBoardEventBean pptbean = dealWhiteBoardFromServer(jsonArray1);
            if (pptbean != null) {
                oldList.add(pptbean);
            }
        }
        return oldList;
    }


    /**
     * 处理聊天的消息
     * <p>
     * json 里面有很多放置内容的 key,比如：nickname、mobile
     *
     * @param jsonObject 聊天服务器返回的内容
     * @return 解析好的聊天类对象
     */
    public static ChatMessageBean dealChatMessage(JSONObject jsonObject) {
        // Each field is copied only when its key is present and not JSON null; other fields keep
        // their defaults. A type error stops the remaining fields but still returns the bean.
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        try {
            if (!jsonObject.isNull("nickname")) {
                chatMessageBean.setNickname(jsonObject.getString("nickname"));
            }

            if (!jsonObject.isNull("mobile")) {
                chatMessageBean.setMobile(jsonObject.getString("mobile"));
            }

            if (!jsonObject.isNull("text")) {
                chatMessageBean.setText(jsonObject.getString("text"));
            }

            // The key is read as "roule", exactly as spelled.
            if (!jsonObject.isNull("roule")) {
                chatMessageBean.setRoule(jsonObject.getString("roule"));
            }

            if (!jsonObject.isNull("roleName")) {
                chatMessageBean.setRoleName(jsonObject.getString("roleName"));
            }

            if (!jsonObject.isNull("toMobile")) {
                chatMessageBean.setToMobile(jsonObject.getString("toMobile"));//获取一个标记，查看它要跟那个人说话。
            }

            if (!jsonObject.isNull("toRoleName")) {
                chatMessageBean.setToRoleName(jsonObject.getString("toRoleName"));
            }
            if (!jsonObject.isNull("timestamp")) {
                // "timestamp" is read as a long; a non-numeric value throws and stops parsing the
                // fields after it.
                chatMessageBean.setTimestamp(jsonObject.getLong("timestamp"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chatMessageBean;
    }


    /**
     * 处理白板历史的数据
     *
     * @param history 服务器返回的结果
     * @return 想要的白板事件
     */
    public static List<WhiteBoardEventBean> dealWhiteboardPage(JSONArray history) {
        // Entries are collected first and converted afterwards, so a bad entry stops collection
        // but entries already gathered are still converted.
        List<JSONArray> oldDataList = new ArrayList<>();
        List<WhiteBoardEventBean> oldList = new ArrayList<>();
        try {
            for (int i = 0; i < history.length(); i++) {
                // Every history entry must be a JSONObject; its "data" array is a positional event
                // like the live ones.
                JSONObject jsonObject = (JSONObject) history.get(i);
                if (jsonObject != null && !jsonObject.isNull("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    oldDataList.add(jsonArray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (JSONArray jsonArray1 : oldDataList) {
            // Replay goes through the shared duplicate-load state, so repeated loads or switches
            // in the history are dropped like live ones.
            WhiteBoardEventBean pptbean = dealWhiteBoardFromServer(jsonArray1);
            if (pptbean != null) {
                oldList.add(pptbean);
            }
        }
        return oldList;
    }

    /**
     * 保存最近一次 PPT 加载或翻页的白板数据
     *
     * @param jsonArray 白板事件数据
     * @param name      事件名，!load-slides 或 !switch-slide
     */
    public static void dealSendSlidesWhiteboardDate(JSONArray jsonArray, String name) {
        // Builds a trimmed copy of a load or switch event. x and y are fixed at 0.1, the id and
        // name are kept, options are reduced, and index 5 is copied. Example:
        // [0,0,-1,"!switch-slide",["2"],true] becomes [0.1,0.1,-1,"!switch-slide",[2],true].
        // Arrays shorter than six produce an empty array, which is still stored.
        JSONArray dataArr = new JSONArray();
        try {
            if (jsonArray.length() >= 6) {
                dataArr.put(0, 0.1);
                dataArr.put(1, 0.1);
                dataArr.put(2, jsonArray.get(2));
                dataArr.put(3, jsonArray.get(3));
                if ("!load-slides".equals(jsonArray.getString(3))) {
                    JSONArray oldArr = jsonArray.getJSONArray(4);
                    JSONArray newArr = new JSONArray();
                    // Draftboard options keep three elements and others keep four. showIndex is
                    // converted with getInt, so "5" is stored as 5.
                    if ("draftboard".equals(oldArr.get(0)) && oldArr.length() >= 3) {
                        newArr.put(0, oldArr.get(0));
                        newArr.put(1, oldArr.getInt(1));
                        newArr.put(2, oldArr.get(2));

                    } else if (oldArr.length() >= 4) {
                        newArr.put(0, oldArr.get(0));
                        newArr.put(1, oldArr.getInt(1));
                        newArr.put(2, oldArr.get(2));
                        newArr.put(3, oldArr.get(3));
                    }
                    dataArr.put(4, newArr);
                } else if ("!switch-slide".equals(jsonArray.getString(3))) {
                    JSONArray oldArr = jsonArray.getJSONArray(4);
                    JSONArray newArr = new JSONArray();
                    if (oldArr.length() >= 1) {
                        newArr.put(0, oldArr.getInt(0));
                    }
                    dataArr.put(4, newArr);
                }
                dataArr.put(5, jsonArray.get(5));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The slot is chosen by the name argument, not by index 3 of the array.
        if ("!load-slides".equals(name)) {
            loadSlidesJsonArray = dataArr;
        } else if ("!switch-slide".equals(name)) {
            switchSlidesJsonArray = dataArr;
        }


    }

    /**
     * Duration read from the last file passed to reviewEvent; it is zero after clearData.
     */
    static long Jsonlength;

    /**
     * Cumulative time offsets, one added for each record reviewEvent reads within its time limit.
     * It is replaced on every reviewEvent call.
     */
    static ArrayList intervallist;

    /**
     * Returns the list itself, not a copy. It is null before reviewEvent first runs.
     */
    public static ArrayList getJsonInterList() {
        return intervallist;
    }

    public static long Jsonlength() {
        return Jsonlength;
    }

    /**
     * Adds "soucre":"game" to the caller's object in place, then wraps it as a "gameMessage".
     * Returns null for null input or when the put fails.
     */
    public static ZmgActionBean dealGetZmg(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                jsonObject.put("soucre", "game");
                ZmgActionBean messageBean = new ZmgActionBean();
                messageBean.setAction("gameMessage");
                messageBean.setData(jsonObject);
                return messageBean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same wrapping as dealGetZmg, but the object is left unmodified.
     */
    public static ZmgActionBean dealZmg(JSONObject jsonObject) {
        if (jsonObject != null) {
            ZmgActionBean messageBean = new ZmgActionBean();
            messageBean.setAction("gameMessage");
            messageBean.setData(jsonObject);
            return messageBean;
        }

        return null;
    }

    /**
     * Builds {teacherType: {teacherkey: value}}; for example ("teacher", "hasCamera", true) gives
     * {"teacher":{"hasCamera":true}}. Returns null if building fails.
     */
    public static JSONObject dealSetState(String teacherType, String teacherkey, boolean value) {
        JSONObject data = null;
        try {
            data = new JSONObject();
            JSONObject teacherObject = new JSONObject();
            teacherObject.put(teacherkey, value);
            data.put(teacherType, teacherObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

    /**
     * Builds {teacherType: {teacherkey: {"hasCamera": value, "videoFL": {"value": videoFL}}}}.
     * Returns null if building fails.
     */
    public static JSONObject dealSetStateByFrontCam(String teacherType, String teacherkey, boolean value, boolean videoFL) {
        JSONObject data = null;
        try {
            data = new JSONObject();
            JSONObject teacherObject = new JSONObject();

            JSONObject videoFLObject = new JSONObject();
            videoFLObject.put("value", videoFL);

            JSONObject videoObject = new JSONObject();
            videoObject.put("hasCamera", value);
            videoObject.put("videoFL", videoFLObject);
            teacherObject.put(teacherkey, videoObject);
            data.put(teacherType, teacherObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

    /**
     * 流转数组,转成字符串
     *
     * @param inputStream
     * @return：流转换从String
     */
    private static String inputStreamToString(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
                result.write(buffer, 0, length);
            }
            return new String(result.toByteArray(), Charset.forName("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Returns null when the file is missing or lacks "duration" or "whiteboard". Otherwise every
     * record in "whiteboard" is [delay, event], and the result lists the parsed events in file
     * order.
     */
    public static CopyOnWriteArrayList reviewEvent(String filepath) {
        InputStream eventIS = null;
        try {
            eventIS = new FileInputStream(new File(filepath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // The start time bounds the parse to one minute. Later records are still iterated but add
        // neither an event nor an offset.
        long startTime = System.currentTimeMillis();
        CopyOnWriteArrayList<WhiteBoardEventBean> eventList = new CopyOnWriteArrayList<>();
        // A fresh list on each call, so offsets from an earlier file are dropped.
        intervallist = new ArrayList();

        String data = inputStreamToString(eventIS);
        JSONArray jsonArray = null;
        try {
            JSONObject dataObject = new JSONObject(data);
            // Jsonlength is set before "whiteboard" is read, so it holds this file's duration even
            // when null is returned below.
            long duration = dataObject.getLong("duration");
            Jsonlength = duration;
            jsonArray = dataObject.getJSONArray("whiteboard");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null) {
            return null;
        }
        // Running sum of record delays. Example: delays 100, 250 and 0 give offsets 100, 350 and
        // 350.
        int key = 0;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONArray jsonArray1 = (JSONArray) jsonArray.get(i);
                if ((System.currentTimeMillis() - startTime) < 60000)//解析超过一分钟后不再处理后续事件
                {
                    String actionName = "";
                    WhiteBoardEventBean eventBean = new WhiteBoardEventBean();
                    // A record whose delay or event is not readable throws; the catch below skips
                    // it, although the offset may already have been added.
                    key += jsonArray1.getInt(0);
                    intervallist.add(key);
                    JSONArray eventJsonArray = jsonArray1.getJSONArray(1);
                    // A null x or y becomes 0. Index 2 holds either the action id or, in shorter
                    // point records, the end flag.
                    if (eventJsonArray.length() >= 3) {
                        if (eventJsonArray.get(0) == null || "null".equals(eventJsonArray.getString(0))) {//防止 null 移动。
                            eventBean.setX(0);
                        } else {
                            eventBean.setX(eventJsonArray.getDouble(0));
                        }
                        if (eventJsonArray.get(1) == null || "null".equals(eventJsonArray.getString(1))) {//防止 Y轴移动
                            eventBean.setY(0);
                        } else
                            eventBean.setY(eventJsonArray.getDouble(1));
                        if (eventJsonArray.get(2) instanceof Boolean) {
                            eventBean.setIsEnd(eventJsonArray.getBoolean(2));
                        } else {
                            eventBean.setActionId(eventJsonArray.getDouble(2));
                        }
                    }
                    // Index 3 is either an end flag or the action name; only a string name is
                    // stored.
                    if (eventJsonArray.length() >= 4) {
                        Object object = eventJsonArray.get(3);
                        if (object instanceof Boolean) {
                            eventBean.setIsEnd((Boolean) object);
                        } else if (object instanceof String) {
                            actionName = (String) object;
                            eventBean.setActionName(actionName);
                        }

                    }
                    // Points leave actionName as "", so they end up with an empty-string name here
                    // rather than null.
                    Object actionOptions = SocketEventFactory.INSTANCE.get(actionName, eventJsonArray);
                    eventBean.setActionOptions(actionOptions);
                    eventBean.setActionName(actionName);
                    // Index 6 as an array is a graph id. Index 6 as a string is read as text
                    // further down.
                    if (eventJsonArray.length() >= 7 && eventJsonArray.get(6) instanceof JSONArray) {
                        JSONArray jsonArray2 = (JSONArray) eventJsonArray.get(6);
                        eventBean.setGraphId(jsonArray2.getString(0));
                    }
                    // Index 4 is either an end flag or the options array; options replace the
                    // factory result for the special actions below.
                    if (eventJsonArray.length() >= 5) {
                        Object object = eventJsonArray.get(4);
                        if (object instanceof Boolean) {
                            eventBean.setIsEnd((Boolean) object);
                        } else if (object instanceof JSONArray) {
                            JSONArray options = (JSONArray) object;
                            switch (actionName) {
                                // Only the courseware is stored; unlike the live path, the file
                                // name map is not updated and the event stays in the list.
                                case "!load-ppt":
                                    SaveCoursewareData.getInstance().addCourseware(object);
                                    break;
                                // Only "zmldoc" is special-cased here; the document string comes
                                // from options[2].
                                case "zmldoc":
                                    if (options.length() >= 3) {
                                        eventBean.setActionOptions(options.getString(2));
                                    }
                                    eventBean.setActionName(actionName);
                                    break;
                                // options[0] is required even when the payload is absent.
                                // getDouble accepts integer payloads for "setHeightRatio".
                                case "zmlMessage":
                                    ZmlActionBean zmlActionBean = new ZmlActionBean();
                                    String action = options.getString(0);
                                    zmlActionBean.setAction(action);
                                    if (options.length() >= 2) {
                                        Object data1 = options.get(1);
                                        if ("setHeightRatio".equals(action)) {
                                            zmlActionBean.setData(options.getDouble(1));
                                        } else if ("scrollTop".equals(action)) {
                                            ScrollTopBean scrollTopBean = new ScrollTopBean();
                                            JSONObject jsonObject = options.getJSONObject(1);
                                            if (jsonObject.has("scrollRatio")) {
                                                double scrollRatio = jsonObject.getDouble("scrollRatio");
                                                scrollTopBean.setScrollRatio(scrollRatio);
                                            }
                                            if (jsonObject.has("uid")) {
                                                int uid = jsonObject.getInt("uid");
                                                scrollTopBean.setUid(uid);
                                            }
                                            scrollTopBean.setObject(jsonObject);
                                            zmlActionBean.setData(scrollTopBean);
                                        } else if (data1 != null) {
                                            if (data1 instanceof JSONObject)
                                                zmlActionBean.setData(options.getJSONObject(1));
                                            else if (data1 instanceof Double) {
                                                zmlActionBean.setData(options.getDouble(1));
                                            } else if (data1 instanceof Integer) {
                                                zmlActionBean.setData(options.getInt(1));
                                            }
                                        }
                                    }
                                    eventBean.setActionOptions(zmlActionBean);
                                    break;
                                // No duplicate checks or static document state are touched during
                                // review; options[0] and options[1] are required.
                                case "!load-slides":
                                    LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = new LoadSlidesEventOptionsBean();
                                    loadSlidesEventOptionsBean.setSlideUid(options.getString(0));
                                    loadSlidesEventOptionsBean.setShowIndex(options.getInt(1));
                                    // Uses the same 1.3 fallback ratio as the live "!load-slides"
                                    // path.
                                    if (options.length() >= 3 && options.get(2) != null && !"null".equals(options.getString(2))) {
                                        loadSlidesEventOptionsBean.setRatio(options.getDouble(2));
                                    } else {
                                        loadSlidesEventOptionsBean.setRatio(1.3);
                                    }
                                    eventBean.setActionOptions(loadSlidesEventOptionsBean);
                                    break;
                                case "!switch-slide":
                                    SwitchSlideOptionsBean switchSlideOptionsBean = new SwitchSlideOptionsBean();
                                    // A null page is replayed as page 0.
                                    if (options.isNull(0)) {
                                        switchSlideOptionsBean.setPageNum(0);
                                    } else {
                                        switchSlideOptionsBean.setPageNum(options.getInt(0));
                                    }
                                    eventBean.setActionOptions(switchSlideOptionsBean);
                                    break;
                                case "!scroll-slide":
                                    ScrollSlideOptionsBean scrollSlideOptionsBean = new ScrollSlideOptionsBean();
                                    String str = options.getString(0);
                                    if (str == null) {
                                        str = "0";
                                    }
                                    scrollSlideOptionsBean.setScrollDistances(str);
                                    eventBean.setActionName("!scroll-slide");
                                    eventBean.setActionOptions(scrollSlideOptionsBean);

                                    break;
                                case "!clear":
                                    eventBean.setActionOptions(null);
                                    if (eventJsonArray.length() >= 6) {
                                        eventBean.setIsEnd(eventJsonArray.getBoolean(5));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // Index 5 as a boolean overrides any end flag read from the earlier indexes.
                    if (eventJsonArray.length() >= 6) {
                        Object object = eventJsonArray.get(5);
                        if (object instanceof Boolean) {
                            eventBean.setIsEnd((Boolean) object);
                        }
                    }
                    if (eventJsonArray.length() >= 7) {
                        Object text = eventJsonArray.get(6);
                        if (text != null && text instanceof String) {
                            eventBean.setText((String) text);
                        }
                    }
                    eventList.add(eventBean);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The list may be empty when every record failed or the time limit hit at once.
        return eventList;
    }
}
