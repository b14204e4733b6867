/*
 * Reports the service's most recently updated record to its listener, doing nothing while either
 * is unset.
 */
package cn.zendezo.service;

class ProgressNotifier implements Runnable {
	final ServiceHandler handler;

	ProgressNotifier(ServiceHandler serviceHandler) {
		handler = serviceHandler;
	}

	public void run() {
		if (handler.service.listener != null && handler.service.lastRecord != null) {
			handler.service.listener.onRecordUpdated(handler.service.lastRecord);
		}
	}
}
