package com.syrovio.generator.module.templates.bean;

/**
 * A style of a template as the style list shows it: its cover (and HD cover once downloaded), whether it
 * is a pro style, and its download: done, or in flight (a non-null download state).
 */
public class TemplateStyle {

    private String cover;
    private String hdCover;
    private boolean pro;
    private boolean downloaded;
    private DownloadProgress downloadState;

    public TemplateStyle(String cover, String hdCover, boolean pro, boolean downloaded) {
        this.cover = cover;
        this.hdCover = hdCover;
        this.pro = pro;
        this.downloaded = downloaded;
    }

    public String getCover() {
        return cover;
    }

    public String getHdCover() {
        return hdCover;
    }

    public boolean isPro() {
        return pro;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public DownloadProgress getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(DownloadProgress downloadState) {
        this.downloadState = downloadState;
    }
}
