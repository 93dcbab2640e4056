/*
 * Shows the download of one chat file. On create, the file from the routed chat message is
 * recorded in two download tables, its name, icon and an initial progress line are shown, and
 * DownloadManager is asked to start. Each status entity passed to refreshStatus is kept as
 * downloadIndex and redraws the text, the progress bar and the state icon; a finished file is
 * opened straight away. Clicks do nothing until refreshStatus has stored an entity, and a
 * ClickThrottler built with 2000 gates them. After that, the state icon toggles, retries or opens
 * the file depending on the stored status, while the file icon and name only open a finished file.
 */
package com.zenvetia.dailystudy.usercenter.course_data_download;

import app.ids.DrawableRes;
import app.ids.ViewIds;
import app.util.DateUtils;
import app.util.ToastUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.appblogic.databinding.ActivityChatFileDownloadBinding;
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.ClickThrottler;
import com.zenvetia.core.utils.DensityUtils;

import download.DownloadManager;

import java.math.BigDecimal;

@Route(path = "/message/ChatFileDownloadActivity")
public class ChatFileDownloadActivity extends BaseActivity implements View.OnClickListener{
    private DownloadManager downloadManager;
    @Autowired
    ChatMessageToUserEntity chatMsgEntity;
    private DownloadIndexEntity downloadIndex;
    private ClickThrottler clickInterval;
    private ActivityChatFileDownloadBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: startDownload writes into binding views and uses downloadManager, so
        // both must exist before it runs, and clickInterval exists before any click listener is
        // attached.
        binding = ActivityChatFileDownloadBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
        setupActionBarTitle();
        downloadManager = new DownloadManager(this);
        startDownload();
        clickInterval = new ClickThrottler(2000);
        bindClickListeners();
    }

    /**
     * Maps a status number to the state icon. Status 1 shows the wait icon, 3 the pause icon and 4
     * the done icon, while 2, 5 and any other value fall back to the resume icon.
     */
    private int getStatusIconRes(int status){
        int drawableId = DrawableRes.chat_file_down_resume;
        switch (status){
            case 1:
                drawableId = DrawableRes.chat_file_down_wait;
                break;
            case 2:
                drawableId = DrawableRes.chat_file_down_resume;
                break;
            case 3:
                drawableId = DrawableRes.chat_file_down_pause;
                break;
            case 4:
                drawableId = DrawableRes.down_loading_done_old;
                break;
            case 5:
                drawableId = DrawableRes.chat_file_down_resume;
                break;
        }
        return drawableId;
    }


    /**
     * Matches the raw suffix with case-sensitive endsWith and needs no dot, so "Report.PDF" or
     * "slides.pptx" gets the generic icon, while "docx" and "xlsx" are checked explicitly. Empty
     * and null names also get the generic icon.
     */
    public static int getFileIconRes(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return DrawableRes.iv_group_file_file;
        } else if (fileName.endsWith("pdf")) {
            return DrawableRes.iv_group_file_pdf;
        } else if (fileName.endsWith("ppt")) {
            return DrawableRes.iv_group_file_ppt;
        } else if (fileName.endsWith("doc") || fileName.endsWith("docx")) {
            return DrawableRes.iv_group_file_word;
        } else if (fileName.endsWith("xls") || fileName.endsWith("xlsx")) {
            return DrawableRes.iv_group_file_excel;
        } else if (fileName.endsWith("zip")) {
            return DrawableRes.iv_group_file_zip;
        } else if (fileName.endsWith("rar")) {
            return DrawableRes.iv_group_file_rar;
        } else if (fileName.endsWith("txt")) {
            return DrawableRes.iv_group_file_txt;
        } else if (fileName.endsWith("mp3")) {
            return DrawableRes.iv_group_file_mp3;
        } else if (fileName.endsWith("mp4")) {
            return DrawableRes.iv_group_file_mp4;
        } else if (fileName.endsWith("png") || fileName.endsWith("jpg") || fileName.endsWith("jpeg") || fileName.endsWith("gif") || fileName.endsWith("bmp")) {
            return DrawableRes.iv_group_file_pic;
        } else {
            return DrawableRes.iv_group_file_file;
        }
    }

    private void startDownload(){
        // Without a message or a file URL, nothing is recorded or started and the views keep their
        // layout defaults.
        if(null == chatMsgEntity) return;
        String pdfUrl = this.chatMsgEntity.getFileUrl();
        if (TextUtils.isEmpty(pdfUrl)) {
            return;
        }
        // The local name is the text between the last "/" and the last ".", or the end when the
        // last segment has no dot. For ".../files/report.pdf" it is "report".
        int nameStart = pdfUrl.lastIndexOf("/") + 1;
        int nameEnd = pdfUrl.lastIndexOf(".") >= nameStart ? pdfUrl.lastIndexOf(".") : pdfUrl.length();
        String fileNamePdf = pdfUrl.substring(nameStart, nameEnd);

        // One DownloadIndexEntity feeds both tables: the courseware row copies its name, URL,
        // message id and file name, so the two rows match on those values.
        DownloadIndexEntity downloadIndexModel = new DownloadIndexEntity();
        downloadIndexModel.setCreateTime(DateUtils.formatDateTime(System.currentTimeMillis()));
        downloadIndexModel.setBundleId(this.chatMsgEntity.getMessageId());
        downloadIndexModel.setBundleName(this.chatMsgEntity.getFileName());
        // The stored name joins a fixed prefix, the URL-derived name, "#" and the chat file name;
        // for ".../files/report.pdf" with file name "Q3 report.pdf" it is "acme_report#Q3
        // report.pdf".
        downloadIndexModel.setFileName("acme_" + fileNamePdf + "#" + this.chatMsgEntity.getFileName());
        downloadIndexModel.setFilePath(this.chatMsgEntity.getFileUrl());
        // The message must carry a file size, because unboxing a null Integer here throws before
        // anything is inserted.
        downloadIndexModel.setSize((long) this.chatMsgEntity.getFileSize().intValue());
        this.downloadManager.insertDownloadIndex(downloadIndexModel);
        DownloadCoursewareEntity courseTable = new DownloadCoursewareEntity();
        courseTable.setFileName(downloadIndexModel.getFileName());
        courseTable.setFilePath(downloadIndexModel.getFilePath());
        courseTable.setBundleId(downloadIndexModel.getBundleId());
        courseTable.setBundleName(downloadIndexModel.getBundleName());
        // A fixed courseware type, the 群文件 subject name and subject id 10000 file every chat
        // download under one subject.
        courseTable.setCourseType("courseware");
        courseTable.setSubjectName("群文件");
        courseTable.setSubjectId(10000);
        this.downloadManager.insertCourseware(courseTable);
        // Shows zero of the total until refreshStatus reports real progress.
        binding.fileDownStatusText.setText("正在下载...(" + DensityUtils.formatSize(0l) + "/" + DensityUtils.formatSize(Long.valueOf(chatMsgEntity.getFileSize().intValue())) + ")");
        binding.fileName.setText(chatMsgEntity.getFileName());
        binding.fileDownProgress.setProgress(0);
        binding.fileTypeImg.setBackgroundResource(getFileIconRes(chatMsgEntity.getFileName()));
        // Started only after both rows are inserted and the views are filled.
        this.downloadManager.startDownload(downloadIndexModel);
    }

    private void bindClickListeners() {
        binding.fileDownStatusImg.setOnClickListener(this);
        binding.fileDownStatusText.setOnClickListener(this);
        binding.fileTypeImg.setOnClickListener(this);
        binding.fileName.setOnClickListener(this);
    }

    private void setupActionBarTitle() {
        TextView titleView = actionBarView.findViewById(ViewIds.actionbarTitle);
        titleView.setText("文件下载");
    }

    /**
     * Gets a whole-number percent by dividing the decimal strings of the two doubles with
     * BigDecimal, rounding half-up to scale places, multiplying by 100 and truncating. With 512 of
     * 2048 at scale 4 the quotient is 0.2500, giving 25; with 1 of 3 it is 0.3333, giving 33. A
     * negative scale or a zero denominator is caught here and yields 0, so a size of 0 shows an
     * empty bar.
     */
    public int calcPercent(double numerator,  double denominator, int scale) {
        try {
            if (scale < 0) {
                throw new IllegalArgumentException("The scale must be a positive integer or zero");
            }
            if (denominator == 0.0D){
                throw new IllegalArgumentException("The divisor cant be zero");
            }
            double result = new BigDecimal(Double.toString(numerator)).
                    divide(new BigDecimal(Double.toString(denominator)), scale, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            new StringBuilder().append("res:").append(result);
            return (int) (result * 100);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void refreshStatus(DownloadIndexEntity entity){
        if(null == entity || null == entity.getStatus()) return;
        // Stored before drawing, so onClick always acts on the latest status received.
        this.downloadIndex = entity;
        // Status 4 fills the bar, shows the total size and opens the file, and this happens each
        // time a status-4 entity arrives.
        if (entity.getStatus().intValue() == 4) {
            binding.fileDownStatusText.setText("下载完成 " + DensityUtils.formatSize(entity.getSize()));
            binding.fileDownProgress.setProgress(100);
            this.downloadManager.openFile(this.downloadIndex);
        } else if (entity.getStatus().intValue() == 2) {
            binding.fileDownStatusText.setText("已暂停下载" + "(" + DensityUtils.formatSize(entity.getEndPos()) + "/" + DensityUtils.formatSize(entity.getSize()) + ")");
            binding.fileDownProgress.setProgress(calcPercent(Double.valueOf(entity.getEndPos().longValue()).doubleValue(),
                    Double.valueOf(entity.getSize().longValue()).doubleValue(), 4));
        } else if (entity.getStatus().intValue() == 5) {
            binding.fileDownStatusText.setText("下载出错了..." + "(" + DensityUtils.formatSize(entity.getEndPos()) + "/" + DensityUtils.formatSize(entity.getSize()) + ")");
            binding.fileDownProgress.setProgress(calcPercent(Double.valueOf(entity.getEndPos().longValue()).doubleValue(),
                    Double.valueOf(entity.getSize().longValue()).doubleValue(), 4));
        } else {
            binding.fileDownStatusText.setText("正在下载..." + "(" + DensityUtils.formatSize(entity.getEndPos()) + "/" + DensityUtils.formatSize(entity.getSize()) + ")");
            binding.fileDownProgress.setProgress(calcPercent(Double.valueOf(entity.getEndPos().longValue()).doubleValue(),
                    Double.valueOf(entity.getSize().longValue()).doubleValue(), 4));
        }
        // The icon follows the same status through getStatusIconRes.
        binding.fileDownStatusImg.setBackgroundResource(getStatusIconRes(entity.getStatus()));
    }

    @Override
    public void onClick(View v) {
        // Until refreshStatus has stored an entity with a status, every click is ignored.
        if (null == this.downloadIndex) return;
        if (null == downloadIndex.getStatus()) return;
        if (null != clickInterval && clickInterval.isWithinInterval()) return;
        if(v.getId() == ViewIds.file_down_status_img){
            // On the state icon, statuses 3 and 2 both call toggleDownload, and the icon is
            // swapped at once to the resume or pause image.
            if(downloadIndex.getStatus().intValue() == 3){
                this.downloadManager.toggleDownload(this.downloadIndex);
                binding.fileDownStatusImg.setBackgroundResource(DrawableRes.chat_file_down_resume);
            }else if(downloadIndex.getStatus().intValue() == 2){
                this.downloadManager.toggleDownload(this.downloadIndex);
                binding.fileDownStatusImg.setBackgroundResource(DrawableRes.chat_file_down_pause);
            }else if(downloadIndex.getStatus().intValue() == 4){
                this.downloadManager.openFile(this.downloadIndex);
            }else if(downloadIndex.getStatus().intValue() == 5){
                if(DensityUtils.isNetworkAvailable(this)){
                    this.downloadManager.toggleDownload(this.downloadIndex);
                }else{
                    ToastUtils.showText(this, "下载出错了，请检查网络连接！");
                }
            }
        }else if(v.getId() == ViewIds.file_type_img){
            if (downloadIndex.getStatus().intValue() == 4) {
                this.downloadManager.openFile(downloadIndex);
            }
        }else if(v.getId() == ViewIds.file_name){
            if (downloadIndex.getStatus().intValue() == 4) {
                this.downloadManager.openFile(downloadIndex);
            }
        }

    }
}
