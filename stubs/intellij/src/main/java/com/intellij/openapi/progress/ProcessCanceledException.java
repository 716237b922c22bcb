// Stand-in for the IntelliJ platform: thrown by ProgressIndicator.checkCanceled once the user canceled.
package com.intellij.openapi.progress;

public class ProcessCanceledException extends RuntimeException {

    private static final long serialVersionUID = 1L;
}
