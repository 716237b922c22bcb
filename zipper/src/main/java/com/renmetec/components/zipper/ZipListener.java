package com.renmetec.components.zipper;

public interface ZipListener {
    /**
     * Implementers receive progress as a file name plus its long size.
     */
    public void updateProgress(String fileName,long fileSize);
}
