package cn.uc.paysdk;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

/**
 * Keeps the caller's listener in a field so the native callbacks can reach it.
 */
final class ForwardingListener implements SDKCallbackListener {
		final SDKCallbackListener listener;

		ForwardingListener(SDKCallbackListener listener) {
			this.listener = listener;
		}

		@Override
		public native void onSuccessful(int action, Response response);

		@Override
		public native void onErrorResponse(SDKError sdkError);
	}
