/*
 * Shows a course document either as image pages in a view pager or as a web-rendered zml document,
 * keeping a zero-based current page and a page count in step with the page label and arrow
 * buttons. initData reads the launch intent, registers the web view, loads review data through the
 * presenter and then wires the pager. A CourseDoc passed in through setData picks the display mode
 * by document type and restores that document's saved page. When the activity finishes, onPause
 * ends the lesson session and may report preview progress.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.course.model.bean.CourseDoc;
import com.zenvevio.chat.apad.course.presenter.ShowCoursewarePresenter;
import com.zenvevio.chat.apad.course.ui.activity.ShowCoursewareActivity;
import com.zenvevio.chat.apad.course.ui.adapter.PhotoViewPager;
import com.zenvevio.chat.apad.studyPartner.model.bean.StudyPartnerFocusListBean;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.utils.NetworkUtils;
import com.zenvevio.lib.lesson.ZMLessonHelper;
import com.zenvevio.lib.lesson.listener.WebViewFlowlistenerImpl;
import com.zenvevio.lib.zml.listener.SimpleZmlHandleListener;

/**
 * 课件预览、回放查看
 */

public class ShowCoursewareFrg extends BaseSmartFragment<ShowCoursewarePresenter, StudyPartnerFocusListBean.PartnerFocusBean> {
    /**
     * Empty from the constructor until initData reads it from the extras; it is passed to the
     * presenter only in review mode.
     */
    private String filepath;
    private int classType;
    private String lessonUId;//    lessonUId  课程ID
    private String doc_url;
    private String doc_name;
    private String lessonId;
    /**
     * isReview and isPreView come from the intent's type extra, so at most one is true and both
     * stay false for any other value.
     */
    private boolean isReview;
    private boolean isPreView;
    /**
     * Set when a selected document was saved at its last page; it then reopens at page 0, and
     * onPause skips reporting progress.
     */
    private boolean isHasPreview;
    /**
     * Stays null until a document of type 1 is selected.
     */
    private ShowCoursewarePresenter.SamplePagerAdapter pptDocAdapter;
    /**
     * Page count of the current document, set by the web callback for zml documents or from the
     * adapter otherwise.
     */
    public int totalPage;
    /**
     * Zero-based index of the shown page; the label adds one, and setState writes it back into the
     * selected CourseDoc.
     */
    public int currentPageNum;
    /**
     * True when the selected document's type is anything but 1; the arrow buttons are shown only
     * while this holds.
     */
    private boolean isZml;
    //zml 翻页
    @BindView(R.id.iv_pre)
    ImageView iv_pre;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    //切换用
    @BindView(R.id.ll_switch)
    LinearLayout ll_switch;
    @BindView(R.id.view_pager)
    PhotoViewPager viewPager;
    @BindView(R.id.fl_web)
    FrameLayout fl_web;
    @BindView(R.id.tv_pageCount)
    TextView tv_pageCount;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_lesson_type)
    TextView tv_lesson_type;
    @BindView(R.id.cl_title)
    ConstraintLayout cl_title;
    /**
     * Document last passed to selectDoc; while it is null, setState skips saving the page and
     * onPause reports nothing.
     */
    private CourseDoc currentDocBean;

    public ShowCoursewareFrg() {
        filepath = "";
    }

    @Override
    protected void injectComponent() {
    }

    @Override
    public int titleLayoutId() {
        return R.layout.fragment_courseware_pre_title;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.fragment_courseware_preview_content;
    }


    @Override
    public void initData() {
        // The intent must be read before initWebView runs, because that method checks isPreView to
        // request the preview list.
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            filepath = intent.getExtras().getString("file_path");
            classType = intent.getIntExtra("class_type", 0);
            lessonUId = intent.getStringExtra("lesson_uid");
            lessonId = intent.getStringExtra("lesson_id");
            doc_url = intent.getStringExtra("course_doc_url");
            doc_name = intent.getStringExtra("course_doc_name");
            String type = intent.getStringExtra("type");
            isReview = "review_doc".equals(type);
            isPreView = "preview_doc".equals(type);
        }
        initWebView();
        // Only review mode shows the document switcher, and asks the presenter for the review
        // document and a popup built from ShowCoursewareActivity.courseDocs.
        if (isReview) {
            ll_switch.setVisibility(View.VISIBLE);
            tv_lesson_type.setVisibility(View.GONE);
            getPresenter().initData(filepath);//获取回放doc
            getPresenter().initDocPopup(getActivity(), ShowCoursewareActivity.courseDocs);//回放doc工具栏 数据弹出框
        }
        initViewPager();
    }

    private void initViewPager() {
        viewPager.setTag(0);
        // Keeps one page on each side of the current one loaded.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the shared index, so the label and the saved page follow the
                // pager.
                currentPageNum = position;
                setState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initWebView() {
        // Registers the web container with two listeners: the first supplies the document URL for
        // each attempt level, the second receives the page count and the ready signal.
        ZMLessonHelper.getInstance().regisitWebView(fl_web, new WebViewFlowlistenerImpl() {
                    @Override
                    public String getZmlUrl(int nLevel) {
                        String url;
                        // Level 1 uses the main URL. Any other level records a fallback event,
                        // then level 2 picks the second URL and every other level the third.
                        if (nLevel == 1) {
                            url = ConstantsNetInterface.ZML_URL;
                        } else {
                            FullLinkPointConstant.onLessonUidEvent("courseware_zml_fail&type&dns");
                            url = nLevel == 2 ? ConstantsNetInterface.ZML_TWO_LEVEL_URL : ConstantsNetInterface.ZML_THREE_LEVEL_URL;
                        }
                        // The current-time parameter makes each returned URL differ from the
                        // previous one.
                        return url + "?device=pad&role=student&usage=preview&hidePreviewNav=true" + "&time=" + System.currentTimeMillis();
                    }
                },
                new SimpleZmlHandleListener() {
                    @Override
                    public void getTotalPage(int totalPage) {
                        // tv_pageCount is null once the views are unbound, so a late callback then
                        // changes nothing, not even totalPage.
                        if (null != tv_pageCount) {
                            ShowCoursewareFrg.this.totalPage = totalPage;
                            tv_pageCount.setVisibility(View.VISIBLE);
                            setState();
                        }
                    }

                    @Override
                    public void dataReady() {
                        super.dataReady();
                        // Once the web document is ready it is turned to the saved index, so a
                        // reopened document resumes where it left off.
                        ZMLessonHelper.getInstance().getWebViewEngine().sendDataToWeb("showPage", currentPageNum);
                    }
                });
        // Starts the preview session that onPause later closes with endClass.
        ZMLessonHelper.getInstance().startPreviewCourseware();
        if (isPreView) {
            getPresenter().getPreviewCourseware(lessonId);//获取预习课件列表
        }
    }

    private void setState() {
        if (null != tv_pageCount) {
            // For example, index 2 of a 5-page document shows "3/5".
            tv_pageCount.setText((currentPageNum + 1) + "/" + totalPage);
            if (null != currentDocBean) {
                // Saving the index into the bean lets selectDoc restore it when the same document
                // is chosen again.
                currentDocBean.setCurrentPage(currentPageNum);
            }
        }
        // The previous arrow hides on page 0 and the next arrow on the last page; for a 5-page
        // document, index 4 hides next.
        if (isZml && null != iv_pre && null != iv_next) {
            iv_pre.setVisibility(currentPageNum == 0 ? View.GONE : View.VISIBLE);
            iv_next.setVisibility((currentPageNum == (totalPage - 1)) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Any View argument toggles the title bar and page label together, whichever view it is.
        if (data instanceof View) {
            if (null != cl_title && null != tv_pageCount) {
                if (cl_title.getVisibility() == View.VISIBLE) {
                    cl_title.setVisibility(View.GONE);
                    tv_pageCount.setVisibility(View.GONE);
                } else {
                    cl_title.setVisibility(View.VISIBLE);
                    tv_pageCount.setVisibility(View.VISIBLE);
                }
            }
        } else if (data instanceof CourseDoc) {
            CourseDoc bean = (CourseDoc) data;
            selectDoc(bean);
        }
    }


    private void selectDoc(CourseDoc bean) {
        // A null selection is ignored, and the current document stays on screen.
        if (null == bean) {
            return;
        }
        // classType 0 records one event name and any other value records the other.
        if (classType == 0) {
            AgentHelper.onEvent(getActivity(), "2_huifang_allbf");
        } else {
            AgentHelper.onEvent(getActivity(), "2_huifang_allbf_xbk");
        }
        // The switcher hides in preview mode, or when the activity's document list is null or
        // holds only one entry.
        if (isPreView || ShowCoursewareActivity.courseDocs == null || ShowCoursewareActivity.courseDocs.size() == 1) {
            ll_switch.setVisibility(View.GONE);
        }
        currentDocBean = bean;
        // Type 1 is shown in the image pager and every other type in the web view.
        isZml = bean.getType() != 1;
        viewPager.setVisibility(isZml ? View.GONE : View.VISIBLE);
        fl_web.setVisibility(isZml ? View.VISIBLE : View.GONE);
        // For zml documents the label stays invisible until the web reports a page count through
        // getTotalPage.
        tv_pageCount.setVisibility(isZml ? View.INVISIBLE : View.VISIBLE);
        // Both arrows start hidden; setState shows them again once the page count and index are
        // known.
        iv_pre.setVisibility(View.GONE);
        iv_next.setVisibility(View.GONE);
        tv_title.setText(bean.getName());

        currentPageNum = currentDocBean.getCurrentPage();
        // A document saved at its last page restarts from page 0: with 10 pages, saved index 9
        // becomes 0, and isHasPreview is set.
        if (currentPageNum == currentDocBean.getTotalPage() - 1) {
            currentPageNum = 0;
            isHasPreview = true;
        }
        if (isZml) {
            AgentHelper.onEvent(getActivity(), "2_huifang_kj_zml");
            // The document is loaded before the network check, so the dialogs below only inform
            // the user or let them leave.
            ZMLessonHelper.getInstance().getWebViewEngine().loadZml(
                    BusinessUtils.getZmlTrackParams(bean.getId()+"", bean.getName(), bean.getZmlDocContent(), 7, "zml"), false);
            // With no connection the dialog can only be dismissed. On a non-wifi connection the
            // user may cancel, which finishes the activity, or continue playing.
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                new ConfirmationDialog.Builder(getActivity())
                        .setDesc("当前无网络，当前课件需联网观看，请检查网络后重试")
                        .setSureButton("知道了", new ConfirmationDialog.OnSureClickListener() {
                            @Override
                            public void onClick(ConfirmationDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .build()
                        .show();
            } else if (!NetworkUtils.isWifiConnected(getActivity())) {
                new ConfirmationDialog.Builder(getActivity())
                        .setDesc("部分课件需联网观看，当前为3G/4G网络，继续播放会使用流量")
                        .setLeftButton("取消", new ConfirmationDialog.OnLeftClickListener() {
                            @Override
                            public void onClick(ConfirmationDialog dialog) {
                                dialog.dismiss();
                                getActivity().finish();
                            }
                        })
                        .setRightButton("继续播放", new ConfirmationDialog.OnRightClickListener() {
                            @Override
                            public void onClick(ConfirmationDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .build()
                        .show();
            }
        } else {
            // The adapter is built once from the presenter's list. Later non-zml selections reuse
            // it, recount pages and turn to the doc's saved page.
            if (null == pptDocAdapter) {
                pptDocAdapter = new ShowCoursewarePresenter().new SamplePagerAdapter(getPresenter().getPptDocList());
                viewPager.setAdapter(pptDocAdapter);
            }
            // The page count comes from the adapter. The pager then jumps to the restored index
            // without animation, and the label is refreshed.
            totalPage = pptDocAdapter.getCount();
            viewPager.setCurrentItem(currentPageNum, false);
            setState();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_pre, R.id.iv_next, R.id.ll_switch})
    public void onClick(View v) {
        // iv_pre and iv_next page only the web view; each checks its bound first, so the index
        // never leaves 0..totalPage-1.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_pre:
                if (currentPageNum > 0) {
                    if (isPreView) {
                        onEvent("ST_yx_fy");
                    }
                    // The pre-decrement sends the new index, so from index 3 the web is told to
                    // show 2.
                    ZMLessonHelper.getInstance().getWebViewEngine().sendDataToWeb("showPage", --currentPageNum);
                    setState();
                }
                break;
            case R.id.iv_next:
                // Paging stops at totalPage - 1, so with 5 pages the index never passes 4.
                if (currentPageNum < (totalPage - 1)) {
                    if (isPreView) {
                        onEvent("ST_yx_fy");
                    }
                    ZMLessonHelper.getInstance().getWebViewEngine().sendDataToWeb("showPage", ++currentPageNum);
                    setState();
                }
                break;
            case R.id.ll_switch:
                // Opens the document popup that initDocPopup set up in review mode.
                getPresenter().showDocPop(v, getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This runs only when the activity is finishing, not on an ordinary pause, so the session
        // is ended once.
        if (getActivity().isFinishing()) {
            ZMLessonHelper.getInstance().endClass();
            // Progress is reported only in preview mode, for a selected document that did not
            // reopen at page 0 after being read to the end.
            if (isPreView && null != currentDocBean) {
                if (!isHasPreview) {
                    getPresenter().updatePreviewCourseware(currentPageNum, currentDocBean.getId());
                }
            }
        }
    }
}
