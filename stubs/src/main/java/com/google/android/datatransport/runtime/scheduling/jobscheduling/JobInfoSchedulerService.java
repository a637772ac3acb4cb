// Stand-in for datatransport's upload job service (Firebase's event transport, internal, not
// served): named only as a type; the stand-in schedules no uploads, so nothing starts it.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
}
