// Stands in for the AnCal calendar library's alarm service, which no registry serves: a plain
// Service that MainScreen can start.
package hek.pl.magot.vetch.ancal.reminder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AlarmService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
