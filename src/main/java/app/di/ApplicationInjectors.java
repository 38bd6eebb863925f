package app.di;

import androidx.hilt.work.HiltWorkerFactory;

import com.sydavel.app.appApplication;

import worker.AppWorkerFactory;

/** Field injectors for {@link appApplication}. */
public abstract class ApplicationInjectors {
	/**
	 * Writes the fields directly; they must stay public because appApplication lives in another
	 * package.
	 */
	public static void injectConfig(appApplication instance,
	                                AppWorkerFactory configVal) {
		instance.scheduler = configVal;
	}

	public static void injectWorkerFactory(appApplication instance,
	                                       HiltWorkerFactory workerFactoryVal) {
		instance.workerFactory = workerFactoryVal;
	}
}
