/*
 * Lets a user attach up to ten images to the current lesson, from the gallery or the camera, and
 * shows them in a three-column grid while they upload. A picked or captured file must pass a size
 * check and a duplicate check against stored rows for the lesson. It then becomes a placeholder
 * item and is handed to UploadPicService by intent. Progress arrives as EventBus events and the
 * outcome as a broadcast, and both update only the placeholder created last, so one upload is
 * tracked at a time. Taking a photo pauses the media engine's local camera, which is resumed when
 * the capture returns, when setup fails, or in onDestroy.
 */
package com.zenvevio.chat.apad.currentlesson.uploadpic;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cyvozo.media.ZMMediaEngine;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.uploadpic.adapter.PicAdapter;
import com.zenvevio.chat.apad.currentlesson.uploadpic.bean.UpAndDownItemView;
import com.zenvevio.chat.apad.currentlesson.uploadpic.bean.UploadPicDataBean;
import com.zenvevio.chat.apad.currentlesson.uploadpic.bean.UploadPicProgressEvent;
import com.zenvevio.chat.apad.currentlesson.uploadpic.service.UploadPicService;
import com.zenvevio.chat.apad.db.DaoManager;
import com.zenvevio.chat.apad.db.entity.DownloadPicAddress;
import com.zenvevio.chat.apad.db.entity.DownloadPicAddressDao;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.basecomponents.BasicActivity;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.utils.FileProvider7;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.HorizontalDividerItemDecoration;
import com.zenvevio.chat.library.widgets.recyclerview.RecyclerItemDecoration;
import com.zenvevio.lib.analyes.UploadPicEvent;
import com.zenvevio.lib.signal.bean.LessonStatusAddEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadPicActivity extends BasicActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.layout_superrecyclerview)
    SuperRecyclerView mSuperRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private PicAdapter mAdapter;
    /**
     * Given to PicAdapter, so each change here must be followed by notifyDataSetChanged. It mixes
     * UploadPicDataBean placeholders with DownloadPicAddress entries, both usable as
     * UpAndDownItemView, and its size, counting failed and pending items, is what the ten-image
     * limit checks.
     */
    private List<UpAndDownItemView> mUpAndDownPicList = new ArrayList<>();
    /**
     * False only between pausing the engine camera in Usecamera and resuming it; onDestroy reads
     * it to resume the camera if the capture result never arrived.
     */
    private boolean resumeCamera = true;
    /**
     * Read from the launch intent in onCreate, used to query stored rows and passed on to the
     * upload service.
     */
    private String mLessonId;
    private String mLessonUid;
    /**
     * Placeholder for the latest upload; each uploadFile call replaces it, so the receiver and the
     * progress subscriber update only the most recent item.
     */
    private UploadPicDataBean mUploadPicDataBean;
    // 当前图片文件
    private File imageTempFolder;
    /**
     * Capture target, saved in onSaveInstanceState so that, if the activity is recreated while the
     * camera app is open, the camera case of onActivityResult can still find the file.
     */
    private File imageTempFile;

    @BindView(R.id.action_take_a_picture)       //拍照
    LinearLayout uploadPicByTakePhotoBtn;
    @BindView(R.id.action_choice_a_picture)     //相册
    LinearLayout uploadPicByChoicePhotoBtn;

    private CompressingReciver reciver;
    /**
     * Last outcome read from the broadcast; it is true when the extra is absent and keeps its old
     * value when the intent is null.
     */
    private boolean issucceed;

    /**
     * Path of the last image picked, captured or retried, set just before uploadFile is called.
     */
    private String picturePath;
    /**
     * Holds the camera delay timer, so clearing it in onDestroy stops a pending timer from
     * launching the camera after the activity is gone.
     */
    private CompositeDisposable disposables;
    /**
     * Rows loaded in onCreate for this lesson; stays null when the lesson id is empty.
     */
    private List<DownloadPicAddress> downloadPicAddressList;

    /**
     * The extra keys here must match the ones onCreate reads back.
     */
    public static void openUploadPicActivity(Context context, String lessonId, String lessonUid) {
        Intent intent = new Intent(context, UploadPicActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("lessonUid", lessonUid);
        context.startActivity(intent);
    }

    /**
     * 获取上次上传成功的图片地址
     */
    public static List<DownloadPicAddress> getDownloadListFromDB(String lessionId) {
        // Rows for one lesson, oldest modify time first, capped at 500, which is well above the
        // ten-image limit.
        int numPerPage = 500;
        return DaoManager.getDaoSession().getDownloadPicAddressDao().queryBuilder().where(DownloadPicAddressDao.Properties.LessonId.eq(lessionId)).orderAsc(DownloadPicAddressDao.Properties.Modify_time).limit(numPerPage).list();
    }

    /**
     * 上传图片前判断是否已经上传了，防止重复上传
     */
    public boolean judgeContainerPic(String lessionId, String localPath) {
        // Looks rows up by mLessonId; a match is an exact string compare of stored local paths, so
        // picking the same file again is refused while a copy at another path is not.
        List<DownloadPicAddress> downloadPicAddressList = getDownloadListFromDB(mLessonId);
        if (downloadPicAddressList == null || downloadPicAddressList.size() == 0)
            return false;
        for (DownloadPicAddress downloadPicAddress : downloadPicAddressList) {
            String local_path = downloadPicAddress.getLocal_path();
            if (local_path != null && local_path.equals(localPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every DownloadPicAddress row for all lessons; onCreate calls it when the current
     * lesson has no stored rows.
     */
    public static void delDownloadPicFromDB() {
        DaoManager.getDaoSession().deleteAll(DownloadPicAddress.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered first so progress and delete events reach this activity; onDestroy
        // unregisters it.
        EventBusHelper.register(this);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        titleBar.setOnBackClickListener(new TitleBarView.OnBackClickListener() {
            @Override
            public void onclick() {
                finish();
            }
        });
        initBtnClick();
        // The adapter must exist before the stored rows are added below, since that branch calls
        // mAdapter.notifyDataSetChanged.
        initSuperRecycleView();
        /**
         * 图片压缩的广播
         */
        reciver = new CompressingReciver();
        // Only broadcasts with exactly this action reach CompressingReciver.
        IntentFilter filter = new IntentFilter("gui.com.lgimagecompressor.message.broadcast");
        // A registration failure is logged and ignored, and no upload outcome can then reach this
        // screen.
        try {
            registerReceiver(reciver, filter);
        } catch (RuntimeException e) {
            Log.w(TAG, "Failed to register", e);
        }
        //处理已经上传过图片的重新显示
        Intent intent = getIntent();
        if (intent != null) {
            mLessonId = intent.getStringExtra("lessonId");
            mLessonUid = intent.getStringExtra("lessonUid");
        }
        // Re-shows images stored for this lesson; with an empty lesson id the list stays null and
        // the else branch clears the table.
        if (!TextUtils.isEmpty(mLessonId)) {
            downloadPicAddressList = getDownloadListFromDB(mLessonId);
        }
        if (!ListUtils.isEmpty(downloadPicAddressList)) {
            mUpAndDownPicList.addAll(downloadPicAddressList);
            mAdapter.notifyDataSetChanged();
        } else {
            delDownloadPicFromDB();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload_pic;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Resumes the engine camera if a capture was started but its result never came back.
        if (!resumeCamera) {
            ZMMediaEngine.getInstance().resumeLocalCamera();
        }
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
        if (disposables != null) {
            // Disposes the camera timer if it is still pending.
            disposables.clear();
        }
    }

    private void initBtnClick() {
        uploadPicByTakePhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked before analytics and permissions, so a full list only shows the dialog.
                if (checkMaxPicUploadLimit()) {
                    return;
                }
                // classType 0 and any other value log different event names, and immersive mode
                // logs one more event.
                if (CurrentLessonActivity.classType == 0) {
                    AgentHelper.onEvent(UploadPicActivity.this, "2_sk_sctp_pz");
                } else
                    AgentHelper.onEvent(UploadPicActivity.this, "2_xbk_sctp_pz");

                if (CurrentLessonActivity.isImmersiveMode) {
                    if (CurrentLessonActivity.classType == 0) {
                        AgentHelper.onEvent(UploadPicActivity.this, "2_cjs_sk_sctp_pz");
                    } else
                        AgentHelper.onEvent(UploadPicActivity.this, "2_cjs_xbk_sctp_pz");
                }
                // Only CAMERA is checked, yet CAMERA and WRITE_EXTERNAL_STORAGE are both requested
                // under code 1; onRequestPermissionsResult opens the camera only if both are
                // granted.
                if (ContextCompat.checkSelfPermission(UploadPicActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(UploadPicActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    Usecamera();
                }
            }
        });
        uploadPicByChoicePhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkMaxPicUploadLimit()) {
                    return;
                }

                if (CurrentLessonActivity.classType == 0) {
                    AgentHelper.onEvent(UploadPicActivity.this, "2_sk_sctp_xc");
                } else
                    AgentHelper.onEvent(UploadPicActivity.this, "2_xbk_sctp_xc");

                if (CurrentLessonActivity.isImmersiveMode) {
                    if (CurrentLessonActivity.classType == 0) {
                        AgentHelper.onEvent(UploadPicActivity.this, "2_cjs_sk_sctp_xc");
                    } else
                        AgentHelper.onEvent(UploadPicActivity.this, "2_cjs_xbk_sctp_xc");
                }

                // Permission code 0 routes this storage prompt to the gallery branch of
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(UploadPicActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(UploadPicActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    try {
                        // Activity request code 1 selects the gallery case in onActivityResult; it
                        // is numbered apart from the permission codes.
                        startActivityForResult(intent, 1);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showToastShort(UploadPicActivity.this, "打开相册失败，请重试");
                    }
                    // Logged even when no gallery app was found.
                    AgentHelper.onEvent(UploadPicActivity.this, "2_sk_sctp_xcsc");
                }
            }
        });
    }

    private boolean checkMaxPicUploadLimit() {
        // Items of any status count; with nine items a tenth may still be added, and the next
        // attempt shows the dialog.
        if (mUpAndDownPicList.size() >= 10) {
            ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(this);
            builder.setTilte("已超出最大上传数量");
            builder.setDesc("抱歉，您最多只能上传10张图片");
            builder.setSureButton("确定", new ConfirmationDialog.OnSureClickListener() {
                @Override
                public void onClick(ConfirmationDialog dialog) {
                    dialog.dismiss();
                }
            });
            builder.build().show();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results skip both cases, but the camera resume below still runs for request code
        // 2.
        if (resultCode == RESULT_OK) {
            Cursor cursor;
            switch (requestCode) {
                case 1:
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Reads the DATA column, the file path behind the content Uri; a null cursor
                    // ends handling without a message.
                    cursor = getContentResolver().query(uri, proj, null, null, null);
                    if (cursor == null) {
                        return;
                    }
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    String path = cursor.getString(columnIndex);
                    //判断文件名是否合法
                    if (path != null && (path.endsWith("jpg") || path.endsWith("bmp") || path.endsWith("jpeg") || path.endsWith("gif") || path.endsWith("png"))) {
                        picturePath = path;
                    } else {
                        showToast("图片超过10M大小，请压缩或更换图片！");
                        cursor.close();
                        return;
                    }
                    cursor.close();
                    AgentHelper.onEvent(this, "2_sk_sctp_xcsc_cg");
                    // The analytics events that follow are logged whether or not uploadFile
                    // started an upload.
                    uploadFile(picturePath);
                    mAdapter.notifyDataSetChanged();
                    if (CurrentLessonActivity.classType == 0) {
                        AgentHelper.onEvent(UploadPicActivity.this, "2_sk_sctp_sccg");
                    } else {
                        AgentHelper.onEvent(UploadPicActivity.this, "2_xbk_sctp_sccg");
                    }

                    if (CurrentLessonActivity.isImmersiveMode) {
                        if (CurrentLessonActivity.classType == 0) {
                            AgentHelper.onEvent(UploadPicActivity.this, "2_cjs_sk_sctp_sccg");
                        } else {
                            AgentHelper.onEvent(UploadPicActivity.this, "2_cjs_xbk_sctp_sccg");
                        }
                    }
                    break;
                case 2:
                    // imageTempFile may come from onRestoreInstanceState when the activity was
                    // recreated during the capture.
                    if (imageTempFile != null) {
                        picturePath = imageTempFile.getAbsolutePath();
                        AgentHelper.onEvent(this, "2_sk_sctp_pzsc_cg");
                        uploadFile(picturePath);
                    } else {
                        showToast("未能获得图片");
                    }
                    break;
            }
        }
        // Runs for any result code, so cancelling in the camera app also resumes the engine
        // camera.
        if (requestCode == 2) {
            ZMMediaEngine.getInstance().resumeLocalCamera();
            resumeCamera = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void Usecamera() {
        // The engine camera stays paused until the capture result arrives or setup fails.
        ZMMediaEngine.getInstance().pauseLocalCamera();
        resumeCamera = false;
        // Waits 500 ms, then builds the capture intent on the main thread; the disposable joins
        // disposables so onDestroy can cancel it.
        Disposable subscribe = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            /**
             * 文件的名字名字
             */
            String filename = "zm_" + StringUtils.getRandomString(15) + ".jpg";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    // Files go in an upload_pic folder under the app storage path, created on
                    // first use.
                    imageTempFolder = new File(ZenveVioAPadApplication.appSDPath + File.separator + "upload_pic");
                    if (!imageTempFolder.exists()) {
                        imageTempFolder.mkdirs();
                    }
                    imageTempFile = new File(imageTempFolder, filename);
                    imageTempFile.createNewFile();
                    if (imageTempFile != null) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The capture app writes into this content Uri through EXTRA_OUTPUT, so
                        // the camera case reads the file rather than the returned Intent.
                        Uri uri = FileProvider7.getUriForFile(UploadPicActivity.this, imageTempFile);
                        intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        intent.putExtra("return-data", true);
                        // Request code 2 routes the result to the camera case of onActivityResult.
                        startActivityForResult(intent, 2);
                        AgentHelper.onEvent(UploadPicActivity.this, "2_sk_sctp_pzsc");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("没有找到储存目录");
                    ZMMediaEngine.getInstance().resumeLocalCamera();
                    resumeCamera = true;
                }
            } else {
                // Storage not mounted: no capture is started and the engine camera is resumed.
                showToast("请确认已经插入SD卡");
                ZMMediaEngine.getInstance().resumeLocalCamera();
                resumeCamera = true;
            }
        });
        if (disposables != null) {
            disposables.add(subscribe);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // The gallery opens only when the first result is a grant for READ_EXTERNAL_STORAGE;
            // empty arrays from an interrupted prompt count as denied.
            if (grantResults.length > 0 && permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
                AgentHelper.onEvent(this, "2_sk_sctp_xcsc");
            } else {
                ToastDialog.showToast(this, "哎呀，权限一不小心被禁止了。");
            }
        } else if (requestCode == 1) {
            // Both entries must be present and granted; if CAMERA is granted but storage is
            // refused, nothing happens and no toast is shown.
            if (grantResults.length > 1 && permissions.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Usecamera();
                }
            } else {
                ToastDialog.showToast(this, "哎呀，拍照权限一不小心被禁止了。");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 重试上传
     */
    public void retryUploadFile(UploadPicDataBean bean) {
        if (bean != null) {
            // Removes the failed item before re-uploading so uploadFile adds a fresh placeholder;
            // if the size check then rejects the file, the item stays removed.
            picturePath = bean.local_path;
            mUpAndDownPicList.remove(bean);
            uploadFile(bean.local_path);
        }
    }

    /**
     * 判断文件是否大于10M
     */
    private boolean judgeFileSize(String local_path) {
        // A null path counts as too large, which blocks the upload.
        if (local_path == null) {
            return true;
        }
        File file = new File(local_path);
        // Prints whole megabytes by integer division; 15,000,000 bytes prints 14.
        System.out.println("图片的大小为：" + file.length() / 1024 / 1024);
        // The limit is 10,485,760 bytes: a file of exactly that size passes and one byte more
        // fails, while a missing file reports length 0 and passes.
        if (file.length() > 1024 * 1024 * 10) {
            return true;
        }
        return false;
    }

    private void uploadFile(String local_path) {

        /**
         * 上传前判断是否大于10M
         */
        if (judgeFileSize(local_path)) {
            showToast("图片的大小不能超过10MB");
            return;
        }
        // Both buttons stay disabled while an upload is in flight; the duplicate path below, a
        // success broadcast or a delete event re-enables them.
        uploadPicByChoicePhotoBtn.setEnabled(false);
        uploadPicByTakePhotoBtn.setEnabled(false);

        // Runs after the buttons are disabled, so this branch must re-enable them before
        // returning.
        if (judgeContainerPic(mLessonId, local_path)) {
            showToast("该图片已经上传过了");
            uploadPicByChoicePhotoBtn.setEnabled(true);
            uploadPicByTakePhotoBtn.setEnabled(true);
            return;
        }
        //伪造对象，显示在界面上
        mUploadPicDataBean = new UploadPicDataBean();
        // Status -1 is also what progress updates write, and the receiver writes -2 on failure.
        mUploadPicDataBean.upload_progress = 0;
        mUploadPicDataBean.local_path = local_path;
        mUploadPicDataBean.upload_status = -1;
        mUpAndDownPicList.add(mUploadPicDataBean);
        mAdapter.notifyDataSetChanged();

        Intent intent = new Intent(this, UploadPicService.class);
        intent.putExtra("filePath", local_path);
        // isOneVOne is false only for classType 1; 0 and every other value send true.
        if (CurrentLessonActivity.classType == 1) {
            intent.putExtra("isOneVOne", false);
        } else {
            intent.putExtra("isOneVOne", true);
        }
        Logger.i("testfile", "to--");
        intent.putExtra("mLessonId", mLessonId);
        intent.putExtra("mLessonUid", mLessonUid);
        // The upload runs in UploadPicService, and its progress comes back as events and its
        // outcome as the broadcast.
        startService(intent);
        // Posted as soon as the service is started, before the outcome is known.
        EventBusHelper.post(new LessonStatusAddEvent("我上传了一张图片"));
    }

    private void initSuperRecycleView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        // Load-more is off, since every item comes from this activity.
        mSuperRecyclerView.setLoadingMore(false);
        mSuperRecyclerView.addItemDecoration(new RecyclerItemDecoration((int) getResources().getDimension(R.dimen.x10)));
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.color_7A7A7A);
        mSuperRecyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        mSuperRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(android.R.color.transparent).size(10).build());
        // Receives the same list object this activity changes and then notifies about.
        mAdapter = new PicAdapter(this, mUpAndDownPicList);
        mSuperRecyclerView.setAdapter(mAdapter);
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        // Three columns, so ten images fill four rows.
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // File is Serializable; onRestoreInstanceState reads it back under the same key.
            outState.putSerializable("currentfilepath", imageTempFile);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null)
            imageTempFile = (File) savedInstanceState.getSerializable("currentfilepath");
    }

    /**
     * Applies the upload outcome to mUploadPicDataBean only; earlier placeholders are left as they
     * are.
     */
    private class CompressingReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null)
                issucceed = intent.getBooleanExtra("issucceed", true);
            Logger.i("testfile", "issucceed=" + issucceed);
            // On failure the placeholder stays in the list with progress 100 and status -2.
            if (!issucceed) {
                if (mUploadPicDataBean != null) {
                    mUploadPicDataBean.setUpload_progress(100);
                    mUploadPicDataBean.setUpload_status(-2);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // On success the placeholder is swapped for a DownloadPicAddress with id 0, its
                // lesson UID and local path, and both buttons are re-enabled.
                if (mUploadPicDataBean != null) {
                    uploadPicByChoicePhotoBtn.setEnabled(true);
                    uploadPicByTakePhotoBtn.setEnabled(true);
                    mUpAndDownPicList.remove(mUploadPicDataBean);

                    DownloadPicAddress downloadPicAddress = new DownloadPicAddress();
                    downloadPicAddress.setId(0L);
                    downloadPicAddress.setLessonId(mUploadPicDataBean.getLessonUID());
                    downloadPicAddress.setLocal_path(mUploadPicDataBean.getLocal_path());
                    mUpAndDownPicList.add(downloadPicAddress);
                    Logger.i("testfile", "upload_success----过来-");
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * A delete from the grid: List.remove matches the posted object by equals, and both buttons
     * are re-enabled whatever the upload state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandEvent(UpAndDownItemView event) {
        System.out.println("我收到了图片删除事件");
        uploadPicByChoicePhotoBtn.setEnabled(true);
        uploadPicByTakePhotoBtn.setEnabled(true);
        mUpAndDownPicList.remove(event);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Only logs the slide hash; EventBus chooses this overload by its UploadPicEvent parameter
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlideHashEvent(UploadPicEvent event) {
        System.out.println("图片上传的slidehash我收到啦:" + event.getSlideHash());
    }

    /**
     * Progress goes to the latest placeholder only and sets its status back to -1; with no
     * placeholder yet the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlideHashEvent(UploadPicProgressEvent event) {
        System.out.println("当前进度为：" + event.getProgress());
        if (mUploadPicDataBean == null) {
            return;
        }
        mUploadPicDataBean.setUpload_progress(event.getProgress());
        mUploadPicDataBean.setUpload_status(-1);
        mAdapter.notifyDataSetChanged();
    }
}
