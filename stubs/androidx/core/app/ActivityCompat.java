/*
 * Stand-in for AndroidX's ActivityCompat, which Maven Central does not serve: only the member
 * MainActivity calls. It hands the request to the activity.
 */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// AndroidX also rejects empty permission names and answers itself below API 23; this stub
		// does neither.
		activity.requestPermissions(permissions, requestCode);
	}
}
