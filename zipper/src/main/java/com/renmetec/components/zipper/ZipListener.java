package com.renmetec.components.zipper;

public interface ZipListener {
    /**
     * Implementers receive progress as a file name and that file's size.
     */
    public void updateProgress(String fileName,long fileSize);
}
