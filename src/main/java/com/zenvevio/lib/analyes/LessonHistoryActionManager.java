/*
 * Keeps a replayable history of whiteboard events, grouped by courseware id, then page number,
 * then action id, and redraws the current page from it. setActionIdCachById picks the courseware's
 * page history, setNowPage picks the page, and saveWhiteBoardAction appends incoming events to
 * that page. draw replays the page: positive action ids go to the view and other ids go to the
 * data manager, and the -1 set of web messages is compacted first. Edit and delete events find
 * their target through a graph-id-to-action-id map, change the stored history and can trigger a
 * full redraw, while MarkUtils is kept in step for the same ids and pages.
 */
package com.zenvevio.lib.analyes;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.zenvevio.lib.analyes.course.ZmlActionBean;
import com.zenvevio.lib.analyes.utils.MarkUtils;
import com.zenvevio.lib.analyes.whiteboard.IDealWhiteBoardDataListener;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonHistoryActionManager {
    /**
     * Maps a courseware id to its page history; the entry for the current id is the same object as
     * singleAllHistory, so changes made through either are shared.
     */
    private ArrayMap<String, SparseArray<LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>>>> allHistoryMap = new ArrayMap<>();
    /**
     * Page number to an insertion-ordered map from action id to that action's events; it starts
     * empty and is not listed in allHistoryMap until an id is saved or selected.
     */
    private SparseArray<LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>>> singleAllHistory = new SparseArray<>();
    /**
     * Graph id to the action id that last carried it; it spans all pages and coursewares, but the
     * action is looked up only on the current page.
     */
    private ArrayMap<String, Double> allGraphIdMap = new ArrayMap<>();
    private MarkUtils markUtils;
    private IDealWhiteBoardDataListener whiteBoardView;
    /**
     * Selects the page for every history read and write; setting it triggers no redraw.
     */
    int nowPage;
    /**
     * Set only by setActionIdCachById; the value "draftboard" keeps -1 events out of the history.
     */
    private String courseWareId;

    private WhiteBoardDataManager whiteBoardDataManager;
    private long delayTime = 500L;


    public LessonHistoryActionManager(WhiteBoardDataManager whiteBoardDataManager, IDealWhiteBoardDataListener whiteBoardView) {
        this.whiteBoardDataManager = whiteBoardDataManager;
        this.whiteBoardView = whiteBoardView;

    }


    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }


    public void draw() {
        draw(false);
    }

    /**
     * forwordWeb true replays only the drawable actions and skips handing non-positive ones to the
     * data manager again; the edit paths pass true, the public draw passes false.
     */
    private void draw(boolean forwordWeb) {
        if (singleAllHistory != null) {
            LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> actionMap = singleAllHistory.get(nowPage);
            if (actionMap != null) {
                // Iterates a shallow copy of the page map, so map changes made while drawing don't
                // break the loop; the event sets are still shared and filterCachData may rewrite
                // them.
                LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> clone = new LinkedHashMap<>(actionMap);
                Set<Double> doubles = clone.keySet();
                for (Double actionId : doubles) {
                    LinkedHashSet<WhiteBoardEventBean> whiteBoardEventBeans = clone.get(actionId);
                    LinkedHashSet<WhiteBoardEventBean> whiteBoardEventBeans_filter = filterCachData(actionId, whiteBoardEventBeans);
                    for (WhiteBoardEventBean bean : whiteBoardEventBeans_filter) {
                        // Action id 0 and all negative ids take the web branch, but only -1 is
                        // compacted first.
                        if (actionId > 0) {
                            whiteBoardView.draw(bean);
                        } else {
                            if (!forwordWeb) {
                                whiteBoardDataManager.parseBeanForWeb(bean);
                            }
                        }

                    }

                }


                getMarkUtils().updateMarkIndex(nowPage);

            }
        }
    }

    /**
     * For -1, keeps only the last event of each single-state kind and every other event in its
     * original order. Example: a stored [scrollTop A, zmldoc D1, X, !scroll-slide B, zmldoc D2,
     * setHeightRatio H] returns [H, X, B, D2] and stores [X, B, D2]. Other ids pass through
     * unchanged.
     */
    private LinkedHashSet<WhiteBoardEventBean> filterCachData(Double actionId, LinkedHashSet<WhiteBoardEventBean> whiteBoardEventBeans) {
        if (actionId == -1) {
            LinkedHashSet<WhiteBoardEventBean> whiteBoardEventBeans_new = new LinkedHashSet<>(whiteBoardEventBeans.size());
            LinkedHashSet<WhiteBoardEventBean> whiteBoardEventBeans_copy = new LinkedHashSet<>(whiteBoardEventBeans);
            WhiteBoardEventBean disPlayContainerBean = null;
            WhiteBoardEventBean docLoadBean = null;
            WhiteBoardEventBean scrollSlideBean = null;
            WhiteBoardEventBean rotateSlideBean = null;//旋转一笔
            WhiteBoardEventBean sendPageBean = null;
            WhiteBoardEventBean setMediaModalBean = null;
            // Loops over a copy so the original set can be cleared and refilled below.
            for (WhiteBoardEventBean whiteBoardEventBeans_bean : whiteBoardEventBeans_copy) {
                String actionName = whiteBoardEventBeans_bean.getActionName();
                // "!scroll-slide" and a zmlMessage "scrollTop" fill the same slot, so whichever
                // came later wins.
                if ("!scroll-slide".equals(actionName)) {
                    scrollSlideBean = whiteBoardEventBeans_bean;
                } else if ("zmldoc".equals(actionName) || "zmgdoc".equals(actionName)) {
                    docLoadBean = whiteBoardEventBeans_bean;
                } else if ("!rotate-slide".equals(actionName)) {
                    rotateSlideBean = whiteBoardEventBeans_bean;
                } else if ("zmlMessage".equals(actionName)) {
                    // A zmlMessage event must carry ZmlActionBean options, or this cast throws
                    // ClassCastException.
                    ZmlActionBean zmlActionBean = (ZmlActionBean) whiteBoardEventBeans_bean.getActionOptions();
                    if ("setHeightRatio".equals(zmlActionBean.getAction())) {
                        disPlayContainerBean = whiteBoardEventBeans_bean;
                    } else if ("scrollTop".equals(zmlActionBean.getAction())) {
                        scrollSlideBean = whiteBoardEventBeans_bean;
                    } else if ("sendPageInfo".equals(zmlActionBean.getAction())) {
                        sendPageBean = whiteBoardEventBeans_bean;
                    } else if ("setMediaModal".equals(zmlActionBean.getAction())) {
                        setMediaModalBean = whiteBoardEventBeans_bean;
                    } else {
                        whiteBoardEventBeans_new.add(whiteBoardEventBeans_bean);
                    }
                } else {
                    whiteBoardEventBeans_new.add(whiteBoardEventBeans_bean);

                }


            }
            // The copy is reused as the returned set and starts with the height-ratio event, so
            // that event is replayed before all others.
            whiteBoardEventBeans_copy.clear();
            if (disPlayContainerBean != null) {
                whiteBoardEventBeans_copy.add(disPlayContainerBean);
            }
            if (scrollSlideBean != null) {
                whiteBoardEventBeans_new.add(scrollSlideBean);
            }
            // Without a document-load event, a bean with no action name and options "0" takes its
            // place in the replay order, right after the scroll event.
            WhiteBoardEventBean placeholderBean = null;
            if (docLoadBean != null) {
                whiteBoardEventBeans_new.add(docLoadBean);
            } else {
                placeholderBean = new WhiteBoardEventBean<>();
                placeholderBean.setActionOptions("0");
                whiteBoardEventBeans_new.add(placeholderBean);
            }
            // The singled-out events follow the kept ones in this order: scroll, document load,
            // rotation, page info, media modal.
            if (rotateSlideBean != null) {
                whiteBoardEventBeans_new.add(rotateSlideBean);
            }

            if (sendPageBean != null) {
                whiteBoardEventBeans_new.add(sendPageBean);
            }
            if (setMediaModalBean != null) {
                whiteBoardEventBeans_new.add(setMediaModalBean);
            }

            // The stored set is rewritten in compacted form, so later draws start from it. The
            // height-ratio event and the placeholder go only into the returned set, not the stored one.
            whiteBoardEventBeans.clear();
            if (whiteBoardEventBeans_new.size() > 0) {
                whiteBoardEventBeans.addAll(whiteBoardEventBeans_new);
                if (placeholderBean != null)
                    whiteBoardEventBeans.remove(placeholderBean);
                whiteBoardEventBeans_copy.addAll(whiteBoardEventBeans_new);
            }
            return whiteBoardEventBeans_copy;

        }
        return whiteBoardEventBeans;
    }

    /**
     * The action name must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public void dealEditDeleteAction(WhiteBoardEventBean whiteBoardEventBean, boolean isDraw) {
        String actionName = whiteBoardEventBean.getActionName();
        switch (actionName) {
            case "edit_delete":
                // edit_delete events must carry WhiteBoardToolChangeBean options.
                WhiteBoardToolChangeBean whiteBoardToolChangeBean = (WhiteBoardToolChangeBean) whiteBoardEventBean.getActionOptions();
                if (whiteBoardToolChangeBean.deleteIds != null) {
                    if (singleAllHistory != null && allGraphIdMap != null) {
                        LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> doubleLinkedHashSetLinkedHashMap = singleAllHistory.get(nowPage);
                        // Each known graph id drops its whole action entry on the current page,
                        // and unknown ids are skipped. A page without history only drops the ids.
                        for (String actionId : whiteBoardToolChangeBean.deleteIds) {
                            if (allGraphIdMap.containsKey(actionId)) {
                                Double actionID = allGraphIdMap.remove(actionId);
                                if (doubleLinkedHashSetLinkedHashMap != null)
                                    doubleLinkedHashSetLinkedHashMap.remove(actionID);
                            }
                        }
                    }
                }
                break;
            case "edit_delete_page":
                if (singleAllHistory != null) {
                    LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> doubleLinkedHashSetLinkedHashMap = singleAllHistory.get(nowPage);
                    // Clears every drawn action on the page but keeps the -1 set of web messages.
                    // A page without history has nothing to clear.
                    if (doubleLinkedHashSetLinkedHashMap == null)
                        break;
                    LinkedHashSet<WhiteBoardEventBean> whiteBoardEventBeans = doubleLinkedHashSetLinkedHashMap.get(-1.0);
                    doubleLinkedHashSetLinkedHashMap.clear();
                    if (whiteBoardEventBeans != null)
                        doubleLinkedHashSetLinkedHashMap.put(-1.0, whiteBoardEventBeans);
                }
                break;
            default:
                break;


        }
        // The redraw runs for any action name when isDraw is set; draw(true) replays the page
        // without handing web messages back to the data manager.
        if (isDraw) {
            if (whiteBoardView != null)
                whiteBoardView.restoreBitmap();
            draw(true);
        }
    }

    public void dealEditAction(WhiteBoardEventBean whiteBoardEventBean, boolean isDraw) {
        // Does nothing, not even a redraw, unless saveWhiteBoardAction has recorded this graph id.
        if (singleAllHistory != null && allGraphIdMap != null && allGraphIdMap.containsKey(whiteBoardEventBean.getGraphId())) {
            LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> doubleLinkedHashSetLinkedHashMap = singleAllHistory.get(nowPage);
            Double actionId = allGraphIdMap.get(whiteBoardEventBean.getGraphId());
            if (doubleLinkedHashSetLinkedHashMap != null) {
                if (doubleLinkedHashSetLinkedHashMap.containsKey(actionId)) {
                    LinkedHashSet<WhiteBoardEventBean> whiteBoardEventBeanList = doubleLinkedHashSetLinkedHashMap.get(actionId);
                    WhiteBoardEventBean object = null;
                    String type = "";
                    Iterator<WhiteBoardEventBean> iterator = whiteBoardEventBeanList.iterator();
                    // Walks to the last event of the action and keeps the last non-null action
                    // name met, e.g. events named "a" then null give the null-named event with
                    // type "a"; an empty set leaves object null and type empty.
                    while (iterator.hasNext()) {
                        object = iterator.next();
                        if (object.getActionName() != null) {
                            type = object.getActionName();
                        }
                    }
                    WhiteBoardToolChangeBean whiteBoardToolChangeBean = (WhiteBoardToolChangeBean) whiteBoardEventBean.getActionOptions();
                    WhiteBoardEditUtil.dealEditData(type, object, whiteBoardToolChangeBean);
                }
            }
            if (isDraw) {
                if (whiteBoardView != null)
                    whiteBoardView.restoreBitmap();
                draw(true);
            }
        }
    }

    /**
     * Lists the current page history under id as the same object and has MarkUtils save under that
     * id too; a null id skips the history but not the mark call.
     */
    public void saveActionIdById(String id) {
        if (singleAllHistory != null)
            if (id != null)
                allHistoryMap.put(id, singleAllHistory);
        getMarkUtils().saveMarkIndexById(id);
    }

    /**
     * Drops the cached history for id; if id is the current courseware, singleAllHistory still
     * refers to that history until another id is selected.
     */
    public void clearWhiteBoardCach(String id) {
        if (allHistoryMap != null)
            allHistoryMap.remove(id);
        getMarkUtils().clearWhiteBoardCach(id);
    }

    /**
     * Reuses the cached history for id, or creates an empty one and caches it at once, so later
     * saves are found under this id.
     */
    public void setActionIdCachById(String id) {
        if (allHistoryMap != null) {
            courseWareId = id;
            singleAllHistory = allHistoryMap.get(id);
            if (singleAllHistory == null) {
                singleAllHistory = new SparseArray<>();
                allHistoryMap.put(id, singleAllHistory);
            }
        }
        getMarkUtils().setMarkIndexCachById(id);
    }

    public void saveMarkIndex() {
        getMarkUtils().saveMarkIndex(nowPage);
    }


    private MarkUtils getMarkUtils() {
        if (markUtils == null)
            markUtils = new MarkUtils();
        return markUtils;
    }

    /**
     * Creates the page map on first use; events sharing an action id join one insertion-ordered
     * set, where a bean equal to one already present is not added again.
     */
    public void saveWhiteBoardAction(WhiteBoardEventBean whiteBoardEventBean) {
        if (singleAllHistory != null) {
            LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> doubleLinkedHashSetLinkedHashMap = singleAllHistory.get(nowPage);
            double actionId = whiteBoardEventBean.getActionId();
            // The graph id is recorded even when the draftboard rule below keeps the event out,
            // and a repeated graph id points to the newest action id.
            if (!TextUtils.isEmpty(whiteBoardEventBean.getGraphId())) {
                allGraphIdMap.put(whiteBoardEventBean.getGraphId(), actionId);
            }
            String actionName = whiteBoardEventBean.getActionName() == null ? "" : whiteBoardEventBean.getActionName();
            // Shape edit events get mark info computed from their points before they are stored.
            if (whiteBoardEventBean.getActionOptions() instanceof WhiteBoardToolEditBean) {
                if ("circle_edit".equals(actionName) || "ellipse_edit".equals(actionName) ||
                        "polygon_edit".equals(actionName) || "line_edit".equals(actionName) ||
                        "linearrow_edit".equals(actionName) || "linedash_edit".equals(actionName)) {

                    WhiteBoardToolEditBean whiteBoardToolEditBean = (WhiteBoardToolEditBean) whiteBoardEventBean.getActionOptions();
                    whiteBoardToolEditBean.setMarkInfoList(getMarkUtils().setMarkInfo(whiteBoardToolEditBean.points));
                }
            }
            if ("draftboard".equals(courseWareId) && actionId == -1) {

            } else {
                if (doubleLinkedHashSetLinkedHashMap == null) {
                    doubleLinkedHashSetLinkedHashMap = new LinkedHashMap<>();
                    singleAllHistory.put(nowPage, doubleLinkedHashSetLinkedHashMap);

                }
                //有相同的就直接追加到当前
                if (doubleLinkedHashSetLinkedHashMap.containsKey(actionId)) {
                    doubleLinkedHashSetLinkedHashMap.get(actionId).add(whiteBoardEventBean);
                } else {
                    LinkedHashSet<WhiteBoardEventBean> whiteBoardEventList = new LinkedHashSet<>();
                    whiteBoardEventList.add(whiteBoardEventBean);
                    doubleLinkedHashSetLinkedHashMap.put(actionId, whiteBoardEventList);
                }

            }


        }
    }

    /**
     * Builds [{"action": ..., "data": ...}] from the zmlMessage events in the current page's -1
     * set in stored order, which after a draw is the compacted form. A null data leaves that key
     * out, since JSONObject.put removes it, and a JSONException ends the loop with the objects
     * built so far.
     */
    public JSONArray getZmlHistoryAction() {
        JSONArray jsonArray = new JSONArray();
        if (singleAllHistory != null) {
            LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> doubleLinkedHashSetLinkedHashMap = singleAllHistory.get(nowPage);
            if (doubleLinkedHashSetLinkedHashMap != null) {
                if (doubleLinkedHashSetLinkedHashMap.containsKey(-1.0)) {
                    LinkedHashSet<WhiteBoardEventBean> zmlActionList = doubleLinkedHashSetLinkedHashMap.get(-1.0);
                    try {
                        for (WhiteBoardEventBean whiteBoardEventBean : zmlActionList) {
                            if ("zmlMessage".equals(whiteBoardEventBean.getActionName())) {
                                if (whiteBoardEventBean.getActionOptions() instanceof ZmlActionBean) {
                                    ZmlActionBean zmlActionBean = (ZmlActionBean) whiteBoardEventBean.getActionOptions();
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("action", zmlActionBean.getAction());
                                    jsonObject.put("data", zmlActionBean.getData());
                                    jsonArray.put(jsonObject);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }
        return jsonArray;

    }

    /**
     * Clears and nulls all three maps; the null checks in the other methods then skip history
     * work, while MarkUtils calls still run.
     */
    public void destory() {
        if (allHistoryMap != null) {
            allHistoryMap.clear();
            allHistoryMap = null;
        }
        if (singleAllHistory != null) {
            singleAllHistory.clear();
            singleAllHistory = null;
        }
        if (allGraphIdMap != null) {
            allGraphIdMap.clear();
            allGraphIdMap = null;
        }
        getMarkUtils().clear(true);
    }

    /**
     * Empties the maps but keeps them usable; singleAllHistory stays current but is no longer
     * listed in allHistoryMap until saveActionIdById or setActionIdCachById runs.
     */
    public void clear() {
        getMarkUtils().clear(false);
        if (allHistoryMap != null) {
            allHistoryMap.clear();
        }
        if (singleAllHistory != null) {
            singleAllHistory.clear();
        }
        if (allGraphIdMap != null) {
            allGraphIdMap.clear();
        }
    }
}
