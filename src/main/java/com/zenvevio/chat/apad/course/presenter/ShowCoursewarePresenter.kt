/*
 * Builds the list of slide image paths for the courseware screen, preferring files that are
 * already downloaded over remote urls, and runs a popup for switching between course documents.
 * initData reads the shared ShowCoursewareActivity.courseDocs and the download directory, fills
 * pptDocList and shows the first document. The view receives documents, tapped views and error
 * messages, all through setData. initDocPopup must run before showDocPop, because the popup and
 * its adapter are created there. SamplePagerAdapter shows a url list as zoomable pages, and the
 * two network calls fetch a preview document and report the visible range.
 */
package com.zenvevio.chat.apad.course.presenter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.ZenveVioAPadApplication
import com.zenvevio.chat.apad.base.ZMLPresenter
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean
import com.zenvevio.chat.apad.base.retrofit.observer.ApiSimpleObserver
import com.zenvevio.chat.apad.course.model.bean.CourseDoc
import com.zenvevio.chat.apad.course.ui.activity.ShowCoursewareActivity
import com.zenvevio.chat.apad.course.ui.adapter.PhotoViewDocAdapter
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment
import com.zenvevio.chat.library.common.glide.ImageLoader
import com.zenvevio.chat.library.utils.ListUtils
import com.zenvevio.chat.library.utils.NetworkUtils
import com.zenvevio.chat.library.utils.ToastUtils
import com.zenvevio.chat.library.widgets.popup.EasyPopup
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView
import java.io.File

class ShowCoursewarePresenter : ZMLPresenter<IBaseSmartRefreshFragment>() {

    //课件list
    var pptDocList: ArrayList<String>? = null
        private set
    //当前显示的页面
    var nowPosition = 0

    //课件选择弹框
    var docPopup: EasyPopup? = null
        private set

    //弹框中的列表
    var photoViewDocAdapter: PhotoViewDocAdapter? = null
        private set

    /**
     * Collects the path of every entry in filePath; a missing directory or an empty listing leaves
     * localFileList empty, so every slide keeps its remote url.
     */
    fun initData(filePath: String) {
        //获取【下载完成】的文件
        val localFileList = ArrayList<String>()
        val fileDir = File(filePath)
        if (fileDir.exists()) {
            val listFiles = fileDir.listFiles()
            if (listFiles != null && listFiles.isNotEmpty()) {
                for (file in listFiles) {
                    localFileList.add(file.path)
                }
            }
        }
        // Runs only when courseDocs has entries, and then ends by showing the first document on
        // the view, whatever its type.
        if (!ListUtils.isEmpty(ShowCoursewareActivity.courseDocs)) {
            //从全部的数据中，过滤出所有的ppt课件了
            var pptListCreated = false
            for (courseDoc in ShowCoursewareActivity.courseDocs!!) {
                if (courseDoc.type == 1) {
                    //课件PPT
                    if (!pptListCreated) {
                        pptDocList = ArrayList()
                        pptListCreated = true
                    }
                    for (ossUrl in courseDoc.pptDocContents) {
                        //得到原始url
                        var ossInputUrl = ossUrl
                        if (!ListUtils.isEmpty(localFileList)) {
                            //将原始url转化为教师助手截取的url
                            //quiz/1458/quiz7/lesson/zmlearnba7b38ba-5060-4beb-bcce-e5cfa37aa077.png
                            //ext/appw/mobile/IMG444444/zmlearnee07ad8b-f545-4c9f-ab3b-f55dedb047cc.jpg
                            var serverImgUrl = ossUrl.replace("https://slides.oss.example/", "")
                            serverImgUrl = serverImgUrl.replace("https://lessons.oss.example/", "")
                            serverImgUrl = serverImgUrl.replace("https://image.example/", "")
                            //获取路径
                            val serverImgUrlPath = serverImgUrl.substring(0, serverImgUrl.lastIndexOf("/"))
                            //截取原始文件名
                            val originalName = serverImgUrl.substring(serverImgUrl.lastIndexOf("-") + 1, serverImgUrl.lastIndexOf("."))
                            val finalServerUrl = serverImgUrlPath + "zenvevio" + originalName + ".png"
                            // The first local path that contains the derived name replaces the
                            // url; with no match, the remote url is kept.
                            for (imgPath in localFileList) {
                                if (imgPath.contains(finalServerUrl)) {
                                    //如果存在再替换
                                    ossInputUrl = imgPath
                                    break
                                }
                            }
                        }
                        pptDocList!!.add(ossInputUrl)
                    }
                }
            }

            //页面显示预览课件
            mView.setData(ShowCoursewareActivity.courseDocs!![0])


        }
    }

    /**
     * 初始化展示页面
     */
    fun initDocPopup(context: Context, courseDocList: List<CourseDoc>?) {
        // The adapter and popup are rebuilt on each call, replacing any earlier ones.
        photoViewDocAdapter = PhotoViewDocAdapter(context, courseDocList)
        docPopup = EasyPopup(context)
                .setContentView(R.layout.popup_photo_view_select_doc)
                .setFocusAndOutsideEnable(true)
                .setOnDismissListener {

                }.createPopup()
        // If the popup has no view with that id, the result is null and the list gets no adapter.
        val rvSelectDoc = docPopup
                ?.getView(R.id.rv_select_doc) as BaseRecyclerView?
        rvSelectDoc?.adapter = photoViewDocAdapter
        photoViewDocAdapter!!.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<CourseDoc> {
            override fun onItemClick(position: Int, data: CourseDoc?) {
                if (data is CourseDoc) {
                    //如果选的是当前页面，那么就不处理
                    if (nowPosition == position) {
                        return
                    }
                    // The selection highlight, the shown document and the popup dismissal all
                    // follow the new position, in that order.
                    nowPosition = position
                    photoViewDocAdapter?.setSelectPos(nowPosition)
                    mView.setData(data)
                    docPopup?.dismiss()
                }
            }
        })
    }

    /**
     * 展示课件选择页面
     */
    fun showDocPop(ll_switch: View, context: Context) {
        // Does nothing if initDocPopup has not run, since docPopup is still null.
        docPopup?.showAtAnchorView(ll_switch, 2, 1,
                context.resources.getDimensionPixelOffset(R.dimen.x115), 1)
    }


    /**
     * 点击展示下一个页面
     */
    fun clickPptDoc(v: View) {
        // Passes the tapped page view itself to the view layer, not a document.
        mView?.setData(v)
    }

    override fun onDestroy() {

    }

    inner class SamplePagerAdapter(private val urlList: List<String>?) : PagerAdapter() {
        private var mChildCount = 0
        /**
         * 当数据源改变时，刷新pager数据
         */
        override fun notifyDataSetChanged() {
            // Records the page count, so the next that many getItemPosition calls report
            // POSITION_NONE. This makes ViewPager drop and recreate every current page instead of
            // keeping stale ones. After that, the default answer applies again.
            mChildCount = count
            super.notifyDataSetChanged()
        }


        override fun getItemPosition(`object`: Any): Int {
            if (mChildCount > 0) {
                mChildCount--
                return POSITION_NONE
            }
            return super.getItemPosition(`object`)
        }

        override fun getCount(): Int {
            // A null list gives zero pages, so ViewPager has no position to instantiate and the !!
            // below is not reached.
            return if (urlList == null) 0 else urlList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val photoView = PhotoView(container.context)

            val url = urlList!![position]
            val file = File(url)
            // A url that names an existing file, as substituted by initData, is loaded from disk.
            // Anything else is loaded remotely, after a toast when there is no connection.
            if (file.exists()) {
                ImageLoader.getInstance().loadFileImage(file, photoView)
            } else {
                if (!NetworkUtils.isNetworkConnected(ZenveVioAPadApplication.getInstance().applicationContext)) {
                    ToastUtils.showToastShort(ZenveVioAPadApplication.getInstance().applicationContext,
                            "加载课件失败，请下载后观看")
                }
                ImageLoader.getInstance().loadImage(url, photoView)
            }
            // Taps on a page are forwarded through clickPptDoc to the view.
            photoView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    clickPptDoc(v)
                }
            })
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView)
            return photoView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Works because instantiateItem returns the PhotoView itself as the page key, and
            // isViewFromObject compares that key by identity.
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    fun getPreviewCourseware(lessonId: String) {
        task.getPreviewCourseware(lessonId, object : ApiSimpleObserver<CourseDoc>(mView, true) {
            override fun onNext(msg: String, previewDocBeanBaseBean: BaseBean<CourseDoc>) {
                if (previewDocBeanBaseBean.isSuccess) {
                    val courseDoc = previewDocBeanBaseBean.data
                    // A successful response is reshaped into a type 2 document before the view
                    // receives it: coursewareName becomes the name, and ossUrl the content.
                    if (courseDoc != null) {
                        courseDoc.name = (courseDoc.coursewareName)
                        courseDoc.type = 2
                        courseDoc.zmlDocContent = (courseDoc.ossUrl)
                        mView?.setData(courseDoc)
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // On failure, the view gets the error message string through the same setData,
                // after the base observer has handled the error.
                mView?.setData(msg)
            }
        })
    }

    fun updatePreviewCourseware(firstVisibleItemPosition: Int, lastVisibleItemPosition: Int) {
        task.updatePreviewCourseware(firstVisibleItemPosition, lastVisibleItemPosition, object : ApiSimpleObserver<Any>(mView, false) {
            // The call only reports the visible item range to the server; its response is ignored.
            override fun onNext(msg: String?, bean: BaseBean<Any>?) {

            }
        })
    }
}
