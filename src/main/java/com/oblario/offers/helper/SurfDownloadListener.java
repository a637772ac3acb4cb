package com.oblario.offers.helper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * A download from the page: its address, User-Agent, MIME type and file name are kept for the
 * download request, then the user confirms. Before Android 10 writing to Downloads needs the
 * storage permission first (request 131).
 */
public final class SurfDownloadListener implements DownloadListener {
    public final Surf surf;

    public SurfDownloadListener(Surf surf) {
        this.surf = surf;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        surf.downloadUrl = url;
        surf.userAgent = userAgent;
        surf.mimeType = mimeType;
        surf.fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(surf, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(surf, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 131);
        } else {
            surf.showDownloadDialog();
        }
    }
}
