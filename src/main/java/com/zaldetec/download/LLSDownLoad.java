/*
 * Wraps an okdownload DownloadTask behind the DownLoad interface. init builds the task from a
 * Params, and start enqueues it with a listener that turns okdownload events into DownLoadCallBack
 * calls. pause and cancel stop the task. The callback and the opaque info object sit in fields
 * that are read each time an event fires, so they can be set before or after start. start and
 * pause use the task directly, so init has to run first.
 */
package com.zaldetec.download;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;

import java.io.File;
import java.util.List;
import java.util.Map;

public  class LLSDownLoad implements  DownLoad{
    private DownloadTask task;
    private   Params handler;
    private DownLoadCallBack listener;
    private Object info;

    @Override
    public void init(Params handler,List fileIds) {
        // Creates the target directory, including any missing parents, before the task is built to
        // write into it.
        File file=new File(handler.parentDic());
        if(!file.exists()){
            file.mkdirs();
        }
       // Progress callbacks are throttled to at most one every 500 ms.
       // setPassIfAlreadyCompleted(false) makes an already finished file download again instead of
       // being skipped.
       task=new  DownloadTask.Builder(handler.url(),new File(handler.parentDic()))
                .setFilename(handler.fileName())
                .setMinIntervalMillisCallbackProcess(500)
                .setPassIfAlreadyCompleted(false)
                .build();
        this.handler=handler;
    }

    @Override
    public boolean ready() {
        return false;
    }

    public boolean isDownLoading(){
      return   StatusUtil.getStatus( task)== StatusUtil.Status.RUNNING;
    }
    @Override
    public void start() {
        // A task that is already running is not enqueued again, so repeated start calls during a
        // download do nothing.
        if(isDownLoading()){
            return;
        }
        task.enqueue(new DownloadListener4() {
            // Listener-owned state: startTime and preOffset hold the previous progress sample, so
            // each speed figure covers only the interval since then.
            private long  startTime;
            private long  totalLength;
            private long preOffset;
            private String readableTotalLength;
            @Override
            public void taskStart(DownloadTask task) {

            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4Assist.Listener4Model model) {

                if(listener!=null){
                    // LLSDownLoad.this.info is needed here because the BreakpointInfo parameter
                    // named info shadows the field.
                    listener.ready(LLSDownLoad.this.info,handler,null);
                }
                startTime=System.currentTimeMillis();
                totalLength=info.getTotalLength();
                // When a download resumes, bytes already stored are excluded from the first speed
                // sample.
                preOffset=info.getTotalOffset();
                readableTotalLength = Util.humanReadableBytes(totalLength, true);

            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset) {
                String readableOffset = Util.humanReadableBytes(currentOffset, true);
                // Bytes since the last callback. For example, offsets 1000 and then 3000 give a
                // delta of 2000. preOffset starts at the offset already stored when info is ready.
                String speed=Util.getSpeed(startTime,currentOffset-preOffset);
                preOffset=currentOffset;
                startTime=System.currentTimeMillis();
                // Fraction complete: 3000 of 12000 bytes gives 0.25. A totalLength of 0 yields NaN
                // or Infinity, because float division does not throw.
                float offlen=(float) currentOffset/(float) totalLength;
                if(listener!=null){
                    listener.onProgress(info,offlen,readableOffset,readableTotalLength,speed);
                }
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info) {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener4Assist.Listener4Model model) {
                if(listener!=null){
                    // pause() works by cancelling the task, so CANCELED is reported as a pause.
                    // End causes other than these three produce no callback.
                    if(cause==EndCause.CANCELED){
                        listener.onPause(info,null);
                    }else if(cause==EndCause.ERROR){
                        listener.onError(info,realCause,null);
                    }else if(cause==EndCause.COMPLETED){
                        listener.onCompleted(info,null);
                    }
                }
            }
        });
    }

    @Override
    public void pause(String info) {
        task.cancel();
    }

    @Override
    public void addCallBack(DownLoadCallBack callBack) {
        // Replaces any earlier callback. The listener reads this field on each event, so a
        // callback set after start still gets later events.
        this.listener=callBack;
    }

    @Override
    public void addInfo(Object info) {
        this.info=info;
    }

    @Override
    public void cancel() {
        if(task!=null) {
            task.cancel();
        }
    }
}
