/*
 * Declares inject overloads for three fragments (batch-load, downloading and downloaded), so one
 * implementation can serve all three screens.
 */
package com.zenvevio.chat.apad.course.di.component;

import com.zenvevio.chat.apad.course.ui.fragment.BatchLoadFrg;
import com.zenvevio.chat.apad.usercenter.offlinecenter.ui.DownLoadedFrg;
import com.zenvevio.chat.apad.usercenter.offlinecenter.ui.DownLoadingFrg;

public interface DownLoadComponent {
  void inject(BatchLoadFrg batchLoadFrg);
  void inject(DownLoadingFrg downLoadingFrg);
  void inject(DownLoadedFrg downLoadedFrg);

}
