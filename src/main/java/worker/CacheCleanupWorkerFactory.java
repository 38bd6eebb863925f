package worker;

import androidx.hilt.work.WorkerAssistedFactory;

import com.sydavel.app.workers.CacheCleanupWorker;

/** Assisted factory: builds a CacheCleanupWorker from its Context and WorkerParameters. */
public interface CacheCleanupWorkerFactory extends WorkerAssistedFactory<CacheCleanupWorker> {
}
