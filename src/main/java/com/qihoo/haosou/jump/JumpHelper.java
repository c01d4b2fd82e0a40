/*
 * Opens a URI with an ACTION_VIEW intent only when some activity resolves it, and reports the
 * outcome as a boolean instead of throwing.
 */
package com.qihoo.haosou.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class JumpHelper {
    public boolean open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        // The intent carries no FLAG_ACTIVITY_NEW_TASK, so the Context must be one that can start
        // activities directly, such as an Activity.
        context.startActivity(intent);
        return true;
    }
}
