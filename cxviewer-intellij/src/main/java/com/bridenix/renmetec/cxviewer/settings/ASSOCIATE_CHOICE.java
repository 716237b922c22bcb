/*
 * Lists three settings values, PROMPT, ALWAYS and NEVER, with no behaviour of their own.
 */
package com.bridenix.renmetec.cxviewer.settings;

public enum ASSOCIATE_CHOICE {
    PROMPT,
    ALWAYS,
    NEVER
}
