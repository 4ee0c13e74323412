/*
 * Plain mutable holder for a result record: a return code, an error message and a nested DataBean
 * with a single id, all strings, reached through getters and setters with no checks.
 */
package com.jalnovio.us.ui.webview.bean;

public class SaveDownloadAndInstallApkRecordBean {

	private String returnCode;
	private String errorMsg;
	private DataBean data;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		private String id;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}
	}
}
