/*
 * Static helpers show and hide a loading dialog and show hint dialogs; one of them picks the
 * message from the kind of Volley failure. The loading dialog sits in a shared static field, so
 * hideDialogin dismisses whatever dialogin last made.
 */
package com.example.administrator.zgscsc.dialog;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.utils.NullTranslator;

public class HttpDialog {

	/**
	 * Only the most recent dialog is kept.
	 */
	public static LoadingDialog loadingDialog;

	/**
	 * Overwrites the shared field without dismissing a dialog already showing, so close any
	 * earlier one with hideDialogin first.
	 */
	public static void dialogin(String info, Context mContext) {
		loadingDialog = new LoadingDialog(mContext, R.style.dialog, info, 3);
		loadingDialog.show();
	}

	public static void hideDialogin() {
		if (!NullTranslator.isNullEmpty(loadingDialog)) {
			loadingDialog.dismiss();
		}
	}

	public static void Hint(Context mContext, String s, int type) {
		HintDialog hintDodialog = new HintDialog(mContext, R.style.dialog, s,
				type, true);
		hintDodialog.show();
	}

	// Shows a hint dialog matching the kind of Volley error
	public static void error(VolleyError error, Context mContext) {
		// A null error shows nothing; any other error is logged with the context's string form as
		// the tag.
		if (error != null) {
			Log.e(String.valueOf(mContext), error.getMessage(), error);
			if (error instanceof TimeoutError) {
				Hint(mContext, mContext
						.getString(R.string.network_request_timeout_please_try_again),
						2);

			} else if (error instanceof ServerError) {
				Hint(mContext, mContext.getString(R.string.server_exception), 2);

			} else if (error instanceof NetworkError) {
				Hint(mContext, mContext.getString(R.string.please_check_the_network), 2);

			} else if (error instanceof ParseError) {
				Hint(mContext, mContext.getString(R.string.data_format_error), 2);

			} else {
				// Any error type not matched above shows its own toString text.
				Hint(mContext, error.toString(), 2);
			}
		}
	}
}
