/*
 * Routes whiteboard socket events, either live one at a time or as catch-up batches, to the
 * history action manager, the drawing view or the courseware signal listener that drives the web
 * view. Accepted load-slides and switch-slide events reset the view and repoint the history
 * manager at a new document key (imgHashCode) and page (nowPage). A load of the document already
 * loaded, followed by a switch to the page already shown, is skipped through switchPPTHash,
 * switchPPTPage and isSamePPT. Edit and delete events go straight to the history manager; other
 * events are saved there. After a switch or a batch, drawHistoryAction redraws the saved strokes
 * unless a zml lesson's load is still pending.
 */
package com.zenvevio.lib.analyes;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenvevio.lib.analyes.course.CoursewareSignalBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.analyes.course.LoadSlidesEventOptionsBean;
import com.zenvevio.lib.analyes.course.SaveCoursewareData;
import com.zenvevio.lib.analyes.course.ScrollSlideOptionsBean;
import com.zenvevio.lib.analyes.course.ScrollTopBean;
import com.zenvevio.lib.analyes.course.SwitchSlideOptionsBean;
import com.zenvevio.lib.analyes.course.ZmlActionBean;
import com.zenvevio.lib.analyes.utils.LooperExecutor;
import com.zenvevio.lib.analyes.whiteboard.IDealWhiteBoardDataListener;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;

import java.util.List;

import org.json.JSONArray;

/**
 * @Describe 仅支持处理解析数据类型
 */
public class WhiteBoardDataManager {
    public static final String TAG = "WhiteBoardDataManager";
    /**
     * Matched exactly and case-sensitively against the socket message type in reviewCallback; any
     * other type is ignored there.
     */
    public final String WHITEBOARD_CATCH_UP_DATA = "whiteboard catch up data";
    public final String WHITEBOARD_DATA = "whiteboard data";
    //html与docinfo的缩放比率，默认为1.3
    private double ratio = 1.3;
    /**
     * Drawing surface: reset on every accepted load or switch, draws events with a positive action
     * id, and supplies the width and height scale used for web sizing.
     */
    private IDealWhiteBoardDataListener whiteBoardView;
    /**
     * Created only by the two-argument constructor. The no-argument constructor leaves this field,
     * whiteBoardView and signalListener null, so most handlers skip their work.
     */
    private LessonHistoryActionManager historyActionManager;
    private CoursewareSignalListener signalListener;
    /**
     * Key of the current document in the history manager. parseBeanForWeb treats empty or "none"
     * as a lesson without courseware.
     */
    private String imgHashCode;
    /**
     * Set by each switch-slide sent to the web and cleared after the next height change, so only
     * the first height change after a switch passes true to the view.
     */
    private boolean isSetWebViewHeight;
    /**
     * Last zml height applied. Zero forces the next setHeightRatio to apply, and it scales
     * scrollTop offsets.
     */
    private int zmlCurrentHeight;
    /**
     * 控件初始高度
     */
    private int defaultHeight;
    /**
     * Current page, pushed into the history manager on each accepted switch or cached switch.
     */
    public int nowPage = 0;
    /**
     * Page of the last accepted switch, compared in switchSlide to skip repeats of the same
     * document.
     */
    private int switchPPTPage = 0;
    /**
     * isLoadSlide and isSwitchSlide are set by loadSlide and switchSlide and cleared by
     * drawHistoryAction. isZmlLesson is set when a load reaches the web. While a zml lesson has a
     * pending load, redraws are held back.
     */
    private boolean isSwitchSlide = false,
            isLoadSlide = false,
            isZmlLesson = false,
            isSendZmlHistory = false;

    private Handler reviewHandler;
    private String slideUid = "";
    /**
     * Slide uid of the last accepted load; empty means the next load is never treated as a repeat.
     */
    private String switchPPTHash = "";
    /**
     * Carries loadSlide's repeat check into the following switchSlide.
     */
    private boolean isSamePPT;
    private LooperExecutor looperExecutor;
    /**
     * Written while a batch is scanned and read in the main-thread runnable, hence volatile.
     * Only the last load-slides and switch-slide of a catch-up batch are kept here.
     */
    private volatile WhiteBoardEventBean lastHistoryLoadSlides;
    private volatile WhiteBoardEventBean lastHistorySwitchSlide;

    public WhiteBoardDataManager() {
    }

    /**
     * The history manager gets this manager and the view, so it can draw on the same surface.
     */
    public WhiteBoardDataManager(IDealWhiteBoardDataListener whiteBoardView, CoursewareSignalListener signalListener) {
        this.whiteBoardView = whiteBoardView;
        this.signalListener = signalListener;
        historyActionManager = new LessonHistoryActionManager(this, whiteBoardView);
    }

    //--------------------------**************回看数据解析*****************-----------
    public void reviewCallback(final SocketMsgBean sockbean) {
        if (looperExecutor == null) {
            looperExecutor = new LooperExecutor();
            looperExecutor.requestStart();
        }
        // getMsgType must not return null, because equals is called on it.
        String msgType = sockbean.getMsgType();
        if (msgType.equals(WHITEBOARD_CATCH_UP_DATA)) {
            // The whole batch is scanned on the caller thread. Only the final document and page are
            // sent to the web view afterwards, so intermediate slides are never rendered.
            new Runnable() {
                @Override
                public void run() {
                    // Unchecked cast: a catch-up message must carry a List of WhiteBoardEventBean.
                    List<WhiteBoardEventBean> historyActionList = (List<WhiteBoardEventBean>) sockbean.getMsgData();
                    for (int i = 0; i < historyActionList.size(); i++) {
                        WhiteBoardEventBean bean = historyActionList.get(i);
                        switch (getActionName(bean)) {
                            case "!load-slides":
                                // A skipped load does not replace lastHistoryLoadSlides, so a
                                // repeated document is not sent to the web again.
                                if (!loadSlide(bean))
                                    continue;
                                lastHistoryLoadSlides = bean;
                                break;
                            case "!switch-slide":
                                if (!switchSlide(bean))
                                    continue;
                                lastHistorySwitchSlide = bean;
                                break;
                            case "edit_regular":
                                // false marks the edit as history, against true for live edits
                                // below.
                                if (historyActionManager != null)
                                    historyActionManager.dealEditAction(bean, false);
                                break;
                            case "edit_delete":
                            case "edit_delete_page":
                                if (historyActionManager != null)
                                    historyActionManager.dealEditDeleteAction(bean, false);
                                break;
                            default:
                                saveHistoryAction(bean);
                                break;
                        }
                    }
                    if (reviewHandler == null) {
                        // Bound to the main looper whichever thread creates it.
                        reviewHandler = new Handler(Looper.getMainLooper());
                    }
                    reviewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The load is sent before the switch, so the listener has the final
                            // document before the final page is switched within it.
                            if (lastHistoryLoadSlides != null) {
                                parseBeanForWeb(lastHistoryLoadSlides);
                                lastHistoryLoadSlides = null;
                            }
                            if (lastHistorySwitchSlide != null) {
                                parseBeanForWeb(lastHistorySwitchSlide);
                                lastHistorySwitchSlide = null;
                            }
                            // With a zml lesson whose load is pending, the redraw is left for
                            // later, and isLoadSlide stays true until drawHistoryAction clears it.
                            if (!(isZmlLesson && isLoadSlide)) {
                                drawHistoryAction();
                            }
                        }
                    });
                }
            }.run();
        } else if (msgType.equals(WHITEBOARD_DATA)) {
            // A live message carries a single event rather than a list.
            WhiteBoardEventBean whiteBoardMsgBean = (WhiteBoardEventBean) sockbean.getMsgData();
            switch (getActionName(whiteBoardMsgBean)) {
                case "!load-slides":
                    if (!loadSlide(whiteBoardMsgBean))
                        return;
                    break;
                case "!switch-slide":
                    if (!switchSlide(whiteBoardMsgBean))
                        return;
                    break;
                // Edits and deletes are fully handled by the history manager, so they return
                // before the view or web dispatch.
                case "edit_regular":
                    if (historyActionManager != null)
                        historyActionManager.dealEditAction(whiteBoardMsgBean, true);
                    return;
                case "edit_delete":
                case "edit_delete_page":
                    if (historyActionManager != null)
                        historyActionManager.dealEditDeleteAction(whiteBoardMsgBean, true);
                    return;
                default:
                    saveHistoryAction(whiteBoardMsgBean);
                    break;
            }
            // Reached for accepted loads, accepted switches and every other saved event: a
            // positive action id draws on the view, anything else goes to the web.
            parseWhiteBoardBean(whiteBoardMsgBean, whiteBoardMsgBean.getActionId());
            // Only an accepted switch triggers a redraw. A load alone leaves isLoadSlide set until
            // a later switch or batch redraw.
            if (isSwitchSlide && !(isZmlLesson && isLoadSlide)) {
                drawHistoryAction();
            }
        }
    }

    //缓存回看数据，只记录状态，不进行绘制
    public void dealReviewActionCach(List historyActionList) {
        // Replays a batch into the history manager's state only: the document key and page move,
        // but the view is not reset, nothing is sent to the web, and switchPPTHash and
        // switchPPTPage stay as they were.
        for (int i = 0; i < historyActionList.size(); i++) {
            WhiteBoardEventBean bean = (WhiteBoardEventBean) historyActionList.get(i);
            switch (getActionName(bean)) {
                case "!load-slides":
                    if (historyActionManager != null) {
                        // Stores the old document's ids under the old key before the key changes
                        // to the new slide uid.
                        historyActionManager.saveActionIdById(imgHashCode);
                        LoadSlidesEventOptionsBean loadData = (LoadSlidesEventOptionsBean) bean.getActionOptions();
                        imgHashCode = loadData.getSlideUid();
                        historyActionManager.setActionIdCachById(imgHashCode);
                    }
                    break;
                case "!switch-slide":
                    if (historyActionManager != null) {
                        historyActionManager.saveMarkIndex();
                        SwitchSlideOptionsBean data = (SwitchSlideOptionsBean) bean.getActionOptions();
                        nowPage = data.getPageNum();
                        historyActionManager.setNowPage(nowPage);
                    }
                    break;
                case "edit_regular":
                    if (historyActionManager != null)
                        historyActionManager.dealEditAction(bean, false);
                    break;
                case "edit_delete":
                case "edit_delete_page":
                    if (historyActionManager != null)
                        historyActionManager.dealEditDeleteAction(bean, false);
                    break;
                default:
                    // Events with an action id of zero or below are not cached here.
                    if (bean.getActionId() > 0)
                        saveHistoryAction(bean);
                    break;
            }
        }
    }

    /**
     * 加载历史数据
     */
    public void dealWhiteBoardCatchData(List<WhiteBoardEventBean> historyActionList) {
        // Unlike the catch-up path in reviewCallback, every accepted load and switch is sent to
        // the web as it is met, not just the last of each; one redraw follows at the end.
        for (int i = 0; i < historyActionList.size(); i++) {
            WhiteBoardEventBean bean = historyActionList.get(i);
            switch (getActionName(bean)) {
                case "!load-slides":
                    if (!loadSlide(bean))
                        continue;
                    parseBeanForWeb(bean);
                    break;
                case "!switch-slide":
                    if (!switchSlide(bean))
                        continue;
                    parseBeanForWeb(bean);
                    break;
                case "edit_regular":
                    historyActionManager.dealEditAction(bean, false);
                    break;
                case "edit_delete":
                case "edit_delete_page":
                    historyActionManager.dealEditDeleteAction(bean, false);
                    break;
                case "zmgdoc":
                case "!rotate-slide":
                case "!scroll-slide":
                case "zmlMessage":
                case "zmldoc":
                default:
                    saveHistoryAction(bean);
                    break;
            }
        }
        // Same zml gate as in reviewCallback.
        if (!(isZmlLesson && isLoadSlide)) {
            drawHistoryAction();
        }
    }

    /**
     * 加载文档，同一文档已加载时跳过
     */
    private Boolean loadSlide(WhiteBoardEventBean whiteBoardMsgBean) {
        // Options must be LoadSlidesEventOptionsBean. Returns false, with no reset, when the slide
        // uid equals the last accepted one, and also when there is no view.
        LoadSlidesEventOptionsBean data = (LoadSlidesEventOptionsBean) whiteBoardMsgBean.getActionOptions();
        if (!TextUtils.isEmpty(switchPPTHash) && switchPPTHash.equals(data.getSlideUid())) {
            isSamePPT = true;
            return false;
        } else {
            isSamePPT = false;
        }
        if (whiteBoardView == null) {
            return false;
        }
        whiteBoardView.reset();
        if (historyActionManager != null) {
            // The current document's ids are saved under the old key before switchPPTHash and
            // imgHashCode move to the new uid. Without a history manager, neither key changes.
            historyActionManager.saveActionIdById(imgHashCode);
            switchPPTHash = data.getSlideUid();
            imgHashCode = data.getSlideUid();
            historyActionManager.setActionIdCachById(imgHashCode);
        }
        isLoadSlide = true;
        return true;
    }

    /**
     * Accepts a page switch: it saves the history manager's mark index, resets the view, records
     * the page and sets isSwitchSlide. It returns false when there is no view or when the switch
     * repeats the current state.
     */
    private boolean switchSlide(WhiteBoardEventBean whiteBoardMsgBean) {
        if (whiteBoardView == null) {
            return false;
        }
        SwitchSlideOptionsBean data = (SwitchSlideOptionsBean) whiteBoardMsgBean.getActionOptions();
        // A switch is skipped only right after a repeated load and only for the same page. For
        // example, with document A on page 3, loading A again then switching to 3 is skipped,
        // while switching to 4 proceeds and clears isSamePPT.
        if (isSamePPT && switchPPTPage == data.getPageNum()) {
            isSamePPT = true;
            return false;
        } else {
            isSamePPT = false;
        }
        historyActionManager.saveMarkIndex();
        whiteBoardView.reset();
        switchPPTPage = data.getPageNum();
        nowPage = data.getPageNum();
        historyActionManager.setNowPage(nowPage);
        isSwitchSlide = true;
        return true;
    }
    //-----------------------------------------------------------------

    /**
     * 解析一笔
     */
    private void parseWhiteBoardBean(WhiteBoardEventBean whiteBoardBean, double clientId) {
        // clientId is the event's action id. For example, 12.5 draws on the view, while 0 or a
        // negative id goes to parseBeanForWeb.
        if (whiteBoardView == null) {
            return;
        }
        if (clientId > 0) {
            whiteBoardView.draw(whiteBoardBean);
        } else {
            parseBeanForWeb(whiteBoardBean);
        }
    }

    /**
     * Turns one event into web-view signals by its action name. It does nothing without a listener
     * or an action name, and unknown names fall through silently.
     */
    public void parseBeanForWeb(WhiteBoardEventBean bean) {
        String actionName = bean.getActionName();
        if (signalListener == null || TextUtils.isEmpty(actionName)) {
            return;
        }
        switch (actionName) {
            case "!load-slides":
                LoadSlidesEventOptionsBean data = (LoadSlidesEventOptionsBean) bean.getActionOptions();
                // The document name is looked up in DealSocketUtil.pptFileName by the slide uid.
                signalListener.setPptName(DealSocketUtil.pptFileName.get(data.getSlideUid()));
                boolean isLessonWithDsc = true;
                // Uses imgHashCode as set by loadSlide or the cache, not this event's uid. An
                // empty key or "none" restores the view's bitmap and marks the lesson as having no
                // courseware.
                if (TextUtils.isEmpty(imgHashCode) || "none".equals(imgHashCode)) {
                    whiteBoardView.restoreBitmap();
                    isLessonWithDsc = false;
                }
                signalListener.setLessonType(isLessonWithDsc);
                int coursewareType = SaveCoursewareData.getInstance().getCoursewareType(imgHashCode);
                slideUid = data.getSlideUid();
                ratio = data.getRatio();
                isZmlLesson = SaveCoursewareData.getInstance().checkZml(imgHashCode);
                whiteBoardView.setControlViewWH(ratio, isZmlLesson, slideUid);

                int width = whiteBoardView.getViewWidth();
                // Height comes from width: width 1080 with ratio 1.3 gives 0.5625 × 1080 = 607
                // (16:9), while width 1000 with ratio 0.8 gives 1250. Ratio 0 divides to infinity,
                // which casts to Integer.MAX_VALUE.
                if (ratio >= 1.2 || "draftboard".equals(slideUid)) {
                    defaultHeight = (int) (0.5625f * width);    //固定16:9高
                } else {
                    defaultHeight = (int) (width / ratio);
                }
                // Courseware type 0 zeroes the zml height, so the next setHeightRatio always
                // reaches the view.
                if (coursewareType == 0) {     //重置控件高度
                    zmlCurrentHeight = 0;
                }
                signalListener.loadSlides(new CoursewareSignalBean(ratio, imgHashCode, width, defaultHeight, coursewareType));
                break;
            case "!switch-slide":
                isSetWebViewHeight = true;      //webView是否需要重置高度
                SwitchSlideOptionsBean switchSlideOptionsBean = (SwitchSlideOptionsBean) bean.getActionOptions();
                signalListener.swithSlides(new CoursewareSignalBean(switchSlideOptionsBean.getPageNum(), switchSlideOptionsBean.getLocalPath()));
                whiteBoardView.restoreBitmap();
                break;
            case "!scroll-slide":
                String scrollDistances = ((ScrollSlideOptionsBean) bean.getActionOptions()).getScrollDistances();
                if (!TextUtils.isEmpty(scrollDistances)) {
                    // The distance string is parsed as a double, so a non-numeric value throws
                    // NumberFormatException. For example, "100" with height scale 1.5 scrolls by
                    // 150.
                    signalListener.scrollSlide(Double.parseDouble(scrollDistances) * whiteBoardView.getHeightScale());
                }
                break;
            case "!rotate-slide":
                // Orientation is forwarded only when the options are a ScrollSlideOptionsBean;
                // otherwise the event is ignored.
                if (bean.getActionOptions() instanceof ScrollSlideOptionsBean) {
                    signalListener.pptRotation(((ScrollSlideOptionsBean)bean.getActionOptions()).orientation);
                }
                break;
            case "zmlMessage":
                ZmlActionBean actionBean = (ZmlActionBean) bean.getActionOptions();
                // Null data returns from the whole method, so nothing is forwarded.
                if (actionBean.getData() == null) {
                    return;
                }
                String action = ((ZmlActionBean) bean.getActionOptions()).getAction();
                if ("setHeightRatio".equals(action)) {
                    // This local ratio is the zml height ratio; the document ratio field is not
                    // changed. The data must be a Double or the cast throws.
                    Double ratio = (Double) actionBean.getData();
                    setWhiteBoardHeght(ratio);
                    signalListener.sendDataToWeb(action, ratio);
                } else if ("scrollTop".equals(action)) {
                    ScrollTopBean scrollTopBean = (ScrollTopBean) actionBean.getData();
                    // The offset is the scroll ratio times the current zml height, made positive.
                    // For example, -0.25 × 2000 gives 500.
                    signalListener.zmlScroll((int) Math.abs(scrollTopBean.getScrollRatio()*zmlCurrentHeight));
                    signalListener.sendDataToWeb(action, scrollTopBean.getObject());
                } else {
                    Object object = actionBean.getData();
                    // While drawZmlHistoryAction is sending history, other zml actions are not
                    // forwarded.
                    if (!isSendZmlHistory) {    //历史数据不进行回调
                        signalListener.sendDataToWeb(action, object);
                    }
                }
                break;
            case "zmldoc":
                //为0或者为白板时可见
                boolean isShowStatus = ("draftboard".equals(slideUid) || "0".equals(bean.getActionOptions().toString())) ? true : false;
                signalListener.controlVisible(isShowStatus);
                break;
        }
    }
    //-----------------------------------------------------------------

    /**
     * 绘制zml白板历史数据
     */
    public void drawZmlHistoryAction() {
        // Redraws saved strokes first, then sends the history manager's zml actions wrapped in
        // historyStart and historyEnd, but only when there is at least one.
        drawHistoryAction();
        if (historyActionManager != null) {
            JSONArray jsonArray = historyActionManager.getZmlHistoryAction();
            log("组装历史zml数据;jsonArray.length():" + jsonArray.length());
            if (jsonArray.length() > 0) {
                // Raised only around the three sends and lowered on every exit, so it suppresses
                // forwarding only while history goes out.
                isSendZmlHistory = true;
                signalListener.sendDataToWeb("historyStart", null);   //回调js执行的数据
                signalListener.sendDataToWeb("history", jsonArray);   //回调js执行的数据
                signalListener.sendDataToWeb("historyEnd", null);   //回调js执行的数据
            }
        }
        isSendZmlHistory = false;
    }

    private void drawHistoryAction() {
        // Both flags are cleared before drawing, so later redraw gates start fresh.
        isLoadSlide = false;
        isSwitchSlide = false;
        if (historyActionManager != null) {
            historyActionManager.draw();
        }
    }
    //-----------------------------------------------------------------

    /**
     * 取actionId的整数部分，不含小数点时返回-99
     */
    public int getClientId(WhiteBoardEventBean whiteBoardMsgBean) {
        // Double's string form has a point for every finite value (5.0 gives "5.0"), so -99
        // results only from NaN or infinity. Otherwise the cast truncates toward zero: 12.7 gives
        // 12 and -3.5 gives -3.
        double actionId = whiteBoardMsgBean.getActionId();
        int clientId = -99;
        if (String.valueOf(actionId).contains(".")) {
            clientId = (int) actionId;
        }
        return clientId;
    }

    /**
     * 获取数据中的 actionName
     */
    private String getActionName(WhiteBoardEventBean whiteBoardMsgBean) {
        // Null becomes "" because a switch on a null String throws NullPointerException.
        String actionName = whiteBoardMsgBean.getActionName();
        if (actionName == null) {
            actionName = "";
        }
        return actionName;
    }
    //-----------------------------------------------------------------

    /**
     * zml改变白板高度
     */
    private void setWhiteBoardHeght(double ratio) {
        // Target height is the ratio times defaultHeight; for example, 2.0 × 607 gives 1214. An
        // unchanged result returns early, so isSetWebViewHeight stays pending.
        int result = (int) (ratio * defaultHeight);
        if (zmlCurrentHeight == result) {
            return;
        }
        zmlCurrentHeight = result;
        // isSetWebViewHeight is passed once after a switch and then cleared.
        whiteBoardView.setZmlControlViewWH(zmlCurrentHeight, isSetWebViewHeight);
        isSetWebViewHeight = false;
    }

    /**
     * Ignored when there is no history manager.
     */
    public void saveHistoryAction(WhiteBoardEventBean bean) {
        if (historyActionManager != null) {
            historyActionManager.saveWhiteBoardAction(bean);
        }
    }

    /**
     * Clears the history cache kept under the given document key.
     */
    public void closePPTDoc(String imgHashCode) {
        if (historyActionManager != null) {
            historyActionManager.clearWhiteBoardCach(imgHashCode);
        }
    }

    private void log(String message) {
    }

    /**
     * Stops the executor started by the first reviewCallback, then releases the history manager.
     */
    public void onDestory() {
        if (looperExecutor != null) {
            looperExecutor.requestStop();
        }
        if (historyActionManager != null) {
            historyActionManager.destory();
        }
    }

    public void clear(boolean isReset) {
        // With false nothing happens. With true the last document and page are forgotten, so the
        // next load of the same document is no longer skipped, and the view bitmap and history are
        // cleared.
        if (isReset) {
            switchPPTHash = "";
            switchPPTPage = 0;
            isSamePPT = false;
            if (whiteBoardView != null){
                whiteBoardView.restoreBitmap();
            }
            if (historyActionManager != null){
                historyActionManager.clear();
            }
        }
    }
}
