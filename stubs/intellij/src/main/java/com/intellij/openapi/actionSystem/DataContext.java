// Stand-in for the IntelliJ platform: the data of the place an action was chosen in.
package com.intellij.openapi.actionSystem;

public interface DataContext {

    /**
     * @return the data under the id, null when none
     */
    Object getData(String dataId);
}
