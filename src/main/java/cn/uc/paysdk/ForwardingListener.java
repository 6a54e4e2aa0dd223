/*
 * Wraps an SDKCallbackListener and passes both its success and its error callbacks straight
 * through, unchanged; SDKCore gives this wrapper to the dispatchers for pay and jsPay.
 */
package cn.uc.paysdk;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

final class ForwardingListener implements SDKCallbackListener {
		final SDKCallbackListener listener;

		ForwardingListener(SDKCallbackListener listener) {
			this.listener = listener;
		}

		@Override
		public void onSuccessful(int action, Response response) {
			listener.onSuccessful(action, response);
		}

		@Override
		public void onErrorResponse(SDKError sdkError) {
			listener.onErrorResponse(sdkError);
		}
	}
