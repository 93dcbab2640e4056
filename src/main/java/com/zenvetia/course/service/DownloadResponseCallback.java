/*
 * Writes a downloaded courseware file to disk and keeps its database row and listeners in step
 * with the transfer. The downloader reports back here. A failure marks the row with status 5. A
 * successful response is appended to the local file in 10 KB chunks, and the stored end position
 * advances after each chunk so a later run can resume from it. When the stream ends without a stop
 * request, the file is renamed to its final name, the row gets status 4 and the matching
 * courseware row is updated. Each status change is saved before its status broadcast is sent.
 */
package com.zenvetia.course.service;

import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.net.RangeDownloader;

import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

class DownloadResponseCallback implements RangeDownloader.DownloadCallback<ResponseBody> {

    final DownloadService.DownloadTask task;

    DownloadResponseCallback(DownloadService.DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int statusCode) {
        //失败
        if (statusCode == 404) {
            // Only a 404 shows the courseware-problem toast and files problem feedback; every
            // failure code still falls through to the error status below.
            DownloadService.postCoursewareError(task.service);
            task.service.showDownloadFailNotification(task.entity.getBundleId(), task.entity.getFileName(), task.entity.getFilePath());
        }
        task.entity.setStatus(5);/*库*/
        DownloadService.getIndexDao(task.service).updateEntity(task.entity);
        DownloadService.notifyStatus(task.service, task.entity.getBundleId());
    }

    @Override
    public void onSuccess(final ResponseBody t) {
        RandomAccessFile raf = null;
        /*库*/
        task.entity.setStatus(3);
        // A size of 0 means none was stored when the task was queued, so the response's length is
        // taken instead.
        if (task.entity.getSize() == 0) {
            task.entity.setSize(t.contentLength());
        }
        DownloadService.getIndexDao(task.service).updateEntity(task.entity);
        DownloadService.notifyStatus(task.service, task.entity.getBundleId());
        try {
            raf = new RandomAccessFile(task.entity.getDir(), "rw");
            // A null or 0 end position starts at byte 0; otherwise writing continues where the
            // last run stopped, e.g. an end position of 20480 resumes at byte 20480.
            raf.seek(task.entity.getEndPos() == null || task.entity.getEndPos() == 0 ? 0 : task.entity.getEndPos());
            byte[] buf = new byte[1024 * 10];
            while ((task.service.lastRead = t.byteStream().read(buf, 0, 1024 * 10)) > 0) {/*每次最多读取10KB*/
                // The stop flag is checked after a chunk is read but before it is written, so a
                // stopped download drops that chunk and the saved end position still matches the
                // bytes on disk.
                if (DownloadService.stopRequested(task.service, task.entity.getFileName())) {
                    break;
                }
                task.service.totalRead += task.service.lastRead;/*已读大小*/
                System.out.println(task.service.totalRead);
                raf.write(buf, 0, task.service.lastRead);
                task.entity.setEndPos((task.entity.getEndPos() != null ? task.entity.getEndPos() : 0) + task.service.lastRead);
                DownloadService.getIndexDao(task.service).updateEntity(task.entity);/*Update endPos*/
                DownloadService.notifyProgress(task.service);
            }
            if (task.entity.getStatus() == 3 && !DownloadService.stopRequested(task.service, task.entity.getFileName())/*写入完毕*/) {
                DownloadService.restoreDir(task.service, task.entity);
                task.entity.setStatus(4);
                DownloadService.getIndexDao(task.service).updateEntity(task.entity);
                DownloadCoursewareEntity coursewareEntity = DownloadService.getCoursewareDao(task.service).getEntity(task.entity.getFilePath());
                coursewareEntity.setStatus(task.entity.getStatus());
                coursewareEntity.setCreateTime(task.entity.getCreateTime());
                coursewareEntity.setSize(task.entity.getSize());
                coursewareEntity.setDir(task.entity.getDir());
                DownloadService.getCoursewareDao(task.service).updateEntity(coursewareEntity);
                DownloadService.notifyStatus(task.service, task.entity.getBundleId());
            }
        } catch (IOException e) {
            task.entity.setStatus(5);
            DownloadService.getIndexDao(task.service).updateEntity(task.entity);
            DownloadService.notifyStatus(task.service, task.entity.getBundleId());
            e.printStackTrace();
        } finally {
            // Both the file and the response body are closed on every path, including a stop break
            // and an I/O error.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
            t.close();
        }
    }
}
