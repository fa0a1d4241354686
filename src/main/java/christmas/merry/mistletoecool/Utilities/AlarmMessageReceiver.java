/*
 * Receives the reminder alarm's broadcast and only starts AlarmService, so the receiver itself
 * does no work.
 */
package christmas.merry.mistletoecool.Utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // AlarmService posts the reminder and stops itself.
        context.startService(new Intent(context, AlarmService.class));
    }
}
