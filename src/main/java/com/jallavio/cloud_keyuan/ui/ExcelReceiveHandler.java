/*
 * Holds the ExcelReceiveActivity for an ExcelSaveListener and overrides none of its methods.
 */
package com.jallavio.cloud_keyuan.ui;

import app.util.ExcelSaveListener;

public class ExcelReceiveHandler implements ExcelSaveListener {

	public final ExcelReceiveActivity activity;

	public ExcelReceiveHandler(ExcelReceiveActivity activity) {
		this.activity = activity;
	}

}
