/*
 * Static setters that write dependencies straight into appApplication's fields, one method per
 * field. The fields must be visible from this package, or these assignments would not compile.
 */
package app.di;

import androidx.hilt.work.HiltWorkerFactory;

import com.sydavel.app.appApplication;

import worker.WorkScheduler;

/** Field injectors for {@link appApplication}. */
public abstract class ApplicationInjectors {
	public static void injectScheduler(appApplication instance,
	                                WorkScheduler schedulerVal) {
		// Overwrites any earlier value without a null check, so passing null clears the field.
		instance.scheduler = schedulerVal;
	}

	public static void injectWorkerFactory(appApplication instance,
	                                       HiltWorkerFactory workerFactoryVal) {
		instance.workerFactory = workerFactoryVal;
	}
}
