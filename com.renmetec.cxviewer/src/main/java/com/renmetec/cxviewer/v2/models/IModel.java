/*
 * Contract through which a model is told that an exception occurred.
 */
package com.renmetec.cxviewer.v2.models;

public interface IModel {

	void notifyErrorHasOccurred(Exception e);
}
