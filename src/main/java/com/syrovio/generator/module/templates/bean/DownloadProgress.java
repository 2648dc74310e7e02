package com.syrovio.generator.module.templates.bean;

/** The progress, in percent, of a template style's download (TemplateStyleAdapter's payloads). */
public class DownloadProgress {

    private final int progress;

    public DownloadProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
